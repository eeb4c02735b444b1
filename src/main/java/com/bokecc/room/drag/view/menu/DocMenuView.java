/*
 * A RelativeLayout that inflates a doc-list icon, a DocListView and a tools button, then relays
 * their events outward. Tapping the icon shows or collapses the list. Tapping the tools button
 * opens a PopupToolsDialog whose choices go to ToolsSelectListener, and DocListView callbacks go
 * to DocMenuViewListener. setAuthTeacher and releaseViewData dereference mMenuController, which
 * initTools creates, so initTools must run first; it also stores the Activity the dialog is built
 * with. Through updateMenuVisibility, mAuthTeacher and DocListView.hasDocs() decide whether the
 * icon shows, and hiding it also collapses the list.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.view.dialog.PopupToolsDialog;
import com.bokecc.room.drag.view.interact.RollCallDialog;
import com.bokecc.room.drag.view.multimedia.doc.DocListView;

public class DocMenuView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mDocListIcon;
    private DocListView mDocListView;
    /**
     * Null until initTools runs.
     */
    private PaintMenuToolManager mMenuController;
    /**
     * Created on the first showToolsDialog and then kept for reuse.
     */
    private PopupToolsDialog mToolsDialog;
    private View mToolsView;
    private DocMenuViewListener mListener;
    private RollCallDialog mInteractHelper;
    private Activity mActivity;
    /**
     * Written only by setAuthTeacher; updateMenuVisibility reads it to gate the doc-list icon.
     */
    private boolean mAuthTeacher;
    private ToolsSelectListener mToolsSelectListener;
    private final String TAG = "DocMenuView";

    public DocMenuView(Context context) {
        super(context);
        initView(context);
    }

    public DocMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DocMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by every constructor. It inflates the layout directly into this view and wires the
     * click handlers.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2766, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.cc_saas_view_menu_doc_layout, this, true);
        mDocListIcon = (ImageView) findViewById(R.id.menu_doc_list_iv);
        mDocListIcon.setOnClickListener(this);

        mDocListView = (DocListView) findViewById(R.id.menu_doc_list_view);
        mToolsView = findViewById(R.id.cc_room_tools);
        mToolsView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2784, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showToolsDialog();
            }
        });
        // onDocSelected passes the bean through, onDrawBoardClicked reports onDocListOpened and
        // onDocViewClicked reports onDocListClosed. Each event is dropped while mListener is null.
        mDocListView.setOnVisiableCLickListener(new DocListView.DocListListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDocSelected(DocListBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2785, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDocSelected(bean);
                }
            }

            @Override
            public void onDrawBoardClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDocListOpened();
                }
            }

            @Override
            public void onDocViewClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDocListClosed();
                }
            }
        });
    }

    /**
     * Marks the tools button selected before showing the dialog; the dismiss listener added below
     * clears that state again.
     */
    private void showToolsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mToolsDialog == null) {
            // The listener forwards each of the four choices one-to-one and drops it while
            // mToolsSelectListener is null.
            mToolsDialog = new PopupToolsDialog(mActivity, new PopupToolsDialog.ToolsDialogListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPenSelected() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mToolsSelectListener != null) {
                        mToolsSelectListener.onPenSelected();
                    }
                }

                @Override
                public void onShapeSelected() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2789, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mToolsSelectListener != null) {
                        mToolsSelectListener.onShapeSelected();
                    }
                }

                @Override
                public void onTextSelected() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mToolsSelectListener != null) {
                        mToolsSelectListener.onTextSelected();
                    }
                }

                @Override
                public void onLaserSelected() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2791, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mToolsSelectListener != null) {
                        mToolsSelectListener.onLaserSelected();
                    }
                }
            });
            mToolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 2792, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mToolsView.setSelected(false);
                }
            });
        }

        // A tap while the dialog is already showing does nothing.
        if (!mToolsDialog.isShowing()) {
            mToolsView.setSelected(true);
            int[] location = new int[2];
            mToolsView.getLocationOnScreen(location);
            // The dialog is placed at a fixed 35dp x and at the vertical centre of the button on
            // screen; for example, a button top of 400px and height of 80px give y = 440.
            int x = Tools.dipToPixel(35.0F);
            int y = location[1] + mToolsView.getHeight() / 2;
            mToolsDialog.showAt(x, y);
        }
    }

    /**
     * Stores the Activity and builds the PaintMenuToolManager, whose tool clicks first collapse
     * the doc list. Teachers see the tools button with a zero top margin; others have it GONE.
     * mAuthTeacher is not set here, so the icon's visibility waits for setAuthTeacher.
     */
    public void initTools(Activity activity, boolean isTeacher, final ChatMenuCallback chatMenuCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isTeacher ? (byte) 1 : (byte) 0), chatMenuCallback}, this, changeQuickRedirect, false, 2765, new Class[]{Activity.class, Boolean.TYPE, ChatMenuCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mActivity = activity;
        mMenuController = new PaintMenuToolManager(activity, this, new PaintMenuToolManager.OnToolClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onToolClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Tools.loge(TAG, "beforeClick");
                collapseDocList();
            }
        });
        mMenuController.setDocMenuListener(chatMenuCallback);

        View toolsView = mToolsView;
        if (isTeacher) {
            toolsView.setVisibility(VISIBLE);
            if (mMenuController != null) {
                mMenuController.setTopMargin(0.0F);
            }
        } else {
            toolsView.setVisibility(GONE);
        }
        mMenuController.setTrigger(isTeacher);
        mMenuController.setAuthTeacher(isTeacher);
    }

    @Deprecated
    public void addDocument(String name, DocListBean docListBean) {
        // Hands name and bean to DocListView.replaceDoc, then rechecks the icon.
        mDocListView.replaceDoc(name, docListBean);
        updateMenuVisibility();
    }

    public DocListBean findDocByName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2771, new Class[]{String.class}, DocListBean.class);
        if (proxy.isSupported) {
            return (DocListBean) proxy.result;
        }
        return mDocListView.findDoc(name);
    }

    public void setDocListEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2780, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDocListView.setSelectedTab(enabled);
    }

    /**
     * Raises onDocSelected as if the list had reported it and leaves the list itself unchanged.
     */
    public void notifyDocSelected(DocListBean docListBean) {
        if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 2772, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onDocSelected(docListBean);
        }
    }

    public void removeDocument(DocListBean docListBean) {
        if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 2775, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls DocListView.addDoc with the bean; the recheck can then show the icon if
        // mAuthTeacher is true and the list reports docs.
        mDocListView.addDoc(docListBean);
        updateMenuVisibility();
    }

    /**
     * Resets the icon image, hides the list and reports false. It does this even when the list is
     * already hidden, so listeners can get repeated false events.
     */
    public void collapseDocList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDocListIcon.setImageResource(R.mipmap.menu_doc_list);
        mDocListView.setVisibility(GONE);
        if (mListener != null) {
            mListener.onDocListVisibilityChanged(false);
        }
    }

    public int getDocListCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2779, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return mDocListView.getDocListCount();
    }

    public void resetAuthTeacher() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only when the flag is true, which avoids an extra visibility pass and controller
        // call.
        if (mAuthTeacher) {
            setAuthTeacher(false);
        }
    }

    public void updateMenuVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The icon shows only when mAuthTeacher is true and hasDocs() is true. For example, a
        // teacher with an empty list gets GONE, which collapses the list and reports false.
        mDocListIcon.setVisibility(!mAuthTeacher || !mDocListView.hasDocs()
                ? GONE
                : VISIBLE);
        if (mDocListIcon.getVisibility() == GONE) {
            collapseDocList();
        }
    }

    public void clearDocList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls removeWhiteboard on the list, then rechecks the icon.
        mDocListView.removeWhiteboard();
        updateMenuVisibility();
    }

    public void refreshDocList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only disables the list's buttons; the icon is not rechecked here.
        mDocListView.disableButtons();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2768, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the doc-list icon registers this listener. Opening sets the highlighted image and
        // reports true, and closing goes through collapseDocList.
        if (v.getId() == R.id.menu_doc_list_iv) {
            if (mDocListView.getVisibility() == GONE) {
                Tools.loge(TAG, "show 文档列表");
                mDocListIcon.setImageResource(R.mipmap.menu_doc_list_click);
                mDocListView.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onDocListVisibilityChanged(true);
                }
            } else {
                Tools.loge(TAG, "关闭 文档列表");
                collapseDocList();
            }
        }
    }

    public void selectDocument(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2776, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls removeDoc with the name; if hasDocs() then turns false, the recheck hides the icon
        // and collapses the list.
        mDocListView.removeDoc(name);
        updateMenuVisibility();
    }

    public void unselectDocument(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 2777, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls selectDoc on the list with the name, then rechecks the icon.
        mDocListView.selectDoc(name);
        updateMenuVisibility();
    }

    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mToolsDialog is passed as-is and may be null if the dialog was never opened. The
        // reference is kept, so a later showToolsDialog reuses the same instance.
        DragUtils.dismissDialogs(new Dialog[]{mToolsDialog});
        mMenuController.releaseViewData();

        mDocListView.clearDocs();
        updateMenuVisibility();
    }

    public void setAuthTeacher(boolean isTeacher) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTeacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2773, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag must be stored before updateMenuVisibility reads it. The controller call after
        // it throws a NullPointerException if initTools has not run.
        mAuthTeacher = isTeacher;
        updateMenuVisibility();
        mMenuController.setAuthTeacher(isTeacher);
    }

    public void setListener(DocMenuViewListener listener) {
        mListener = listener;
    }

    public void setToolsSelectListener(ToolsSelectListener l) {
        mToolsSelectListener = l;
    }

    /**
     * onDocListVisibilityChanged(false) can arrive without a prior true, because collapseDocList
     * reports on every call.
     */
    public interface DocMenuViewListener {
        void onDocListClosed();

        void onDocListOpened();

        void onDocSelected(DocListBean docListBean);

        void onDocListVisibilityChanged(boolean isVisible);
    }

    /**
     * Receives the four tool choices made in PopupToolsDialog, one method per choice.
     */
    public interface ToolsSelectListener {
        void onLaserSelected();

        void onPenSelected();

        void onShapeSelected();

        void onTextSelected();
    }
}
