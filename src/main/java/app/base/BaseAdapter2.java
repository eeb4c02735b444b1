/*
 * RecyclerView adapter base: subclasses supply a layout id per view type and a BaseViewHolder for
 * the inflated view, and binding calls bindData with items at that position. Each holder created
 * gets a click listener that forwards the view, the creation-time view type, the current item and
 * the position to the adapter's AdapterItemClickListener.
 */
package app.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    @NonNull
    protected List<T> items;//数据源

    public BaseAdapter2(@NonNull List<T> items) {
        // The list is kept by reference, not copied, so later changes to it are seen by
        // getItemCount and by binding.
        this.items = items;
    }

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private BaseViewHolder<T> lastViewHolder;
    /**
     * item点击事件的监听接口
     * <p>
     * 参数： view ：被点击的 item 对应的view
     * <p>
     * viewType ：被点击的 item 对应的view的类型
     * <p>
     * data ： 被点击的 item 对应的view的数据
     * <p>
     * position : 被点击的 item 对应的view的 索引
     */
    public interface AdapterItemClickListener<T> {
        void onItemClick(@NonNull View itemView,int viewType, @NonNull T data,int position);
    }

    /**
     * Null means clicks are ignored; it is read at click time, so a listener set after holders
     * exist still applies.
     */
    protected AdapterItemClickListener itemClickListener = null;
    /**
     * item点击事件的监听方法
     */
    public void setItemClickListener(AdapterItemClickListener listener){
        this.itemClickListener = listener;
    }
    /**
     * 关联item布局的id值，子类必须实现该方法，用于生成 item的ViewHolder，提供给 onCreateViewHolder方法
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 生成ViewHolder，提供给 onCreateViewHolder方法
     */
    @NonNull public abstract BaseViewHolder<T> createViewHolder(@NonNull View itemView, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // position runs from 0 to getItemCount() - 1, i.e. the current size of items.
        holder.bindData(items.get(position), position);
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // view itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        lastViewHolder = createViewHolder(itemView,viewType);
        lastViewHolder.setOnItemClickListener(new BaseViewHolder.BaseItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // viewType is the one captured when the holder was created, while the item is read
                // from items at click time using the position passed in by BaseViewHolder.onClick.
                if(itemClickListener != null && items.size()>0) itemClickListener.onItemClick(view,viewType,items.get(position),position);
            }
        });
        return lastViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
