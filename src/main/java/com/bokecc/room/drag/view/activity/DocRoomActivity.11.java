package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DeviceUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.BoardEventListener;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.tstudy.blepenlib.data.BleDevice;

import ble.pen.PenStreamManager;
import blescan.BleScanCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public abstract class DocRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected MenuLeftView menuLeftView;
    protected CCTopView topView;
    protected CCBoardViewGroup boardView;
    protected SimpleChatView simpleChatView;

    protected MenuView menuView;
    protected ImageView backgroundImage;
    /**
     * The code branches on 0 and 1. The default 0 enables the doc menu paths.
     */
    protected int classType = 0;
    private CCLowBatteryDialog lowBatteryDialog;

    protected DocMenuView docMenuView;
    private CCSmartPenDialog smartPenDialog;
    protected ConcurrentHashMap<String, String> docPageMap;

    private boolean boardZoomed, bleConnecting, practicing, chatMessageReceived;

    @Override
    public void onNewIntent(Intent intent) {
        // When the patch proxy reports the call as handled, the body is skipped entirely; every
        // method below follows this pattern.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 388, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        Tools.log(getLocalClassName(), "onLifeRecycle onPause");
        CCYktLogManager.onLifeRecycleLog("onPause");
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 339, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        // The base class sees the result first, then the room permission handler acts on the grant
        // codes.
        MeetingRoomPermissions.handlePermissionResult(this, i, iArr);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        Tools.log(getLocalClassName(), "onLifeRecycle onResume");
        CCYktLogManager.onLifeRecycleLog("onResume");
        // The board may not be bound yet when the first resume arrives.
        CCBoardViewGroup cCBoardViewGroup = this.boardView;
        if (cCBoardViewGroup != null) {
            cCBoardViewGroup.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        if (PatchProxy.proxy(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, 387, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle, persistableBundle);
        bindViews();
    }

    public void onSetTeacherStatus(String str, boolean z) {
        if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 354, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The preference is written first, so it is kept even if a later step throws. A null
        // topView or boardView throws before the class type 0 updates, and the catch only prints
        // the trace.
        try {
            SPUtil.getIntsance().put("setTeacherPermission", z);
            this.topView.updateTeacherStatus(str, z, false, 4);
            this.boardView.setViewClickable(z);
            // Doc menu, board auth and menu refresh apply only to class type 0.
            if (this.classType == 0) {
                DocMenuView docMenuView = this.docMenuView;
                if (docMenuView != null) {
                    docMenuView.setAuthTeacher(z);
                }
                CCBoardViewGroup cCBoardViewGroup = this.boardView;
                if (cCBoardViewGroup != null) {
                    cCBoardViewGroup.setAuthTeacher(z);
                }
                MenuView menuView = this.menuView;
                if (menuView != null) {
                    menuView.refreshMenu();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        Tools.log(getLocalClassName(), "onLifeRecycle onStop");
        CCYktLogManager.onLifeRecycleLog("onStop");
        // The page map is cleared only when finishing, so a plain background stop keeps it for
        // when the activity returns.
        if (isFinishing()) {
            ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
            if (concurrentHashMap != null) {
                concurrentHashMap.clear();
            }
        }
        CCBoardViewGroup cCBoardViewGroup = this.boardView;
        if (cCBoardViewGroup != null) {
            cCBoardViewGroup.onStop();
        }
        // Rebinds on stop only when the activity stays alive, the interact bean is not marked for
        // background switching, and the stop was not caused by clearChat opening location
        // settings, which sets chatMessageReceived first.
        if (!this.chatMessageReceived && !isFinishing() && !this.atlasClient.getInteractBean().isSwitch_background()) {
            bindViews();
        }
    }

    @Override
    public void onVolumeChange(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 400, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CCBoardViewGroup cCBoardViewGroup = this.boardView;
        if (cCBoardViewGroup != null) {
            // z is passed straight to the board as its media enabled state.
            cCBoardViewGroup.setMediaEnabled(z);
        }
    }

    @Override // com.bokecc.room.drag.view.base.CCRoomActivity
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resources are released before finish() so they are gone before teardown starts.
        releaseResources();
        finish();
    }

    private interface DocDataCallback {
        void onDocUpdated(JSONArray jSONArray, ArrayList<DocPageInfo> docPages);

        void onPagesReset();
    }

    private interface PageLoadListener {
        void onComplete();

        void onPagesLoaded(JSONArray jSONArray, ArrayList<DocPageInfo> arrayList);
    }

    protected class DocMenuVisibilityHandler implements RosterToggleListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuVisibilityHandler() {
        }

        @Override // com.bokecc.room.drag.view.menu.RosterToggleListener
        public void onRosterToggled(boolean z) {
            DocMenuView docMenuView;
            // Only class type 0 with a doc menu reacts. An open roster (z true) hides the doc menu
            // and a closed one shows it again.
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 545, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || DocRoomActivity.this.classType != 0 || (docMenuView = DocRoomActivity.this.docMenuView) == null) {
                return;
            }
            docMenuView.setVisibility(z ? 8 : 0);
        }
    }

    private class BackgroundTask extends BleScanCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BackgroundTask() {
        }

        @Override
        public void onLeScan(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 532, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onLeScan(bleDevice);
        }

        @Override
        public void onScanFinished(List<BleDevice> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 534, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "onScanFinished:" + list);
            // A false flag means the scan was closed before it finished, so the result is dropped
            // with only a warning. Clearing the flag right after this check means a second finish
            // callback for the same scan is also ignored.
            if (!DocRoomActivity.this.bleConnecting) {
                Tools.logw(DocRoomActivity.this.TAG, "手动关闭扫描结果窗口");
                return;
            }
            DocRoomActivity.this.bleConnecting = false;
            // A non-empty result moves the dialog to state 3. A null or empty list shows the
            // not-found toast and falls back to state 1. Both steps do nothing without a dialog.
            if (list != null && !list.isEmpty()) {
                if (DocRoomActivity.this.smartPenDialog != null) {
                    DocRoomActivity.this.smartPenDialog.updateState(3, DocRoomActivity.this.practicing);
                    return;
                }
                return;
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                Tools.showToast(R.string.cc_pan_no_find, false);
                DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
            }
        }

        @Override
        public void onScanStarted(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 531, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "onScanStarted:" + z);
            // Set even when the scan did not start (z false), so a later finish callback is still
            // handled.
            DocRoomActivity.this.bleConnecting = true;
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.onScanStarted(z);
            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 533, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            // The device is dereferenced for the log, so a null here throws before the dialog is
            // updated.
            Tools.log(DocRoomActivity.this.TAG, "onScanning:" + bleDevice.e());
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.onScanning(bleDevice);
            }
        }
    }

    private class BoardEventHandler implements BoardEventListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private BoardEventHandler() {
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void clearChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 543, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // BLE scans on many Android versions find nothing while location services are off.
            // With location on, the dialog only moves to state 1; with it off, the user is sent to
            // system settings instead.
            if (DeviceUtils.isLocationEnabled(DocRoomActivity.this.docHostView)) {
                if (DocRoomActivity.this.smartPenDialog != null) {
                    DocRoomActivity.this.smartPenDialog.updateState(1, DocRoomActivity.this.practicing);
                    return;
                }
                return;
            }
            // Set before launching settings so that the onStop this trip causes skips bindViews.
            // Request code 111 is what a result handler has to match.
            DocRoomActivity.this.chatMessageReceived = true;
            Tools.showToast(R.string.cc_pan_open_gps, false);
            DocRoomActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 111);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void hideChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 541, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // This callback ends the course rather than touching chat.
            DocRoomActivity.this.onCourseEnd();
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void refreshChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 544, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                // The device info query goes out only while the smart pen dialog exists, and the
                // dialog is set to state 4 right after sending it.
                PenStreamManager.getInstance().sendDeviceInfoQuery();
                DocRoomActivity.this.smartPenDialog.updateState(4, DocRoomActivity.this.practicing);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setDocList(DocListBean docListBean) {
            if (PatchProxy.proxy(new Object[]{docListBean}, this, changeQuickRedirect, false, 537, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                docMenuView.updateDocList(docListBean);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setDocument(String str, boolean z) {
            if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 540, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            DocRoomActivity.this.updatePptTrigger(str, z);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setEditable(boolean z) {
            View view;
            int i = 0;
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 536, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Class type 1 with the board not zoomed toggles only the chat view. Class type 0
            // toggles the menu (assumed non-null) and the doc menu if present. Any other type
            // changes nothing. z true hides (GONE), false shows (VISIBLE).
            if (DocRoomActivity.this.classType != 1 || DocRoomActivity.this.boardZoomed) {
                if (DocRoomActivity.this.classType == 0) {
                    DocRoomActivity.this.menuView.setVisibility(z ? 8 : 0);
                    if (DocRoomActivity.this.docMenuView != null) {
                        view = DocRoomActivity.this.docMenuView;
                        if (z) {
                            i = 8;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                view = DocRoomActivity.this.simpleChatView;
                if (z) {
                    i = 8;
                }
            }
            view.setVisibility(i);
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setEnabledState(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 535, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(DocRoomActivity.this.TAG, "changeSize isFullScreen： " + z);
            // z is the full-screen flag: true hides the top bar, background and left menu, and
            // false restores them. Open dialogs are told too, so they can follow the same mode.
            if (z) {
                DocRoomActivity.this.topView.setVisibility(8);
                DocRoomActivity.this.backgroundImage.setVisibility(8);
                DocRoomActivity.this.menuLeftView.setVisibility(8);
            } else {
                DocRoomActivity.this.topView.setVisibility(0);
                DocRoomActivity.this.backgroundImage.setVisibility(0);
                DocRoomActivity.this.menuLeftView.setVisibility(0);
            }
            if (DocRoomActivity.this.smartPenDialog != null) {
                DocRoomActivity.this.smartPenDialog.setIsFullScreen(z);
            }
            if (DocRoomActivity.this.lowBatteryDialog != null) {
                DocRoomActivity.this.lowBatteryDialog.setIsFullScreen(z);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setPageUrl(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 538, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                // Selects the document matching str in the doc menu, if the menu exists.
                docMenuView.selectDocument(str);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void setTitle(String str) {
            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 539, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DocMenuView docMenuView = DocRoomActivity.this.docMenuView;
            if (docMenuView != null) {
                // Removes the selection for the document named by str in the doc menu.
                docMenuView.unselectDocument(str);
            }
        }

        @Override // com.bokecc.room.drag.view.board.BoardEventListener
        public void showChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 542, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // This callback clears the board pages.
            DocRoomActivity.this.clearBoardPages();
        }
    }
}
