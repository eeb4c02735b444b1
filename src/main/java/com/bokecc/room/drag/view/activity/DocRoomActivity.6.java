package com.bokecc.room.drag.view.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import blecallback.BleGattCallback;
import blecallback.BlePenStreamCallback;
import ble.pen.PenStreamManager;
import com.bokecc.room.drag.view.activity.HandsUpCallBack;
import permission.PermissionCallback;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.DocumentLiveInfosRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.stream.bean.CCStream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tstudy.blepenlib.data.BleDevice;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文档动画+画板
 */
public abstract class DocRoomActivity extends CCRoomActivity {
    protected CCBoardViewGroup boardView;
    protected CCTopView topView;
    protected MenuView menuView;
    protected MenuLeftView menuLeftView;
    protected DocMenuView docMenuView;
    protected CCFeedBackView feedBackView;
    protected InteractDialogController interactView;
    protected ConcurrentHashMap<String, String> docPageMap;
    protected double aspectRatio;
    protected int classType = 0;                    // 房间定义类型
    protected int userRole;
    protected boolean isAudioOnly;

    private DocDataCallback docDataCallback;
    private PageLoadListener docHistoryListener;

    private String bleDeviceName;
    private BleDevice mBleDevice;
    private boolean isPlayingAudio;
    private BleGattCallback mBleGattCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    private boolean chatMessageReceived;

    public void handsDown2() {
        showLoading();
        // Presenter mode is cleared only on success; loading is dismissed on both paths.
        CCAtlasClient.getInstance().handsDown(new HandsUpCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (menuView != null) {
                    menuView.setPresenterMode(false);
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String info) {
                dismissLoading();
                DragUtils.showToast(info);
            }
        });
    }

    /**
     * 设置大窗置副窗监听
     */
    public void setSubStreamListener() {
        CCTopView.SubStreamStateListener subStreamStateListener = new CCTopView.SubStreamStateListener() {
            @Override
            public void onSubStreamReady(SubscribeRemoteStream mDocSubscribe) {
                // Only stream ids that loadAllViews stored as a video doc rid are replayed; any
                // other stream returns without doing anything.
                if (docPageMap.get(mDocSubscribe.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (docPageMap.containsKey(mDocSubscribe.getRemoteStream().getStreamId())) {
                    String data = docPageMap.get(mDocSubscribe.getRemoteStream().getStreamId());
                    handleDomSync(data, null, 0);
                }
            }
        };
        topView.setOnSubStreamStateListener(subStreamStateListener);
    }

    public void onSecondaryStateReset() {
    }

    public void onRoomReady() {

    }

    public void refreshFeedBack() {
        feedBackView.onPermissionGranted();
    }

    public void showMicPermissionHint() {
        Tools.showToast("请授权麦克风权权限");
        feedBackView.onPermissionDenied();
    }

    /**
     * 加载doc&whiteboard
     */
    public void loadAllViews() {
        Tools.log(TAG, "getAllView request history data");
        new DocumentLiveInfosRequest(atlasClient.getRoomId(), atlasClient.getUserId(),
                CCAtlasClient.getInstance().getInteractBean().getLiveId(), new DocumentLiveInfosRequest.LiveInfoCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Tools.log(TAG, "getAllView onSuccess" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONArray docArrayObject = jsonObject.getJSONArray("docs");
                    ArrayList<DocPageInfo> pageInfos = null;
                    String docLatestPages = jsonObject.optString("doc_latest_pages");
                    if (!TextUtils.isEmpty(docLatestPages)) {
                        final JSONArray pages = new JSONArray(docLatestPages);
                        for (int i = 0; i < pages.length(); i++) {
                            JSONObject page = pages.optJSONObject(i);
                            // Each latest page goes to the board before the same text is parsed
                            // into DocPageInfo; pageInfos stays null when doc_latest_pages is
                            // missing or empty, and consumers then get null.
                            boardView.handleMediaMessage(page);
                        }
                        pageInfos = new Gson().fromJson(docLatestPages, new TypeToken<List<DocPageInfo>>() {
                        }.getType());
                    }
                    ArrayList<DomVideoBean> list = new Gson().fromJson(jsonObject.getString("docs"), new TypeToken<List<DomVideoBean>>() {
                    }.getType());
                    Collections.sort(list, new CCViewComparator());
                    handleDocMedias(jsonObject);
                    if (docHistoryListener != null) {
                        // Only one consumer gets the loaded history: a pending page listener wins
                        // over the doc callback, and only when neither is set are the docs
                        // replayed here.
                        docHistoryListener.onPagesLoaded(docArrayObject, pageInfos);
                    } else if (docDataCallback != null) {
                        docDataCallback.onDocUpdated(docArrayObject, pageInfos);
                    } else {
                        // Video docs are stored in docPageMap under their rid so a sub stream that
                        // becomes ready later can replay them; every entry, video or not, is still
                        // replayed in order.
                        for (int i = 0; i < docArrayObject.length(); i++) {
                            // 视频文档按 rid 记录下来
                            if ("videoDone".equals(((JSONObject) docArrayObject.get(i)).optJSONObject("value").optString("type"))) {
                                String rid = ((JSONObject) docArrayObject.get(i)).optJSONObject("value").optString("rid");
                                docPageMap.put(rid, docArrayObject.getJSONObject(i).toString());
                            }
                            handleDomSync(docArrayObject.getJSONObject(i).toString(), pageInfos, 0);
                        }
                    }
                    // 设置大小窗
                    setSubStreamListener();
                    if (topView != null) {
                        topView.setDomHistoryHashMap(docPageMap);
                    }
                    boardView.reloadDrawHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log(TAG, "getAllView CCGetAllDialogRequest Exception" + Arrays.toString(e.getStackTrace()));
                    // 允许刷新
                    boardView.setAllViewOnRefreshEnable(true);
                    // On a parse error or request failure the pending listener or callback is told
                    // once and then cleared; the success path leaves both set.
                    if (docHistoryListener != null) {
                        docHistoryListener.onComplete();
                        docHistoryListener = null;
                    } else if (docDataCallback != null) {
                        docDataCallback.onPagesReset();
                        docDataCallback = null;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Tools.log(TAG, msg);
                // 允许刷新
                boardView.setAllViewOnRefreshEnable(true);
                if (docHistoryListener != null) {
                    docHistoryListener.onComplete();
                    docHistoryListener = null;
                } else if (docDataCallback != null) {
                    docDataCallback.onPagesReset();
                    docDataCallback = null;
                }
            }
        });
    }

    /**
     * 置副窗状态+组装成历史数据提供给 主动推送动画
     */
    public boolean tryShowPreviewDoc() {

        try {
            JSONObject previewDoc = CCAtlasClient.getInstance().getPreviewDocJson();
            if (previewDoc == null) {
                return false;

            } else if (previewDoc.optInt("preview_document_open") == 1) {
                String filename = previewDoc.optString("file_name");
                // bleDeviceName holds the preview doc id; removeDoc sends it as the rid of its
                // delete message and then clears it.
                bleDeviceName = previewDoc.optString("doc_id");
                int totalPage = previewDoc.optInt("total_page");
                String picDomain = previewDoc.optString("pic_domain");
                String roomId = previewDoc.optString("rooom_id");
                int mode = previewDoc.optInt("mode");
                // The base URL depends on docFileType: 6 builds an index.html path from
                // pic_domain, room id and doc id, 5 reads doc_url, and any other type reads url.
                // Example: domain "h", room "r1" and doc "d2" give "h/image/r1/d2/index.html".
                int docFileType = previewDoc.optInt("doc_file_type");
                // 区分播放地址 H5的基准地址
                String baseUrl = docFileType == 6 ? picDomain + "/image/" + roomId + "/" + bleDeviceName + "/index.html" :
                        previewDoc.optString(docFileType == 5 ? "doc_url" : "url");

                DocPageInfo pageInfo = new DocPageInfo();
                pageInfo.setDocid(bleDeviceName);
                pageInfo.setFileName(filename);
                pageInfo.setMode(mode);
                pageInfo.setPage(0);
                pageInfo.setPageTitle(filename);
                pageInfo.setTotalPage(totalPage);
                pageInfo.setUrl(baseUrl);
                pageInfo.setUseSDK(true);
                pageInfo.setUserid("YOUR_USER_ID");
                // 设置H5类型
                pageInfo.setDocType(docFileType);

                // The enlarge message here and the delete message in removeDoc carry the same
                // type, rid, mode, display and full-size position; only the operation differs.
                DomVideoBean domVideoBean = new DomVideoBean();
                domVideoBean.setAction("dom_operate_message");
                domVideoBean.setTime(6);
                DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
                valueBean.setOperation("enlarge");
                valueBean.setType("docDone");
                valueBean.setRid(bleDeviceName);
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
                domVideoBean.setValue(valueBean);

                // 主动推送动画
                ArrayList<DocPageInfo> infos = new ArrayList<>();
                infos.add(pageInfo);

                // The message goes in both as JSON and as the bean, with a one-page list opened at
                // page 0.
                handleDomSync(new Gson().toJson(domVideoBean), domVideoBean, infos,0);

                // While the preview is open the local pusher user gets draw rights and the PPT
                // trigger.
                boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), true);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 移除文档
     */
    public void removeDoc() {
        DomVideoBean domVideoBean = new DomVideoBean();
        domVideoBean.setAction("dom_operate_message");
        domVideoBean.setTime(6);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(bleDeviceName);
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
        domVideoBean.setValue(valueBean);
        // The delete is replayed with mode 2, while the preview and history replays use 0.
        handleDomSync(new Gson().toJson(domVideoBean).toString(), null, 2);

        // Roles 0 and 4 keep draw and PPT rights after the doc is removed; every other role loses
        // them.
        if (userRole != 0 && userRole != 4) {
            boardView.setUserDrawAuth(CCAtlasClient.getInstance().getUserIdInPusher(), false);
            updatePptTrigger(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        bleDeviceName = null;
    }

    /**
     * 连接画笔
     */
    public void connectPen() {
        // An already connected pen only reports status "1" and skips the adapter checks.
        if (mBleDevice != null && PenStreamManager.getInstance().isDeviceConnected(mBleDevice)) {
            atlasClient.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        // Set as soon as an adapter exists, whether or not Bluetooth is enabled yet.
        chatMessageReceived = true;

        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.cc_saas_please_open_blue), Toast.LENGTH_LONG).show();
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 13 identifies the enable-Bluetooth result when it comes back to
            // onActivityResult.
            startActivityForResult(enableBtIntent, 13);
        } else {
            MeetingRoomPermissions.requestLocationPermission(DocRoomActivity.this);
        }
    }

    /**
     * 状态改变方法
     *
     * @param domShareVideo
     */
    @Deprecated
    public void handleDocChange(DomVideoBean domShareVideo, String msg) {
        Tools.log(TAG, "synDomShareVideo \n" + msg);
        // Every call removes any "shareScreenDone" entry from docPageMap.
        boardView.setVideoBean(domShareVideo);
        if (!TextUtils.isEmpty("shareScreenDone")) {
            if (docPageMap.containsKey("shareScreenDone")) {
                // 清除桌面共享
                docPageMap.remove("shareScreenDone");
            }
        }
    }

    /**
     * 订阅对应streamId的流
     *
     * @throws StreamException
     */
    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream stream) throws StreamException {
        // Success only logs the stream ids on the UI thread; failure shows the message as a toast.
        atlasClient.SubscribeStream(stream.getRemoteStream(), 2, new CCAtlasCallBack<CCStream>() {
            @Override
            public void onSuccess(CCStream object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tools.log(TAG, "SubscribeStream ：onSuccess " +
                                "getStreamId=" + stream.getRemoteStream().getStreamId() +
                                ", getUserid=" + stream.getRemoteStream().getUserid() +
                                ",getSubRenderId= " + stream.getRemoteStream().getSubRenderId());
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Tools.log(TAG, "SubscribeStream ：onFailure");
                DragUtils.showToast(msg);
            }
        });
    }

    /**
     * 绑定画笔
     *
     * @param device
     */
    public void bindPenDevice(BleDevice device) {
        // The device is kept so connectPen can later check whether it is still connected.
        mBleDevice = device;
        // 绑定画笔设备
        PenStreamManager.getInstance().connectPen(
                device, mBleGattCallback, mBlePenStreamCallback);
    }

    @Deprecated
    public void cancelStreamSubscription(SubscribeRemoteStream stream) throws StreamException {
    }

    /**
     * 释放view&data
     */
    public void releaseResources() {
        Tools.log(TAG, "releaseViewDataNotFinish");
        isAudioOnly = true;
        if (topView != null) {
            topView.clearViews();
            // topView is nulled here, so later users such as loadAllViews must check it before
            // use.
            topView = null;
        }
        if (interactView != null) {
            interactView.dismissAll();
        }
        // Class type 1 starts menuLeftView; class type 0 releases docMenuView and menuView. These
        // are not null-checked, so the view for the current class type must exist.
        if (classType == 1) {
            menuLeftView.start();
        } else if (classType == 0) {
            docMenuView.releaseViewData();
            menuView.release();
        }
        if (boardView != null) {
            boardView.clearAllViewSource();
        }
        // 重置流类型
        SPUtil.getIntsance().put("STREAM_TYPE_16", false);
    }

    void showCameraPermissionDenied() {
        Tools.showToast("相机权限被拒绝，并且不会再次询问", false);
    }

    /**
     * 更新当前用户的PPT触发状态
     *
     * @param userId
     * @param play
     */
    public void updatePptTrigger(String userId, boolean play) {
        boolean isMe = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
        // In class type 1 changes for other users are ignored entirely; in class type 0 the user
        // list refreshes for everyone first, and only the local user's change reaches the board.
        if (classType == 1) {
            if (!isMe) {
                // 非当前用户 不处理
                return;
            }
            // The board is updated only when the state flips, so repeated calls with the same
            // value do nothing.
            if (boardView != null && play != isPlayingAudio) {
                isPlayingAudio = play;
                boardView.setPPTTrigger(isPlayingAudio);
            }
        } else if (classType == 0) {
            if (menuView != null) {
                menuView.notifyUserListChanged();
            }
            if (!isMe) {
                // 非当前用户 不处理
                return;
            }
            if (boardView != null && play != isPlayingAudio) {
                isPlayingAudio = play;
                boardView.setPPTTrigger(isPlayingAudio);
            }
        }
    }

    /**
     * 相机权限
     *
     * @param callback
     */
    public void requestCameraPermission(PermissionCallback callback) {
        // The dialog cannot be cancelled by back or an outside tap, so exactly one of proceed or
        // cancel runs.
        new AlertDialog.Builder(DocRoomActivity.this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        callback.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                        callback.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("当前应用需要开启相机扫码和进行推流")
                .show();
    }

    public abstract boolean isPreviewSupported();

    @Override
    public void beforeSetContentView() {
        // roomType 1, 2 and 3 map to classType 1 and any other value to 0; types 2 and 3 also set
        // aspectRatio to 4/3 (about 1.333), otherwise it is left unchanged.
        boolean isOneOne = roomType == 1 || roomType == 2 || roomType == 3;
        classType = isOneOne ? 1 : 0;
        if (roomType == 2 || roomType == 3) {
            aspectRatio = (double) 4 / 3;
        }
    }
}
