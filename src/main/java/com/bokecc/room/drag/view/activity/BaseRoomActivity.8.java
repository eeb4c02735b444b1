package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bokecc.ccdocview.SPUtil;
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
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.tstudy.blepenlib.data.BleDevice;
import message.ImageMessageSender;
import ble.pen.PenStreamManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * Shared base for room screens: holds the board, meeting, chat and pen state, and releases all of
 * it in onDestroy.
 */
public abstract class BaseRoomActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected String TAG = "SaasBaseRoomActivity";
    protected LitterBoardDrawView drawView;
    // 会议视频控件
    protected CCMeetingVideoManagerView videoManagerView;
    // 会议状态控件
    protected CCMeetingStatusView meetingStatusView;
    protected CCBoardViewGroup boardView;
    protected boolean cameraEnabled = false;
    protected CupView cupView;
    protected HashMap<String, Long> domReceiveTimes = new HashMap<>();
    /**
     * Stays null until a subclass assigns it, so removeUser and onDestroy check for null first;
     * reloadDocument reads it by document id.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;
    protected ScreenStateMonitor eventListener;
    protected CCFeedBackView feedBackView;
    protected CountdownHelper helper;
    private Handler handler;
    private HomeKeyReceiver broadcastReceiver;
    private Runnable countdownRunnable;
    private CCUser currentUser;
    private BleDevice mBleDevice;
    private boolean boardChatDirty;
    private boolean groupExited;
    private View bottomBarView;

    private  Handler delayHandler;
    private ChatView.ChatPanelListener chatListener3;

    private SoundPool soundPool;
    private PenScanListener callback;

    public void setHintVisible(boolean visible) {
        // The first step of every method works the same way: if PatchProxy reports the call as
        // handled, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 655, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            groupExited = false;
            // 0 is View.VISIBLE. The countdown starts one second after the bar is shown.
            bottomBarView.setVisibility(0);
            handler.postDelayed(countdownRunnable, 1000L);
            return;
        }
        // Hiding means the user leaves: publishing stops instead of the bar being hidden.
        stopPublishAndLeave();
    }

    public void removeUser(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 623, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConcurrentHashMap<String, String> concurrentHashMap = this.domHistoryMap;
        if (concurrentHashMap != null) {
            concurrentHashMap.remove(userId);
        }
        CCMeetingVideoManagerView cCMeetingVideoManagerView = this.videoManagerView;
        if (cCMeetingVideoManagerView != null) {
            cCMeetingVideoManagerView.removeStreamById(userId);
        }
    }

    public void reloadDocument(String docId) {
        // Does nothing when no history is stored for this document.
        if (PatchProxy.proxy(new Object[]{docId}, this, changeQuickRedirect, false, 637, new Class[]{String.class}, Void.TYPE).isSupported || this.domHistoryMap.get(docId) == null) {
            return;
        }
        // Replays the stored sync data with a null second argument and 0.
        onDomSync(this.domHistoryMap.get(docId), null, 0);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 644, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // All image-picking requests share one helper, and the request code decides what happens
        // to the picked image. resultCode is not checked on this path.
        if (requestCode == 0 || requestCode == 1 || requestCode == 2 || requestCode == 4 || requestCode == 5) {
            boardChatDirty = false;
            Tools.loge("QQ", "openSystemAlbum:true");
            new ImageSelectHelper(this, requestCode, data, new ImageSelectHelper.PhotoSelectCallback() {

                @Override
                public void onImageReady(String imagePath, int imageWidth, int imageHeight) {
                    Object[] objArr = {imagePath, Integer.valueOf(imageWidth), Integer.valueOf(imageHeight)};
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 721, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Codes 0, 1 and 2 end at setDocPageSize below. Codes 4 and 5 only draw onto
                    // drawView and return early. Any other code does nothing.
                    int i = requestCode;
                    if (i == 0) {
                        // Room type 3 sends the image to each user whose role is 0. Otherwise it
                        // goes to the selected user, or is sent generally when no user is
                        // selected.
                        if (BaseRoomActivity.this.roomType == 3) {
                            for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
                                if (user.getUserRole() == 0) {
                                    ImageMessageSender.getInstance().sendImageToUser(imagePath, user);
                                }
                            }
                        } else if (BaseRoomActivity.this.currentUser == null) {
                            ImageMessageSender.getInstance().sendImage(imagePath);
                        } else {
                            ImageMessageSender.getInstance().sendImageToUser(imagePath, BaseRoomActivity.this.currentUser);
                        }
                    } else if (i != 1) {
                        if (i == 2) {
                            // Turns local video off only if the camera was on.
                            if (BaseRoomActivity.this.cameraEnabled) {
                                CCAtlasClient.getInstance().enableVideo(false);
                            }
                        } else if (i != 4 && i != 5) {
                            return;
                        } else {
                            if (BaseRoomActivity.this.drawView != null) {
                                BaseRoomActivity.this.drawView.drawRemote(imagePath, imageWidth, imageHeight);
                                return;
                            }
                            return;
                        }
                    }
                    if (BaseRoomActivity.this.boardView != null) {
                        BaseRoomActivity.this.boardView.setDocPageSize(imagePath, imageWidth, imageHeight);
                    }
                }
            });
        } else if (requestCode == 13) {
            boardChatDirty = false;
            // -1 is Activity.RESULT_OK. Bluetooth pen connection is attempted only after the
            // permission request succeeds.
            if (resultCode == -1) {
                checkBluetoothAndConnect();
            } else {
                Tools.showToast(R.string.cc_pan_no_permissions, false);
            }
        } else if (requestCode == 111) {
            boardChatDirty = false;
        } else if (requestCode == 3) {
            if (resultCode == -1) {
                // The projection token is valid only together with the RESULT_OK code and the
                // returned intent.
                MediaProjection mediaProjection = ((MediaProjectionManager) getSystemService("media_projection")).getMediaProjection(resultCode, data);
                // A null projection is reported to the user, and capture is not started.
                if (mediaProjection == null) {
                    Tools.showToast(getResources().getString(R.string.cc_saas_cut_view_failed_version_low));
                    Tools.log(this.TAG, "onActivityResult?系统版本过低，截屏失败");
                    return;
                }
                this.feedBackView.startScreenCapture(mediaProjection, this);
            } else if (resultCode == 0) {
                Tools.log(this.TAG, "onActivityResult/REQUEST_FEEDBACK_CUTVIEW ? 用户取消");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CCYktLogManager.onLifeRecycleLog("onDestroy");
        // Cleanup runs inside try so that super.onDestroy is still reached if any release step
        // throws. A step that throws skips the steps after it.
        try {
            if (this.atlasClient.getInteractBean().isSwitch_background()) {
                initRoomData();
            }
            if (this.domReceiveTimes != null) {
                this.domReceiveTimes.clear();
            }
            if (this.mBleDevice != null) {
                // The pen device is disconnected before the scan callback is dropped.
                PenStreamManager.getInstance().disconnectDevice(this.mBleDevice);
            }
            this.callback = null;
            if (delayHandler != null) {
                // A null token removes every pending callback and message.
                delayHandler.removeCallbacksAndMessages(null);
            }
            if (this.boardView != null) {
                this.boardView.clearAllViewSource();
            }
            if (this.domHistoryMap != null) {
                this.domHistoryMap.clear();
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                // Set to null so that a later release is never called on a freed pool.
                this.soundPool = null;
            }
            if (this.drawView != null) {
                this.drawView.release();
            }
            if (this.helper != null) {
                this.helper.release();
            }
            if (this.meetingStatusView != null) {
                this.meetingStatusView.release();
            }
            if (this.videoManagerView != null) {
                this.videoManagerView.restoreVideos();
            }
            if (this.chatListener3 != null) {
                this.chatListener3 = null;
            }
            this.handler.removeCallbacks(this.countdownRunnable);
            if (this.eventListener != null) {
                this.eventListener.unregisterReceiver();
            }
            if (this.broadcastReceiver != null) {
                // The receiver is unregistered first, then its listener is cleared so it holds no
                // reference to this activity.
                unregisterReceiver(this.broadcastReceiver);
                this.broadcastReceiver.setHomeKeyListener(null);
            }
            if (this.cupView != null) {
                this.cupView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.handleException(this.TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 577, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is initialized before the pen and receivers
        // are set up.
        initPenAndReceivers();
        // Every new room screen starts with the teacher permission flag off.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    private interface PageLoadCallback {
        void onComplete();

        void onPagesLoaded(JSONArray pageArray, ArrayList<DocPageInfo> pageInfos);
    }
}
