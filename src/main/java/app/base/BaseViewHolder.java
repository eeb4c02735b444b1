/*
 * Row holder base that listens for clicks on the whole item view, applies AutoLayout sizing when
 * enabled, and binds its fields through ThirdViewUtil. Clicks are forwarded with the holder's
 * position to a BaseItemClickListener, which BaseAdapter2 installs.
 */
package app.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

import com.jess.arms.utils.ThirdViewUtil;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * item 点击事件监听
     */
    protected BaseItemClickListener onItemClickListener = null;
    protected final String tag = this.getClass().getSimpleName();

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        if (ThirdViewUtil.isAutoLayoutEnabled()) {
            AutoUtils.autoSize(itemView);
        }
        ThirdViewUtil.bindViews(this, itemView);
    }

    public interface BaseItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(BaseItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract void bindData(@NonNull T item, int position);


    @Override
    public void onClick(View v) {
        // The position is read at click time; clicks before a listener is set are dropped.
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, getPosition());
    }
}
