package com.bokecc.sskt.base;
import android.content.Context;

import callback.ResultCallback;
import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.barley.BarleyManager;
import com.bokecc.sskt.base.bean.CCCityListSet;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCRoomConfig;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.common.network.CCGetRoomConfigRequest;
import com.bokecc.sskt.base.common.network.CCLoginRequest;
import com.bokecc.sskt.base.common.network.CCMediaSwitchAudioRequest;
import com.bokecc.sskt.base.common.network.CCPptReportRequest;
import com.bokecc.sskt.base.common.network.CCQueryGroupRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.ObjectHelper;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.stream.bean.CCStream;
import java.util.HashMap;
import java.util.TimerTask;
import org.json.JSONObject;

// Room join and login flow, remote stream controls, PPT report and publishing.
// Members used below and declared elsewhere in this class:
//   private String getRoleName(int role)
//   private static synchronized Object reportLog(Object o)
//   private void joinRoom(Context appContext, String sessionId, String accountId, String areaCode, String roomId, CCAtlasCallBack<CCInteractBean> back, boolean isUpdateRtmpLayout, CCRoomConfig config)
//   private void disconnectSocket()
//   private void logOut()
//   private void stopHeartbeat()
//   private void clearUsers()
//   public void closePlayer()
//   public synchronized void dispatch(String userId, CCAtlasCallBack<CCCityListSet> back)
//   public CCUser getMuteUserMap(String userId)
//   public int getRole()
//   public String getRoomId()
//   public boolean isRoomLive()
//   public synchronized void unLocalPublish(CCAtlasCallBack<Void> back)
public final class CCAtlasClient {
    //音视频
    private BaseLiveManager liveManager;
    //互动相关
    private BarleyManager interactManager;
    private String loginToken;//登录时返回的码
    /**
     * Roles other than 0 cannot publish until this is true.
     */
    private boolean channelJoined = false;
    CCInteractBean interactBean;
    int role;
    private String mRoomId;
    private String sessionId;
    private Context context;
    private JSONObject extraJson;
    /**
     * Set while the room config request is in flight; a join during that time fails with 8005.
     */
    private boolean joining;

    private NamedInfo namedInfo;
    private CCCountClassOverInfo classOverInfo;
    private CCQueryGroupRequest mQueryGroupRequest;
    /**
     * Cleared on leave.
     */
    HashMap cachedSurfaces;
    HashMap cachedCallbacks;
    private TimerTask timerTask;
    private boolean translate;
    /**
     * Taken from the room config. While false, including before any config arrives, pptReport
     * sends nothing.
     */
    private boolean page_change_switch;
    private int font_size;
    private boolean clearUserCache;
    /**
     * While true, publish sends nothing and only reports success.
     */
    private boolean publishing = false;

    /**
     * 1-2加入房间
     *
     * @param appContext         上下文
     * @param roomId             房间ID
     * @param appId              会话ID
     * @param appSign            开发者ID
     * @param userName           区域码
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     * @param back               回调
     *                           1.成功
     *                           2.失败
     */
    public synchronized void join(final Context appContext, final String roomId, final String appId, final String appSign, final String userName, final boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        // appId goes where joinRoom takes sessionId, appSign where it takes accountId, and
        // userName where it takes areaCode. The log and the null messages use those names.
        Tools.log("CCAtlasClient", "1-2/join?roomId=" + roomId + "&sessionId=" + appId + "&appId=" + appSign + "&areaCode=" + userName+ "&isUpdateRtmpLayout=" + isUpdateRtmpLayout);
        ObjectHelper.requireNonNull(roomId, "roomId == null");
        ObjectHelper.requireNonNull(appId, "sessionId == null");
        ObjectHelper.requireNonNull(appSign, "accountId == null");

        // Only one room config request may be in flight. A second join before it answers fails at
        // once with 8005, so back must not be null here.
        if (joining) {
            back.onFailure(8005, Tools.getString(R.string.cc_join_fail_repeat));
            return;
        }
        joining = true;
        mRoomId = roomId;
        new CCGetRoomConfigRequest(mRoomId, new CCRequestCallback() {

            public void onRoomConfig(CCRoomConfig config) {
                // The flag is cleared on any config answer, even a null one, so a later join is
                // not blocked forever.
                joining = false;
                if (config != null) {
                    CCVersionInfo ccVersionInfo = config.getVersionInfo();
                    // A version check value of 1 ends the join with 8004 and the server's update
                    // text, and joinRoom is never called.
                    if (ccVersionInfo.getVersionCheck() == 1) {
                        back.onFailure(8004,ccVersionInfo.getUpdateDesc());
                        return;
                    }
                    // joinRoom gets the config directly. The fields below are copied after that
                    // call, so code that runs inside joinRoom still sees the previous room's
                    // values.
                    joinRoom(appContext, appId, appSign, userName, mRoomId, back, isUpdateRtmpLayout, config);
                    classOverInfo = config.getCcCountClassOverInfo();
                    translate = config.isTranslate();
                    extraJson = config.getPreview_document();
                    page_change_switch = config.isPage_change_switch();
                    namedInfo = config.getNamedInfo();
                    font_size = config.getFont_size();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The flag is reset before the callback runs, so the callback may call join again.
                joining = false;
                back.onFailure(errorCode, msg);
                CCYktLogManager.joinFailLog(appSign, appId, -1, errorCode, "room/config:" + msg, System.currentTimeMillis());
            }

            @Override
            public void onSuccess(Object o) {
                onRoomConfig((CCRoomConfig) o);
            }
        });
    }

    /**
     * 1-2加入房间
     *
     * @param roomId       房间ID（enterRoom时返回）
     * @param sessionId    会话ID
     * @param accountId    开发者ID
     * @param areaCode     区域码
     * @param back         回调
     *                     1.成功
     *                     2.失败
     */
    @Deprecated
    public synchronized void join(final String roomId, final String sessionId, final String accountId, final String areaCode, final CCAtlasCallBack<CCInteractBean> back) {
        // This passes the stored context field, not one from the caller.
        join(context, roomId, sessionId, accountId, areaCode, false, back);
    }

    /**
     * 1-2加入房间
     *
     * @param roomId               房间ID（enterRoom时返回）
     * @param sessionId            会话ID
     * @param accountId            开发者ID
     * @param areaCode             区域码
     * @param back                 回调
     *                             1.成功
     *                             2.失败
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     */
    @Deprecated
    public synchronized void join(final String roomId, final String sessionId, final String accountId, final String areaCode, final boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        join(context, roomId, sessionId, accountId, areaCode,isUpdateRtmpLayout, back);
    }

    /**
     * 加入房间（使用当前房间ID）
     * @param sessionId    会话ID
     * @param accountId    开发者ID
     * @param nickName     区域码
     * @param isUpdateRtmpLayout 是否更新旁路直播布局
     * @param back         1.成功
     *                     2.失败
     */
    @Deprecated
    public void join(final String sessionId, final String accountId, final String nickName, boolean isUpdateRtmpLayout, final CCAtlasCallBack<CCInteractBean> back) {
        // This reuses mRoomId from an earlier join. If no join has run, the roomId null check
        // throws.
        join(mRoomId, sessionId, accountId, nickName, isUpdateRtmpLayout, back);
    }

    /**
     * 踢人
     * @param userId 用户id
     */
    public boolean kickUserFromRoom(String userId) {
        // Only roles 0 and 4 may kick. Other roles get false and nothing is sent.
        if (getRole() != 0 && getRole() != 4) {
            return false;
        }
        return CCSocketManager.getInstance().kickOut(userId);
    }

    /**
     * 踢用户下麦
     *
     * @param userId   被踢用户ID
     * @param callback 回调
     *                 1.成功
     *                 2.失败
     */
    public void kickUserFromSpeak(final String userId, ResultCallback<Void> callback) {
        // Without an interact manager this does nothing, and callback is never called.
        if (interactManager != null) {
            interactManager.kickUserFromSpeak(userId, callback);
        }
    }

    /**
     * 1-7离开房间
     *
     * @param back 回调
     *             1.成功
     *             2.失败
     */
    public synchronized void leave(final CCAtlasCallBack<Void> back) {
        // Teardown order: stop publishing and playback, release the stream manager, heartbeat,
        // caches and users, then the interact manager. The socket is disconnected last, so every
        // earlier step runs while the connection is still open. Any exception is only printed, and
        // the steps after it are skipped.
        try {
            Tools.log("CCAtlasClient", "1-7/leave");
            if (mQueryGroupRequest != null) {
                mQueryGroupRequest.cancleRequest();
                mQueryGroupRequest = null;
            }
            // A null callback is passed, so the result of stopping the local publish is not
            // reported.
            unLocalPublish(null);
            if (clearUserCache) {
                logOut();
            }
            closePlayer();
            if (liveManager != null) {
                liveManager.destroy();
                liveManager = null;
            }
            stopHeartbeat();

            if (cachedSurfaces != null) {
                cachedSurfaces.clear();
            }

            if (cachedCallbacks != null) {
                cachedCallbacks.clear();
            }
            clearUsers();
            if (interactManager != null) {
                interactManager.destroy();
                interactManager = null;
            }
            // leave never calls back itself; it is handed to reportLog. An exception before this
            // line means back is never called.
            reportLog(back);
            disconnectSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1-3登录房间
     *
     * @param roomId   房间ID
     * @param userId   用户ID
     * @param role     角色信息
     * @param nickname 用户昵称
     * @param password 登陆密码
     * @param back     回调
     *                 1.成功
     *                 2.失败
     */
    public synchronized void login(final String roomId, final String userId, final int role, final String nickname, final String password, final CCAtlasCallBack<String> back) {
        // custominfo defaults to an empty string, not null.
        login(roomId, userId, role, nickname, password, "", back);
    }

    /**
     * 1-3登录房间
     *
     * @param roomId      房间ID
     * @param userId      用户ID
     * @param role        角色信息
     * @param nickname    用户昵称
     * @param password    登陆密码
     * @param custominfo  自定义消息
     * @param back        回调
     *                    1.成功
     *                    2.失败
     */
    public synchronized void login(final String roomId, final String userId, final int role, final String nickname, final String password, final String custominfo, final CCAtlasCallBack<String> back) {
        // The password is masked here; the other values are logged as given.
        Tools.log("CCAtlasClient", "1-2/login?roomId=" + roomId + "&userId=" + userId + "&role=" + role + "&nickname=" + nickname + "&password=***" + "&custominfo=" + custominfo);
        ObjectHelper.requireNonNull(roomId, "roomid == null");
        ObjectHelper.requireNonNull(userId, "userid == null");
        ObjectHelper.requireNonNull(nickname, "nickname == null");
        // 无论调度成功与否都发起登录请求
        dispatch(userId, new CCAtlasCallBack<CCCityListSet>() {
            @Override
            public void onSuccess(CCCityListSet cityListSet) {
                new CCLoginRequest(roomId, userId, role, nickname, password, custominfo, new CCRequestCallback() {
                    public void onLoginResult(String result) {
                        // back runs before loginToken is set. Code inside the callback still sees
                        // the previous token.
                        back.onSuccess(result);
                        loginToken = result;
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        back.onFailure(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onLoginResult((String) o);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                new CCLoginRequest(roomId, userId, role, nickname, password, custominfo, new CCRequestCallback() {
                    public void onLoginResult(String result) {
                        back.onSuccess(result);
                        loginToken = result;
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        back.onFailure(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onLoginResult((String) o);
                    }
                });
            }
        });
    }

    /**
     * 获取当前视频位置
     * @return 当前位置，未初始化时为-1
     */
    public long mediaPlayerCurrentPosition() {
        // -1 means no stream manager exists, for example before join or after leave.
        if (liveManager != null) {
            return liveManager.mediaPlayerCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * 获取视频时长
     * @return 时长，未初始化时为-1
     */
    public long mediaPlayerDuration() {
        if (liveManager != null) {
            return liveManager.mediaPlayerDuration();
        } else {
            return -1;
        }
    }

    /**
     * 1-6切换大小流
     *
     * @param isbig   是否大流
     * @param chairId 麦位Id
     * @param role    角色信息
     * @param back    回调
     *                1.成功
     *                2.失败
     */
    @Deprecated
    public void mediaSwitchAudioUserid(boolean isbig, final String chairId, final int role, final CCAtlasCallBack<String> back) {
        // The big or small stream choice is sent as the text "true" or "false".
        String stream = isbig ? "true" : "false";
        String chair = ParseUtil.parseRole(role);
        // interactBean must already be set or this throws. The role name comes from the field
        // role; the role parameter only picks the chair value.
        new CCMediaSwitchAudioRequest(getRoomId(), chairId, interactBean.getLiveId(), true, stream, chair, getRoleName(this.role), new CCRequestCallback() {
            public void onSwitchResult(String result) {
                back.onSuccess(null);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Every server failure is reported as 1004, with the original code dropped. back
                // is null-checked only here, so success still needs a non-null back.
                if (back != null)
                    back.onFailure(1004, msg);
            }

            @Override
            public void onSuccess(Object o) {
                onSwitchResult((String) o);
            }
        });
    }

    @Deprecated
    public void muteLocalStream() {
    }

    /**
     * 1-6按用户的禁音、禁视频状态暂停或播放该流的音视频
     *
     * @param stream     流
     */
    public void muteStream(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/muteStream?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (stream == null) {
            return;
        }
        // A user with no mute record gets both audio and video played.
        CCUser user = getMuteUserMap(stream.getUserid());
        if (user != null) {
            if (user.isMuteVideo()) {
                pauseVideo(stream);
            } else {
                playVideo(stream);
            }

            if (user.isMuteAudio()) {
                pauseAudio(stream);
            } else {
                playAudio(stream);
            }
        } else {
            playVideo(stream);
            playAudio(stream);
        }
    }

    /**
     * 1-6静音摄像头音频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void pauseAudio(CCStream stream, CCAtlasCallBack<Void> callback) {
        pauseAudio(stream);
    }

    public boolean pauseAudio(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/pauseAudio?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            // The second argument false pauses the stream and true plays it.
            liveManager.muteRemoteAudioStream(stream, false);
        }
        // Always returns true, even when nothing was sent because liveManager or stream is null.
        return true;
    }


    /**
     * 停止视频播放
     */
    public void pausePlay() {
        if (liveManager != null) {
            liveManager.pausePlay();
        }
    }


    /**
     * 1-6禁止摄像头视频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void pauseVideo(CCStream stream, CCAtlasCallBack<Void> callback) {
        pauseVideo(stream);
    }

    public boolean pauseVideo(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/pauseVideo?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteVideoStream(stream, false);
        }
        // Always returns false, whatever happened.
        return false;
    }


    /**
     * 1-6播放音频
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void playAudio(CCStream stream, CCAtlasCallBack<Void> callback) {
        playAudio(stream);
    }

    public boolean playAudio(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/playAudio?streamId" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteAudioStream(stream, true);
        }
        return true;
    }

    /**
     * 1-6 播放摄像头
     *
     * @param stream   流
     * @param callback 回调（不再使用）
     */
    @Deprecated
    public void playVideo(CCStream stream, CCAtlasCallBack<Void> callback) {
        playVideo(stream);
    }

    public boolean playVideo(CCStream stream) {
        Tools.log("CCAtlasClient", "1-6/playVideo?streamId=" + (stream != null ? stream.getStreamId() : "null"));
        if (liveManager != null && stream != null) {
            liveManager.muteRemoteVideoStream(stream, true);
        }
        // Always returns false, whatever happened.
        return false;
    }

    /**
     * ppt上报（需已加入房间且开启翻页上报）
     * @param docId                    文档id
     * @param docName                  文档名称
     * @param pageName                 页码名称
     * @param pageIndex                当前页码
     * @param pageTotal                总页数
     * @param chairsCount              麦上人数
     * @param pageStatus               页码状态
     * @param pageDeitorStatus         编辑状态
     * @param pageDeitorContent        编辑内容
     */
    public void pptReport(String docId, String docName, String pageName, int pageIndex, int pageTotal, int chairsCount,
                          String pageStatus, String pageDeitorStatus, String pageDeitorContent) {
        // Reports are dropped silently before a join has set interactBean, or when the room config
        // turned page change reporting off. The request result is ignored.
        if (interactBean == null) {
            return;
        }
        if (!page_change_switch) {
            return;
        }
        new CCPptReportRequest(sessionId, mRoomId, interactBean.getLiveId(), interactBean.getUserId(),
                getRoleName(role), interactBean.getUserName(), docId, docName, pageName, pageIndex, pageTotal,
                chairsCount, pageStatus, pageDeitorStatus, pageDeitorContent, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {

            }
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * 1-5发布当前用户的流
     *
     * @param hasInternalAudio 未使用
     * @param callback         回调
     *                         1.成功
     *                         2.失败
     */
    @Deprecated
    public synchronized void publish(boolean hasInternalAudio, final CCAtlasCallBack<Void> callback) {
        publish(callback);
    }

    /**
     * 1-5发布当前用户的流
     *
     * @param callback 回调
     *                 1.成功
     *                 2.失败
     */
    public synchronized void publish(final CCAtlasCallBack<Void> callback) {
        Tools.log("CCAtlasClient", "1-5/publish");
        // When already publishing, nothing is sent. Success is reported again if a callback is
        // given.
        if (!publishing) {
            //查询直播状态，直播未开始则不允许发布流。
            if (!isRoomLive()) {
                callback.onFailure(1008, "Live does not start");
                return;
            }

            if (liveManager == null) {
                callback.onFailure(1006, "joinChannel:streamManager=null!");
                return;
            }

            // Role 0 joins the channel here. Every other role must already be in the channel and
            // only starts publishing.
            if (role == 0) {
                liveManager.joinChannel();
            } else {
                if (!channelJoined) {
                    callback.onFailure(1006, "joinChannelFail");
                    return;
                }
                liveManager.startPublish();
            }

        } else {
            Tools.log("CCAtlasClient", "1-5/publish?isPublish=" + publishing);
            if (callback == null) {
                return;
            }
        }

        // Success is reported as soon as the request is made, not when the stream is actually up.
        callback.onSuccess(null);
    }
}
