package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.DocumentLiveInfosRequest;
import com.bokecc.room.drag.common.utils.CCUserRequestTimeComparator;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.common.utils.ToastHelper;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.meeting.CCMeetingStatusView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoLayoutView;
import com.bokecc.room.drag.view.meeting.CCMeetingVideoManagerView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.bokecc.room.drag.view.activity.HandsUpCallBack;
import org.json.JSONArray;
import org.json.JSONObject;
import ble.pen.PenStreamManager;

/**
 * 直播间的基类
 */
public abstract class BaseRoomActivity extends CCRoomActivity {

    protected String TAG = "SaasBaseRoomActivity";

    protected InteractDialogController interactView;

    private boolean boardChatDirty;

    protected int boardWidth;
    protected int boardHeight;
    protected int boardScale;
    protected CCBoardViewGroup boardView;
    protected CCMeetingVideoManagerView videoManagerView;
    protected CCMeetingStatusView meetingStatusView;
    protected DocMenuView docMenuView;
    protected int currentPageIndex;
    private BoardListener boardListener;
    protected double aspectRatio;

    private String connectedDeviceName;

    protected ConcurrentHashMap<String, String> domHistoryMap; // 流id和对应的教室内数据

    protected VideoStreamView localStreamView; // 推流画面

    protected int classType = 0;

    protected ImageView backgroundImageView;

    /**
     * 隐藏弹框
     */
    public void dismissDialogs(ConfirmDialog... dialogs) {
        // A null array or null entries are skipped, and only visible dialogs are dismissed.
        if (dialogs == null) return;
        for (ConfirmDialog dialog : dialogs) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    public void updateDrawAuth(String userId, boolean isDraw) {
        try {
            // The toolbar is refreshed for any user's change, but board drawing authority is
            // changed only when the change is ours.
            boolean isMine = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            if (null != meetingStatusView) {
                meetingStatusView.toolBarFz();
            }
            if (isMine && boardView != null) {
                boardView.setAuthDraw(isDraw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sortLianmaiUsers(ArrayList<CCUser> lianmaiUsers) {
        // Only users whose lianmai status is 1 or 2 are ranked. Everyone else is left out of the
        // count.
        ArrayList<CCUser> auditionUsers = new ArrayList<>();
        for (CCUser user : lianmaiUsers) {
            if (user.getLianmaiStatus() == 1 || user.getLianmaiStatus() == 2) {
                auditionUsers.add(user);
            }
        }
        Collections.sort(auditionUsers, new CCUserRequestTimeComparator());
        // 自己在排序后的上麦用户中的位置，从1开始
        boardScale = 1;
        for (CCUser user : auditionUsers) {
            if (user.getUserId().equals(atlasClient.getUserIdInPusher())) {
                onMaiStatus(1);
                break;
            }
            boardScale++;
        }
    }

    /**
     * 打开学生端
     */
    public void openStudentRoom() {
        Intent intent = new Intent();
        intent.setClass(BaseRoomActivity.this, SaasMeetingStudentRoomActivity.class);
        intent.putExtra("SeesionidKey", CCAtlasClient.getInstance().getmSessionId());
        intent.putExtra("RoomIdKey", CCAtlasClient.getInstance().getRoomId());
        intent.putExtra("UserAccountKey", CCAtlasClient.getInstance().getAccountId());
        intent.putExtra("AreaCodeKey", areaCode);
        intent.putExtra("KeyLayoutMode", roomType);
        // The student room starts in a new task and this activity finishes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        BaseRoomActivity.this.finish();
    }

    private PenScanListener callback;
    private PageLoadCallback docListener;

    private DocDataCallback docDataCallback;

    private DocPaintSuperView.DocPaintCallback paintListener;

    public interface BoolCallback {
        void onResult(boolean value);
    }

    /**
     * 注册监听
     */
    public void registerDocListener() {
        boardChatDirty = false;
        // One PenScanListener is created and then reused for every later scan.
        if (null == callback) {
            callback = new PenScanListener();
        }
        PenStreamManager.getInstance().scanDevices(callback);
    }

    /**
     * 没有设备发现
     */
    public void onNoPermissionFind() {
        boardChatDirty = false;
        Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
    }

    /**
     * 布局文档相关区域
     */
    public void layoutDocView() {
        // Uses the longer screen side, so the result is the same in either orientation. For
        // example, 1920 px minus 138 dp (414 px at density 3) gives 1506 wide; with aspectRatio
        // 16/9 the height is 847.
        int width = Math.max(Tools.getScreenWidth(), Tools.getScreenHeight())
                - Tools.dipToPixel(138.0F);
        boardWidth = width;
        // aspectRatio must already hold a positive value. A zero ratio divides to Infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        boardHeight = (int) (width / aspectRatio);
        boardView.setSize(boardWidth, boardHeight);
        boardView.initBoard(userRole, currentPageIndex, false, boardWidth, boardHeight, aspectRatio, paintListener);
        boardView.initSendText(userRole, boardListener);
    }

    public void openLiveSettings() {
        ClassRoomPermissions.requestCameraPermission(this);
    }

    /**
     * 选择拍摄上传
     */
    public void showPhotoMenu() {
        // Picking media is refused until the room is live.
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        // Set before leaving for a camera or gallery pick. registerDocListener and
        // onNoPermissionFind reset it to false.
        boardChatDirty = true;
        List<String> items = new ArrayList<String>();
        items.add(Tools.getString(R.string.cc_saas_take_photo));
        items.add(Tools.getString(R.string.cc_saas_photo_album));
        new BottomMenuDialog(BaseRoomActivity.this, items, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(String menuTitle, int position) {
                if (position == 0) {
                    CCAtlasClient.getInstance().disableVideo(false);
                    ImageSelectHelper.openCamera(BaseRoomActivity.this, 2);
                } else if (position == 1) {
                    ImageSelectHelper.openGallery(BaseRoomActivity.this, 1);
                }
            }
        });
    }

    /**
     * 选择视频上传
     */
    public void startVideoPick() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        boardChatDirty = true;
        ImageSelectHelper.openGallery(BaseRoomActivity.this, 4);
    }

    /**
     * 设置背景
     */
    public void setDefaultBackground() {
        try {
            // Any failure here, such as backgroundImageView not yet set, is printed and ignored.
            backgroundImageView.setBackgroundColor(Color.parseColor("#18191E"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消上麦，断流
     */
    public void unpublishStream() {
        localStreamView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // On success the hand is lowered as well. Only classType 0 clears the local stream
                // from its view.
                handsDown3();
                if (classType == 0)
                    localStreamView.setStream(null);
                restoreViews();
            }

            @Override
            public void onFailure(int errCo, String msg) {
                ToastHelper.showToast(msg);
                // The views are restored on failure too, so the local preview never stays in place
                // after a failed unpublish.
                restoreViews();
            }
        });
    }

    public abstract boolean isRoomTypeValid();

    public void restoreViews() {
        onMaiStatus(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finishing is checked inside the posted runnable, not before posting it. A
                // release that happens between posting and running still stops the views from
                // being touched.
                if (!finishing && null != videoManagerView && null != localStreamView)
                    videoManagerView.removeVideoStreamView(localStreamView);
                if (!finishing && null != boardView) {
                    // The local view is removed from both board slots, 0 and 1, because it may sit
                    // in either one.
                    boardView.removeStreamView(localStreamView, 0);
                    boardView.removeStreamView(localStreamView, 1);
                }
            }
        });
    }

    /**
     * 举手下麦
     */
    public void handsDown3() {
        // The loading indicator stays up until handsDown answers, on success or failure.
        showLoading();
        CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {

            @Override
            public void onSuccess(Void data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastHelper.showToast(msg);
            }
        });

    }

    /**
     * 设置小流状态回调，处理白板内数据
     */
    public void setSubStreamListener() {
        CCMeetingVideoLayoutView.SubStreamStateListener subStreamStateListener = new CCMeetingVideoLayoutView.SubStreamStateListener() {
            @Override
            public void onSubStreamReady(final SubscribeRemoteStream subStream) {
                // Only streams with a recorded entry are replayed. The stored JSON is sent with no
                // page info and mode 0.
                if (domHistoryMap.get(subStream.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (domHistoryMap.containsKey(subStream.getRemoteStream().getStreamId())) {
                    String json = domHistoryMap.get(subStream.getRemoteStream().getStreamId());
                    onDomSync(json, null, 0);
                }
            }
        };

        videoManagerView.setOnSubStreamStateListener(subStreamStateListener);
    }


    protected boolean finishing;

    public void releaseRoom() {
        // Set first, so that restoreViews runnables still queued skip their view work once release
        // has begun.
        finishing = true;
        if (null != videoManagerView) {
            videoManagerView.restoreVideos();
            videoManagerView = null;
        }

        if (interactView != null) {
            interactView.dismissAll();
        }

        // docMenuView and meetingStatusView are used without null checks, so both must be set
        // before release.
        docMenuView.releaseViewData();
        if (boardView != null) {
            boardView.resetDocTools();
        }
        meetingStatusView.release();
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
        finish();

    }


    void showCameraPermissionDenied() {
        Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
    }


    public void loadHistoryData() {
        Tools.log(TAG, "getAllView request history data");
        new DocumentLiveInfosRequest(atlasClient.getRoomId(), atlasClient.getUserId(),
                CCAtlasClient.getInstance().getInteractBean().getLiveId(),
                new DocumentLiveInfosRequest.LiveInfoCallback() {
                    @Override
                    public void onFailure(int errCode, String reason) {
                        Tools.log(TAG, reason);
                        boardView.setAllViewOnRefreshEnable(true);
                        // docListener takes precedence over docDataCallback. Whichever one is told
                        // of the failure is cleared, so it hears of it only once.
                        if (docListener != null) {
                            docListener.onComplete();
                            docListener = null;
                        } else if (docDataCallback != null) {
                            docDataCallback.onDocDataFailed();
                            docDataCallback = null;
                        }
                    }

                    @Override
                    public void onSuccess(Object arg0) {
                        Tools.log(TAG, "getAllView onSuccess" + arg0);
                        try {
                            // The response must be a JSON string whose "data" object holds a
                            // "docs" array. doc_latest_pages is optional and stays null when
                            // empty.
                            JSONObject jo = new JSONObject((String) arg0).getJSONObject("data");
                            JSONArray docs = jo.getJSONArray("docs");
                            String doc_latest_pages = jo.optString("doc_latest_pages");
                            ArrayList<DocPageInfo> docLatestPageInfos = null;
                            if (!TextUtils.isEmpty(doc_latest_pages)) {
                                docLatestPageInfos = new Gson().fromJson(doc_latest_pages, new TypeToken<List<DocPageInfo>>() {
                                }.getType());
                            }
                            List<DomVideoBean> domVideoBeans = new Gson().fromJson(jo.getString("docs"), new TypeToken<List<DomVideoBean>>() {
                            }.getType());
                            Collections.sort(domVideoBeans, new CCViewComparator());
                            handleDocMedias(jo);
                            if (docListener != null) {
                                docListener.onPagesLoaded(docs, docLatestPageInfos);
                            } else if (docDataCallback != null) {
                                docDataCallback.onPagesUpdated(docs, docLatestPageInfos);
                            } else {
                                // With no listener waiting, every doc is replayed straight onto
                                // the board. videoDone entries are also stored by rid, so they can
                                // be replayed again when that stream's sub stream becomes ready.
                                for (int i = 0; i < docs.length(); i++) {
                                    if ("videoDone".equals(((JSONObject) (docs.get(i))).optJSONObject("value").optString("type"))) {
                                        String rid = ((JSONObject) (docs.get(i))).optJSONObject("value").optString("rid");
                                        domHistoryMap.put(rid, docs.getJSONObject(i).toString());
                                    }
                                    onDomSync(docs.getJSONObject(i).toString(), docLatestPageInfos, 0);
                                }
                            }
                            // Installed after domHistoryMap has been filled, so a sub stream that
                            // becomes ready can find its entry.
                            setSubStreamListener();

                            if (null != videoManagerView) {
                                videoManagerView.setDomHistoryHashMap(domHistoryMap);
                            }
                            boardView.reloadDrawHistory();

                        } catch (final Exception e) {
                            e.printStackTrace();
                            // A parse failure is treated the same way as a request failure:
                            // refresh is enabled again and the pending listener is notified and
                            // cleared.
                            boardView.setAllViewOnRefreshEnable(true);
                            if (docListener != null) {
                                docListener.onComplete();
                                docListener = null;
                            } else if (docDataCallback != null) {
                                docDataCallback.onDocDataFailed();
                                docDataCallback = null;
                            }
                        }
                    }
                });

    }

    public void sendDeleteDocMessage() {

        // Builds a delete message for the doc whose rid is the connected device name. Its position
        // covers the full area at 0,0 with size 1 by 1.
        DomVideoBean jsonBean = new DomVideoBean();
        jsonBean.setAction("dom_operate_message");
        jsonBean.setTime(6);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(connectedDeviceName);
        valueBean.setMode(0);

        DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
        dataBean.setDisplay(3);
        dataBean.setPptDisplay(0);

        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
        positionBean.setTop(0);
        positionBean.setLeft(0);
        positionBean.setWidth(1);
        positionBean.setHeight(1);
        positionBean.setzIndex(1);

        dataBean.setPosition(positionBean);
        valueBean.setData(dataBean);
        jsonBean.setValue(valueBean);
        String json = new Gson().toJson(jsonBean).toString();
        // Applied locally with mode 2, where history replay uses mode 0.
        onDomSync(json, null, 2);

        // Drawing permission is taken back from ourselves after the delete. The device name is
        // cleared last because the message above reads it.
        boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        connectedDeviceName = null;
    }

}
