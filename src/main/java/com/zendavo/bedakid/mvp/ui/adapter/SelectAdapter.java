/*
 * Lists the answer options of one quiz item, either as images when uiType is selectPic or as text.
 * Each option is labelled and matched by the letters A to D, by position. A row's style is chosen
 * in priority order: the student's own answer first, orange if correct is 1 and red otherwise.
 * Next comes the correct answer, then the option tapped locally, and otherwise the plain style. A
 * tap reports the option letter and rebinds every row. setUiType and setAnswer must both be called
 * before binding, because onBindData reads both values without a null check.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.model.entity.TextDetailBean;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.jess.arms.http.imageloader.ImageLoaderUtils;

import java.util.List;

public class SelectAdapter extends BaseRecyclerViewAdapter<String> {
    private String uiType;
    /**
     * Options are indexed by position, so at most four rows can bind.
     */
    private String[] select = new String[]{"A", "B", "C", "D"};
    /**
     * A value of -1 means no option has been tapped, and setAnswer resets it to that.
     */
    private int centerPosition = -1;
    private TextDetailBean.ItemsBean itemsBean;
    private OnSelectClickLisitener onSelectClickLisitener;

    public SelectAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.bd_item_answer_select);
    }


    @Override
    protected void onBindData(RecyclerViewHolder holder, String data, int position) {
        if (uiType.equals("selectPic")) {
            // In picture mode, each data entry is a file name appended to a fixed base URL.
            ImageLoaderUtils.getInstance().onLoadImage("https://www.app.example/file/" + data, holder.getImageView(R.id.iv_answer));
            // The label is the letter in picture mode and the option text in text mode.
            holder.getTextView(R.id.tv_select).setText(select[position]);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.getImageView(R.id.iv_select).getLayoutParams();
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.getImageView(R.id.iv_select).setLayoutParams(relativeParams);
        } else {
            holder.getImageView(R.id.iv_answer).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_select).setText(data);
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.getImageView(R.id.iv_select).getLayoutParams();
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.getImageView(R.id.iv_select).setLayoutParams(relativeParams);
        }
        // The student answer is compared as a letter. For example, a stu_answer of "B" matches
        // position 1.
        if (!StringUtils.isEmpty(itemsBean.getStu_answer())&&select[position].equals(itemsBean.getStu_answer())) {
            if (itemsBean.getCorrect() == 1) {
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.bd_testing_ing_btn_sel);
                holder.getTextView(R.id.tv_select).setTextColor(Color.parseColor("#FFF68D0C"));
            } else {
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.bd_testing_report_wrongselect);

                holder.getTextView(R.id.tv_select).setTextColor(Color.parseColor("#ffff1111"));
            }
        } else if (select[position].equals(itemsBean.getPaperItem().getAnswer())) {
            // The correct option uses the not-selected icon when the student gave no answer, and
            // the selected icon otherwise.
            holder.getImageView(R.id.iv_select).setImageResource(StringUtils.isEmpty(itemsBean.getStu_answer()) ? R.drawable.bd_testing_ing_btn_stu_notsel : R.drawable.bd_testing_ing_btn_sel);
            holder.getTextView(R.id.tv_select).setTextColor(Color.parseColor("#FFF68D0C"));
        } else {
            // A local tap is highlighted only on rows that are neither the student's answer nor
            // the correct answer.
            if (centerPosition == position) {
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.bd_testing_ing_btn_sel);
                holder.getTextView(R.id.tv_select).setTextColor(Color.parseColor("#FFF68D0C"));
            } else {
                holder.getTextView(R.id.tv_select).setTextColor(Color.BLACK);
                holder.getImageView(R.id.iv_select).setImageResource(R.drawable.bd_testing_ing_btn_nor);
            }

        }
        // This replaces the row listener set in onCreateViewHolder, so the base
        // OnItemClickListener does not fire for these rows.
        holder.itemView.setOnClickListener(v -> {
            if (onSelectClickLisitener != null) {
                onSelectClickLisitener.onSelect(select[position]);
                centerPosition = position;
                // Rebinding all rows moves the highlight off the previously tapped row. This
                // happens only when a listener is set.
                notifyDataSetChanged();

            }

        });
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    /**
     * Loading a new item clears any local tap left over from the previous item.
     */
    public void setAnswer(TextDetailBean.ItemsBean itemsBean) {
        this.centerPosition = -1;
        this.itemsBean = itemsBean;
    }

    public void setOnSelectClickLisitener(OnSelectClickLisitener onSelectClickLisitener) {
        this.onSelectClickLisitener = onSelectClickLisitener;

    }


    public interface OnSelectClickLisitener {

        void onSelect(String d);
    }

}
