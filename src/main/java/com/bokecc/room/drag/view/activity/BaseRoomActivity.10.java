package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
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
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.RosterToggleListener;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.tstudy.blepenlib.data.BleDevice;

import ble.BleScanCallback;
import ble.pen.PenStreamManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

abstract public class BaseRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ImageView backgroundImageView;
    protected CCBoardViewGroup boardView;
    protected CCMeetingVideoManagerView videoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    protected DocMenuView docMenuView;

    /**
     * A ConcurrentHashMap, so it tolerates access from several threads. It is emptied only on a
     * stop while finishing.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;

    private boolean bleReconnectPending;
    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;
    private boolean isLowBattery;
    private boolean boardChatDirty;


    /**
     * Keeps the doc menu in step with the roster: the menu is shown only while the roster is
     * shown.
     */
    protected class DocMenuCallback implements RosterToggleListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DocMenuCallback() {}

        @Override
        public void onRosterToggled(boolean isHide) {
            // Every method opens with this check. When the patch redirect reports the call as
            // handled, the body below is skipped. Booleans are passed boxed as a Byte of 1 or 0,
            // with Boolean.TYPE as the declared type.
            if (PatchProxy.proxy(new Object[]{new Byte(isHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 778, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                // A hidden roster hides the doc menu too. Before the menu view exists, this does
                // nothing.
                docMenuView.setVisibility(isHide ? View.GONE : View.VISIBLE);
            }
        }
    }


    /**
     * Routes board events to the pen dialogs, the doc menu and the surrounding views. Most views
     * are null-checked, but videoManagerView, backgroundImageView and meetingStatusView are used
     * unchecked.
     */
    private class BoardListener implements BoardEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void hideChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            refreshDocState();
        }


        @Override
        public void showChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 775, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ClassRoomPermissions.requestCameraPermission(BaseRoomActivity.this);
        }


        @Override
        public void clearChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 776, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Location services must be on before the pen can be searched for
            if (!DeviceUtils.isLocationEnabled(context)) {
                // Set before leaving for the settings screen. onStop skips initRoomData while this
                // is set, and nothing in this class clears it again.
                boardChatDirty = true;
                Tools.showToast(R.string.cc_pan_open_gps, false);
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 111);
                // Returns without touching the dialog. The pen dialog is updated only when
                // location is already on.
                return;
            }else{
                if (smartPenDialog != null) {
                    smartPenDialog.updateState(1, isLowBattery);
                }
            }

        }

        @Override
        public void refreshChat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 777, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (smartPenDialog != null) {
                // The device info query is sent only while the pen dialog exists, just before the
                // dialog moves to state 4.
                PenStreamManager.getInstance().sendDeviceInfoQuery();
                smartPenDialog.updateState(4, isLowBattery);
            }
        }


        @Override
        public void setEnabledState(boolean isFullScreen) {
            if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 768, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "changeSize isFullScreen： " + isFullScreen);
            if (isFullScreen) {
                // INVISIBLE rather than GONE keeps the hidden views' layout space while in full
                // screen.
                videoManagerView.setVisibility(View.INVISIBLE);
                backgroundImageView.setVisibility(View.INVISIBLE);
            } else {
                videoManagerView.setVisibility(View.VISIBLE);
                backgroundImageView.setVisibility(View.VISIBLE);
            }

            // Either dialog may not exist yet. Each one is told the mode only if it has been
            // created.
            if (smartPenDialog != null) {
                smartPenDialog.setIsFullScreen(isFullScreen);
            }
            if (lowBatteryDialog != null) {
                lowBatteryDialog.setIsFullScreen(isFullScreen);
            }
        }


        @Override
        public void setPageUrl(String pageUrl) {
            if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false, 771, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.selectDocument(pageUrl);
            }
        }


        @Override
        public void setTitle(String pageUrl) {
            if (PatchProxy.proxy(new Object[]{pageUrl}, this, changeQuickRedirect, false, 772, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // This unselects the given page in the doc menu; setPageUrl selects it, and setDocList
            // removes a document.
            if (docMenuView != null) {
                docMenuView.unselectDocument(pageUrl);
            }
        }

        @Override
        public void setDocList(DocListBean fileLoadDoc) {
            if (PatchProxy.proxy(new Object[]{fileLoadDoc}, this, changeQuickRedirect, false, 770, new Class[]{DocListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (docMenuView != null) {
                docMenuView.removeDocument(fileLoadDoc);
            }
        }


        @Override
        public void setDocument(String domain, boolean isPPTDocument) {
            if (PatchProxy.proxy(new Object[]{domain, new Byte(isPPTDocument ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 773, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            onUserPptStatusChanged(domain, isPPTDocument);
        }


        @Override
        public void setEditable(boolean editable) {
            if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 769, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Editing hides both the status view and the doc menu. meetingStatusView must already
            // exist when this is called.
            meetingStatusView.setVisibility(editable ? View.GONE : View.VISIBLE);
            if (docMenuView != null) {
                docMenuView.setVisibility(editable ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseRoom();
        finish();
    }

    public interface ActionCallback {
        void onComplete();
    }
    public interface BoolCallback {
        void onResult(boolean ok);
    }
    private interface DocDataCallback {
        void onDocDataFailed();
        void onPagesUpdated(JSONArray domains, ArrayList<DocPageInfo> cache);
    }

    private interface PageLoadCallback {
        void onComplete();
        void onPagesLoaded(JSONArray domains, ArrayList<DocPageInfo> cache);
    }

    private class PenScanListener extends BleScanCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLeScan(BleDevice device) {
            if (PatchProxy.proxy(new Object[]{device}, this, changeQuickRedirect, false, 765, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onLeScan(device);
        }


        @Override
        public void onScanStarted(boolean success) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 764, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "onScanStarted:" + success);
            // Marks a scan as running. onScanFinished acts only while this is set.
            bleReconnectPending = true;
            if (smartPenDialog != null) {
                smartPenDialog.onScanStarted(success);
            }
        }


        @Override
        public void onScanning(BleDevice result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 766, new Class[]{BleDevice.class}, Void.TYPE).isSupported) {
                return;
            }
            // result must be non-null, because it is dereferenced for the log before the dialog
            // check.
            Tools.log(TAG, "onScanning:" + result.e());
            if (smartPenDialog != null) {
                smartPenDialog.onScanning(result);
            }
        }


        @Override
        public void onScanFinished(List<BleDevice> results) {
            if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 767, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            Tools.log(TAG, "onScanFinished:" + results);
            // A finish is acted on only after onScanStarted set the flag. A finish with the flag
            // clear, such as after the scan window was closed, is logged and dropped.
            if (!bleReconnectPending) {
                Tools.logw(TAG, "手动关闭扫描结果窗口");
                return;
            }
            // Cleared before any dialog update, so each scan start leads to at most one handled
            // finish.
            bleReconnectPending = false;
            // A null or empty list counts as nothing found. The dialog goes back to state 1, the
            // same state clearChat sets when location is on. With no dialog, neither the toast nor
            // the update happens.
            if (results == null || results.isEmpty()) {
                if (smartPenDialog != null) {
                    Tools.showToast(R.string.cc_pan_no_find, false);
                    smartPenDialog.updateState(1, isLowBattery);
                }
                return;
            }
            if (smartPenDialog != null) {
                smartPenDialog.updateState(3, isLowBattery);
            }
        }
    }

    protected String TAG = "SaasBaseRoomActivity";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 588, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the framework's own handling of the result.
        ClassRoomPermissions.handlePermissionResult(this, requestCode, grantResults);
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        CCYktLogManager.onLifeRecycleLog("onPause");
        Tools.log(TAG, "====onPause==进入后台");
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        CCYktLogManager.onLifeRecycleLog("onResume");
        if (boardView != null) {
            boardView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (PatchProxy.proxy(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, 639, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState, outPersistentState);
        // The framework calls this two-argument overload only for activities declared with a
        // persistable mode. Room data is re-initialised after super has written the state.
        initRoomData();
    }

    @Override
    public void onVolumeChange(boolean isSilence) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSilence ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 648, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (boardView != null) {
            boardView.setMediaEnabled(isSilence);
        }
    }

    public void onSetTeacherStatus(String userId, boolean authorized) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(authorized ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 605, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception in these steps is printed and swallowed, and the steps after it are
        // skipped. videoManagerView and boardView are used before the null checks below.
        try {
            // The flag is stored first, so it persists even if a later view update throws.
            SPUtil.getIntsance().put("setTeacherPermission", authorized);
            videoManagerView.setStreamFlags(userId, authorized, false, 4);
            boardView.setViewClickable(authorized);
            if (docMenuView != null) {
                docMenuView.setAuthTeacher(authorized);
            }
            if (boardView != null) {
                boardView.setAuthTeacher(authorized);
            }
            if (meetingStatusView != null) {
                meetingStatusView.updateToolBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        CCYktLogManager.onLifeRecycleLog("onStop");
        // The DOM history is dropped only when the activity is really going away, not on a plain
        // stop.
        if (isFinishing() && domHistoryMap != null) {
            domHistoryMap.clear();
        }
        if (boardView != null) {
            boardView.onStop();
        }
        // Room data is re-initialised on every stop except when the location prompt has been
        // raised, the activity is finishing, or the interact bean's switch_background flag is set.
        // atlasClient and its interact bean must be non-null here.
        if (!boardChatDirty && !isFinishing() && !atlasClient.getInteractBean().isSwitch_background()) {
            initRoomData();
        }
    }
}
