/*
 * Shows one test question: content text, a title, an optional picture and a list of options, plus
 * answer details in report mode. setTopicAndAnswer stores the question, the answer item and the
 * mode, and builds a fresh option list and adapter. handleData then fills the views and hands the
 * adapter its mode, audio ids, listener and answer. setLevelAAudio and setOnSelectClickListener
 * must run before setTopicAndAnswer for their values to reach the adapter and the icon visibility.
 * Taps on the two audio icons go to the same listener, along with the matching audio resource.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TopicBean;
import com.zendavo.bedakid.mvp.ui.adapter.TopicSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.ImageLoaderHelper;
import app.common.TestTypeUtil;

import com.jess.arms.utils.ArmsUtils;

/**
 * 题目展示View
 */
public class TestTopicView extends ConstraintLayout implements View.OnClickListener, TopicSelectAdapter.OnOptionListener {

    /**
     * Test mode hides the report group and the analysis; report mode shows the question type, a
     * correctness flag and the analysis.
     */
    public static final int MODE_TEST = 0;
    public static final int MODE_REPORT = 1;
    private int showMode;
    private Group groupReport;
    private RecyclerView rvOptions;
    private NestedScrollView scrollView;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvParse;
    private ImageView ivTopicAudio;
    private ImageView ivPicture;
    private TextView tvTitleType;
    private ImageView ivFlag;
    private ImageView ivTitleAudio;

    private TopicBean topicBean;
    /**
     * Audio resource ids for the title guide and the topic. A value of 0 or less hides the topic
     * icon, and hides the title icon in report mode.
     */
    private int titleRes;
    private int topicRes;
    private TopicSelectAdapter topicSelectAdapter;
    private List<String> optionList;
    private List<Integer> optionResList;
    private TestDetailBean.ItemsBean answerItem;//答案

    public TestTopicView(Context context) {
        super(context);
        initView();
    }

    public TestTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void handleData() {
        ivTopicAudio.setVisibility(topicRes > 0 ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(topicBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Content with paragraph tags becomes a styled spannable; other content is shown as
            // plain text.
            if (topicBean.getContent().contains("</p>")) {
                String content = topicBean.getContent();
                //便于计算mContent的标签长度
                String pf = content.replaceAll("<p>", "").replaceAll("</p>", "\n\n")
                        .replaceAll("&nbsp;&nbsp;", "  ");
                // pf only drops the paragraph tags, so it still holds the bold-underline open and
                // close markers whose positions are searched. mContent also drops those markers
                // and is the text that is shown. Both turn each paragraph end into a blank line
                // and replace the same spaces, so their characters line up outside the markers.
                String mContent = content.replaceAll("<p>", "").replaceAll("</p>", "\n\n")
                        .replaceAll("&nbsp;&nbsp;", "  ").replaceAll("<b><u>", "")
                        .replaceAll("</u></b>", "");
                // Drops the two newlines produced by the last closing paragraph tag, which
                // requires the content to end with one.
                String subPf = pf.substring(0, pf.length() - 2);//去掉末尾回车符
                String tv = mContent.substring(0, mContent.length() - 2);
                SpannableString string = new SpannableString(tv);
                //<b><u>和</u></b>配套
                String bu = "<b><u>";
                String ub = "</u></b>";
                //解析pf的<b><u>,并用正则找到原始pf文本中的下标
                Matcher m = Pattern.compile(bu).matcher(subPf);
                int j = 0;
                int cSize = 0;//已去除标签的累计长度，便于下标计算
                // For the j-th opening marker, the inner loop finds the j-th closing marker, so
                // markers pair up in order and cannot nest. The styled text runs from the opening
                // marker's end to the closing marker's start. Subtracting cSize, the length of all
                // markers removed before it, maps that range into tv.
                while (m.find()) {
                    j++;
                    int last = 0;
                    Matcher subM = Pattern.compile(ub).matcher(subPf);
                    while (subM.find()) {
                        last++;
                        if (j == last) {
                            int bLength = m.end() - m.start();
                            int uLength = subM.end() - subM.start();
                            // Example: subPf is 'a', open, 'xy', close, 'c', open, 'z', close, so
                            // tv is 'axycz'. The first open spans 1 to 7 and its close starts at
                            // 9, giving span [1,3) = 'xy'; cSize becomes 14. The second open spans
                            // 18 to 24 and its close starts at 25, giving [4,5) = 'z'.
                            string.setSpan(new StyleSpan(Typeface.BOLD), m.start() - cSize, m.start() - cSize + subM.start() - m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string.setSpan(new UnderlineSpan(), m.start() - cSize, m.start() - cSize + subM.start() - m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            cSize += bLength + uLength;
                            break;
                        }
                    }
                }
                // Shrinks the second newline of each blank line to 4dp, so paragraphs are
                // separated by a small gap instead of a full empty line.
                Matcher lineM = Pattern.compile("\n\n").matcher(tv);
                while (lineM.find()) {
                    int start = lineM.start();
                    int end = lineM.end();
                    string.setSpan(new AbsoluteSizeSpan(4, true), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(string, TextView.BufferType.SPANNABLE);
            } else {
                tvContent.setText(topicBean.getContent());
            }
        }
        // Paragraph tags are removed from the title, and Html.fromHtml renders any remaining
        // inline HTML.
        if (topicBean.getTitle().contains("</p>")) {
            String title = topicBean.getTitle().replaceAll("<p>", "").replaceAll("</p>", "");
            tvName.setText(Html.fromHtml(title));
        } else {
            tvName.setText(topicBean.getTitle());
        }

        // The picture name is appended to a fixed base address and loaded into ivPicture; a null
        // name hides the view.
        if (topicBean.getImg() != null) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadImage(getContext(),
                    "https://www.files.example/file/" + topicBean.getImg(), ivPicture);
        } else {
            ivPicture.setVisibility(View.GONE);
        }

        // optionList is the list the adapter was built with in setTopicAndAnswer, so filling it
        // here supplies the adapter's items.
        optionList.addAll(topicBean.getSelect());
        if (TextUtils.equals(topicBean.getTitleType(), "selectPic")) {
            // Picture options get one grid column per option so they sit in a single row, with a
            // 4dp gap after every item except the last; other types use a vertical list.
            rvOptions.setLayoutManager(new GridLayoutManager(getContext(), optionList.size()));
            rvOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                        outRect.right = ArmsUtils.dip2px(view.getContext(), 4.0F);
                    }
                }
            });
        } else {
            rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Set before the adapter is attached to rvOptions, because RecyclerView rejects a change
        // to stable ids once the adapter has observers.
        topicSelectAdapter.setHasStableIds(true);
        //重要代码选项显示模式
        topicSelectAdapter.setDisplayMode(showMode);
        if (optionResList != null && !optionResList.isEmpty()) {
            topicSelectAdapter.setAudioIds(optionResList);
        }
        //重要代码set item 点击监听
        topicSelectAdapter.setListener(onSelectClickListener);
        //重要代码传值答案
        topicSelectAdapter.setModeAndItem(topicBean.getTitleType(), answerItem);
        switch (showMode) {
            case MODE_TEST:
                groupReport.setVisibility(View.GONE);
                tvParse.setVisibility(View.GONE);
                break;
            case MODE_REPORT:
                // The title guide icon is only shown in report mode, and only when a title audio
                // id is set.
                ivTitleAudio.setVisibility(titleRes > 0 ? View.VISIBLE : View.GONE);
                groupReport.setVisibility(View.VISIBLE);
                tvTitleType.setText(TestTypeUtil.getTestDescription(topicBean.getTitleType()));
                // The flag is enabled only when the answer's correct value is 1; report mode needs
                // a non-null answerItem.
                ivFlag.setEnabled(answerItem.getCorrect() == 1);
                if (!TextUtils.isEmpty(topicBean.getWrong_topic_analysis())) {
                    tvParse.setVisibility(View.VISIBLE);
                    tvParse.setText(topicBean.getWrong_topic_analysis());
                } else {
                    tvParse.setVisibility(View.GONE);
                }
                break;
        }

        // The adapter is attached after all its settings are in place, and scrolling back to the
        // top resets the view when it is reused for another question.
        rvOptions.setAdapter(topicSelectAdapter);
        scrollView.scrollTo(0, 0);
        topicSelectAdapter.notifyDataSetChanged();
    }


    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_topic, this);
        scrollView = view.findViewById(R.id.scroll_view);
        tvTitleType = view.findViewById(R.id.tv_title_type);
        ivFlag = view.findViewById(R.id.view_flag);
        tvContent = view.findViewById(R.id.tv_content);
        tvName = view.findViewById(R.id.tv_name);
        tvParse = view.findViewById(R.id.tv_parse);
        groupReport = view.findViewById(R.id.group_report);
        ivPicture = view.findViewById(R.id.iv_picture);
        rvOptions = view.findViewById(R.id.rv_options);
        ivTitleAudio = view.findViewById(R.id.iv_title_audio);
        ivTopicAudio = view.findViewById(R.id.iv_topic_audio);
        ivTitleAudio.setOnClickListener(this);
        ivTopicAudio.setOnClickListener(this);
        showMode = MODE_TEST;
    }

    /**
     * Each call builds a new option list and adapter, so options from a previous question are not
     * carried over. Audio ids and the listener must already be set.
     */
    public void setTopicAndAnswer(int showMode, TopicBean topicBean, TestDetailBean.ItemsBean answerItem) {
        this.topicBean = topicBean;
        this.answerItem = answerItem;
        this.showMode = showMode;
        optionList = new ArrayList<>();
        topicSelectAdapter = new TopicSelectAdapter(optionList);
        handleData();
    }


    public TopicSelectAdapter.OnOptionListener onSelectClickListener;

    /**
     * Picks the icon and audio id that match the tapped view and forwards both to the listener.
     * The tap is dropped when no listener is set, and taps on other views are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        ImageView ivAudio = null;
        int audioRes = 0;
        TopicSelectAdapter.OnOptionListener listener;
        switch (id) {
            case R.id.iv_title_audio:
                listener = onSelectClickListener;
                if (listener == null){
                    return;
                }
                ivAudio = ivTitleAudio;
                audioRes = titleRes;
                break;
            case R.id.iv_topic_audio:
                listener = onSelectClickListener;
                if (listener == null){
                    return;
                }
                ivAudio = ivTopicAudio;
                audioRes = topicRes;
                break;
            default:
                return;
        }
        listener.onAudio(ivAudio,audioRes);
    }

    /**
     * @param titleAudio 题目指导语
     * @param topicAudio 题目音频
     * @param optionsAudio 选项音频列表
     */
    public void setLevelAAudio(int titleAudio,int topicAudio, List<Integer> optionsAudio) {
        // Only stores the ids; they take effect the next time setTopicAndAnswer runs handleData.
        titleRes = titleAudio;
        topicRes = topicAudio;
        this.optionResList = optionsAudio;
    }

    public void setOnSelectClickListener(TopicSelectAdapter.OnOptionListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
}
