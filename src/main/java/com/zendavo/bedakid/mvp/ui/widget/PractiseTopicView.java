/*
 * Shows one two-option practice question built from a BookPractiseBean, in one of three layouts
 * chosen by its type: a picture with text options, audio with text options, or audio with picture
 * options. The constructor inflates the layout and restores any earlier answer from the bean's
 * select index. For the audio types it also disables the options and, after 500 ms, starts the
 * speaker animation and passes the audio URL to r.j().b. The view hands itself to r.j() and reacts
 * to the r.a_2 callbacks by switching or stopping the speaker animation and by re-enabling
 * options. Option clicks write the chosen index back into the bean and notify the
 * OnOptionSelectListener, and release cancels pending delayed work.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.model.entity.BookPractiseBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jess.arms.utils.j;
import com.jess.arms.utils.q;
import com.jess.arms.utils.r;

import d.b.a.b.e.d_2;

import java.util.List;

/**
 * After initView passes this view to r.j().a, the r.a_2 methods below are invoked on it; four of
 * them only forward to q, and the rest drive the animation and clickability.
 */
public class PractiseTopicView extends ConstraintLayout implements View.OnClickListener,  r.a_2{

    /**
     * The ivRiv and tvRiv views serve the picture-with-text layout, the plain option views serve
     * the audio-with-text layout, and the riv option views serve the audio-with-picture layout.
     */
    private ImageView ivAudio, ivOption01, ivOption02,ivRivOption01, ivRivOption02;
    private TextView tvOption01, tvOption02, tvRivOption01, tvRivOption02;
    private RoundedImageView rivOption01, rivOption02;
    private RoundedImageView rivMark01, rivMark02;
    /**
     * drawable holds the play animation and loadDrawable the loading one, and stopAnim stops
     * whichever is running.
     */
    private AnimationDrawable drawable,loadDrawable;
    /**
     * Starts true so startAnim shows the loading animation until onPrepared clears it; nothing in
     * this class sets it back to true.
     */
    private boolean isLoading = true;
    private BookPractiseBean practiseBean;
    /**
     * Created on the constructing thread, so the delayed start runs there; release empties its
     * queue.
     */
    private Handler handler = new Handler();

    /**
     * practiseBean must be assigned before initView, which reads its type, options and select
     * index.
     */
    public PractiseTopicView(Context context, BookPractiseBean practiseBean) {
        super(context);
        this.practiseBean = practiseBean;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_practise_topic, this);
        RoundedImageView rivPic = view.findViewById(R.id.riv_pic);
        tvRivOption01 = view.findViewById(R.id.tv_riv_option_01);
        tvRivOption02 = view.findViewById(R.id.tv_riv_option_02);
        ivRivOption01 = view.findViewById(R.id.iv_riv_option_01);
        ivRivOption02 = view.findViewById(R.id.iv_riv_option_02);
        ivAudio = view.findViewById(R.id.iv_audio);
        tvOption01 = view.findViewById(R.id.tv_option_01);
        ivOption01 = view.findViewById(R.id.iv_option_01);
        tvOption02 = view.findViewById(R.id.tv_option_02);
        ivOption02 = view.findViewById(R.id.iv_option_02);
        rivOption01 = view.findViewById(R.id.riv_option_01);
        rivOption02 = view.findViewById(R.id.riv_option_02);
        rivMark01 = view.findViewById(R.id.riv_mark_01);
        rivMark02 = view.findViewById(R.id.riv_mark_02);

        // All four text options use the same size choice: 12 when j.a() is true, otherwise 16.
        tvOption01.setTextSize(j.a()? 12 : 16);
        tvOption02.setTextSize(j.a()? 12 : 16);
        tvRivOption01.setTextSize(j.a()? 12 : 16);
        tvRivOption02.setTextSize(j.a()? 12 : 16);

        // d() is called on r.j() before this view is passed, as an r.a_2, to r.j().a.
        r.j().d();
        r.j().a(this);
        tvRivOption01.setOnClickListener(this);
        tvRivOption02.setOnClickListener(this);
        tvOption01.setOnClickListener(this);
        tvOption02.setOnClickListener(this);
        rivOption01.setOnClickListener(this);
        rivOption02.setOnClickListener(this);
        ivAudio.setOnClickListener(this);

        // Options are read only at index 0 and 1, so every type needs at least two entries in the
        // list.
        List<BookPractiseBean.OptionBean> optionList = practiseBean.getOptionList();
        switch (practiseBean.getType()){
            case 0://看图选择文字
                rivPic.setVisibility(VISIBLE);
                tvRivOption01.setVisibility(VISIBLE);
                tvRivOption02.setVisibility(VISIBLE);

                d_2.a(context).a(context, practiseBean.getPic_url(), true, rivPic);
                tvRivOption01.setText(optionList.get(0).getContent());
                tvRivOption02.setText(optionList.get(1).getContent());

                // A select value of 0 or 1 restores an earlier answer with its tick or cross; any
                // other value, such as -1, leaves both options unselected.
                switch (practiseBean.getSelect()){
                    case 0:
                        tvRivOption01.setSelected(true);
                        ivRivOption01.setImageResource(optionList.get(0).isRight() ?  R.drawable.ic_success : R.drawable.ic_error);
                        break;
                    case 1:
                        tvRivOption02.setSelected(true);
                        ivRivOption02.setImageResource(optionList.get(1).isRight() ? R.drawable.ic_success : R.drawable.ic_error);
                        break;
                    default:
                        tvRivOption01.setSelected(false);
                        tvRivOption02.setSelected(false);
                }
                break;
            case 1://听音选择文字
                ivAudio.setVisibility(VISIBLE);
                tvOption01.setVisibility(VISIBLE);
                tvOption02.setVisibility(VISIBLE);

                tvOption01.setText(optionList.get(0).getContent());
                tvOption02.setText(optionList.get(1).getContent());

                switch (practiseBean.getSelect()){
                    case 0:
                        tvOption01.setSelected(true);
                        ivOption01.setImageResource(optionList.get(0).isRight() ? R.drawable.ic_success : R.drawable.ic_error);
                        break;
                    case 1:
                        tvOption02.setSelected(true);
                        ivOption02.setImageResource(optionList.get(1).isRight() ? R.drawable.ic_success : R.drawable.ic_error);
                        break;
                    default:
                        tvOption01.setSelected(false);
                        tvOption02.setSelected(false);
                }
                // These options stay unclickable until onCompletion re-enables them.
                tvOption01.setClickable(false);
                tvOption02.setClickable(false);
                // The 500 ms start is posted on handler so that release can cancel it if the view
                // is dropped first.
                handler.postDelayed(() -> {
                    startAnim();
                    r.j().b(practiseBean.getAudio_url());
                }, 500);
                break;
            case 2://听音选择图片
                ivAudio.setVisibility(VISIBLE);
                rivOption01.setVisibility(VISIBLE);
                rivOption02.setVisibility(VISIBLE);

                // For this type each option's content is used as an image location and loaded into
                // its picture option.
                d_2.a(context).a(context, optionList.get(0).getContent(), true, rivOption01);
                d_2.a(context).a(context, optionList.get(1).getContent(), true, rivOption02);

                switch (practiseBean.getSelect()){
                    case 0:
                        rivOption01.setSelected(true);
                        // A chosen picture is dimmed to half opacity and shows its mark on top.
                        rivOption01.setAlpha(0.5f);
                        rivMark01.setVisibility(VISIBLE);
                        rivMark01.setImageResource(optionList.get(0).isRight() ? R.drawable.ic_mark_success : R.drawable.ic_mark_error);
                        break;
                    case 1:
                        rivOption02.setSelected(true);
                        rivOption02.setAlpha(0.5f);
                        rivMark02.setVisibility(VISIBLE);
                        rivMark02.setImageResource(optionList.get(1).isRight() ? R.drawable.ic_mark_success : R.drawable.ic_mark_error);
                        break;
                    default:
                        rivOption01.setSelected(false);
                        rivOption02.setSelected(false);
                }
                rivOption01.setClickable(false);
                rivOption02.setClickable(false);
                handler.postDelayed(()->{
                    startAnim();
                    r.j().b(practiseBean.getAudio_url());
                },500);
                break;
        }
    }

    /**
     * Stops any running animation first, then sets the background. While isLoading is still true,
     * the final background is the loading animation; after onPrepared it is the play animation.
     */
    private void startAnim() {
        stopAnim();
        ivAudio.setBackground(getResources().getDrawable(R.drawable.anim_audio_play));
        drawable = (AnimationDrawable) ivAudio.getBackground();
        drawable.start();

        if (isLoading) {
            ivAudio.setBackground(getResources().getDrawable(R.drawable.anim_audio_load));
            loadDrawable = (AnimationDrawable) ivAudio.getBackground();
            loadDrawable.start();
        } else {
            ivAudio.setBackground(getResources().getDrawable(R.drawable.anim_audio_play));
            drawable = (AnimationDrawable) ivAudio.getBackground();
            drawable.start();
        }
    }

    /**
     * The null checks cover calls made before startAnim has ever run, for example onMediaStop
     * arriving first.
     */
    private void stopAnim() {
        if(loadDrawable != null && loadDrawable.isRunning()){
            loadDrawable.stop();
        }
        if(drawable != null && drawable.isRunning()){
            drawable.stop();
        }
    }

    /**
     * Passes this view and both values straight to q.a.
     */
    @Override
    public void a(int percent, int currentPosition) {
        q.a(this, percent, currentPosition);
    }

    @Override
    public void b(int what) {
        q.a(this, what);
    }

    @Override
    public void e() {
        q.a(this);
    }

    @Override
    public void g() {
        q.c(this);
    }

    /**
     * An option click marks the tapped view, clears its partner, shows a tick or cross from
     * isRight, stores the index in the bean and then notifies the listener. The speaker click and
     * unknown ids return before the listener is reached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_audio:
                // When r.j().e() is true, a() is called with no argument; otherwise the question's
                // audio URL is passed to a(url).
                if(r.j().e()) {
                    r.j().a();
                } else {
                    r.j().a(practiseBean.getAudio_url());
                }
                return;
            // Example: tapping the first picture sets select to 0, dims it to 0.5 alpha, restores
            // the second picture to 1.0 and hides the second mark, so only one answer shows.
            case R.id.riv_option_01:
                rivOption01.setSelected(true);
                rivOption01.setAlpha(0.5f);
                rivOption02.setSelected(false);
                rivOption02.setAlpha(1.0f);
                rivMark01.setVisibility(View.VISIBLE);
                rivMark02.setVisibility(View.GONE);
                if(practiseBean.getOptionList().get(0).isRight()){
                    rivMark01.setImageResource(R.drawable.ic_mark_success);
                    // select is set to the tapped index in both branches; only the mark image
                    // differs between a right and a wrong answer.
                    practiseBean.setSelect(0);
                } else {
                    rivMark01.setImageResource(R.drawable.ic_mark_error);
                    practiseBean.setSelect(0);
                }
                break;
            case R.id.riv_option_02:
                rivOption01.setSelected(false);
                rivOption01.setAlpha(1.0f);
                rivOption02.setSelected(true);
                rivOption02.setAlpha(0.5f);
                rivMark01.setVisibility(View.GONE);
                rivMark02.setVisibility(View.VISIBLE);
                if(practiseBean.getOptionList().get(1).isRight()){
                    rivMark02.setImageResource(R.drawable.ic_mark_success);
                    practiseBean.setSelect(1);
                } else {
                    rivMark02.setImageResource(R.drawable.ic_mark_error);
                    practiseBean.setSelect(1);
                }
                break;
            case R.id.tv_option_01:
                tvOption01.setSelected(true);
                tvOption02.setSelected(false);
                if(practiseBean.getOptionList().get(0).isRight()){
                    ivOption01.setImageResource(R.drawable.ic_success);
                    practiseBean.setSelect(0);
                } else {
                    ivOption01.setImageResource(R.drawable.ic_error);
                    practiseBean.setSelect(0);
                }
                break;
            case R.id.tv_option_02:
                tvOption01.setSelected(false);
                tvOption02.setSelected(true);
                if(practiseBean.getOptionList().get(1).isRight()){
                    ivOption02.setImageResource(R.drawable.ic_success);
                    practiseBean.setSelect(1);
                } else {
                    ivOption02.setImageResource(R.drawable.ic_error);
                    practiseBean.setSelect(1);
                }
                break;
            case R.id.tv_riv_option_01:
                tvRivOption01.setSelected(true);
                tvRivOption02.setSelected(false);
                if(practiseBean.getOptionList().get(0).isRight()){
                    ivRivOption01.setImageResource(R.drawable.ic_success);
                    practiseBean.setSelect(0);
                } else {
                    ivRivOption01.setImageResource(R.drawable.ic_error);
                    practiseBean.setSelect(0);
                }
                break;
            case R.id.tv_riv_option_02:
                tvRivOption01.setSelected(false);
                tvRivOption02.setSelected(true);
                if(practiseBean.getOptionList().get(1).isRight()){
                    ivRivOption02.setImageResource(R.drawable.ic_success);
                    practiseBean.setSelect(1);
                } else {
                    ivRivOption02.setImageResource(R.drawable.ic_error);
                    practiseBean.setSelect(1);
                }
                break;
            default:
                return;
        }
        // Reached only after an option click. onSelectListener must be set by then, because it is
        // called without a null check.
        onSelectListener.onOptionSelected();
    }

    /**
     * True for select 0 or 1 and false for negative values; the result is a boxed Boolean.
     */
    public Boolean isOptionSelected(){
        return practiseBean.getSelect() >= 0 ;
    }

    /**
     * Re-enables all six option views whatever the type, undoing the lock set in initView for the
     * audio questions.
     */
    @Override
    public void onCompletion() {
        stopAnim();
        tvOption01.setClickable(true);
        tvOption02.setClickable(true);
        rivOption01.setClickable(true);
        rivOption02.setClickable(true);
        tvRivOption01.setClickable(true);
        tvRivOption02.setClickable(true);
    }

    @Override
    public void onMediaStart() {
        startAnim();
    }

    /**
     * Clearing isLoading makes later startAnim calls, such as from onMediaStart, show the play
     * animation instead of the loading one; h() is then called on r.j().
     */
    @Override
    public void onPrepared() {
        isLoading = false;
        r.j().h();
    }

    @Override
    public void onMediaPause() {
        stopAnim();
    }

    @Override
    public void onMediaStop() {
        stopAnim();
    }

    /**
     * Call when the view is discarded. It calls g() on r.j(), then removes every pending handler
     * message, including the 500 ms delayed start.
     */
    public void release(){
        r.j().g();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set through setOnSelectListener and null until then.
     */
    OnOptionSelectListener onSelectListener;

    //设置选项被选中时的监听器
    public void setOnSelectListener(OnOptionSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * onOptionSelected runs once per option tap, after the bean's select index has been updated.
     */
    public interface OnOptionSelectListener{
        void onOptionSelected();
    }

}
