/*
 * A list adapter for vote results that shows one row per option: a letter or tick/cross label, a
 * vote count, a percent text and a progress bar. bindItem turns each statistic's percent string
 * into a whole number for the bar and a two-decimal text for the label. It colours the bar from a
 * colour resource wrapped in a ClipDrawable. BaseListAdapter's bindViewHolder and RecyclerView's
 * onBindViewHolder both lead to bindItem, and ViewHolders are created through
 * createVoteResultViewHolder.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseListAdapter;
import com.bokecc.sskt.base.bean.VoteResult;

public class VoteResultAdapter extends BaseListAdapter<VoteResultAdapter.VoteResultViewHolder, VoteResult.Statisic> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public VoteResultAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int layoutType) {
        return R.layout.cc_dialog_vote_result_item;
    }


    /**
     * 创建进度条使用的横向裁剪drawable
     */
    public ClipDrawable createProgressDrawable(int res) {
        // Wraps the resource's drawable in a ClipDrawable anchored left and clipped horizontally,
        // so the filled width follows the level the ProgressBar sets from its progress.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 2327, new Class[]{Integer.TYPE}, ClipDrawable.class);
        if (result.isSupported) {
            return (ClipDrawable) result.result;
        }
        return new ClipDrawable(mContext.getResources().getDrawable(res),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    @Override
    public VoteResultViewHolder newViewHolder(View convertView, int layoutType) {
        return createVoteResultViewHolder(convertView, layoutType);
    }

    public VoteResultViewHolder createVoteResultViewHolder(View convertView, int layoutType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, new Integer(layoutType)}, this, changeQuickRedirect, false, 2326, new Class[]{View.class, Integer.TYPE}, VoteResultViewHolder.class);
        if (result.isSupported) {
            return (VoteResultViewHolder) result.result;
        }
        return new VoteResultViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(VoteResultViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast without a check, so this adapter expects only VoteResultViewHolder
        // instances from newViewHolder.
        bindItem((VoteResultViewHolder) holder, position);
    }

    public void bindItem(VoteResultViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2325, new Class[]{VoteResultViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int percent;
        VoteResult.Statisic statisic = items.get(position);
        // The bar takes only the whole part of the percent. "33.7" splits into "33" and "7" and
        // gives 33, "45" gives 45, and empty or "null" gives 0.
        if (!TextUtils.isEmpty(statisic.getPercent())
                && statisic.getPercent().contains(".")) {
            String[] pers = statisic.getPercent().split("\\.");
            percent = Integer.parseInt(pers[0]);
        } else {
            if (!TextUtils.isEmpty(statisic.getPercent())
                    && !TextUtils.equals("null", statisic.getPercent())) {
                percent = Integer.valueOf(statisic.getPercent());
            } else {
                percent = 0;
            }
        }
        // Options with no votes get the plain background colour. Otherwise options listed in
        // getCorrectOptionMul get one colour and all others get the main colour.
        if (statisic.getCount() == 0) {
            holder.progressBar.setProgressDrawable(createProgressDrawable(R.color.cc_tool_vote_pro_background));
        } else {
            if (statisic.getCorrectOptionMul().contains(statisic.getOption())) {
                holder.progressBar.setProgressDrawable(createProgressDrawable(R.color.cc_tool_vote_pro_r_background));
            } else {
                holder.progressBar.setProgressDrawable(createProgressDrawable(R.color.cc_saas_main_color));
            }
        }
        holder.progressBar.setProgress(percent);
        // "33.3" is shown as "33.30%". "0" and empty are shown as given. A value Float cannot
        // parse is shown as the whole percent used for the bar.
        try {
            if (!TextUtils.isEmpty(statisic.getPercent()) && !statisic.getPercent().equals("0")) {
                String per = String.format("%.2f", Float.valueOf(statisic.getPercent()));
                holder.percentView.setText(per + "%");
            } else {
                holder.percentView.setText(statisic.getPercent() + "%");
            }

        } catch (Exception e) {
            holder.percentView.setText(percent + "%");
        }
        holder.countView.setText(statisic.getCount() + Tools.getString(R.string.cc_saas_person));
        // Maps options 0 to 5 to A to F. With exactly two items, options 0 and 1 are labelled √
        // and X instead. Higher option numbers keep whatever label the reused row already had.
        switch (statisic.getOption()) {
            case 0:
                holder.iconView.setText(items.size() == 2 ? "√:" : "A:");
                break;
            case 1:
                holder.iconView.setText(items.size() == 2 ? "X:" : "B:");
                break;
            case 2:
                holder.iconView.setText("C:");
                break;
            case 3:
                holder.iconView.setText("D:");
                break;
            case 4:
                holder.iconView.setText("E:");
                break;
            case 5:
                holder.iconView.setText("F:");
                break;
            default:
                break;
        }
    }

    /**
     * Holds the four views of one result row, looked up once when the row is created.
     */
    final class VoteResultViewHolder extends BaseViewHolder {
        TextView iconView;
        TextView countView;
        TextView percentView;

        ProgressBar progressBar;

        VoteResultViewHolder(View holder) {
            super(holder);
            iconView = holder.findViewById(R.id.id_vote_result_item_icon);
            countView = holder.findViewById(R.id.id_vote_result_item_num);
            percentView = holder.findViewById(R.id.id_vote_result_item_percent);
            progressBar = holder.findViewById(R.id.id_vote_result_item_pb);
        }
    }
}
