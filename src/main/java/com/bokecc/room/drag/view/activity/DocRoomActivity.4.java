package com.bokecc.room.drag.view.activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import com.bokecc.room.drag.view.activity.HandsUpCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Members used here that are declared in other parts of this class:
//   public void refreshVideoViews()
//   private void exitGroupToMainRoom()
//   public void removeDoc()
//   public void updatePptTrigger(String userId, boolean enabled)
//   private void handleDomSync(String json, ArrayList<DocPageInfo> pages, int index)
public abstract class DocRoomActivity extends CCRoomActivity {

    /**
     * Checked by every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once, with the proxy's result if it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CCBoardViewGroup boardView;
    protected CCPipView pipView;
    protected MenuView menuView;
    protected MenuLeftView menuLeftView;
    protected DocMenuView docMenuView;
    protected SimpleChatView simpleChatView;
    protected CCBoardChatView boardChatView;
    protected CCTopView topView;
    private CCSmartPenDialog smartPenDialog;
    protected InteractDialogController interactView;
    protected boolean isPaintMode;
    protected boolean isAudioOnly;
    protected int classType = 0;
    /**
     * 1 means the video returned to or came from the board, 0 means the top bar, and -1 is set
     * after a remote stream leaves the picture-in-picture.
     */
    private int lastPageIndex;
    protected int userRole;
    private boolean practicing;
    protected VideoStreamView localVideoView;
    private CCLowBatteryDialog lowBatteryDialog;
    private ConfirmDialog dialogListener;
    protected int docScale;
    /**
     * Maps a user id to the location its video goes back to when it leaves the picture-in-picture.
     * It is read in onPipVideoRemoved.
     */
    protected ConcurrentHashMap<String, Integer> pageIdIndexMap = new ConcurrentHashMap<>();
    private String bleDeviceName;

    protected ConcurrentHashMap<String, String> docPageMap;

    public void onCourseStart() {

    }

    public void onCourseEnd() {

    }

    /**
     * The parameters are applied before the view is made visible, so it first appears at its new
     * place.
     */
    public void placeView(View v, ViewGroup.MarginLayoutParams params) {
        if (PatchProxy.proxy(new Object[]{v, params}, this, changeQuickRedirect, false, 360, new Class[]{View.class, ViewGroup.MarginLayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        v.setLayoutParams(params);
        v.setVisibility(View.VISIBLE);
    }

    public void onVideoStreamSelected(VideoStreamView videoView) {
        if (PatchProxy.proxy(new Object[]{videoView}, this, changeQuickRedirect, false, 361, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only role 1 can move a video into the picture-in-picture. Videos with an empty user name
        // are also ignored.
        if (CCAtlasClient.getInstance().getRole() != 1) {
            return;
        }
        if (TextUtils.isEmpty(videoView.getUserName())) {
            return;
        }
        PipVideoView existsPip = pipView.getPipVideoView();
        if (null == existsPip) {
            isPaintMode = false;
        }
        // The reset above means existsPip is never null when isPaintMode is still true here.
        // Picking the user who is already in the picture-in-picture does nothing.
        if (isPaintMode &&
                null != videoView.getUserId() &&
                videoView.getUserId().equals(existsPip.getUserId())) {
            return;
        }
        // Only one video can be in the picture-in-picture, so the one already there is returned to
        // its place before the new one moves in.
        if (isPaintMode) {
            onPipVideoRemoved(pipView.getPipVideoView());
        }
        boardView.setStreamViewState(true, videoView.getUserId());
        videoView.setShowPipTip(true);
        isPaintMode = true;
        SubscribeRemoteStream remoteStream = null;
        if (null != localVideoView.getStream() &&
                null != videoView.getUserId() &&
                videoView.getUserId().equals(localVideoView.getStream().getUserId())) {
            // Location 1 means the local video sits on the board and is taken off it first. Any
            // other value means it sits in the top bar.
            if (localVideoView.getLocalVideoLocation() == 1) {
                boardView.removeStreamView(localVideoView, 2);
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                lastPageIndex = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                lastPageIndex = 0;
            }
            // 280 x 157 dp is close to 16:9 (280 / 157 ≈ 1.78). The same size is used for local
            // and remote streams.
            pipView.showStreamView(localVideoView, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        } else if (videoView.getStream() == null) {
            isPaintMode = false;
        } else if (videoView.getLocalVideoLocation() == 1) {
            remoteStream = boardView.getSubscribeStream(videoView.getStream().getStreamId());
            lastPageIndex = 1;
            if (null == remoteStream) {
                return;
            }
            if (lastPageIndex == 1) {
                boardView.setStreamView(remoteStream, 2);
            } else {
                topView.setPipUpdate(true);
            }
            topView.updateUserState(remoteStream.getUserId(), true, 12);
            pipView.showPipStream(remoteStream, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        } else {
            remoteStream = topView.getAllSubscribeRemoteStream().get(videoView.getStream().getStreamId());
            lastPageIndex = 0;
            if (null == remoteStream) {
                return;
            }
            if (lastPageIndex == 1) {
                boardView.setStreamView(remoteStream, 2);
            } else {
                topView.setPipUpdate(true);
            }
            topView.updateUserState(remoteStream.getUserId(), true, 12);
            pipView.showPipStream(remoteStream, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        }
    }

    public void onPipVideoRemoved(PipVideoView pipVideoView) {
        if (PatchProxy.proxy(new Object[]{pipVideoView}, this, changeQuickRedirect, false, 362, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == pipVideoView) {
            return;
        }
        boardView.setStreamViewState(false, pipVideoView.getUserId());
        isPaintMode = false;
        int showMode = 3;
        try {
            // A missing entry unboxes null and throws, which lands in the catch and leaves
            // showMode at 3. Any value other than 1, 2 or 4, including this default, sends the
            // video back to the top bar.
            showMode = pageIdIndexMap.get(pipVideoView.getUserId());
        } catch (Exception e) {
            Tools.log("默认是top");
        }
        if (null != localVideoView.getStream() &&
                pipVideoView.getUserId().equals(localVideoView.getStream()
                        .getUserId())) {
            int location = showMode;
            // Locations 1, 2 and 4 go back onto the board. Everything else goes back to the top
            // bar.
            if (location == 1 || location == 2 || location == 4) {
                // The local video reuses the picture-in-picture surface only when it has no
                // texture of its own.
                if (localVideoView.getTexture() == null) {
                    localVideoView.setTexture(
                            pipVideoView.getStreamVideoViewSurfaceView());
                }
                boardView.setStreamViewRect(localVideoView, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                lastPageIndex = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                topView.updateUserState(
                        CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
                lastPageIndex = 0;
            }
            pipView.hideStreamView(localVideoView);
        } else {
            SubscribeRemoteStream remoteStream = pipView.getPipVideoView()
                    .getSubscribeRemoteStream();
            if (null == remoteStream) {
                return;
            }
            // The remote view is removed from the picture-in-picture before the stream is placed
            // again.
            pipView.removePipView();
            if (showMode == 1 || showMode == 2 || showMode == 4) {
                boardView.setStreamRect(remoteStream, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateUserState(remoteStream.getUserId(), false, 12);
            } else {
                topView.setPipUpdate(true);
                topView.updateUserState(remoteStream.getUserId(), false, 12);
                topView.updateUserState(remoteStream.getUserId(), false, 10);
            }
            lastPageIndex = -1;
        }
    }

    /**
     * 处理插入操作操作：
     *
     * @param domBean
     */
    @Deprecated
    public void handleInsetOperation(DomVideoBean domBean, String from) {
        if (!"insetChangeBig".equals(domBean.getValue().getOperation())
                && !"insetChangeSmall".equals(domBean.getValue().getOperation())
                && !"insetMove".equals(domBean.getValue().getOperation())) {
            if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
            } else if ("insetChangeShow".equals(domBean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
            }
        }
        // This clears the insetDone marker from the page map if it is there. The operations above
        // are only logged.
        if (!TextUtils.isEmpty("insetDone") && docPageMap.containsKey("insetDone")) {
            docPageMap.remove("insetDone");
        }
    }


    public abstract void initViews();


    public abstract void bindViews();


    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean clearProgress) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject, new Byte(clearProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 383, new Class[]{JSONObject.class, Boolean.TYPE}, DocMediaBean.class);
        if (proxy.isSupported) {
            return (DocMediaBean) proxy.result;
        }
        JSONObject jsonObject1 = jsonObject.optJSONObject("value");
        // The expected shape is {"value": {"docId", "pageNum", "value": [...]}}. A missing or
        // empty inner array returns null. Only the first element supplies the handle, but dpData
        // keeps the whole array.
        JSONArray jsonArray = jsonObject1.optJSONArray("value");
        if (null == jsonArray || jsonArray.length() == 0) {
            Tools.log(TAG, "handleDocMedia jsonArray ==null");
            return null;
        }
        JSONObject domObject = jsonArray.optJSONObject(0);
        DocMediaBean docMediaBean = new DocMediaBean();
        if (clearProgress) {
            // This runs before the array is serialised below, so dpData carries progress 0 for the
            // first entry. The caller's JSON object is changed in place.
            domObject.put("progress", 0);
        }
        docMediaBean.setDocId(jsonObject1.optString("docId"));
        docMediaBean.setPageNum(jsonObject1.optInt("pageNum"));
        docMediaBean.setDpData(jsonArray.toString());
        docMediaBean.setHandle(domObject.optString("handle"));
        return docMediaBean;
    }


    /**
     * 恢复房间初始状态
     */
    public void resetRoomState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (classType == 1) {
            if (null != simpleChatView) {
                simpleChatView.stopChat();
                // Stopping the chat first and then hiding it after 300 ms when it is visible gives
                // it time to finish. A chat that is already hidden is hidden with no delay.
                int delay = simpleChatView.getChatViewVisibility() == View.VISIBLE ? 300 : 0;
                simpleChatView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        simpleChatView.setVisibility(View.GONE);
                    }
                }, delay);
            }
        }
        if (null != interactView) {
            interactView.dismissAll();
        }
        if (null != boardView) {
            boardView.refreshPractice();
        }
        // Alarm code 0 ends practice mode and closes the smart pen dialog.
        setSmartPenState(0);
        // The saved flag is cleared so that it starts as false the next time it is read.
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    public void resumeRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Class type 0 uses the top menu and class type 1 uses the left menu. Other values resume
        // neither.
        if (classType == 0) {
            if (null != menuView) {
                menuView.resume();
            }
        } else if (classType == 1) {
            if (null != menuLeftView) {
                menuLeftView.resume();
            }
        }
        if (null != bleDeviceName) {
            removeDoc();
        }
        if (null != boardView) {
            boardView.resume();
        }
        // Roles 0 and 4 keep their PPT trigger. Every other role has it turned off for its own
        // pusher id.
        if (userRole != 0 && userRole != 4) {
            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        // This shows the chat again after resetRoomState hid it in class type 1.
        if (classType == 1 && simpleChatView != null) {
            simpleChatView.setVisibility(View.VISIBLE);
        }
    }


    public void onDomVideoReceived(DomVideoBean domBean) {

    }


    // 同步各聊天视图的字号
    private void selectPage(int local_width) {
        if (PatchProxy.proxy(new Object[]{new Integer(local_width)}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (simpleChatView != null) {
            simpleChatView.setChatViewTextSize(local_width);
        }
        if (menuView != null) {
            menuView.setChangeChatTextSize(local_width);
        }
        if (boardChatView != null) {
            boardChatView.setChangeTextSize(local_width);
        }
    }

    private void setSmartPenState(int alarmCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(alarmCode)}, this, changeQuickRedirect, false, 366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only alarm code 1 counts as practising. Code 0 also closes the smart pen dialog.
        practicing = alarmCode == 1;
        boardView.handlePracticeEvent(alarmCode, "", 0L, false);
        if (alarmCode == 0 && smartPenDialog != null)
            smartPenDialog.dismissDialog();
    }

    private void setPageIndex(int alarmCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(alarmCode)}, this, changeQuickRedirect, false, 335, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 智能笔低电量时弹出提醒
            if (practicing == true && null != lowBatteryDialog && alarmCode == 5) {
                if (null == dialogListener) {
                    dialogListener = new ConfirmDialog();
                    dialogListener.setArguments(dialogListener.createArguments(getString(R.string.cc_pen_low_battery), Tools.getString(R.string.certain), true));
                }
                // This check keeps the reminder from being shown a second time while it is already
                // on screen.
                if (dialogListener.getDialog() == null || !dialogListener.getDialog().isShowing()) {
                    dialogListener.show(this);
                }
            }
            // While practising, every alarm code is passed on to the board, including 5.
            if (practicing == true) {
                boardView.onWarnActiveReport(alarmCode);
            }

        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private void handleVideoKeyMessage(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 370, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Unknown handler values are ignored. A missing key throws a JSONException, which is
            // only printed.
            String status = object.getString("handler");
            switch (status) {
                case "init":
                    if (classType == 0) {
                        String filename = object.getJSONObject("msg").getString("filename");
                        DocListBean listBean1 = new DocListBean();
                        listBean1.setId("videokey");
                        listBean1.setName(filename);
                        listBean1.setType(1);
                        // The "videokey" id ties this entry to the selectDocument call in the
                        // "close" branch.
                        docMenuView.removeDocument(listBean1);
                    }
                    break;
                case "close":
                    if (classType == 0)
                        docMenuView.selectDocument("videokey");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setOnMicStatus(boolean isOnMic) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOnMic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != boardView) {
            boardView.updateOnMicState(isOnMic);
        }
        // The mic state is applied first, then the multimedia trigger is set with (false, false).
        // setBoardViewable below uses (true, false).
        if (null != boardView) {
            boardView.setMultiMediaTrigger(false, false);
        }
    }

    private void setBoardViewable(boolean isViewable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isViewable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (boardView != null) {
            boardView.updateViewable(isViewable);
        }
        if (boardView != null) {
            boardView.setMultiMediaTrigger(true, false);
        }
    }

    private void handleDocMedias(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 382, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("doc_medias");
            if (jsonArray == null || jsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }
            HashMap<String, DocMediaBean> mediaBeanMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                DocMediaBean data = parseDocMedia(jsonArray.optJSONObject(i), true);
                if (null == data) {
                    // One entry that fails to parse ends the method before setMediaMap, so none of
                    // the entries parsed so far reach the board. Entries with the same docId keep
                    // the last one.
                    return;
                }
                mediaBeanMap.put(data.getDocId(), data);
            }
            boardView.setMediaMap(mediaBeanMap);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    private void onDocDomOperationSync(JSONArray domOperations) {
        if (PatchProxy.proxy(new Object[]{domOperations}, this, changeQuickRedirect, false, 374, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == domOperations || domOperations.length() == 0) {
            return;
        }
        // Each operation is handled on its own. An exception is logged and the loop moves on to
        // the next entry.
        for (int i = 0; i < domOperations.length(); i++) {
            try {
                JSONObject operationObject = domOperations.getJSONObject(i);
                operationObject.optJSONObject("value");
                String json = operationObject.toString();
                handleDomSync(json, null, 2);
            } catch (Exception e) {
                Tools.handleException(e);
            }
        }
    }

    private void stopPublishing(boolean isKicked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isKicked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 405, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is shown before the exit path starts. Among the callbacks here,
        // only the hands-down failure dismisses it.
        showLoading();
        CCAtlasClient.getInstance().setClearUserCache(false);
        isAudioOnly = true;
        // A kicked user, or any docScale other than 3, leaves without unpublishing. Otherwise the
        // way the stream is stopped depends on the role.
        if (isKicked || docScale != 3) {
            exitGroupToMainRoom();
        } else {
            if (userRole != 1) {
                atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Void o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 502, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        exitGroupToMainRoom();
                        refreshVideoViews();
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 503, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(msg);
                        refreshVideoViews();
                    }
                });
            } else {
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Void o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 496, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Void o) {
                                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 498, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 500, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        exitGroupToMainRoom();
                                        refreshVideoViews();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 501, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        dismissLoading();
                                        ToastUtils.showToast(message);
                                    }
                                });
                                refreshVideoViews();
                            }

                            @Override
                            public void onFailure(int code, final String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 499, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtils.showToast(msg);
                                refreshVideoViews();
                            }
                        });
                        // This runs as soon as the outer unpublish succeeds, without waiting for
                        // the inner unpublish or the hands-down callbacks.
                        exitGroupToMainRoom();
                        refreshVideoViews();
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 497, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(msg);
                        refreshVideoViews();
                    }
                });
            }
        }
        // This is written at once, before any of the asynchronous callbacks above have run.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

}
