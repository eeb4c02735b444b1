package com.bokecc.room.drag.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.JoinGroupDialog;
import com.bokecc.room.drag.view.interact.CCRoomGroupView;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.widget.CCSelectGroupView;
import com.bokecc.room.drag.view.widget.CupView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCUserRoomStatus;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SendReward;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseRoomActivity extends CCRoomActivity {
    protected String TAG = "SaasBaseRoomActivity";

    public static ChangeQuickRedirect changeQuickRedirect;
    // 标志位表示Activity正在关闭
    protected boolean finishing = false;

    protected int interactMode;
    protected CCBoardViewGroup boardView;
    protected SimpleChatView chatView;
    protected TextView preTipView;
    protected int classType = 0;
    /**
     * Maps a "videoDone" rid to the JSON string of that page, as filled in during a document
     * refresh.
     */
    protected ConcurrentHashMap<String, String> domHistoryMap;
    protected int currentPageIndex;
    /**
     * Publish ids currently marked "big". This list is written only by event 4165 in the code
     * shown.
     */
    protected CopyOnWriteArrayList<String> bigScreenIds = new CopyOnWriteArrayList<>();
    protected boolean allAllowAudio = true;
    protected boolean micEnabled = false;
    protected CCMeetingVideoManagerView videoManagerView;
    protected boolean cameraEnabled = false;
    protected CCBoardChatView boardChatView;
    protected CCMeetingStatusView meetingStatusView;
    private CCSmartPenDialog smartPenDialog;
    protected CupView cupView;
    protected CCRoomGroupView groupView;
    protected ImageView docGuideImage;
    protected LinearLayout groupGuideLayout;
    protected CCSelectGroupView selectGroupView;
    private CCUser currentUser;
    protected JoinGroupDialog groupDialog;
    protected CCGroupBean groupBean;
    /**
     * Holds the callback for a pending document refresh. It is cleared once pages are loaded.
     */
    private PageLoadCallback docListener;

    @Override
    public void onInteractEvent(MyEBEvent event) {
        // When the redirect reports the call as supported, the rest of this method is skipped. The
        // same guard heads each callback below, each with its own number.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 615, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception thrown by a case is logged here and ends that case's remaining steps. This
        // includes a ClassCastException from an event whose obj fields hold the wrong types, and a
        // dereference of a view that was never set.
        try {
            int what = event.what;
            // Codes 4097, 4469, 4212, 4241 and 4242 are never logged. Every other code is logged
            // in hex before the finishing check, so events that are then dropped still show up in
            // the log.
            if (what != 4097 && what != 4469 && what != 4212 && what != 4241 && what != 4242) {
                Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
            }
            // 检查Activity是否正在关闭
            if (finishing) {
                Tools.loge("onInteractEvent", "activity is finishing");
                return;
            }
            switch (event.what) {
                case 1:
                    DragUtils.showToast((String) event.obj);
                    // 显示提示后同样刷新视频区与人数
                case 4097: {
                    CCMeetingVideoManagerView videoManagerView = this.videoManagerView;
                    if (videoManagerView != null) {
                        videoManagerView.refreshVideos();
                    }
                    CCMeetingStatusView meetingStatusView = this.meetingStatusView;
                    if (meetingStatusView != null) {
                        meetingStatusView.setAuditorNumNum((Integer) event.obj2);
                    }
                    break;
                }
                case 4096:
                    if (this.classType == 0) {
                        this.meetingStatusView.addChatMessage((ChatEntity) event.obj);
                        boardChatView.addChatEntity((ChatEntity) event.obj);
                        break;
                    } else if (this.classType == 1) {
                        chatView.addChatEntity((ChatEntity) event.obj);
                        break;
                    } else {
                        return;
                    }
                case 4098:
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    if (this.groupView != null) {
                        this.groupView.refreshView();
                    }
                    if (this.videoManagerView != null) {
                        this.videoManagerView.refreshView();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    if (this.selectGroupView != null) {
                        this.selectGroupView.refreshView();
                    }
                    break;
                case 4101: {
                    ArrayList users = (ArrayList) event.obj;
                    // The local position is updated only in interact mode 1. The status and group
                    // views refresh only for class type 0.
                    if (interactMode == 1) {
                        updateMyPosition(users);
                    }
                    if (this.classType == 0) {
                        CCMeetingStatusView meetingStatusView1 = this.meetingStatusView;
                        if (meetingStatusView1 != null) {
                            meetingStatusView1.refreshStatus();
                        }
                        CCRoomGroupView groupView = this.groupView;
                        if (groupView != null) {
                            groupView.refreshView();
                            break;
                        }
                    }
                    break;
                }
                case 4102:
                    // finishing is set before leave() is called, so every event that arrives while
                    // leaving is still pending is dropped by the check above.
                    this.finishing = true;
                    this.stopUserCount = true;
                    CCYktLogManager.onKickOutLog();
                    showLoading();
                    // Both outcomes of leave() do the same three steps, so the room is released
                    // and the exit dialog is shown whether or not the leave succeeded.
                    this.atlasClient.leave(new CCAtlasCallBack<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 703, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 704, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_kick_out_room));
                        }
                    });
                    break;
                case 4116:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_error));
                    unpublishStream();
                    break;
                case 4120:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_user_dead_line));
                    break;
                case 4129: {
                    // The start broadcast goes out before the live state is shown, so receivers
                    // learn of the start first.
                    Intent messageIntentDrag = new Intent("start_live_action");
                    localBroadcastManager.sendBroadcast(messageIntentDrag);
                    showLiveState();
                    break;
                }
                case 4130:
                    // This case only acts when no group session is running and the role is not 0.
                    if (!isGroupStart && CCAtlasClient.getInstance().getRole() != 0) {
                        Intent intent = new Intent("end_live_action");
                        localBroadcastManager.sendBroadcast(intent);
                        showDisconnectedState();
                    }
                    break;
                case 4133:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 0);
                    }
                    if (this.boardView != null && this.boardView.getStreamVideoView((String) event.obj) != null) {
                        this.boardView.getStreamVideoView((String) event.obj).refreshView();
                    }
                    if (this.boardView != null && this.boardView.isStreamSubscribed((String) event.obj)) {
                        this.boardView.setStreamViewMode((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 0);
                    }
                    // 设置全局禁麦状态
                    this.allAllowAudio = CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    // The mic button state is pushed to the status view for every page index
                    // except 0 and 4.
                    if (this.currentPageIndex != 0 && this.currentPageIndex != 4) {
                        this.meetingStatusView.setMicClickStatus(this.allAllowAudio);
                    }
                    // The local mic flag follows the event only when the stream belongs to the
                    // local pusher id.
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                        this.micEnabled = (Boolean) event.obj2;
                        this.meetingStatusView.setMicStatus(this.micEnabled);
                    }
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                case 4134:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 1);
                    if (this.boardView.getStreamVideoView((String) event.obj) != null) {
                        this.boardView.getStreamVideoView((String) event.obj).refreshView();
                    }
                    if (this.boardView.isStreamSubscribed((String) event.obj)) {
                        this.boardView.setStreamViewMode((String) event.obj, ((Boolean) event.obj2).booleanValue(), ((Boolean) event.obj3).booleanValue(), 1);
                    }
                    // The local camera flag follows the event only when the stream belongs to the
                    // local pusher id.
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals((String) event.obj)) {
                        this.cameraEnabled = (Boolean) event.obj2;
                        this.meetingStatusView.setCameraStatus(this.cameraEnabled);
                    }
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                case 4147:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), false, 2);
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    break;
                case 4149:
                    // The third flag is true only when the stream id matches the local pusher id.
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), this.atlasClient.getUserIdInPusher().equals(event.obj), 3);
                    break;
                case 4152:
                    // The doc state is updated before the video key message is handled, using the
                    // same JSONObject.
                    boardView.updateDocState("", (JSONObject) event.obj);
                    handleVideoKeyMessage((JSONObject) event.obj);
                    break;
                case 4153:
                    this.videoManagerView.setStreamFlags((String) event.obj, ((Boolean) event.obj2).booleanValue(), false, 4);
                    boardView.setViewClickable((Boolean) event.obj2);
                    boardView.setViewClickable((Boolean) event.obj2);
                    if (this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    break;
                case 4165: {
                    // obj2 equal to "big" adds the id and any other value removes it.
                    // CopyOnWriteArrayList accepts duplicates, and remove() takes out only the
                    // first one. Two "big" events followed by one removal therefore leave the id
                    // listed once.
                    String publishId = (String) event.obj;
                    if (((String) event.obj2).equals("big")) {
                        bigScreenIds.add(publishId);
                    } else {
                        bigScreenIds.remove(publishId);
                    }
                    break;
                }
                case 4178: {
                    if (this.classType == 0) {
                        if (this.meetingStatusView != null) {
                            this.meetingStatusView.refreshStatus();
                        }
                        CCRoomGroupView groupView = this.groupView;
                        if (groupView != null) {
                            groupView.refreshView();
                        }
                    }
                    SendReward reward = (SendReward) event.obj;
                    String userName = reward.getUserName();
                    // The cup is skipped while currentPageIndex is 3, but the stream flag 7 is
                    // still set for the rewarded user.
                    if (this.currentPageIndex != 3) {
                        this.cupView.showCup(userName);
                    }
                    this.videoManagerView.setStreamFlag(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4182:
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_pull_stream_stop) + event.obj);
                    break;
                case 4183:
                    showLoading();
                    // Unlike 4102, this case does not set finishing or stopUserCount, so events
                    // are still handled until the leave callback runs.
                    this.atlasClient.leave(new CCAtlasCallBack<Void>() {

                        @Override
                        public void onSuccess(Void aVoid) {
                            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 705, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 706, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dismissLoading();
                            releaseRoom();
                            showExitDialogOneBtn(Tools.getString(R.string.cc_saas_force_out_room));
                        }
                    });
                    break;
                case 4196:
                    this.boardView.handleBoardMessage((JSONObject) event.obj);
                    break;
                case 4201:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_saas_line_optimize_fail));
                    break;
                case 4209:
                    if (meetingStatusView != null) {
                        meetingStatusView.setRoomNotice((String) event.obj);
                    }
                    if (classType == 0) {
                        // The notice text is always stored, but it is shown only for class type 0
                        // on page index 0 or 4.
                        if (meetingStatusView != null && (currentPageIndex == 0 || currentPageIndex == 4)) {
                            meetingStatusView.showRoomNotice();
                        }
                    }
                    this.videoManagerView.setStreamFlag((String) event.obj, true, 8);
                    break;
                case 4210:
                    if (this.classType == 0 && this.meetingStatusView != null) {
                        this.meetingStatusView.refreshStatus();
                    }
                    break;
                case 4211: {
                    if (this.classType == 0) {
                        this.meetingStatusView.refreshStatus();
                    }
                    SendReward reward = (SendReward) event.obj;
                    if (this.currentPageIndex != 3) {
                        // The cup is shown with an empty name here, unlike 4178, which shows the
                        // reward's user name.
                        this.cupView.showCup("");
                    }
                    this.videoManagerView.setStreamFlag(reward.getUserId(), true, 7);
                    if (boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                }
                case 4213: {
                    JSONArray pages = (JSONArray) event.obj;
                    onDocDomOperationSync(pages);
                    break;
                }
                case 4215:
                    onDomSync((String) event.obj, null, 1);
                    break;
                case 4216: {
                    CCUser user = (CCUser) event.obj;
                    // A null user is ignored, and the event is also ignored before the video
                    // manager exists.
                    if (user != null) {
                        if (this.videoManagerView != null) {
                            this.videoManagerView.addUser(user);
                        }
                    }
                    break;
                }
                case 4217: {
                    CCUser user1 = (CCUser) event.obj;
                    if (user1 != null) {
                        if (this.videoManagerView != null) {
                            this.videoManagerView.removeUser(user1);
                        }
                    }
                    break;
                }
                case 4224: {
                    String streamId = (String) event.obj;
                    this.boardView.removeMediaById(streamId);
                    break;
                }
                case 4227:
                    if (this.classType == 0 && this.meetingStatusView != null) {
                        this.meetingStatusView.updateUserState((String) event.obj, (Boolean) event.obj2);
                    }
                    break;
                case 4228:
                    try {
                        // String.valueOf turns a null obj into "null" rather than throwing. obj2
                        // must be a non-null Boolean.
                        String userId = String.valueOf(event.obj);
                        boolean isAllow = (Boolean) event.obj2;
                        updateDrawAuth(userId, isAllow);
                        // Passing true here is the only difference from 4248, which passes false.
                        this.boardView.handleUserAuthDraw(userId, isAllow, true);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4229: {
                    String userId = String.valueOf(event.obj);
                    boolean isSet = (Boolean) event.obj2;
                    onSetTeacherStatus(userId, isSet);
                    this.boardView.handleTeacherAuth(userId, isSet, false);
                    break;
                }
                case 4230: {
                    String userId = String.valueOf(event.obj);
                    boolean isSet = (Boolean) event.obj2;
                    onUserPptStatusChanged(userId, isSet);
                    this.boardView.setUserDrawAuth(userId, isSet);
                    break;
                }
                case 4231:
                    showExitDialogOneBtn(Tools.getString(R.string.cc_stream_disconnected));
                    unpublishStream();
                    break;
                case 4232:
                    try {
                        // Nothing is handled while currentPageIndex is 3. obj and obj3 must both
                        // be Integers, otherwise the catch below logs with TAG.
                        if (currentPageIndex == 3) {
                            break;
                        }
                        int status = (Integer) event.obj;
                        int hasPlayGuide = (Integer) event.obj3;
                        onPenStatusChanged(status);
                        // The practice visibility is updated only for status 1. The guide dialog
                        // is closed only when hasPlayGuide is 0 and the guide is currently
                        // showing.
                        if (status == 1) {
                            this.boardView.setPracticeVisible(hasPlayGuide);
                            if (hasPlayGuide == 0 && this.smartPenDialog.isGuideShowing()) {
                                this.smartPenDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4240:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.refreshView();
                    }
                    if (this.boardView != null) {
                        this.boardView.pauseStreamVideo();
                    }
                    break;
                case 4241:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.updateStreamStates((List) event.obj2);
                    }
                    break;
                case 4242:
                    if (this.videoManagerView != null) {
                        this.videoManagerView.updateSoundLevel((CCStreamSoundLevelInfo) event.obj2);
                    }
                    break;
                case 4248:
                    try {
                        String userId = String.valueOf(event.obj);
                        boolean isAllow = (Boolean) event.obj2;
                        updateDrawAuth(userId, isAllow);
                        this.boardView.handleUserAuthDraw(userId, isAllow, false);
                    } catch (Exception e) {
                        Tools.handleException(TAG, e);
                    }
                    break;
                case 4249: {
                    // obj must be a non-null Boolean. Only true plays the sound.
                    boolean booleanValue = (Boolean) event.obj;
                    if (booleanValue) {
                        playStarSound();
                    }
                    break;
                }
                case 4356: {
                    final PPTRefreshInfo refreshInfo = (PPTRefreshInfo) event.obj;
                    if (CCAtlasClient.getInstance().getUserIdInPusher().equals(refreshInfo.getUserId())) {
                        // The listener must be installed before loadHistoryData() so the loaded
                        // pages reach it. The refresh is handled only by the user whose pusher id
                        // matches the one in the refresh info.
                        setDocListener(new PageLoadCallback() {
                            @Override
                            public void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> pagesInfo) {
                                if (PatchProxy.proxy(new Object[]{pages, pagesInfo}, this, changeQuickRedirect, false, 707, new Class[]{JSONArray.class, ArrayList.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    // Every page is passed to onDomSync with mode 3. Pages whose
                                    // value.type is "videoDone" are also stored in domHistoryMap
                                    // under their rid, so a later page with the same rid replaces
                                    // the earlier entry.
                                    for (int i = 0; i < pages.length(); i++) {
                                        // optJSONObject returns null when "value" is missing. The
                                        // resulting exception lands in the catch below, which
                                        // re-enables the board views.
                                        if ("videoDone".equals(((JSONObject) pages.get(i)).optJSONObject("value").optString("type"))) {
                                            String rid = ((JSONObject) pages.get(i)).optJSONObject("value").optString("rid");
                                            domHistoryMap.put(rid, pages.getJSONObject(i).toString());
                                        }
                                        onDomSync(pages.getJSONObject(i).toString(), pagesInfo, 3);
                                    }
                                    // Role 0 is granted teacher authority directly, and so is role
                                    // 4 when boardView exists. Any other role gets the trigger
                                    // only when its user entry and its settings exist and allow
                                    // PPT.
                                    if (atlasClient.getRole() == 0 || (atlasClient.getRole() == 4 && boardView != null)) {
                                        boardView.handleTeacherAuth(atlasClient.getUserIdInPusher(), true, true);
                                    } else if (boardView != null) {
                                        if (atlasClient.getUser(atlasClient.getUserIdInPusher()) != null) {
                                            if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting() != null) {
                                                if (atlasClient.getUser(atlasClient.getUserIdInPusher()).getUserSetting().isAllowPPT()) {
                                                    boardView.handleTrigger(true, true);
                                                }
                                            }
                                        }
                                    }

                                    // 通知服务端文档刷新结果
                                    new PptRefreshRequest(refreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), "refresh_doc_result", atlasClient.getUserIdInPusher(), atlasClient.getUserName(), 1, new CCRequestCallback<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {

                                        }

                                        @Override
                                        public void onFailure(int i, String s) {

                                        }
                                    });

                                } catch (Exception e) {
                                    boardView.setAllViewOnRefreshEnable(true);
                                    Log.e(TAG, e.getMessage());
                                }
                                // The listener is used once. It is cleared after pages load even
                                // when the loop threw.
                                docListener = null;
                            }

                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // onComplete re-enables the board views and reports status 0. It
                                // does not clear docListener.
                                boardView.setAllViewOnRefreshEnable(true);
                                // 通知服务端文档刷新结果
                                new PptRefreshRequest(refreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), "refresh_doc_result", atlasClient.getUserIdInPusher(), atlasClient.getUserName(), 0, new CCRequestCallback<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {

                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                    }
                                });
                            }
                        });
                        loadHistoryData();
                    }
                    break;
                }
                case 4357: {
                    CCUserRoomStatus userRoomStatus = (CCUserRoomStatus) event.obj;
                    if (userRoomStatus != null) {
                        if (this.currentUser != null) {
                            userRoomStatus.getUserId().equals(this.currentUser.getUserId());
                        }
                    }
                    break;
                }
                case 4358:
                    // Group data is accepted only on page index 1. The hint shows when the group
                    // user has a non-empty id. The selector is hidden when a group user exists and
                    // checkGroup is 1.
                    if (this.currentPageIndex == 1) {
                        groupBean = (CCGroupBean) event.obj;
                        if (groupBean.getCcGroupUser() != null && !TextUtils.isEmpty(groupBean.getCcGroupUser().getUserId())) {
                            setHintVisible(true);
                        }
                        this.selectGroupView.setStatus(1);
                        if (groupBean.getCcGroupUser() != null && groupBean.getCheckGroup() == 1) {
                            this.selectGroupView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 4359:
                    ((Integer) event.obj).intValue();
                    docGuideImage.setVisibility(View.GONE);
                    groupGuideLayout.setVisibility(View.GONE);
                    // The dialog reference is cleared after dismissal, so a repeated event does
                    // not dismiss it again.
                    if (this.groupDialog != null) {
                        ((Dialog) groupDialog).dismiss();
                        groupDialog = null;
                    }
                    selectGroupView.setStatus(0);
                    // A running group session shows the tip view. Otherwise the group selector
                    // opens only when the group config type is 3.
                    if (isGroupStart) {
                        toggleTipView(true);
                    } else {
                        if (CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType() == 3) {
                            this.selectGroupView.showSelectGroupView(0, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().getType());
                        }
                    }
                    break;
                case 4361: {
                    showLiveState();
                    boolean isPre = (Boolean) event.obj;
                    // showLiveState runs for both values of obj, but preparation mode is switched
                    // on only when obj is true.
                    if (isPre) {
                        meetingStatusView.setPreStatus(true);
                        Tools.showToast("准备模式已开启");
                        videoManagerView.setHidden(true);
                        videoManagerView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
                        meetingStatusView.setMeetingType(atlasClient.getInteractBean().getPage_layout());
                        meetingStatusView.setPreStatus(true);
                    }
                    break;
                }
                case 4368: {
                    boolean isPreStart = (Boolean) event.obj;
                    // Nothing changes unless obj is true. In that case the video area is unhidden
                    // and the disconnected state is shown.
                    if (isPreStart) {
                        preTipView.setText(R.string.no_meeting_end_tip);
                        meetingStatusView.setPreStatus(false);
                        Tools.showToast("准备模式已关闭");
                        preTipView.setText("会前准备已结束,请等待主持人开启会议");
                        videoManagerView.setHidden(false);
                        meetingStatusView.setPreStatus(false);
                        showDisconnectedState();
                    }
                    break;
                }
                case 4384: {
                    int type1 = (Integer) event.obj;
                    videoManagerView.setMeetingType(type1);
                    meetingStatusView.setMeetingType(type1);
                    setViewState(type1);
                    String toast;
                    // Types 1 and 2 have their own toast. Any other value, including 0, gets the
                    // document view message.
                    if (type1 == 1) {
                        toast = "主持人已切换至宫格视图";
                    } else if (type1 == 2) {
                        toast = "主持人已切换至演讲者视图";
                    } else {
                        toast = "主持人已切换至文档视图";
                    }
                    Tools.showToast(toast);
                    break;
                }
                case 4385: {
                    SetMain setMain = (SetMain) event.obj;
                    videoManagerView.setMainVideo(setMain);
                    break;
                }
                case 4402:
                    switchToAudience();
                    break;
                case 4403: {
                    String msg = (String) event.obj;
                    showExitDialogOneBtn(msg);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }

    }

    /**
     * Reports a single yes-or-no result to the caller.
     */
    public interface BoolCallback {
        void onResult(boolean allow);
    }

    /**
     * onPagesLoaded receives the history pages with their info. onComplete is the other outcome
     * and re-enables the board without clearing the listener.
     */
    private interface PageLoadCallback {
        void onPagesLoaded(JSONArray pages, ArrayList<DocPageInfo> pagesInfo);

        void onComplete();
    }
}
