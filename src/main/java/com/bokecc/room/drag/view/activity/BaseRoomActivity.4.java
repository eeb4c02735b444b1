package com.bokecc.room.drag.view.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.observer.AudRemoveObservable;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRoomActivity extends CCRoomActivity {

    protected String TAG = "SaasBaseRoomActivity";
    protected int classType = 0;

    protected CCMeetingStatusView meetingStatusView;

    protected int currentPageIndex;

    private boolean isPenConnected;
    private int penBatteryLevel;
    private Handler delayHandler;
    private final Runnable pageRefreshTask;
    /**
     * 画板相关容器
     */
    protected CCBoardViewGroup boardView;


    /**
     * 音视频相关容器
     */
    protected CCMeetingVideoManagerView videoManagerView;

    protected boolean finishing;


    protected VideoStreamView localStreamView;

    protected InteractDialogController interactView;

    private ConfirmDialog hintDialog;

    protected DocMenuView docMenuView;

    protected int interactMode;
    protected ConcurrentHashMap<String, String> domHistoryMap;
    private String connectedDeviceName;
    protected ConcurrentHashMap<String, Integer> docStates = new ConcurrentHashMap<>();
    private CCSmartPenDialog smartPenDialog;
    private CCLowBatteryDialog lowBatteryDialog;

    private boolean isLowBattery;
    private int meetingType;

    public interface OnStateChangeListener {
        void onStateChanged(boolean state);
    }

    /**
     * isPenConnected doubles as the "timer running" flag, so this early return stops the task from
     * being posted twice. The flag is set only when both the handler and the task exist; otherwise
     * it stays false and a later call can try again.
     */
    private void startTimer() {
        if (isPenConnected) {
            return;
        }
        if (delayHandler != null && pageRefreshTask != null) {
            isPenConnected = true;
            delayHandler.postDelayed(pageRefreshTask, 1000L);
        }
    }

    /**
     * 停止进度更新定时器
     */
    private void stopTimer() {
        // Acts only if the timer was started: it clears the flag, resets penBatteryLevel to 0 and
        // drops any pending task, so a second call does nothing.
        if (isPenConnected) {
            isPenConnected = false;
            penBatteryLevel = 0;
            if (delayHandler != null) {
                delayHandler.removeCallbacks(pageRefreshTask);
            }
        }
    }

    private void switchToAudience() {
        AudRemoveObservable.getInstance().changeToAudience();
        CCYktLogManager.userLeftLog();
        exitRoom();
        Tools.showToast(appContext.getString(R.string.cc_saas_meeting_audience_msg));
    }

    private void showVideoBean(DomVideoBean domVideoBean) {
        // State 1 is recorded before any early return, so the key is marked even when no stream
        // gets placed.
        docStates.put(getDomUserKey(domVideoBean), 1);
        // The local user is matched by uid against the local stream's user id. This needs
        // localStreamView to be non-null.
        if (localStreamView.getStream() != null && domVideoBean.getValue().getData().getProperty().getUid().equals(localStreamView.getStream().getUserId())) {
            // Location 1 means the local video is already on the board, so returning avoids
            // flagging and laying it out again.
            if (localStreamView.getLocalVideoLocation() == 1) {
                return;
            }
            localStreamView.setLocalVideoLocation(1);
            videoManagerView.setPipUpdate(false);
            videoManagerView.setStreamFlag(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            boardView.setStreamViewRect(localStreamView,
                    0,
                    domVideoBean.getValue().getData().getPosition().getTop(),
                    domVideoBean.getValue().getData().getPosition().getLeft(),
                    domVideoBean.getValue().getData().getPosition().getWidth(),
                    domVideoBean.getValue().getData().getPosition().getHeight());
        } else {
            // The remote stream is looked up by stream id. If it is not subscribed, nothing is
            // placed.
            SubscribeRemoteStream stream = videoManagerView.getAllSubscribeRemoteStream().get(domVideoBean.getValue().getData().getProperty().getStreamId());
            if (stream == null) {
                return;
            }
            boardView.setStreamRect(stream, 0, domVideoBean.getValue().getData().getPosition().getTop(),
                    domVideoBean.getValue().getData().getPosition().getLeft(),
                    domVideoBean.getValue().getData().getPosition().getWidth(),
                    domVideoBean.getValue().getData().getPosition().getHeight());
            videoManagerView.setPipUpdate(false);
            videoManagerView.addRemoteStream(1, stream);
            videoManagerView.setStreamFlag(stream.getUserId(), true, 10);
            removeUser(domVideoBean.getValue().getData().getProperty().getStreamId());
        }
    }

    /**
     * 处理智能笔告警，等级为5时弹出低电量提示
     */
    private void handlePenWarning(int audioNum) {
        try {

            // The hint dialog is built once and reused, and it is shown only if it is not already
            // showing, so repeated level-5 warnings do not stack dialogs.
            if (isLowBattery && lowBatteryDialog != null) {
                if (audioNum == 5) {
                    if (hintDialog == null) {
                        hintDialog = new ConfirmDialog();
                        hintDialog.setArguments(hintDialog.createArguments(getString(R.string.cc_pen_low_battery), Tools.getString(R.string.certain), true));
                    }
                    if (hintDialog.getDialog() == null || !hintDialog.getDialog().isShowing()) {
                        hintDialog.show(this);
                    }
                }
            }
            // While battery is low, every warning level reaches the board, not only level 5.
            if (isLowBattery) {
                boardView.onWarnActiveReport(audioNum);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 智能笔状态改变
     *
     * @param status 状态值
     */
    private void onPenStatusChanged(int status) {
        // Any status other than 1 clears the low-battery flag. Only status 0 also closes the smart
        // pen dialog.
        isLowBattery = status == 1;
        boardView.setPenState(status, "", 0L, false);
        if (status == 0) {
            if (smartPenDialog != null) {
                smartPenDialog.dismissDialog();
            }
        }
    }

    private void setBoardEnabled(boolean boardEnabled) {
        if (boardView != null) {
            boardView.setDrawEnabled(boardEnabled);
        }

        if (boardView != null) {
            boardView.setMultiMediaTrigger(false, false);
        }
    }

    private void setBoardInteractive(boolean boardInteractive) {
        if (boardView != null) {
            boardView.setInteractEnabled(boardInteractive);
        }
        if (boardView != null) {
            boardView.setMultiMediaTrigger(true, false);
        }
    }

    /**
     * 设置视图当前状态，参数为当前所在的page
     *
     * @param viewType page type
     */
    private void setViewState(int viewType) {
        // meetingType is stored before the views change. Types 1 and 2 hide the board and type 3
        // shows the document menu. Any other value, such as 0, shows the board and hides the menu.
        meetingType = viewType;
        if (viewType == 1 || viewType == 2) {
            boardView.setVisibility(View.GONE);
        } else {
            boardView.setVisibility(View.VISIBLE);
        }

        if (viewType == 3) {
            docMenuView.setVisibility(View.VISIBLE);
        } else {
            docMenuView.setVisibility(View.GONE);
        }
    }
    /**
     * finishing is set before any async call. When needRefreshState is true or interactMode is not
     * 3, it goes straight to leaveSubGroup with no unpublish. Otherwise the unpublish route
     * depends on currentPageIndex being 1 and a non-zero role. The loading view shown here is
     * dismissed only on the hands-down failure path.
     */
    private void leaveStage(boolean needRefreshState) {
        showLoading();
        CCAtlasClient.getInstance().setClearUserCache(false);
        finishing = true;
        if (needRefreshState || interactMode != 3) {
            leaveSubGroup();
        } else {
            if (currentPageIndex == 1 && CCAtlasClient.getInstance().getRole() != 0) {
                atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void none) {
                        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                            @Override
                            public void onSuccess(Void none) {
                                CCAtlasClient.getInstance().handsDown(new HandsUpApi.ResultCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void none) {
                                        leaveSubGroup();
                                        restoreViews();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        dismissLoading();
                                        DragUtils.showToast(message);
                                    }
                                });
                                restoreViews();
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                DragUtils.showToast(message);
                                restoreViews();
                            }
                        });
                        leaveSubGroup();
                        restoreViews();

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        DragUtils.showToast(message);
                        restoreViews();
                    }
                });
            } else {
                atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onSuccess(Void none) {
                        leaveSubGroup();
                        restoreViews();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        DragUtils.showToast(s);
                        restoreViews();
                    }
                });
            }
        }
        // This runs at once, before any of the async callbacks above complete.
        SPUtil.getIntsance().put("setTeacherPermission", false);
    }

    private void handleVideoKeyMessage(JSONObject jsonObject) {
        try {
            // getString throws if "handler" is missing, and that is caught below. "init" and
            // "close" share the fixed id "videokey", so a close removes the entry that init added.
            String handler = jsonObject.getString("handler");
            switch (handler) {
                case "close":
                    if (classType == 0) {
                        docMenuView.closeDocument("videokey");
                    }
                    break;
                case "init":
                    if (classType == 0) {
                        String filePath = jsonObject.getJSONObject("msg").getString("filename");
                        DocListBean bean = new DocListBean();
                        bean.setId("videokey");
                        bean.setName(filePath);
                        bean.setType(1);
                        docMenuView.addDocument(bean);
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing or empty "doc_medias" array leaves the board's media map unchanged. Entries are
     * keyed by docId, so a later entry with the same docId replaces an earlier one. An entry with
     * no media ends the pass before setMediaMap is called.
     */
    private void handleDocMedias(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("doc_medias");
            if (jsonArray == null || jsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }
            HashMap<String, DocMediaBean> list = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                DocMediaBean docMedia = parseDocMedia(jsonArray.optJSONObject(i), true);
                if (docMedia == null) return;
                list.put(docMedia.getDocId(), docMedia);
            }
            boardView.setMediaMap(list);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * Returns true when the caller should not open a new document. That happens when a document
     * with the same name exists (it is selected instead) or when 5 documents are already listed (a
     * hint is shown). Outside classType 0 it always returns false.
     */
    private boolean checkDocLimit(String docName) {
        if (classType == 0) {
            DocListBean docVoByName = docMenuView.findDocByName(docName);
            if (docVoByName != null) {
                Tools.log(TAG, "doc  is exist： " + docName);
                //文档存在，切换
                docMenuView.notifyDocSelected(docVoByName);
                return true;
            }
            if (docMenuView.getDocListCount() >= 5) {
                Tools.log(TAG, "doc num is： " + docMenuView.getDocListCount());
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setArguments(confirmDialog.createArguments(getString(R.string.cc_doc_max_count_hint), Tools.getString(R.string.cc_saas_affirm), false));
                confirmDialog.show(this);
                return true;
            }
        }
        return false;
    }

    private void onDocDomOperationSync(JSONArray array) {
        if (array == null || array.length() == 0) {
            return;
        }
        // Each entry is passed on as its full JSON text with type 2. A failing entry is logged and
        // the rest still run.
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jObj = array.getJSONObject(i);
                jObj.optJSONObject("value");
                onDomSync(jObj.toString(), null, 2);
            } catch (Exception e) {
                Tools.handleException(e);
            }
        }
    }

    public void showDisconnectedState() {
        findViewById(R.id.fl_status).setVisibility(View.VISIBLE);
        boardView.setVisibility(View.GONE);
        videoManagerView.setVisibility(View.INVISIBLE);
        if (interactView != null) {
            interactView.dismissAll();
        }
        if (boardView != null) {
            boardView.refreshPractice();
        }
        if (meetingStatusView != null) {
            meetingStatusView.onLiveStopped();
        }
        // Status 0 also clears the low-battery flag and closes the smart pen dialog.
        onPenStatusChanged(0);
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    public void showConnectedState() {
        findViewById(R.id.fl_status).setVisibility(View.GONE);
        videoManagerView.setVisibility(View.VISIBLE);
        if (meetingStatusView != null) {
            meetingStatusView.onLiveRestored();
        }
        if (meetingStatusView != null) {
            meetingStatusView.onLiveRestored();
        }
        // The delete-document message is sent only once a device name has been recorded.
        if (connectedDeviceName != null) {
            sendDeleteDocMessage();
        }
    }

    public abstract void initRoomViews();

    public void afterRoomViewsInit() {}

    public abstract void releaseRoomViews();

    public void refreshRoom() {
        doRefreshRoom();
    }

    /**
     * jsonObject must hold a "value" object. Only the first media entry has its progress reset and
     * its handle read. The put happens before toString, so dpData carries the reset value.
     * Example: {value:{docId:"d1", pageNum:2, value:[{handle:"h", progress:30}]}} gives docId d1,
     * page 2, handle h, and dpData with progress 0. Returns null when the inner array is missing
     * or empty.
     */
    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean resetProgress) throws JSONException {
        JSONObject valueObject = jsonObject.optJSONObject("value");
        JSONArray valueArray = valueObject.optJSONArray("value");
        if (valueArray != null && valueArray.length() != 0) {
            JSONObject firstMedia = valueArray.optJSONObject(0);
            DocMediaBean docMedia = new DocMediaBean();
            if (resetProgress) {
                firstMedia.put("progress", 0);
            }
            docMedia.setDocId(valueObject.optString("docId"));
            docMedia.setPageNum(valueObject.optInt("pageNum"));
            docMedia.setDpData(valueArray.toString());
            docMedia.setHandle(firstMedia.optString("handle"));
            return docMedia;
        }
        Tools.log(TAG, "handleDocMedia jsonArray ==null");
        return null;
    }

    public void showViewWithParams(View view, ViewGroup.MarginLayoutParams params) {
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }

    public void onDomVideo(DomVideoBean bean) {}

    /**
     * Only logs hide and show operations and removes the "insetDone" history entry. This needs
     * domHistoryMap to be non-null.
     */
    @Deprecated
    public void handleDomInset(DomVideoBean bean, String key) {
        if (!"insetChangeBig".equals(bean.getValue().getOperation())
                && !"insetChangeSmall".equals(bean.getValue().getOperation())
                && !"insetMove".equals(bean.getValue().getOperation())) {
            if ("insetChangeHide".equals(bean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
            } else if ("insetChangeShow".equals(bean.getValue().getOperation())) {
                Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
            }
        }
        if (!TextUtils.isEmpty("insetDone") && domHistoryMap.containsKey("insetDone")) {
            domHistoryMap.remove("insetDone");
        }
    }
}
