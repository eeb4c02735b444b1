/*
 * Renders the answer options of one question, labels the rows A to D, and reports taps and audio
 * requests to an OnOptionListener. setModeAndItem supplies the question's answer record and a mode
 * string; the mode decides whether a row shows a picture with a letter or the option text itself.
 * setDisplayMode chooses between answering and reviewing. The adapter holds the tapped row as
 * selectedIndex, which setModeAndItem resets and each tap updates before every row is rebound.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.DeviceUtil;
import app.common.ImageLoaderHelper;

import com.jess.arms.utils.ArmsUtils;

public class TopicSelectAdapter extends BaseAdapter2<String> {

    public TopicSelectAdapter(List<String> datas) {
        super(datas);
    }

    /**
     * Letters for positions 0 to 3; bindData indexes this array by position, so the list can hold
     * at most four options.
     */
    private String[] options = new String[]{"A", "B", "C", "D"};
    /**
     * Row the user tapped for this question, or -1 when nothing has been tapped since
     * setModeAndItem.
     */
    private int selectedIndex = -1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_select_test;
    }

    @Override
    public @NonNull
    BaseViewHolder<String> createViewHolder(@NonNull View itemView, int itemType) {
        return new TestOptionHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position; // 使用 position 作为稳定的 ID
    }

    class TestOptionHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_option)
        ImageView ivOption;
        @BindView(R.id.iv_option_audio)
        ImageView ivOptionAudio;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        // Layout width, height and padding of tvSelect as first bound, before any mode changes them.
        private int[] defaultLayout;

        public TestOptionHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull String data, int position) {
            // The first bind records tvSelect's original size and padding, so text mode can
            // restore them after a picture-mode bind of the same recycled holder has changed them.
            if (defaultLayout == null) {
                ViewGroup.LayoutParams lp = tvSelect.getLayoutParams();
                defaultLayout = new int[]{lp.width, lp.height, tvSelect.getPaddingLeft(), tvSelect.getPaddingTop(), tvSelect.getPaddingRight(), tvSelect.getPaddingBottom()};
            }

            // 设置选项内容
            if (TextUtils.equals(mode, "selectPic")) {

                ivOption.setVisibility(View.VISIBLE);

                // In picture mode the data string is appended to a fixed base URL to form the
                // image address.
                String imageUrl = "https://www.app-host.example/file/" + data;
                // 只有当需要加载新图片时才调用ImageLoaderHelper
                if (ivOption.getTag() == null || !ivOption.getTag().equals(imageUrl)) {
                    // The tag holds the URL last requested for this view; since every tap rebinds
                    // all rows, this stops unchanged pictures from being requested again.
                    ImageLoaderHelper.getInstance().loadImage(itemView.getContext(), imageUrl, ivOption);
                    ivOption.setTag(imageUrl);  // 更新tag
                }

                //A B C D
                tvSelect.setText(options[position]);

                // The letter gets a 2 dp padding and is then measured without constraints; using
                // the measured height for both width and height makes a square label sized to its
                // text.
                int padding = ArmsUtils.dip2px(itemView.getContext(), 2.0f);
                tvSelect.setPadding( padding, padding, padding, padding);
                tvSelect.setGravity(Gravity.CENTER);

                tvSelect.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                ViewGroup.LayoutParams params = tvSelect.getLayoutParams();
                params.width = tvSelect.getMeasuredHeight();
                params.height = tvSelect.getMeasuredHeight();
                tvSelect.setLayoutParams(params);
            } else {
                ivOption.setVisibility(View.GONE);
                tvSelect.setText(data);
                tvSelect.setPadding(defaultLayout[2], defaultLayout[3], defaultLayout[4], defaultLayout[5]);
                ViewGroup.LayoutParams params = tvSelect.getLayoutParams();
                params.width = defaultLayout[0];
                params.height = defaultLayout[1];
                tvSelect.setLayoutParams(params);
            }

            // 设置字体大小
            tvSelect.setTextSize(DeviceUtil.isTablet(itemView.getContext()) ? 12 : 16);

            // 设置选项状态
            if (displayMode == 0) {//答题模式
                //选择状态
                tvSelect.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.shape_bg_cir_choice_a));
                // In answering mode (displayMode 0) every option stays enabled and takes taps, so
                // only the selected state marks the choice.
                tvSelect.setEnabled(true);
                tvSelect.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.btn_selector_choice_a));
                // stu_answer 不为空且匹配当前选项，或为当前选中位置时选中
                tvSelect.setSelected(
                        (!TextUtils.isEmpty(item.getStu_answer()) && TextUtils.equals(options[position], item.getStu_answer())) ||
                                selectedIndex == position
                );


                tvSelect.setOnClickListener(view -> onOptionClick(position, view));
            } else {//查看模式


                // Any displayMode other than 0 is review. The correct letter is enabled and
                // unselected, the student's different choice is enabled and selected, and every
                // other letter is disabled. For a correct answer C and a student answer A, C is
                // enabled, A is selected, and B and D are disabled.
                tvSelect.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.btn_selector_choice_b));
                tvSelect.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.shape_bg_cir_choice_b));

                if (TextUtils.equals(options[position], item.getPaperItem().getAnswer())) {
                    // 直接显示正确答案
                    tvSelect.setEnabled(true);
                    tvSelect.setSelected(false);
                } else {
                    // 如果有学生答案但仍要显示
                    if (!TextUtils.isEmpty(item.getStu_answer()) && TextUtils.equals(options[position], item.getStu_answer())) {
                        tvSelect.setSelected(true);
                        tvSelect.setEnabled(true);
                    }else{
                        tvSelect.setEnabled(false);
                        tvSelect.setSelected(false);
                    }
                }
            }


            // 选项音频
            ivOptionAudio.setVisibility(audioIds == null || audioIds.isEmpty() ? View.GONE : View.VISIBLE);
            // The audio icon shows only when audioIds is set and not empty; a tap passes
            // audioIds.get(position), so that list needs an entry for every option position.
            ivOptionAudio.setOnClickListener(view -> onAudioClick(position, view));
        }


        /**
         * With no listener a tap does nothing and the selection is not updated. Otherwise the
         * letter is reported, the row becomes selectedIndex, and notifyDataSetChanged rebinds
         * every row so the previously tapped row is redrawn without the selection.
         */
        private void onOptionClick(int position, View view) {
            if (null != listener) {
                listener.onSelect(options[position]);
                // 更新选中位置
                selectedIndex = position;
                // 通知 Adapter 数据变化
                notifyDataSetChanged();
            }
        }

        private void onAudioClick(int position, View view) {
            if (null != listener) listener.onAudio(ivOptionAudio, audioIds.get(position));
        }
    }

    /**
     * 0 means answering and any other value means reviewing; the setter only stores the value
     * until rows are bound again.
     */
    private int displayMode;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    private OnOptionListener listener;

    public void setListener(OnOptionListener listener) {
        this.listener = listener;
    }

    public interface OnOptionListener {
        default void onSelect(String option){}
        default void onAudio(ImageView ivAudio, int audioId){};

    }

    private TestDetailBean.ItemsBean item;

    private String mode;

    // 同时设置 mode 和 item
    public void setModeAndItem(String mode, TestDetailBean.ItemsBean item) {
        // 更新 item
        this.item = item;
        // 更新 mode
        this.mode = mode;
        // Changing the question clears the tapped row, so no tap from the previous question
        // carries over.
        selectedIndex = -1;
    }

    private List<Integer> audioIds;

    public void setAudioIds(List<Integer> audioIds) {
        this.audioIds = audioIds;
    }
}
