/*
 * Shows a list of DocListBean entries in a RecyclerView, together with two tab buttons that switch
 * between the draw board and the doc view. init inflates the layout, wires the buttons and the
 * adapter, and sends clicks to one DocListListener. The docs list is handed to the adapter.
 * Methods that add, move, replace or remove entries change that list and then tell the adapter to
 * refresh or to select an entry. Position 0 holds the most recently added or re-added doc.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.view.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocListView extends RelativeLayout {
    // Hot-patch hook consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = DocListView.class.getSimpleName();
    private RecyclerView docRecyclerView;
    private TextView drawBoardButton;
    private LinearLayout listContainer;
    private DocListAdapter adapter;
    /**
     * Handed to the adapter in init; item click positions are used as indices into this list, so
     * its order must match what the adapter shows.
     */
    private List<DocListBean> docs = new ArrayList();
    private DocListListener visibilityListener;
    private TextView docViewButton;

    public interface DocListListener {
        void onDocSelected(DocListBean docListBean);

        void onDrawBoardClicked();

        void onDocViewClicked();
    }

    public DocListView(Context context) {
        super(context);
        init(context);
        // initData is empty, so init alone builds the view.
        initData();
    }

    public DocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initData();
    }

    public DocListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initData();
    }

    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3051, new Class[]{Context.class}, Void.TYPE).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.cc_saas_view_doc_list_layout, this, true);
            this.drawBoardButton = (TextView) findViewById(R.id.goDrawBoard);
            this.drawBoardButton.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3064, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Marks the draw board as the current tab before notifying the listener,
                        // so the tab buttons are updated even when no listener is set.
                        DocListView.this.setSelectedTab(false);
                        if (DocListView.this.visibilityListener != null) {
                            DocListView.this.visibilityListener.onDrawBoardClicked();
                        }
                    }
                }
            });
            this.docViewButton = (TextView) findViewById(R.id.goDocView);
            this.docViewButton.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3065, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DocListView.this.setSelectedTab(true);
                        if (DocListView.this.visibilityListener != null) {
                            DocListView.this.visibilityListener.onDocViewClicked();
                        }
                    }
                }
            });
            this.docRecyclerView = (RecyclerView) findViewById(R.id.doc_list_rv);
            this.adapter = new DocListAdapter(context);
            this.adapter.setItems(this.docs);
            this.docRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            this.docRecyclerView.addItemDecoration(new ListDividerDecoration(context, 0, 0, Color.parseColor("#E8E8E8"), 0, 0, 1));
            this.docRecyclerView.setAdapter(this.adapter);
            this.adapter.setItemClickListener(new DocListAdapter.OnItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3066, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && DocListView.this.visibilityListener != null) {
                        // The clicked position is read directly from docs, which assumes the
                        // adapter shows the same list in the same order.
                        DocListView.this.visibilityListener.onDocSelected((DocListBean) DocListView.this.docs.get(position));
                    }
                }
            });
        }
    }

    public void initData() {
    }

    public void setOnVisiableCLickListener(DocListListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Looks for an entry with the same id as item. On a match, it puts the passed item, not the
     * old entry, at the front and selects it. For example, [A, B, C] plus B' with B's id gives
     * [B', A, C] with position 0 selected. Returns false when no id matches, and addDoc then
     * prepends the item.
     */
    private boolean moveToTop(DocListBean item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3053, new Class[]{DocListBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (int i = 0; i < this.docs.size(); i++) {
            if (((DocListBean) this.docs.get(i)).getId().equals(item.getId())) {
                this.docs.remove(i);
                this.docs.add(0, item);
                this.adapter.notifyDataSetChanged();
                this.adapter.selectItem(0);
                return true;
            }
        }
        return false;
    }

    public DocListBean findDoc(String rid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 3060, new Class[]{String.class}, DocListBean.class);
        if (result.isSupported) {
            return (DocListBean) result.result;
        }
        for (DocListBean item : this.docs) {
            // TextUtils.equals accepts null on either side; the first entry whose id matches wins.
            if (TextUtils.equals(rid, item.getId())) {
                return item;
            }
        }
        return null;
    }

    public void setSelectedTab(boolean isDocTab) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isDocTab ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3062, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The button for the current tab is disabled and the other is enabled, so only the switch
        // to the other tab can be clicked. For example, true disables docViewButton and enables
        // drawBoardButton.
        if (isDocTab) {
            this.drawBoardButton.setEnabled(true);
            this.docViewButton.setEnabled(false);
            return;
        }
        this.drawBoardButton.setEnabled(false);
        this.docViewButton.setEnabled(true);
    }

    public void selectDoc(String rid) {
        if (!PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 3054, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.adapter.selectById(rid);
        }
    }

    public void removeDoc(String rid) {
        if (!PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 3056, new Class[]{String.class}, Void.TYPE).isSupported) {
            Iterator<DocListBean> it = this.docs.iterator();
            while (it.hasNext()) {
                // Removes only the first entry whose id matches, using the iterator so the list
                // can change during the loop; an unknown rid leaves the list unchanged.
                if (TextUtils.equals(((DocListBean) it.next()).getId(), rid)) {
                    Tools.log(this.TAG, "removeData rid=" + rid);
                    it.remove();
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public void replaceDoc(String rid, DocListBean request) {
        if (!PatchProxy.proxy(new Object[]{rid, request}, this, changeQuickRedirect, false, 3057, new Class[]{String.class, DocListBean.class}, Void.TYPE).isSupported) {
            Iterator<DocListBean> it = this.docs.iterator();
            while (it.hasNext()) {
                // First removes the first entry whose id is rid; request is never inserted by this
                // method.
                if (TextUtils.equals(((DocListBean) it.next()).getId(), rid)) {
                    Tools.log(this.TAG, "removeData rid=" + rid);
                    it.remove();
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (request != null) {
                Iterator<DocListBean> it2 = this.docs.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        DocListBean docBean = (DocListBean) it2.next();
                        // Matches by reference (==), not by id, so request is selected only when
                        // that same object is already in docs; otherwise nothing is selected.
                        if (docBean == request) {
                            Tools.log(this.TAG, "changeSelect rid=" + request.getId());
                            this.adapter.selectBean(docBean);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public void addDoc(DocListBean request) {
        // Adds only when moveToTop finds no entry with the same id, so an id appears once; in both
        // cases the new entry ends up at position 0 and is selected.
        if (!PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 3052, new Class[]{DocListBean.class}, Void.TYPE).isSupported && !moveToTop(request)) {
            this.docs.add(0, request);
            this.adapter.selectItem(0);
        }
    }

    public int getDocListCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3059, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.docs.size();
    }

    public boolean hasDocs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !this.docs.isEmpty();
    }

    public void clearDocs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3058, new Class[0], Void.TYPE).isSupported) {
            this.docs.clear();
            this.adapter.notifyDataSetChanged();
        }
    }

    public void removeWhiteboard() {
        // Removes only the first entry whose getType() returns 1. It returns right after removing,
        // so the for-each loop never continues over the changed list.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3061, new Class[0], Void.TYPE).isSupported && !this.docs.isEmpty()) {
            for (DocListBean item : this.docs) {
                if (item.getType() == 1) {
                    this.docs.remove(item);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Disables both tab buttons; a later setSelectedTab call enables one of them again.
     */
    public void disableButtons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3063, new Class[0], Void.TYPE).isSupported) {
            this.drawBoardButton.setEnabled(false);
            this.docViewButton.setEnabled(false);
        }
    }
}
