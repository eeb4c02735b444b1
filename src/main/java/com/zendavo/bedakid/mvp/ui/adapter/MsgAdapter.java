/*
 * Shows a list of message entries, one item_msg row each: the base adapter asks for the layout and
 * a holder, and each MsgHolder fills its row from a MsgBean.ResultBean. A row shows title, content
 * and send time as text, an unread marker when the read status is 0, and an arrow only for certain
 * message types.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.MsgBean;

import java.util.List;

import app.base.BaseViewHolder;
import app.base.BaseAdapter2;

public class MsgAdapter extends BaseAdapter2<MsgBean.ResultBean> {

    public MsgAdapter(List<MsgBean.ResultBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg;
    }

    @NonNull
    @Override
    public BaseViewHolder<MsgBean.ResultBean> createViewHolder(@NonNull View view, int viewType) {
        return new MsgHolder(view);
    }

    class MsgHolder extends BaseViewHolder<MsgBean.ResultBean> {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_unread)
        TextView tvUnread;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public MsgHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull MsgBean.ResultBean bean, int position) {
            // Any read status other than 0, such as 1, hides the marker.
            tvUnread.setVisibility(bean.getRead_status() == 0 ? View.VISIBLE : View.GONE);
            tvType.setText(bean.getTitle());
            tvContent.setText(bean.getContent());
            tvTime.setText(bean.getSend_time());
            // Only types 1, 5, 7 and 8 show the arrow; both branches set visibility, so a recycled
            // row never keeps the arrow state of its previous item.
            if(1 == bean.getType() || 5 == bean.getType() || 7 == bean.getType()|| 8 == bean.getType()){
                ivArrow.setVisibility(View.VISIBLE);
            }else {
                ivArrow.setVisibility(View.GONE);
            }
        }
    }
}
