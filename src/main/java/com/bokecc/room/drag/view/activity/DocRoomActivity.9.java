package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.AndroidBug5497Workaround;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.listener.HomeKeyReceiver;
import com.bokecc.room.drag.listener.ScreenStateMonitor;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.ChatView;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.util.SoftKeyboardUtil;
import com.tstudy.blepenlib.data.BleDevice;
import ble.pen.PenStreamManager;
import signal.RoomSignal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * Base room activity holding the board, top bar, feedback, pen and countdown state; it routes
 * activity results to them and releases them all in onDestroy.
 */
public abstract class DocRoomActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CCBoardViewGroup boardView;
    protected CCTopView topView;
    private boolean pendingPermission;
    protected LitterBoardDrawView litterBoardDrawView;
    private BleDevice mBleDevice;
    protected CCFeedBackView feedBackView;
    protected CountdownHelper countdownHelper;
    private Intent serviceIntent;
    private BackgroundTask adapterListener;
    protected ScreenStateMonitor eventListener;
    private ServiceConnection serviceConnection;
    private CCUser currentUser;
    public ChatView.ChatPanelListener chatListener2;
    private Handler handler;
    private Runnable countdownRunnable;
    private View countdownLayoutB;
    private HomeKeyReceiver closeDialogReceiver;
    protected HashMap<String, Long> docReceiveTimes = new HashMap<>();
    private boolean hasExited;
    private SoundPool soundPool;
    protected CupView cupView;
    protected boolean cameraEnabled = false;
    protected ConcurrentHashMap<String, String> docPageMap;

public void showDocPage(String key) {
        // When the patch proxy reports the call as handled, the body below is skipped; every
        // method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 385, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keys with no mapped page id are ignored, so a page must be registered in docPageMap
        // before it can be shown.
        String pageId = this.docPageMap.get(key);
        if (pageId == null) {
            return;
        }
        handleDomSync(pageId, null, 0);
    }

public void setExitCountdown(boolean start) {
        if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true resets hasExited and shows the countdown with its first tick one second later;
        // false exits immediately without showing it.
        if (start) {
            this.hasExited = false;
            this.countdownLayoutB.setVisibility(View.VISIBLE);
            this.handler.postDelayed(this.countdownRunnable, 1000L);
        } else {
            exitRoom2();
        }
    }

public void removeDocPage(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both docPageMap and topView may be unset, so each is checked; topView is told about the
        // removal even when the key was not in the map.
        ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
        if (concurrentHashMap != null) {
            concurrentHashMap.remove(key);
        }
        CCTopView cCTopView = this.topView;
        if (cCTopView != null) {
            cCTopView.onDocPageRemoved(key);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 396, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 0, 1, 2, 4 and 5 return an image that is handed on by its request code
        if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 4 || requestCode == 5) {
            // Image, pen (13) and 111 results clear pendingPermission; feedback results (3 and
            // 112) leave it as it is.
            this.pendingPermission = false;
            Tools.loge("QQ", "openSystemAlbum:true");
            new ImageSelectHelper(this, requestCode, intent, new ImageSelectHelper.PhotoSelectCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageReady(String path, int width, int height) {
                    if (PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 489, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Dispatch by request code: 0 sends the image as a message, 1 and 2 insert it
                    // into the board, 4 and 5 draw it on the small board, and any other code drops
                    // it.
                    int code = requestCode;
                    if (code != 0) {
                        if (code != 1) {
                            if (code != 2) {
                                if (code != 4 && code != 5) {
                                    return;
                                }
                                LitterBoardDrawView litterBoardDrawView = DocRoomActivity.this.litterBoardDrawView;
                                if (litterBoardDrawView != null) {
                                    litterBoardDrawView.drawImage(path, width, height);
                                }
                                return;
                            }
                            // Code 2 falls through to the board insert below, and first turns
                            // local video off if the camera was enabled.
                            if (DocRoomActivity.this.cameraEnabled) {
                                CCAtlasClient.getInstance().enableVideo(false);
                            }
                        }
                        CCBoardViewGroup cCBoardViewGroup = DocRoomActivity.this.boardView;
                        if (cCBoardViewGroup != null) {
                            cCBoardViewGroup.insertImage(path, width, height);
                            return;
                        }
                        return;
                    }
                    // In room type 3 the image goes to every user with role 0 individually;
                    // otherwise it goes to the selected user, or to everyone when none is
                    // selected.
                    if (DocRoomActivity.this.roomType == 3) {
                        Iterator<CCUser> it = CCAtlasClient.getInstance().getUserList().iterator();
                        while (it.hasNext()) {
                            CCUser next = it.next();
                            if (next.getUserRole() == 0) {
                                RoomSignal.getInstance().sendImageToUser(path, next);
                            }
                        }
                        return;
                    }
                    if (DocRoomActivity.this.currentUser == null) {
                        RoomSignal.getInstance().sendImage(path);
                    } else {
                        RoomSignal.getInstance().sendImageToUser(path, DocRoomActivity.this.currentUser);
                    }
                }
            });
            return;
        }
        if (requestCode == 13) {
            this.pendingPermission = false;
            // -1 is Activity.RESULT_OK; any other result means the pen permission was refused.
            if (resultCode == -1) {
                connectPen();
                return;
            } else {
                Tools.showToast(R.string.cc_pan_no_permissions, false);
                return;
            }
        }
        if (requestCode == 111) {
            this.pendingPermission = false;
            return;
        }
        if (requestCode == 3) {
            // 0 is Activity.RESULT_CANCELED and is only logged; other non-OK codes are ignored.
            if (resultCode != -1) {
                if (resultCode == 0) {
                    Tools.log(this.TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
                }
            } else {
                // Above API 28, a MediaProjection must be obtained inside a foreground service, so
                // the result code and data are handed to the service instead of being used here.
                // Nothing happens if serviceIntent was never set.
                if (Build.VERSION.SDK_INT > 28) {
                    Intent intent2 = this.serviceIntent;
                    if (intent2 != null) {
                        intent2.putExtra("code", resultCode);
                        this.serviceIntent.putExtra("data", intent);
                        this.serviceIntent.putExtra("flag", 0);
                        startForegroundService(this.serviceIntent);
                        return;
                    }
                    return;
                }
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService("media_projection");
                MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);
                // getMediaProjection can return null, which is reported to the user as a failed
                // capture.
                if (mediaProjection == null) {
                    Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
                    Tools.log(this.TAG, "onActivityResult?系统版本过低，截屏失败");
                    return;
                } else {
                    this.feedBackView.startScreenCapture(mediaProjection, this);
                    return;
                }
            }
        }
        if (requestCode == 112) {
            // An empty array is passed when nothing was picked, so the feedback view always
            // receives a callback.
            if (intent == null || intent.getData() == null) {
                this.feedBackView.onImagesPicked(new Uri[0]);
            } else {
                this.feedBackView.onImagesPicked(new Uri[]{intent.getData()});
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 328, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(this.TAG, "onLifeRecycle onCreate");
        // super.onCreate must run before listeners are registered and permissions are requested.
        super.onCreate(bundle);
        CCYktLogManager.onLifeRecycleLog("onCreate");
        // The resize workaround is skipped only on tablets that have a navigation bar.
        if (!SoftKeyboardUtil.isPad(this) || !SoftKeyboardUtil.checkDeviceHasNavigationBar(this)) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        registerListeners();
        // The teacher-permission flag is reset on every creation so that no value carries over
        // from an earlier room.
        SPUtil.getIntsance().put("setTeacherPermission", false);
        initPermissions();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(getLocalClassName(), "onLifeRecycle onDestroy");
        CCYktLogManager.onLifeRecycleLog("onDestroy");
        // Every release step shares one try block, so an exception skips the remaining steps;
        // super.onDestroy() still runs afterwards.
        try {
            if (this.atlasClient.getInteractBean().isSwitch_background()) {
                bindViews();
            }
            HashMap<String, Long> hashMap = this.docReceiveTimes;
            if (hashMap != null) {
                hashMap.clear();
            }
            if (this.mBleDevice != null) {
                PenStreamManager.getInstance().disconnectDevice(this.mBleDevice);
            }
            this.adapterListener = null;
            CCBoardViewGroup cCBoardViewGroup = this.boardView;
            if (cCBoardViewGroup != null) {
                cCBoardViewGroup.destroyBoard();
            }
            ConcurrentHashMap<String, String> concurrentHashMap = this.docPageMap;
            if (concurrentHashMap != null) {
                concurrentHashMap.clear();
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
            LitterBoardDrawView litterBoardDrawView = this.litterBoardDrawView;
            if (litterBoardDrawView != null) {
                litterBoardDrawView.release();
            }
            CountdownHelper countdownHelper = this.countdownHelper;
            if (countdownHelper != null) {
                countdownHelper.release();
            }
            if (this.chatListener2 != null) {
                this.chatListener2 = null;
            }
            // Removes a pending countdown tick so it cannot run after the activity is destroyed.
            this.handler.removeCallbacks(this.countdownRunnable);
            CupView cupView = this.cupView;
            if (cupView != null) {
                cupView.release();
            }
            ScreenStateMonitor screenStateMonitor = this.eventListener;
            if (screenStateMonitor != null) {
                screenStateMonitor.unregisterReceiver();
            }
            HomeKeyReceiver homeKeyReceiver = this.closeDialogReceiver;
            if (homeKeyReceiver != null) {
                // The receiver is unregistered first and its listener is cleared afterwards, so no
                // home-key event reaches this activity once it is gone.
                unregisterReceiver(homeKeyReceiver);
                this.closeDialogReceiver.setHomeKeyListener(null);
            }
            ServiceConnection serviceConnection = this.serviceConnection;
            if (serviceConnection != null) {
                // The service is unbound before it is stopped.
                unbindService(serviceConnection);
            }
            Intent intent = this.serviceIntent;
            if (intent != null) {
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handleException(this.TAG, e);
        }
        super.onDestroy();
    }

/**
 * Callback for page loading: onPagesLoaded delivers the pages as raw JSON and as parsed
 * DocPageInfo, and onComplete marks the end of loading.
 */
private interface PageLoadListener {
        void onComplete();

        void onPagesLoaded(JSONArray jSONArray, ArrayList<DocPageInfo> arrayList);
    }
}
