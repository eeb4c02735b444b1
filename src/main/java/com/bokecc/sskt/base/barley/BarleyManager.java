/*
 * Matches remote media streams to the room's online users, reporting a stream to the host through
 * onStreamAllowSub once its owner is on the mic and through onStreamRemoved when the stream or the
 * owner goes away. It also sends hand-raise, invite, accept and take-down requests for the current
 * user. Room-context messages replace roomContext's user list, report users who dropped off while
 * on the mic, then pair each on-mic user with a stream held in mAllRemoteStreams; addRemoteStream
 * pairs in the other direction. mNotifyRemoteStreams records what has been reported. Action
 * methods check role, mic mode and class start before sending a request and pass its outcome to
 * the caller's ResultCallback.
 */
package com.bokecc.sskt.base.barley;

import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.barley.request.CertainHandupRequest;
import com.bokecc.sskt.base.barley.request.AcceptInviteRequest;
import com.bokecc.sskt.base.barley.request.InviteSpeakRequest;
import com.bokecc.sskt.base.barley.request.DownUserRequest;
import com.bokecc.sskt.base.barley.request.HandsUpRequest;
import com.bokecc.sskt.base.barley.request.CancelLianMaiRequest;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.bean.UserSettingResult;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.util.ParseUtil;
import com.bokecc.sskt.base.push.CCSocketManager;
import com.bokecc.sskt.base.request.MapRequest;
import com.bokecc.stream.bean.CCStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.bokecc.sskt.base.common.util.Base64Utils;
import com.bokecc.sskt.base.callback.ResultCallback;

public class BarleyManager {

    /**
     * Tag for every Tools.log call here except the placeholder log in notifyStreamPlaceholder,
     * which passes a single string.
     */
    private final String TAG = "CCBarleyMananger";
    /**
     * Host that supplies the interact bean, role and class state and performs room actions; it
     * receives every stream, mic and kick event. Many methods dereference it without a null check.
     */
    private BarleyCallback callback;

    /**
     * The value 0 passed as the flag of the two judge methods selects their stream-based branch;
     * any other value selects the user-based branch.
     */
    private final int flagOff  = 0;//关闭
    private final int flagOn   = 1;//开启

    /**
     * Entries already passed to onStreamAllowSub. The judge methods check it so a stream id is not
     * reported twice, and removal calls onStreamRemoved only for entries found here.
     */
    private CopyOnWriteArrayList<SubscribeRemoteStream> mNotifyRemoteStreams;//已经回调出去的
    /**
     * Every stream handed to addRemoteStream with a non-null user id, whether or not it is
     * reported. The user-based branch of judgeAndNotifyStreamComing searches it by stream id when
     * a user is on the mic.
     */
    public CopyOnWriteArrayList<CCStream> mAllRemoteStreams;//所有的过来的流
    /**
     * Paired or special-type entries, reported or not. Entries are appended next to their
     * mNotifyRemoteStreams counterparts and dropped when their stream is removed.
     */
    private CopyOnWriteArrayList<SubscribeRemoteStream>  mSubableRemoteStreams;//有权限订阅的
    /**
     * Filled only when the stream-based branch of judgeAndNotifyStreamComing pairs a stream, and
     * cleared by stream id only in the stream-based removal branch. notifyStreamPlaceholder reads
     * it only for logging.
     */
    public ConcurrentHashMap<String,SubscribeRemoteStream> subRemoteStreams;//以源ID为键，value为订阅后的来源

    /**
     * Null until the first onRoomContext. The user-list handlers, handsUpCancel, onAllowKickOut
     * and switchSetting return early while it or its user list is null, and stream-based pairing
     * returns without reporting.
     */
    private RoomContext roomContext;

    /**
     * Only allocates the four collections. Nothing is reported until users arrive through
     * onRoomContext and streams arrive through addRemoteStream.
     */
    public BarleyManager(BarleyCallback callback) {
        mAllRemoteStreams  = new CopyOnWriteArrayList<>();
        mNotifyRemoteStreams  = new CopyOnWriteArrayList<>();
        mSubableRemoteStreams = new CopyOnWriteArrayList<>();
        subRemoteStreams = new ConcurrentHashMap<>();
        this.callback = callback;
    }

    /**
     * 通知远程流被移除
     *
     * @param flag
     */
    private synchronized  void judgeAndNotifyStreamRemoved(int flag, CCStream remoteStream, CCUser user) {
        // Both judge methods are synchronized on this manager, so a removal pass and an arrival
        // pass never interleave their edits of the shared lists. The log line substitutes an empty
        // string for whichever argument is null.
        String STATURCODE = "judgeAndNotifyStreamRemoved?flag=" + flag +
                "&remoteStream=" + (remoteStream != null ? remoteStream.getStreamId() : "") +
                "&user=" + (user != null ? user.getUserId() : "");
        Tools.log(TAG, STATURCODE);
        // Set by the user-based branch to the stream id of the entry it removed, so the other
        // lists can be purged by that id.
        String onlineStreamId = null;
        // Flag 0 starts from the stream, so remoteStream must be non-null here: its id is read in
        // every loop below.
        if (0 == flag) {
            //关闭当前流的逻辑
            for (int i = 0 ; i < mAllRemoteStreams.size();i++) {
                CCStream stream = mAllRemoteStreams.get(i);//当前的流
                // Each indexed loop removes only the first match and stops. Because the lists are
                // CopyOnWriteArrayList, each remove swaps in a new backing array.
                if(stream.getStreamId().equals(remoteStream.getStreamId())) {
                    mAllRemoteStreams.remove(i);
                    break;
                }
            }
            // Removing an entry from mSubableRemoteStreams also drops the same stream id from
            // subRemoteStreams, which keeps the map in step for stream-paired entries.
            for (int i = 0 ; i < mSubableRemoteStreams.size();i++) {
                SubscribeRemoteStream subStream = mSubableRemoteStreams.get(i);
                String nowSubId = subStream.getRemoteStream().getStreamId();//当前的流
                if(remoteStream.getStreamId().equals(nowSubId)) {
                    mSubableRemoteStreams.remove(i);
                    subRemoteStreams.remove(remoteStream.getStreamId());
                    break;
                }
            }
            // Only a stream that was reported reaches onStreamRemoved; one held back because its
            // owner was not on the mic is dropped silently. Example: stream s1 arrives for user u1
            // whose status is idle, then s1 leaves. The first two loops purge s1 and this loop
            // finds nothing, so the host hears nothing.
            for (int i = 0 ; i < mNotifyRemoteStreams.size();i++) {
                SubscribeRemoteStream notifyStream = mNotifyRemoteStreams.get(i);
                String streamId = notifyStream.getRemoteStream().getStreamId();
                if(streamId.equals(remoteStream.getStreamId())) {
                    mNotifyRemoteStreams.remove(i);
                    // The stored entry, not remoteStream, goes to onStreamRemoved, so the host
                    // gets back the same object it received from onStreamAllowSub.
                    callback.onStreamRemoved(notifyStream);
                    return;
                }
            }
        } else {
            // On the user-based path, user must be non-null. Only the first reported entry whose
            // userId equals the user's id is removed. Screen-share and inter-cut entries are
            // stored under fixed literal userIds rather than the owner's id.
            for (SubscribeRemoteStream remoteStream_A : mNotifyRemoteStreams) {
                if (remoteStream_A.getUserId().equals(user.getUserId())) {
                    // Removing inside the for-each works because CopyOnWriteArrayList iterates
                    // over a snapshot; the break stops after one removal.
                    mNotifyRemoteStreams.remove(remoteStream_A);
                    callback.onStreamRemoved(remoteStream_A);
                    // The removed entry's stream id is kept so the held copies in
                    // mAllRemoteStreams and mSubableRemoteStreams can be dropped below.
                    onlineStreamId = remoteStream_A.getRemoteStream().getStreamId();
                    break;
                }
            }
            // When the user had no reported entry, onlineStreamId stays null and neither list is
            // touched.
            if (!TextUtils.isEmpty(onlineStreamId)) {
                for (int i = 0 ; i < mAllRemoteStreams.size();i++) {
                    CCStream stream = mAllRemoteStreams.get(i);//当前的流
                    if(stream.getStreamId().equals(onlineStreamId)) {
                        mAllRemoteStreams.remove(i);
                        break;
                    }
                }
                for (int i = 0 ; i < mSubableRemoteStreams.size();i++) {
                    SubscribeRemoteStream subStream = mSubableRemoteStreams.get(i);
                    String nowSubId = subStream.getRemoteStream().getStreamId();//当前的流
                    if(onlineStreamId.equals(nowSubId)) {
                        mSubableRemoteStreams.remove(i);
                        break;
                    }
                }
            }
        }
    }
    /**
     * 通知本地流跟远程流到来
     *
     * @param flag ：0:remoteStream 1:streamUser
     * @param remoteStream
     * @param user
     */
    private synchronized  void judgeAndNotifyStreamComing(int flag, CCStream remoteStream, CCUser user,boolean presenterStreamSub) {
        // Flag 0 means a stream arrived and its owner is looked up in roomContext. Any other flag
        // means a user is on the mic, and that user's stream id is looked up in mAllRemoteStreams.
        Tools.log(TAG, "judgeAndNotifyStreamComing?flag=" + flag + "&presenterStreamSub=" + presenterStreamSub);
        if (0 == flag) {// 远程流
            //判断流是否已经回调出去
            for (SubscribeRemoteStream subscribeRemoteStream : mNotifyRemoteStreams) {
                // An already-reported stream id ends the pass, so a stream that arrives again
                // through addRemoteStream is not reported a second time.
                if(subscribeRemoteStream.getRemoteStream().getStreamId().equals(remoteStream.getStreamId())) {
                    Tools.log(TAG, "judgeAndNotifyStreamComing?notifyStreamId=" + subscribeRemoteStream.getRemoteStream().getStreamId() +
                            "&streamId=" + (user != null ? user.getStreamId() : "streamUser == null"));
                    return;
                }
            }
            //流判断是否是主直播流
            if(presenterStreamSub&&remoteStream.getRole()==CCAtlasClient.PRESENTER){
                //初始化主直播
                SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                // With presenterStreamSub set, a presenter's stream is reported at once with every
                // permission and the lock turned on. The user list and mic status are not checked,
                // and the user name stays empty because no user entry is consulted.
                subscribeRemoteStream.setRemoteStream(remoteStream);
                subscribeRemoteStream.setUserRole(remoteStream.getRole());
                subscribeRemoteStream.setUserId(remoteStream.getUserid());
                subscribeRemoteStream.setUserName("");
                subscribeRemoteStream.setAllowVideo(true);
                subscribeRemoteStream.setAllowAudio(true);
                subscribeRemoteStream.setAllowDraw(true);
                subscribeRemoteStream.setSetupTeacher(true);
                subscribeRemoteStream.setLock(true);
                mSubableRemoteStreams.add(subscribeRemoteStream);
                subRemoteStreams.put(remoteStream.getStreamId(),subscribeRemoteStream);
                mNotifyRemoteStreams.add(subscribeRemoteStream);
                callback.onStreamAllowSub(subscribeRemoteStream);//回调订阅
            }else{
                //遍历在线人员
                if(roomContext==null){
                    // Without roomContext the stream stays only in mAllRemoteStreams. A later user
                    // update can still pair it through the flag-1 branch.
                    return;
                }
                ArrayList<CCUser> onLineUsers = roomContext.getOnLineUsers();
                Tools.log(TAG, "judgeAndNotifyStreamComing?onLineUsers=" + (onLineUsers != null ? onLineUsers.size() : ""));
                if (onLineUsers != null) {
                    for (CCUser u : onLineUsers) {
                        Tools.log(TAG, "judgeAndNotifyStreamComing?remoteStreamUserId=" + remoteStream.getUserid() + "&userId=" + u.getUserId());
                        // A user matches by owner id or by the stream id the user announces. Every
                        // matching user in the list gets its own entry.
                        if (remoteStream.getUserid().equals(u.getUserId()) || remoteStream.getStreamId().equals(u.getStreamId())) {
                            SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                            subscribeRemoteStream.setRemoteStream(remoteStream);
                            subscribeRemoteStream.setUserRole(u.getUserRole());
                            subscribeRemoteStream.setUserId(u.getUserId());
                            subscribeRemoteStream.setUserName(u.getUserName());
                            // Permissions are copied as booleans from the user's settings at this
                            // moment, so a later switchSetting does not alter entries already
                            // built.
                            subscribeRemoteStream.setAllowVideo(u.getUserSetting().isAllowVideo());
                            subscribeRemoteStream.setAllowAudio(u.getUserSetting().isAllowAudio());
                            subscribeRemoteStream.setAllowDraw(u.getUserSetting().isAllowDraw());
                            subscribeRemoteStream.setSetupTeacher(u.getUserSetting().isSetupTeacher());
                            subscribeRemoteStream.setLock(u.isLock());
                            // The entry is recorded as subscribable and mapped by stream id even
                            // when the user is not on the mic; only users in MAI_ING are reported
                            // below.
                            mSubableRemoteStreams.add(subscribeRemoteStream);
                            subRemoteStreams.put(remoteStream.getStreamId(), subscribeRemoteStream);
                            Tools.log(TAG, "judgeAndNotifyStreamComing?flag=" + flag +
                                    "&lianMaiStatus=" + u.getLianmaiStatus() + "&" +
                                    "presenterStreamSub=" + presenterStreamSub);
                            // The placeholder check runs before the entry joins
                            // mNotifyRemoteStreams, so onPlaceholder can still fire for this user.
                            // Reversing the two steps would let notifyStreamPlaceholder find the
                            // stream, when its id equals the user's stream id, and skip the
                            // callback.
                            if (u.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                                notifyStreamPlaceholder(u);
                                mNotifyRemoteStreams.add(subscribeRemoteStream);
                                callback.onStreamAllowSub(subscribeRemoteStream);//回调订阅
                            }
                        }
                    }
                }
            }
        } else {// 本地流
            // On the user-based branch, a user with no announced stream id has nothing to pair, so
            // the method returns before touching any list.
            if(TextUtils.isEmpty(user.getStreamId())) {
                return;
            }
            //判断流是否已经回调出去
            for (SubscribeRemoteStream subscribeRemoteStream : mNotifyRemoteStreams) {
                // Same duplicate guard as the stream branch, keyed here by the user's own stream
                // id.
                if(subscribeRemoteStream.getRemoteStream().getStreamId().equals(user.getStreamId())) {
                    Tools.log(TAG, "judgeAndNotifyStreamComing?notifyStreamId=" + subscribeRemoteStream.getRemoteStream().getStreamId() +
                            "&streamId=" + user.getStreamId());
                    return;
                }
            }
            // Pairs the user with every held stream of the same id and reports it immediately,
            // because callers reach this branch only for users whose status is MAI_ING. Unlike the
            // stream branch, it does not add to subRemoteStreams. Example: user u2 announces
            // stream s2, which was held back earlier. Once u2 is MAI_ING, this loop finds s2 and
            // reports it.
            for (CCStream remoteStream_B : mAllRemoteStreams) {
                Tools.log(TAG, "judgeAndNotifyStreamComing?streamUserId=" + user.getStreamId() + "&streamId=" + remoteStream_B.getStreamId());
                if (user.getStreamId().equals(remoteStream_B.getStreamId())) {
                    SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                    subscribeRemoteStream.setRemoteStream(remoteStream_B);
                    subscribeRemoteStream.setUserRole(user.getUserRole());
                    subscribeRemoteStream.setUserId(user.getUserId());
                    subscribeRemoteStream.setUserName(user.getUserName());
                    subscribeRemoteStream.setAllowVideo(user.getUserSetting().isAllowVideo());
                    subscribeRemoteStream.setAllowAudio(user.getUserSetting().isAllowAudio());
                    subscribeRemoteStream.setAllowDraw(user.getUserSetting().isAllowDraw());
                    subscribeRemoteStream.setSetupTeacher(user.getUserSetting().isSetupTeacher());
                    subscribeRemoteStream.setLock(user.isLock());
                    mSubableRemoteStreams.add(subscribeRemoteStream);
                    mNotifyRemoteStreams.add(subscribeRemoteStream);
                    callback.onStreamAllowSub(subscribeRemoteStream);//回调订阅
                    Tools.log(TAG, "judgeAndNotifyStreamComing?flag=" + flag + "&remoteStream=true");
                }
            }
        }
    }

    /**
     * 取消连麦
     * @param userId
     * @param callback
     */
    private void cancelLianMai(String userId, final ResultCallback<Void> callback) {
        Tools.log(TAG, "cancelLianMai");
        // The room id comes from the host's interact bean. cancelInviteUserSpeak passes an
        // invitee's id here, and refuseTeacherInvite passes the current user's own id.
        String roomId = this.callback.getInteractBean().getRoom().getRoomId();
        new CancelLianMaiRequest(roomId, userId, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response body is ignored. Success passes null; failure passes only the
                // message and drops the numeric code.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int exception, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     *  取消举手
     * @param callback
     */
    private void cancelHandUp(final ResultCallback<Void> callback) {
        Tools.log(TAG, "cancelHandUp");
        // Sends the same cancel request as cancelLianMai, aimed at the current user's own id.
        final String rromId = this.callback.getInteractBean().getRoom().getRoomId();
        final String userId = this.callback.getInteractBean().getUserId();
        new CancelLianMaiRequest(rromId, userId, new CCRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // On success the host first hears OnCancelHandUp with the current user's id and
                // name, and then the caller's callback receives null.
                BarleyManager.this.callback.OnCancelHandUp(userId,BarleyManager.this.callback.getInteractBean().getUserName());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int exception, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 从连麦上下麦
     * @param userId
     * @param callback
     */
    private void downUserFromMai(String userId, final ResultCallback<Void> callback) {
        Tools.log(TAG, "down?userId=" + userId);
        String roomid = this.callback.getInteractBean().getRoom().getRoomId();
        // The second id sent is the bean's live id. handsDown passes the current user's id as the
        // target, and kickUserFromSpeak passes another user's id.
        String teacherId = this.callback.getInteractBean().getLiveId();
        new DownUserRequest(roomid, userId, teacherId,
                new CCRequestCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(int exception, String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
    }

    /**
     * 回调流掉线中的占位图
     */
    private void notifyStreamPlaceholder(CCUser user) {
        // The current user never gets a placeholder, and neither does a user whose announced
        // stream id is already among the reported entries.
        try {
            //自己
            if (callback.getInteractBean().getUserId() != null && callback.getInteractBean().getUserId().equals(user.getUserId())) {
                return;
            }
            //已经加入
            for (SubscribeRemoteStream remoteStream : mNotifyRemoteStreams) {
                if (remoteStream.getRemoteStream().getStreamId() .equals(user.getStreamId())) {
                    return;
                }
            }
            // Otherwise the host gets a placeholder for a user who is on the mic but whose stream
            // has not been reported yet.
            callback.onPlaceholder(user);
            // The log includes the subRemoteStreams entry for the user's stream id, which is null
            // when that stream was never paired by the stream-based branch.
            Tools.log("回调占位图" + user.getUserName() + "流ID：" + user.getStreamId() + ":" + subRemoteStreams.get(user.getStreamId()));
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller's loop over users carries on.
            e.printStackTrace();
        }
    }

    /**
     * 判断旧上麦用户变更
     * @param ccUsers
     */
    private void judgeOldUserMaiStatus(ArrayList<CCUser> ccUsers) {
        // A null or empty old list ends the check early. This is always the case on the first
        // onRoomContext, because there was no previous context to read.
        if(roomContext==null||roomContext.getOnLineUsers()==null||ccUsers==null||ccUsers.size()==0){
            Tools.log(TAG, "judgeOldUserMaiStatus:mRoomContext=null");
            return;
        }
        //判断旧的上麦人信息
        for (CCUser oldOnLineUser : ccUsers) {
            // Membership uses ArrayList.contains, which relies on CCUser.equals. A user missing
            // from the new list who was MAI_ING in the old list counts as having left the mic.
            if (!roomContext.getOnLineUsers().contains(oldOnLineUser)) {
                if (oldOnLineUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {                    //有无被挤下麦的人
                    //通知取消订阅
                    for (SubscribeRemoteStream subscribeRemoteStream : mNotifyRemoteStreams) {
                        // Only mNotifyRemoteStreams is edited here, and only the first entry
                        // carrying that user's id is withdrawn.
                        if(subscribeRemoteStream.getUserId().equals(oldOnLineUser.getUserId())){
                            mNotifyRemoteStreams.remove(subscribeRemoteStream);
                            // onUserDownMai follows whether or not a reported entry was found for
                            // the user.
                            callback.onStreamRemoved(subscribeRemoteStream);
                            break;
                        }
                    }
                    //回调下麦
                    callback.onUserDownMai(oldOnLineUser);
                }
            }
        }
    }

    /**
     * Clears all four stream collections but keeps roomContext and the callback. A screen-share
     * report already scheduled on a Timer can still fire afterwards.
     */
    public void destroy() {
        Tools.log(TAG, "destory");
        mAllRemoteStreams.clear();
        mNotifyRemoteStreams.clear();
        mSubableRemoteStreams.clear();
        subRemoteStreams.clear();
    }

    public void OnUserSyncMessageReceived(long usetickt) {

    }

    /*****************************学生端 begin******************************/
    /**
     * 学生 举手或者取消举手,学生未连麦 可以主动申请连麦，如果老师不同意 则拒绝
     * @param flag ：取值为"true"或"false"
     * @param callback
     */
    public void Studenthandup(boolean flag, ResultCallback<Void> callback) {
        Tools.log(TAG, "Studenthandup?flag=" + flag);
        // Presenters and assistants are refused before any mode check.
        if (this.callback.getRole() == CCAtlasClient.PRESENTER || this.callback.getRole() == CCAtlasClient.ASSISTANT) {
            //老师身份则无法进行举手与取消举手
            if (callback != null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }

        // Only the auto mic mode accepts this path; every other mode fails with the not-supported
        // message.
        if (this.callback.getInteractBean().getLianmaiMode() != CCAtlasClient.LIANMAI_MODE_AUTO) {
            //只有学生端连麦
            if (callback != null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        // Class start is checked last, so a presenter gets the permission failure even before
        // class starts.
        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if (callback != null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }

        // Sent over the socket manager rather than as an HTTP request. The result is returned
        // synchronously, so the caller's callback fires before this method returns.
        boolean result = CCSocketManager.getInstance().handup(flag, this.callback.getInteractBean().getUserId());
        if (result) {
            //发送成功
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            //发送失败
            if (callback != null) {
                // A failed send reports the literal message "failure" rather than a localized
                // string.
                callback.onFailure("failure");
            }
        }
    }

    /****************************** 学生端 end ******************************/


    /****************************** 老师端 begin ******************************/

    public void onSpeakUserContext(ArrayList<CCUser> onlineUsers) {
        // Handles an already-parsed user list. onSpeakContext does the same work from a raw
        // message and differs only in how a presenter leaving the mic is treated.
        try {
            // Requires an earlier onRoomContext; without it the update is dropped.
            if(roomContext==null||roomContext.getOnLineUsers()==null){
                Tools.log(TAG, "onSpeakUserContext?mRoomContext=null");
                return;
            }
            Tools.log(TAG, "onSpeakUserContext?onLineUsers=" + onlineUsers.size());
            // The previous list must be read before setOnLineUsers replaces it, because
            // judgeOldUserMaiStatus compares the old users against the new ones.
            ArrayList<CCUser> oldOnLineUsers = roomContext.getOnLineUsers();
            roomContext.setOnLineUsers(onlineUsers);
            //判断旧的上麦人信息
            judgeOldUserMaiStatus(oldOnLineUsers);
            //判断人员状态
            for (CCUser ccUser : onlineUsers) {
                // Every MAI_ING user gets a placeholder check and a stream pairing on each update.
                // The duplicate guards in both methods keep repeated updates from reporting the
                // same stream twice.
                if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_MAI_ING){
                    notifyStreamPlaceholder(ccUser);
                    //处理流的逻辑
                    judgeAndNotifyStreamComing(1, null, ccUser, false);
                }
                // Transitions are read from each user's previous and current status. Example:
                // previous IDLE, current INVITE_MAI, and the user is the current user, so onInvite
                // fires.
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IDLE && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI) {
                    //老师邀请你连麦
                    if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                        if (this.callback != null) {
                            this.callback.onInvite();
                        }
                    }
                }
                // For the current user, INVITE_MAI going back to IDLE, rather than on to the mic,
                // is reported as onCancel.
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                    //你同意邀请上麦后，失败
                    if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                        if (this.callback != null) {
                            this.callback.onCancel();
                        }
                    }
                }
                //上麦到下麦处理
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_MAI_ING && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                    //回调下麦
                    BarleyCallback barleyCallback = this.callback;
                    // Any user moving from MAI_ING to IDLE is reported to the host, and then that
                    // user's reported stream is withdrawn through the user-based removal.
                    if (barleyCallback != null) {
                        barleyCallback.onUserDownMai(ccUser);
                    }
                    judgeAndNotifyStreamRemoved(1, null, ccUser);
                }

                //处理上麦
                if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                    // For the current user, reaching UP_MAI or PRE_MAI from IDLE, IN_MAI or
                    // INVITE_MAI triggers onUpMai with the previous status, unless isUpmai is
                    // already true. Example: previous INVITE_MAI, current UP_MAI, isUpmai false
                    // gives onUpMai(INVITE_MAI).
                    if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI || ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_PRE_MAI) {
                        if ((ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IDLE || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IN_MAI || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI) && !ccUser.isUpmai()) {
                            //回调上麦
                            this.callback.onUpMai(ccUser.getLianmaiStatusPre());
                        }
                    }
                }
                //处理下麦
                if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                    // The current user returning to IDLE from UP_MAI or MAI_ING triggers
                    // onDownMai; returning from any other status does not.
                    if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                        if (ccUser.getLianmaiStatusPre() != CCAtlasClient.LIANMAI_STATUS_IDLE) {
                            if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_UP_MAI ||
                                    ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                                this.callback.onDownMai();
                            }
                        }
                    }
                }
            }
            if(callback!=null){
                // The whole new list goes to the host only after all per-user callbacks.
                callback.onUpdateBarLeyStatus(onlineUsers);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. If it is thrown mid-loop, roomContext
            // already holds the new list while later users were not processed.
            e.printStackTrace();
        }
    }

    public void doubleTeacherSpeakDown() {}

    public void onSpeakContext(String str) {
        try {
            Tools.log(TAG, "onSpeakContext");
            if(roomContext==null||roomContext.getOnLineUsers()==null){
                Tools.log(TAG, "onSpeakContext?mRoomContext=null");
                return;
            }
            // Same flow as onSpeakUserContext, except the new list is parsed from the message,
            // with the current list handed to the parser. The old list is captured first for
            // judgeOldUserMaiStatus.
            ArrayList<CCUser> oldOnLineUsers = roomContext.getOnLineUsers();
            ArrayList<CCUser> onlineUsers = ParseUtil.parseOnLineUsers(str, roomContext.getOnLineUsers());
            roomContext.setOnLineUsers(onlineUsers);
            //判断旧的上麦人信息
            judgeOldUserMaiStatus(oldOnLineUsers);
            //判断人员状态
            for (CCUser ccUser : onlineUsers) {
                if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_MAI_ING){
                    notifyStreamPlaceholder(ccUser);
                    //处理流的逻辑
                    judgeAndNotifyStreamComing(1, null, ccUser, false);
                }
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IDLE && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI) {
                    //老师邀请你连麦
                    if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                        if (this.callback != null) {
                            this.callback.onInvite();
                        }
                    }
                }
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                    //你同意邀请上麦后，失败
                    if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                        if (this.callback != null) {
                            this.callback.onCancel();
                        }
                    }
                }
                //上麦到下麦处理
                if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_MAI_ING && ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                    //回调下麦
                    BarleyCallback barleyCallback = this.callback;
                    if (barleyCallback != null) {
                        barleyCallback.onUserDownMai(ccUser);
                    }
                    // When the room subscribes the presenter stream directly, a presenter leaving
                    // the mic keeps the reported stream. judgeAndNotifyStreamComing registered
                    // that stream by role, not by mic status. Every other user's stream is
                    // withdrawn as in onSpeakUserContext.
                    if(!CCAtlasClient.getInstance().getInteractBean().getPresenter_stream_sub()||ccUser.getUserRole()!=CCAtlasClient.PRESENTER){
                        judgeAndNotifyStreamRemoved(1, null, ccUser);
                    }
                }

                //处理上麦
                if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                    if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI || ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_PRE_MAI) {
                        if ((ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IDLE || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IN_MAI || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI) && !ccUser.isUpmai()) {
                            //回调上麦
                            this.callback.onUpMai(ccUser.getLianmaiStatusPre());
                        }
                    }
                }
                //处理下麦
                if (ccUser.getUserId().equals(this.callback.getInteractBean().getUserId())) {
                    if (ccUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_IDLE) {
                        if (ccUser.getLianmaiStatusPre() != CCAtlasClient.LIANMAI_STATUS_IDLE) {
                            if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_UP_MAI ||
                                    ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                                this.callback.onDownMai();
                            }
                        }
                    }
                }
            }
            if(callback!=null){
                callback.onUpdateBarLeyStatus(onlineUsers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handsDown(final ResultCallback<Void> callback) {
        //是主持人或者超级管理员
        Tools.log(TAG, "handsDown");
        // Presenters and assistants get immediate success, and no request is sent.
        if (this.callback.getRole() == CCAtlasClient.PRESENTER || this.callback.getRole() == CCAtlasClient.ASSISTANT) {
            if(callback!=null) {
                callback.onSuccess(null);
            }
            return;
        }
        // Other roles take themselves off the mic with the same request a presenter uses in
        // kickUserFromSpeak.
        this.downUserFromMai(this.callback.getInteractBean().getUserId(), callback);
    }

    /**
     * 取消举手
     * @param callback
     */
    public void handsUpCancel(final ResultCallback<Void> callback) {
        Tools.log(TAG, "handsUpCancel");
        //首先判断用户是否存在
        if (this.roomContext != null && roomContext.getOnLineUsers() != null) {
            //判断是否重复请求
            for (CCUser onlineUser : roomContext.getOnLineUsers()) {
                // Matches against getCurrentUserId rather than the bean's user id. A user already
                // in UP_MAI or MAI_ING cannot cancel a hand raise and gets a status-specific
                // failure.
                if (onlineUser.getUserId().equals(this.callback.getCurrentUserId())) {
                    if (onlineUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_UP_MAI) {
                        if(callback!=null) {
                            callback.onFailure(Tools.getString(R.string.cc_barley_upmaing));
                        }
                        return;
                    } else if (onlineUser.getLianmaiStatus() == CCAtlasClient.LIANMAI_STATUS_MAI_ING) {
                        if(callback!=null) {
                            callback.onFailure(Tools.getString(R.string.cc_barley_up_mai_suc));
                        }
                        return;
                    }
                }
            }
            // Reached when no blocking status was found, including when the current user is absent
            // from the list. With roomContext or its list null, nothing is sent and the callback
            // is never called.
            cancelHandUp(callback);
        }
    }

    public void handsup(final ResultCallback<Void> callback) {
        Tools.log(TAG, "handsup");
        // Only the TALKER role may raise a hand.
        if (this.callback.getRole() != CCAtlasClient.TALKER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }
        // Class start is checked after role, so a non-TALKER gets the permission failure even
        // before class starts.
        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }

        // A room whose max mic count is 1 or less refuses hand raises; with a max of 2 or more,
        // the request is sent.
        if (this.callback.getInteractBean().getRoomMaxMaiCount() <= 1) {
            //不允许举手
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_teacher_close_mai));
            }
            return;
        }

        final String rromId = this.callback.getInteractBean().getRoom().getRoomId();
        final String userId = this.callback.getInteractBean().getUserId();
        new HandsUpRequest(rromId, userId, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int exception, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
                // Failure reports error 110 to the host along with the server message. It then
                // sends a cancel request for the same room and user and ignores that request's
                // outcome.
                BarleyManager.this.callback.reportError(0,110,msg,Tools.getString(R.string.cc_barley_interface_error));
                new CancelLianMaiRequest(rromId, userId, new CCRequestCallback<String>() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(int exception, String msg) {

                    }
                });
            }
        });
    }

    /**
     * 点击邀请打开关闭
     * @param userId
     * @param callback
     */
    public void inviteUserSpeak(String userId, final ResultCallback<Void> callback) {
        // Refused in free mode and for TALKERs, and nothing is sent before class start; each
        // refusal goes to the caller's callback.
        Tools.log(TAG, "inviteUserSpeak?userId=" + userId);

        //判断是否是多连麦
        if (this.callback.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        if (this.callback.getRole() == CCAtlasClient.TALKER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }

        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }
        String room = this.callback.getInteractBean().getRoom().getRoomId();
        String self = this.callback.getInteractBean().getUserId();
        // Sends the room id, the inviter's own id and the invitee's id. The JSON response is
        // discarded and the caller gets null on success.
        new InviteSpeakRequest(room, self, userId, new CCRequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject response) {
                if(callback!=null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int exception, String msg) {
                if(callback!=null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 取消邀请上麦
     * @param userid
     */
    public void cancelInviteUserSpeak(String userid, final ResultCallback<Void> callback) {
        Tools.log(TAG, "cancelInviteUserSpeak?userId=" + userid);
        if (this.callback.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        if (this.callback.getRole() == CCAtlasClient.TALKER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }

        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }

        // After the same guards as inviteUserSpeak, sends the shared cancel request for the
        // invited user.
        this.cancelLianMai(userid, callback);
    }

    /**
     * 同意举手
     * @param userId
     * @param callback
     */
    public void certainHandup(String userId, final ResultCallback<Void> callback) {
        Tools.log(TAG, "certainHandup?userId=" + userId);
        if (this.callback.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }

        if (this.callback.getRole() == CCAtlasClient.TALKER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }

        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }
        String room = this.callback.getInteractBean().getRoom().getRoomId();
        String self = this.callback.getInteractBean().getUserId();
        // Approves the given user's raised hand by sending the room id, the approver's own id and
        // the target id; the string response is discarded.
        new CertainHandupRequest(room, self, userId, new CCRequestCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if(callback!=null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int exception, String msg) {
                if(callback!=null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 踢人
     * @param userId
     * @param callback
     */
    public void kickUserFromSpeak(String userId, final ResultCallback<Void> callback) {
        Tools.log(TAG, "kickUserFromSpeak?userId=" + userId);
        // Only presenters and assistants may take another user off the mic; everyone else fails
        // without a request being sent.
        if (this.callback.getRole() == CCAtlasClient.PRESENTER||this.callback.getRole() == CCAtlasClient.ASSISTANT) {
            this.downUserFromMai(userId, callback);
        }else{
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
        }
    }

    /**
     * 收到允许踢出其他字段
     * 取消举手，取消上麦
     */
    public void onAllowKickOut() {
        if(roomContext==null||roomContext.getOnLineUsers()==null){
            return;
        }
        for (CCUser ccUser : roomContext.getOnLineUsers()) {
            // Acts only on the current user's own entry, and only when that entry's role is
            // neither presenter nor assistant.
            if(callback.getInteractBean().getUserId().equals(ccUser.getUserId())){
                if(ccUser.getUserRole()!=CCAtlasClient.PRESENTER&&ccUser.getUserRole()!=CCAtlasClient.ASSISTANT){
                    //取消举手
                    handsDown(null);
                    //取消上麦
                    if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_MAI_ING){
                        // Besides the down request sent through handsDown with no callback, a user
                        // still in MAI_ING is told at once through onDownMai, without waiting for
                        // the server.
                        if(this.callback!=null){
                            this.callback.onDownMai();
                        }
                    }
                }
            }
        }
    }

    /**
     * 踢出房间
     * @param str
     */
    public void onKickOut(String str){
        try {
            // Only the emptiness of the Base64-decoded text is checked; the JSON below is parsed
            // from str as received.
            if (TextUtils.isEmpty(Base64Utils.decode(str))) {
                return;
            }
            JSONObject jsonObject = new JSONObject(str);
            // A byother value of 1 leads only to onKickedByOther. A missing field or any other
            // value leaves the room first; onKickedOut fires only when leaving succeeds, and a
            // failed leave is ignored.
            if (!jsonObject.isNull("byother") && jsonObject.getInt("byother") == 1) {
                if (callback != null) {
                    callback.onKickedByOther();
                }
            } else {
                callback.leaveRoom(new CCAtlasCallBack<Void>() {
                    @Override
                    public void onFailure(int code, String status) {
                    }

                    @Override
                    public void onSuccess(Void nothing) {
                        if (callback != null) {
                            callback.onKickedOut();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // A message that is not valid JSON is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /****************************** 老师端 end ****************************/


    /**
     * mRoomContext
     * @param str
     */
    public void  onRoomContext(String str) {
        try {
            Tools.log(TAG, "onRoomContext?roomContext=" + str);
            // Captured before parsing so judgeOldUserMaiStatus can compare it with the parsed
            // list; it stays null on the first call.
            ArrayList<CCUser> oldOnLineUsers = null;
            if (roomContext != null) {
                oldOnLineUsers = roomContext.getOnLineUsers();
            }
            // The previous context and the interact bean are handed to the parser, and the parsed
            // result replaces roomContext.
            roomContext = ParseUtil.parseRoomContext(str, roomContext, this.callback.getInteractBean());
            //判断旧的上麦人信息
            judgeOldUserMaiStatus(oldOnLineUsers);
            //判断人员状态
            for (CCUser ccUser : roomContext.getOnLineUsers()) {
                // Own-status callbacks apply to the current user in any role except presenter.
                if (ccUser.getUserRole() != CCAtlasClient.PRESENTER) {
                    //学生
                    if(ccUser.getUserId().equals(callback.getInteractBean().getUserId())){
                        // Unlike the speak handlers, only UP_MAI counts here and isUpmai is not
                        // checked. Example: previous IN_MAI, current UP_MAI gives onUpMai(IN_MAI).
                        if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_UP_MAI){
                            if (ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IDLE || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_IN_MAI || ccUser.getLianmaiStatusPre() == CCAtlasClient.LIANMAI_STATUS_INVITE_MAI) {
                                callback.onUpMai(ccUser.getLianmaiStatusPre());
                            }
                        }
                        // Only a move from MAI_ING to IDLE triggers onDownMai here; a move from
                        // UP_MAI to IDLE does not.
                        if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_IDLE&&ccUser.getLianmaiStatusPre()==CCAtlasClient.LIANMAI_STATUS_MAI_ING){
                            callback.onDownMai();
                        }
                    }
                }

                // On-mic users of every role get the placeholder check and stream pairing, after
                // the own-status callbacks.
                if(ccUser.getLianmaiStatus()==CCAtlasClient.LIANMAI_STATUS_MAI_ING){
                    notifyStreamPlaceholder(ccUser);
                    //处理流的逻辑
                    judgeAndNotifyStreamComing(1, null, ccUser, false);
                }
            }
            BarleyCallback barleyCallback = this.callback;
            if (barleyCallback != null) {
                // The host receives the full list through onUpdateUserList, whereas the speak
                // handlers use onUpdateBarLeyStatus.
                barleyCallback.onUpdateUserList(roomContext.getOnLineUsers());
            }
        } catch (JSONException e) {
            // If parsing throws, roomContext is left as it was.
            e.printStackTrace();
        }
    }


    /**
     * 远程流增加
     * 老师，和学生都有可能收到这个消息
     * @param remoteStream
     * @param presenterStreamSub
     */
    public void addRemoteStream(CCStream remoteStream,boolean presenterStreamSub) {
        // Streams with no user id are ignored entirely. All others go into mAllRemoteStreams
        // before the type checks, so the user-based pairing can find them later.
        if (remoteStream != null && remoteStream.getUserid() != null) {
            //放在所有流中
            mAllRemoteStreams.add(remoteStream);
            //流类型处理(屏幕共享，旁路直播流，老师流)
            if (remoteStream.isScreenStream()){
                // Screen shares are reported under the fixed userId "isScreen" with role 1, with
                // the real owner id kept in userId2. They skip the mic-status check and the
                // duplicate check.
                SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                subscribeRemoteStream.setRemoteStream(remoteStream);
                subscribeRemoteStream.setUserRole(1);
                subscribeRemoteStream.setUserId("isScreen");
                subscribeRemoteStream.setUserId2(remoteStream.getUserid());
                subscribeRemoteStream.setAllowVideo(true);
                subscribeRemoteStream.setAllowAudio(true);
                // The name comes from the last online user who matches by owner id or stream id;
                // with no match or no roomContext, it stays unset.
                if(roomContext!=null) {
                    ArrayList<CCUser> onLineUsers = roomContext.getOnLineUsers();
                    for (CCUser u : onLineUsers) {
                        if (remoteStream.getUserid().equals(u.getUserId()) || remoteStream.getStreamId().equals(u.getStreamId())) {
                            subscribeRemoteStream.setUserName(u.getUserName());
                        }
                    }
                }
                mNotifyRemoteStreams.add(subscribeRemoteStream);
                mSubableRemoteStreams.add(subscribeRemoteStream);
                if (callback != null) {
                    // The report is delayed 2000 ms on a new Timer thread, so the host's
                    // onStreamAllowSub runs off the caller's thread. The entry is already in both
                    // lists before then.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            callback.onStreamAllowSub(subscribeRemoteStream);
                        }
                    }, 2000);
                }
            }else if ((remoteStream.isInterCutAudio() || remoteStream.isInterCutVideo()) ){
                // Inter-cut audio or video is reported only when the bean's insert media type
                // equals 1; otherwise the stream stays only in mAllRemoteStreams.
                if(callback.getInteractBean().getInsertMediaType()!= 1) {
                    return;
                }
                SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                subscribeRemoteStream.setRemoteStream(remoteStream);
                subscribeRemoteStream.setUserRole(1);
                // Reported immediately under the fixed userId "isInterCutVideo" with role 1, for
                // audio inter-cuts as well.
                subscribeRemoteStream.setUserId("isInterCutVideo");
                subscribeRemoteStream.setAllowVideo(true);
                subscribeRemoteStream.setAllowAudio(true);
                if(roomContext!=null) {
                    ArrayList<CCUser> onLineUsers = roomContext.getOnLineUsers();
                    for (CCUser u : onLineUsers) {
                        if (remoteStream.getUserid().equals(u.getUserId()) || remoteStream.getStreamId().equals(u.getStreamId())) {
                            subscribeRemoteStream.setUserName(u.getUserName());
                        }
                    }
                }
                mNotifyRemoteStreams.add(subscribeRemoteStream);
                mSubableRemoteStreams.add(subscribeRemoteStream);
                if (callback == null) {
                    return;
                }
                callback.onStreamAllowSub(subscribeRemoteStream);
            }else if(!remoteStream.getHasImprove()){
                //普通流判断是否已经回调出去
                judgeAndNotifyStreamComing(flagOff, remoteStream, null,presenterStreamSub);
            }else{
                // Streams whose getHasImprove is true skip user pairing and are reported at once
                // with role 0, taking permissions from the stream's own audio and video flags.
                // When it is false, judgeAndNotifyStreamComing reports the stream only when it
                // pairs with an on-mic user or the presenter rule applies.
                SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
                subscribeRemoteStream.setRemoteStream(remoteStream);
                subscribeRemoteStream.setUserRole(0);
                subscribeRemoteStream.setUserId(remoteStream.getUserid());
                subscribeRemoteStream.setAllowVideo(remoteStream.hasVideo());
                subscribeRemoteStream.setAllowAudio(remoteStream.hasAudio());
                if(roomContext!=null) {
                    ArrayList<CCUser> onLineUsers = roomContext.getOnLineUsers();
                    for (CCUser u : onLineUsers) {
                        if (remoteStream.getUserid().equals(u.getUserId()) || remoteStream.getStreamId().equals(u.getStreamId())) {
                            subscribeRemoteStream.setUserName(u.getUserName());
                        }
                    }
                }
                mNotifyRemoteStreams.add(subscribeRemoteStream);
                mSubableRemoteStreams.add(subscribeRemoteStream);
                if (callback == null) {
                    return;
                }
                callback.onStreamAllowSub(subscribeRemoteStream);

            }
        }
    }

    /**
     * 延时任务，3秒后执行的任务当前为空
     * @param time
     */
    public void startDelayTimer(long time) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    /**
     * 远程流删除
     * @param remoteStream
     */
    public void onStreamRemoved(CCStream remoteStream) {
        //是否是本地流，本地流不做处理
        if (remoteStream.isRemoteIsLocal()) {
            return;
        }
        //通知远程流被移除 0:remoteStream 1:streamUser
        judgeAndNotifyStreamRemoved(flagOff, remoteStream, null);
    }


    /**
     * 学生(老师)接受邀请
     * @param callback
     */
    public void acceptTeacherInvite(final ResultCallback<Void> callback) {
        // Only users who are neither presenter nor assistant may accept, only outside free mode
        // and only after class start.
        Tools.log(TAG, "acceptTeacherInvite");
        if (this.callback.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        if (this.callback.getRole() == CCAtlasClient.PRESENTER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }
        if (this.callback.getRole() == CCAtlasClient.ASSISTANT) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }
        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }
        String roomid = this.callback.getInteractBean().getRoom().getRoomId();
        String teacherId = this.callback.getInteractBean().getUserId();
        // Sends the room id and the current user's own id. The JSON response is discarded and the
        // caller gets null on success.
        new AcceptInviteRequest(roomid, teacherId,
                new CCRequestCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        if(callback!=null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(int exception, String msg) {
                        if(callback!=null) {
                            callback.onFailure(msg);
                        }
                    }
                });
    }

    /**
     * 学生(老师)拒绝邀请
     * @param callback
     */
    public void refuseTeacherInvite(final ResultCallback<Void> callback) {
        Tools.log(TAG, "refuseTeacherInvite");
        if (this.callback.getInteractBean().getLianmaiMode() == CCAtlasClient.LIANMAI_MODE_FREE) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return;
        }
        if (this.callback.getRole() == CCAtlasClient.PRESENTER) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }
        if (this.callback.getRole() == CCAtlasClient.ASSISTANT) {
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return;
        }

        if (!this.callback.isClassStarted()) {
            //老师未上麦
            if(callback!=null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_start));
            }
            return;
        }


        // A refusal is the shared cancel request for the current user's own id, the same request
        // cancelInviteUserSpeak sends for an invitee.
        this.cancelLianMai(this.callback.getInteractBean().getUserId(), callback);
    }

    /**
     * 不同模板切换时分科流
     */
    @Deprecated
    public void changeMainStreamInSigleTemplate(final String followid, final ResultCallback<Void> callback) {
        // Proceeds only for a presenter or when the template is single; otherwise it returns
        // without calling the callback.
        Tools.log(TAG, "changeMainStreamInSigleTemplate?followid=" + followid);
        //非单视频and拉流模式
        if (!(this.callback.getRole() == CCAtlasClient.PRESENTER || this.callback.getInteractBean().getTemplate() == CCAtlasClient.TEMPLATE_SINGLE)) {
            return;
        }

        HashMap map = new HashMap();
        // A null followid is sent as an empty is_follow value.
        map.put("is_follow", followid == null ? "" : followid);
        map.put("userid", this.callback.getInteractBean().getUserId());
        map.put("live_roomid", this.callback.getInteractBean().getRoom().getRoomId());
        // The response object is ignored; on failure only the message is passed on.
        new MapRequest(map, new CCRequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 设置用户权限
     */
    public void switchSetting(UserSettingResult userSettingResult) {
        if (roomContext == null || roomContext.getOnLineUsers() == null) {
            return;
        }

        // Replaces the settings object of the first online user whose id matches; an unknown id
        // changes nothing. Streams already paired keep the permissions copied when they were
        // built.
        for (CCUser u : roomContext.getOnLineUsers()) {
            if (u.getUserId().equals(userSettingResult.getUserId())) {
                u.setUserSetting(userSettingResult.getUserSetting());
                break;
            }
        }
    }

    /**
     * set Attendee Speak Mode
     * @param lianmaiMode
     */
    @Deprecated
    public boolean setSpeakMode(int lianmaiMode, final ResultCallback<Void> callback) {
        // Refused once class has started, and for roles other than presenter or assistant; both
        // cases return false after telling the callback why.
        Tools.log(TAG, "setSpeakMode?lianmaiMode=" + lianmaiMode);
        //已经上麦，需要先下麦后才能进行模式切换
        if (this.callback.isClassStarted()) {
            if (callback != null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_not_support));
            }
            return false;
        }
        //没有权限切换模式
        if (this.callback.getRole() != CCAtlasClient.PRESENTER && this.callback.getRole() != CCAtlasClient.ASSISTANT) {
            if (callback != null) {
                callback.onFailure(Tools.getString(R.string.cc_barley_no_permission));
            }
            return false;
        }

        String roomId = this.callback.getInteractBean().getRoom().getRoomId();
        String userId = this.callback.getInteractBean().getUserId();
        String classType = null;
        // Mode to classtype mapping: free gives "2", named gives "1", and any other value gives
        // "3".
        if (lianmaiMode == CCAtlasClient.LIANMAI_MODE_FREE) {
            classType = "2";
        } else if (lianmaiMode == CCAtlasClient.LIANMAI_MODE_NAMED) {
            classType = "1";
        } else {
            classType = "3";
        }
        HashMap map = new HashMap();
        map.put("classtype", classType);
        map.put("userid", userId);
        map.put("live_roomid", roomId);
        // The request's outcome is ignored and the caller's callback is never called on this path,
        // so true only means the request was sent.
        new MapRequest(map, new CCRequestCallback() {

            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });

        return true;
    }
}
