/*
 * A generic RecyclerView adapter that inflates one layout for every row, sends all row clicks to a
 * single OnItemClickListener, and leaves the binding of data to subclasses through onBindData.
 * onCreateViewHolder makes the adapter itself the click listener of each new row view.
 * onBindViewHolder writes the row position into the view's tag, and onClick reads that tag back to
 * report the position. The nested holder scales its root view once. It also caches child views by
 * id, so repeated binds skip findViewById.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.classroomsdk.tools.ScreenScale;

import java.util.List;

/**
 * 封装基础RecyclerView.Adapter
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter<T>.RecyclerViewHolder> implements View.OnClickListener {
    public Context mContext;
    public List<T> mData;
    private int mLayoutId;
    private OnItemClickListener mListener;

    /**
     * The caller's list is stored as-is, so getItemCount and every bind read that same list
     * object.
     */
    BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    @Override
    public BaseRecyclerViewAdapter<T>.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        // All rows share one listener, the adapter, and onClick tells rows apart only by the
        // position tag set during binding.
        view.setOnClickListener(BaseRecyclerViewAdapter.this);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter<T>.RecyclerViewHolder holder, int i) {
        // The tag is rewritten on every bind, so a recycled holder reports its current position
        // rather than the one it was created for.
        holder.itemView.setTag(i);
        onBindData(holder, mData.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no listener is set; the tag is unboxed only after this check.
        if (mListener != null) {
            mListener.onItemClick(this, view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T bean, int position);

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews;
        public View RootView;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            this.RootView = itemView;
            // Scaling runs once per holder, before any child view is cached, and uses a key built
            // from the root view's id.
            ScreenScale.scaleView(RootView, "RecyclerViewHolder"+RootView.getId());
            mViews = new SparseArray<>();
        }

        /**
         * The first lookup of an id calls findViewById and caches the result. Later lookups return
         * the cached view. If the result is null, it is looked up again next time, because get
         * returns null for it.
         */
        View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (View) view;
        }

        /**
         * Works like getView, but casts to TextView, so the view under this id must be a TextView.
         */
        TextView getTextView(int id) {
            TextView view = (TextView) mViews.get(id);
            if (view == null) {
                view = (TextView) itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (TextView) view;
        }
        ImageView getImageView(int id) {
            ImageView view = (ImageView) mViews.get(id);
            if (view == null) {
                view = (ImageView) itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (ImageView) view;
        }

        RoundedImageView getRoundImageView(int id) {
            RoundedImageView view = (RoundedImageView) mViews.get(id);
            if (view == null) {
                view = (RoundedImageView) itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (RoundedImageView) view;
        }


    }
}
