/*
 * Generic RecyclerView adapter that owns the backing item list and turns the framework's create
 * and bind callbacks into three abstract hooks: getLayoutId picks the layout to inflate,
 * newViewHolder wraps the inflated view, and bindViewHolder fills it. removeItem, insertItem,
 * updateItem, addItems and clearItems edit the list and then send the matching notify calls.
 * setItems only swaps the list reference and leaves notifying to the caller. adjustItemLayout
 * sizes an item view from the current item count so that up to sixteen items tile one area. Most
 * methods first ask PatchProxy; when it reports the call as supported, the method returns early,
 * or returns the proxy's result, instead of running its own body.
 */
package com.bokecc.room.drag.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseListAdapter<VH extends BaseListAdapter.BaseViewHolder,T> extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty ArrayList, but setItems can replace it with the caller's list object,
     * which is then shared rather than copied.
     */
    protected List<T> items = new ArrayList<>();

    protected Context mContext;

    protected ConcurrentHashMap<View, FrameLayout> viewToContainer = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<FrameLayout, View> containerToView = new ConcurrentHashMap<>();
    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Inflates with the RecyclerView as parent but attachToRoot false, so the parent's layout
     * params apply while RecyclerView attaches the view itself later.
     */
    public VH createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1101, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (VH) result.result;
        }
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);

        return newViewHolder(itemView, viewType);
    }

    public abstract void bindViewHolder(VH holder, int position);

    public abstract VH newViewHolder(View view, int viewType);

    public abstract int getLayoutId(int viewType);

    /**
     * Positions outside 0..size-1 are ignored. After the removal, the items that moved up are
     * rebound so position-dependent content refreshes. For example, removing index 1 from 5 items
     * leaves 4 and rebinds range (1, 3); removing index 4 leaves nothing after it, so the range
     * call is skipped.
     */
    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1103, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);

            if (position != items.size()) {
                notifyItemRangeChanged(position, items.size() - position);
            }
        }
    }

    /**
     * Unlike removeItem there is no bounds check, so a position above the size makes the list
     * throw. Items from position to the end are rebound; for example, inserting at 2 into 5 items
     * gives 6 and rebinds range (2, 4).
     */
    public void insertItem(int position, T item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 1105, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        items.add(position, item);
        notifyItemInserted(position);

        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    /**
     * param becomes the RecyclerView change payload; with null, as setItem sends, the item gets a
     * full rebind.
     */
    public void updateItem(int position, T item, Object param) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, param}, this, changeQuickRedirect, false, 1107, new Class[]{Integer.TYPE, Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        items.set(position, item);
        notifyItemChanged(position, param);
    }

    public void setItem(int index, T item) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 1106, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        updateItem(index, item, null);
    }

    /**
     * Stores the given list itself and does not notify RecyclerView, so callers must trigger a
     * refresh afterwards, as GroupInfoAdapter does for its nested user list.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Appends to whatever list is current, including one installed by setItems, then rebinds
     * everything rather than only the added range.
     */
    public void addItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1104, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }
    /**
     * Clears in place, which also empties a list that was shared through setItems, then rebinds
     * all rows.
     */
    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }


    /**
     * Framework entry point; it routes through createItemViewHolder so the proxy check and
     * inflation sit in one place.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Unchecked cast to VH; RecyclerView only hands back holders this adapter created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VH) holder, position);
    }

    /**
     * A null list counts as empty, so RecyclerView sees 0 rows.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1102, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return null != items ? items.size() : 0;
        }
    }
    /**
     * Writes width and height into the view's existing layout params, which must be non-null, so
     * that 1 to 16 items tile an itemWidth by itemHeight area. Width is divided by 1 to 4 and
     * height by 1 to 4 depending on the count, and certain positions get a larger height share.
     * Integer division truncates. A count of 0 or above 16 leaves the params untouched.
     */
    public void adjustItemLayout(View itemView, int position, int itemWidth ,int itemHeight) {
        if (PatchProxy.proxy(new Object[]{itemView, new Integer(position), new Integer(itemWidth), new Integer(itemHeight)}, this, changeQuickRedirect, false, 1109, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int size = this.items.size();
        if (size == 1) {
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemHeight;
        } else if (size == 2) {
            itemView.getLayoutParams().width = itemWidth / 2;
            itemView.getLayoutParams().height = itemHeight;
        } else if (size == 3) {
            itemView.getLayoutParams().width = itemWidth / 3;
            itemView.getLayoutParams().height = itemHeight;
        } else if (size == 4) {
            itemView.getLayoutParams().width = itemWidth / 2;
            itemView.getLayoutParams().height = itemHeight / 2;
        } else if (size == 5) {
            itemView.getLayoutParams().width = itemWidth / 3;
            if (position == 1) {
                itemView.getLayoutParams().height = itemHeight;
            } else {
                itemView.getLayoutParams().height = itemHeight / 2;
            }
        } else if (size == 6) {
            itemView.getLayoutParams().width = itemWidth / 3;
            itemView.getLayoutParams().height = itemHeight / 2;
        } else if (size == 7) {
            itemView.getLayoutParams().width = itemWidth / 3;
            if (position == 1) {
                itemView.getLayoutParams().height = itemHeight;
            } else {
                itemView.getLayoutParams().height = itemHeight / 3;
            }
        } else if (size == 8) {
            itemView.getLayoutParams().width = itemWidth / 3;
            if (position == 1 || position == 5) {
                itemView.getLayoutParams().height = itemHeight / 2;
            } else {
                itemView.getLayoutParams().height = itemHeight / 3;
            }
        } else if (size == 9) {
            itemView.getLayoutParams().width = itemWidth / 3;
            itemView.getLayoutParams().height = itemHeight / 3;
        } else if (size == 10) {
            // From 10 items upward the width splits into four; here positions 1 and 2 get full
            // height and the rest get a quarter.
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 1 || position == 2) {
                itemView.getLayoutParams().height = itemHeight;
            } else {
                itemView.getLayoutParams().height = itemHeight / 4;
            }
        } else if (size == 11) {
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 2) {
                itemView.getLayoutParams().height = itemHeight;
            } else {
                if (position == 1 || position == 6) {
                    itemView.getLayoutParams().height = itemHeight / 2;
                } else {
                    itemView.getLayoutParams().height = itemHeight / 4;
                }
            }
        } else if (size == 12) {
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 1 || position == 2 || position == 6 || position == 7) {
                itemView.getLayoutParams().height = itemHeight / 2;
            } else {
                itemView.getLayoutParams().height = itemHeight / 4;
            }
        } else if (size == 13) {
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 1 || position == 6 || position == 10) {
                itemView.getLayoutParams().height = itemHeight / 3;
            } else {
                if (position == 2 || position == 7) {
                    itemView.getLayoutParams().height = itemHeight / 2;
                } else {
                    itemView.getLayoutParams().height = itemHeight / 4;
                }
            }
        } else if (size == 14) {
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 1 || position == 2 || position == 6 || position == 7 || position == 10 || position == 11) {
                itemView.getLayoutParams().height = itemHeight / 3;
            } else {
                itemView.getLayoutParams().height = itemHeight / 4;
            }
        } else if (size == 15) {
            itemView.getLayoutParams().width = itemWidth / 4;
            if (position == 2 || position == 7 || position == 11) {
                itemView.getLayoutParams().height = itemHeight / 3;
            } else {
                itemView.getLayoutParams().height = itemHeight / 4;
            }
        } else if (size == 16) {
            // Sixteen is the largest count handled; above it, views keep whatever sizes their
            // params already hold.
            itemView.getLayoutParams().width = itemWidth / 4;
            itemView.getLayoutParams().height = itemHeight / 4;
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }

}
