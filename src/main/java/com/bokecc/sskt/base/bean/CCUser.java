/*
 * Holds one user's state as a Serializable bean. It covers identity (user id, name, avatar, uid,
 * role, platform, IP and socket id), stream and timing strings, and the current and previous
 * Lianmai status. It also keeps the UserSetting, flags for lock, hand-up, mute and up/down
 * transitions, and reward counters. Nearly every member is a plain accessor. The exceptions are
 * setFlowerIndex, which accumulates, and equals and hashCode, which identify a user by mUserId
 * alone, so two instances with the same id compare equal whatever their other fields hold.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;

public class CCUser implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int mUserRole;
    private String mUserId;
    private String mUserName;
    private String mUserAvatar;
    private String mStreamId;
    private String mRequestTime;
    private String mPublishTime;
    private String mSocketId;
    private String mUserIp;
    /**
     * Read and written only through getLianmaiStatus and setLianmaiStatus; the class gives its int
     * values no meaning of its own.
     */
    private int mLianmaiStatus;
    private int mPlatForm;
    private int mLianmaiStatusPre = 0; // 连麦前的状态
    private UserSetting mUserSetting;
    private String groupName;
    private String joinTime;// 上麦时间
    // 是否锁定
    private boolean isLock = false;
    // 是否是刚上麦
    private boolean isUpmai = false;
    // 是否是刚下麦
    private boolean isDownmai = false;
    // 是否奖励过花
    private boolean isSendFlower = false;
    // 是否奖励过杯子
    private boolean isSendCup = false;
    // 自定义信息
    private int custom = 0;
    // 接收到的杯子奖励累计次数
    private int rewardCupIndex = 0;
    // 接收到的锤子奖励累计次数
    private int rewardHammerIndex = 0;
    private int CupIndex = 0;
    /**
     * Running total behind setFlowerIndex; rewardFlowerIndex mirrors it after each call and is
     * what getFlowerIndex returns.
     */
    private int FlowerIndex = 0;
    //接收到花奖励的累计次数
    private int rewardFlowerIndex = 0;
    // 是否举手，默认为false
    private boolean isHandup = false;
    // 用户UID
    private String uid;

    public boolean isHandupAgain() {
        return isHandupAgain;
    }

    public void setHandupAgain(boolean handUpAgain) {
        isHandupAgain = handUpAgain;
    }

    // 是否再次举手
    private boolean isHandupAgain = false;

    // 举手时间
    private long handUpTime = 0l;

    public long getHandUpTime() {
        return handUpTime;
    }

    public void setHandUpTime(long handUpTime) {
        this.handUpTime = handUpTime;
    }

    public boolean isMuteVideo() {
        return isMuteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        isMuteAudio = muteAudio;
    }

    // 界面设置该值，true:关闭，false:打开;初始为false
    private boolean isMuteVideo = false;
    // 界面设置该值，true:关闭，false:打开;初始为false
    private boolean isMuteAudio = false;


    public boolean isHandup() {
        return isHandup;
    }

    /**
     * Changes only isHandup; isHandupAgain and handUpTime are separate fields that this setter
     * leaves as they are.
     */
    public void setHandup(boolean handup) {
        isHandup = handup;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    /**
     * Returns rewardCupIndex, not the CupIndex field; setCupIndex writes the same rewardCupIndex,
     * so the pair round-trips.
     */
    public int getCupIndex() {
        return rewardCupIndex;
    }

    public void setCupIndex(int cupIndex) {
        this.rewardCupIndex = cupIndex;
    }

    public int getRewardHammerIndex() {
        return rewardHammerIndex;
    }

    public void setRewardHammerIndex(int rewardHammerIndex) {
        this.rewardHammerIndex = rewardHammerIndex;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public boolean getSendFlower() {
        return isSendFlower;
    }

    public void setSendFlower(boolean sendFlower) {
        isSendFlower = sendFlower;
    }

    public boolean getSendCup() {
        return isSendCup;
    }

    public void setSendCup(boolean sendCup) {
        isSendCup = sendCup;
    }

    /**
     * Adds rather than assigns: a positive argument is added to the running total, and zero or a
     * negative one adds 1; the total is then copied into rewardFlowerIndex. Starting from 0,
     * setFlowerIndex(3) gives 3, then setFlowerIndex(0) gives 4, and getFlowerIndex returns 4.
     */
    public void setFlowerIndex(int flowerIndex) {
        if (flowerIndex > 0) {
            this.FlowerIndex = this.FlowerIndex + flowerIndex;
        } else {
            this.FlowerIndex = this.FlowerIndex + 1;
        }
        rewardFlowerIndex = this.FlowerIndex;
    }

    public int getFlowerIndex() {
        return rewardFlowerIndex;
    }

    public boolean isUpmai() {
        return isUpmai;
    }

    public void setUpmai(boolean upmai) {
        isUpmai = upmai;
    }

    public boolean isDownmai() {
        return isDownmai;
    }

    public void setDownmai(boolean downmai) {
        isDownmai = downmai;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public int getLianmaiStatus() {
        return mLianmaiStatus;
    }

    public void setLianmaiStatus(int lianmaiStatus) {
        this.mLianmaiStatus = lianmaiStatus;
    }

    /**
     * Kept apart from mLianmaiStatus; neither setter updates the other, so callers must keep the
     * pair in step themselves.
     */
    public int getLianmaiStatusPre() {
        return mLianmaiStatusPre;
    }

    public void setLianmaiStatusPre(int lianmaiStatusPre) {
        this.mLianmaiStatusPre = lianmaiStatusPre;
    }

    public int getPlatForm() {
        return mPlatForm;
    }

    public void setPlatForm(int platform) {
        this.mPlatForm = platform;
    }

    public String getJoinTime() {
        return joinTime;
    }

    /**
     * joinTime, mRequestTime and mPublishTime are kept as raw strings, with no parsing or format
     * check.
     */
    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getUserRole() {
        return mUserRole;
    }

    public void setUserRole(int userRole) {
        this.mUserRole = userRole;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.mUserAvatar = userAvatar;
    }

    public String getRequestTime() {
        return mRequestTime;
    }

    public void setRequestTime(String requestTime) {
        this.mRequestTime = requestTime;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String publishTime) {
        this.mPublishTime = publishTime;
    }

    public String getSocketId() {
        return mSocketId;
    }

    public void setSocketId(String socketId) {
        this.mSocketId = socketId;
    }

    public String getUserIp() {
        return mUserIp;
    }

    public void setUserIp(String userIp) {
        this.mUserIp = userIp;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public void setStreamId(String streamId) {
        this.mStreamId = streamId;
    }

    public UserSetting getUserSetting() {
        return mUserSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.mUserSetting = userSetting;
    }

    /**
     * Equality ignores every field except mUserId. mUserId must be non-null on this object, or a
     * NullPointerException is thrown once the other object passes the class check. Because
     * getClass is used rather than instanceof, a subclass instance never equals a plain CCUser.
     */
    @Override
    public boolean equals(Object o) {
        // If a redirect handles the call, its boolean result replaces the whole comparison.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 697, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The same reference returns true before mUserId is read, so an object with a null id
        // still equals itself.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CCUser that = (CCUser) o;
        return mUserId.equals(that.mUserId);
    }

    /**
     * Hashes only mUserId to stay consistent with equals; it throws NullPointerException while the
     * id is unset, so set it before putting the user into a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 698, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mUserId.hashCode();
    }

}
