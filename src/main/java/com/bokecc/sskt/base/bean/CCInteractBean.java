/*
 * Collects a room's settings and session values in one mutable bean: ids and tokens under the ago,
 * trtc and zego prefixes, live and room state, classroom switches, whiteboard and document
 * settings, and references to nested info objects such as CCGroupConfig. Every field has a getter
 * and setter that store and return the value unchanged, with no validation. hasMedia is the only
 * derived method, combining hasAudioMedia and hasVideoMedia. A fresh instance holds Java defaults:
 * null references, 0 numbers and false flags.
 */
package com.bokecc.sskt.base.bean;

import org.json.JSONObject;

/**
 * 房间数据。
 */
public class CCInteractBean {
    /**
     * The three ago fields are independent strings; none is derived from another, and each stays
     * null until its own setter runs.
     */
    private String agoAppId;
    private String agoRtmpCdn;
    private String agoToken;
    /**
     * A plain int with no range check; setAid stores any value, including 0 or negatives.
     */
    private int aid;
    /**
     * Boolean switches like this one default to false, so a bean that is never filled reports
     * every such switch off.
     */
    private boolean allAllowAudio;
    /**
     * Several switches here are ints rather than booleans (allowSubscribe, assistantSwitch,
     * audienceSpeak, big_room and others); they are stored unchanged, so any value, not only 0 or
     * 1, is kept as given.
     */
    private int allowSubscribe;
    private boolean allow_feedback;
    private boolean allow_hands;
    private boolean allow_page_switch;
    private boolean aollowChat;
    /**
     * This boolean is read through a get-prefixed method (getAssistCamera), as are hasAudioMedia,
     * hasVideoMedia, pipPermison and presenter_stream_sub; JavaBeans introspection accepts get as
     * well as is for boolean getters, so the derived property names are the same either way.
     */
    private boolean assistCamera;
    private int assistantSwitch;
    private int assistant_stealth;
    private int audienceSpeak;
    /**
     * transient marks audio and video to be skipped by serializers that honour the modifier, such
     * as Java serialization. The JSONObject is stored and returned by reference, so changes made
     * through the object from getAudio are seen by every holder.
     */
    private transient JSONObject audio;
    private int big_room;
    private String cameraAngle;
    private String chartServer;
    /**
     * Nested objects such as this one, practiceInfo, rushAnswerInfo and versionInfo are held by
     * reference: the getter returns the same instance given to the setter, not a copy, and returns
     * null until it is set.
     */
    private CustomFeedBackInfo customFeedBackInfo;
    /**
     * default_resolution and max_resolution are separate ints; nothing here compares the default
     * with the maximum.
     */
    private int default_resolution;
    private boolean disabled_talker_audio;
    private boolean disabled_talker_video;
    private int docArea;
    private int docZoomSwitch;
    private int doubleTechSwitch;
    /**
     * An int with no unit given in this class; it is returned exactly as set.
     */
    private int dp_renderer_timeout;
    private String followId;
    /**
     * A CCGroupConfig, whose cutdown_time setter narrows a long to an int before storing it.
     */
    private CCGroupConfig groupConfig;
    /**
     * hasAudioMedia and hasVideoMedia are the only inputs to hasMedia; setting either one to true
     * makes hasMedia return true.
     */
    private boolean hasAudioMedia;
    private boolean hasVideoMedia;
    private int in_out_sound;
    private int insertMediaType;
    private String isp;
    /**
     * lastTime is an int, startTime a long and liveTime a String; the three are stored
     * independently and never converted into one another here.
     */
    private int lastTime;
    private int lianmaiMode;
    private String liveId;
    private int liveStatus;
    private String liveTime;
    private int live_end_clear_room_switch;
    /**
     * Defaults to false and changes only through setLock.
     */
    private boolean lock;
    private int max_resolution;
    private int mediaMode;
    private int mediaType;
    /**
     * mqServerToken and newMqServer are plain strings with no format check; an empty string is
     * stored like any other value.
     */
    private String mqServerToken;
    private String newMqServer;
    private int page_layout;
    private boolean pipPermison;
    private int platform;
    private CCPracticeInfo practiceInfo;
    private String presenterBitrate;
    private boolean presenter_stream_sub;
    private boolean private_chat;
    private int pubCdnSwitch;
    private boolean question_answer;
    /**
     * The three cut-down durations (rollCall, rushView and whiteBoard) are separate ints stored
     * without bounds, so zero or negative values are kept as given.
     */
    private int rollCallCutDownDuration;
    private String rollCallId;
    /**
     * room, setMain, userSetting and whiteBoardInfo are nested types held by reference in the same
     * way as customFeedBackInfo.
     */
    private Room room;
    private boolean roomAutoUpMic;
    private String roomBackgroundColor;
    private String roomBackgroundUrl;
    private boolean roomMirror;
    private int room_mode;
    private CCRushAnswerInfo rushAnswerInfo;
    private int rushViewCutDownDuration;
    private SetMain setMain;
    private boolean showCallNameDialog;
    private boolean simple_mode;
    private boolean startLive;
    /**
     * A long, so setStartTime keeps the full 64-bit value with no narrowing, unlike
     * CCGroupConfig.setCutdown_time.
     */
    private long startTime;
    private boolean switch_background;
    private int talkerOpenAudio;
    private String techRoomId;
    /**
     * The trtc fields mix types: trtc_appid is an int, while the user id and signature are
     * strings; each one is set on its own.
     */
    private int trtc_appid;
    private String trtc_user_id;
    private String trtc_user_sig;
    private String userId;
    private String docServer;
    /**
     * Accepts any int; no code here compares it with a number of users.
     */
    private int roomMaxMaiCount;
    private int template;
    private String userName;
    private String userRole;
    private String userSessionId;
    private UserSetting userSetting;
    private CCVersionInfo versionInfo;
    private String videZoom;
    /**
     * Transient for the same reason as audio: skipped by serializers that honour the modifier and
     * held by reference.
     */
    private transient JSONObject video;
    private String videoId;
    private int wheat_condition;
    private int whiteBoardCutDownDuration;
    private WhiteBoardInfo whiteBoardInfo;
    private String whiteboardBgColor;
    private int whiteboardPage;
    private int whiteboardType;
    private String zegoStreamId;
    /**
     * The m-prefixed fields keep that prefix in their accessor names, for example getmGroupId and
     * setmZegoToken, so the property names derived from those accessors also begin with m.
     */
    private CCInteractiveInfo mCCInteractiveInfo;
    private String mGroupId;
    /**
     * A long, while trtc_appid is an int, so the two app ids are stored with different widths.
     */
    private long mZegoAppId;
    /**
     * Stored and returned as the same array reference: writing into the array from getmZegoAppsign
     * changes what this bean holds, and a null argument is stored as null.
     */
    private byte[] mZegoAppsign;
    private String mZegoToken;

    /**
     * 房间有可插播的音频或视频
     */
    public boolean hasMedia() {
        // A plain OR of the two flags: true and false gives true, false and false gives false. It
        // reads the fields directly rather than through getHasAudioMedia or getHasVideoMedia, and
        // insertMediaType plays no part.
        return hasAudioMedia || hasVideoMedia;
    }

    public String getAgoAppId() {
        return agoAppId;
    }

    /**
     * Setters in this class assign the argument directly, without copying, trimming or null
     * checks, so a later call simply overwrites the earlier value.
     */
    public void setAgoAppId(String agoAppId) {
        this.agoAppId = agoAppId;
    }

    public String getAgoRtmpCdn() {
        return agoRtmpCdn;
    }

    public void setAgoRtmpCdn(String agoRtmpCdn) {
        this.agoRtmpCdn = agoRtmpCdn;
    }

    public String getAgoToken() {
        return agoToken;
    }

    public void setAgoToken(String agoToken) {
        this.agoToken = agoToken;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public boolean isAllAllowAudio() {
        return allAllowAudio;
    }

    public void setAllAllowAudio(boolean allAllowAudio) {
        this.allAllowAudio = allAllowAudio;
    }

    public int getAllowSubscribe() {
        return allowSubscribe;
    }

    public void setAllowSubscribe(int allowSubscribe) {
        this.allowSubscribe = allowSubscribe;
    }

    public boolean isAllow_feedback() {
        return allow_feedback;
    }

    public void setAllow_feedback(boolean allow_feedback) {
        this.allow_feedback = allow_feedback;
    }

    public boolean isAllow_hands() {
        return allow_hands;
    }

    public void setAllow_hands(boolean allow_hands) {
        this.allow_hands = allow_hands;
    }

    public boolean isAllow_page_switch() {
        return allow_page_switch;
    }

    public void setAllow_page_switch(boolean allow_page_switch) {
        this.allow_page_switch = allow_page_switch;
    }

    public boolean isAollowChat() {
        return aollowChat;
    }

    public void setAollowChat(boolean aollowChat) {
        this.aollowChat = aollowChat;
    }

    public boolean getAssistCamera() {
        return assistCamera;
    }

    public void setAssistCamera(boolean assistCamera) {
        this.assistCamera = assistCamera;
    }

    public int getAssistantSwitch() {
        return assistantSwitch;
    }

    public void setAssistantSwitch(int assistantSwitch) {
        this.assistantSwitch = assistantSwitch;
    }

    public int getAssistant_stealth() {
        return assistant_stealth;
    }

    public void setAssistant_stealth(int assistant_stealth) {
        this.assistant_stealth = assistant_stealth;
    }

    public int getAudienceSpeak() {
        return audienceSpeak;
    }

    public void setAudienceSpeak(int audienceSpeak) {
        this.audienceSpeak = audienceSpeak;
    }

    /**
     * Returns the stored JSONObject itself, or null if setAudio was never called or was given
     * null.
     */
    public JSONObject getAudio() {
        return audio;
    }

    public void setAudio(JSONObject audio) {
        this.audio = audio;
    }

    public int getBig_room() {
        return big_room;
    }

    public void setBig_room(int big_room) {
        this.big_room = big_room;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public String getChartServer() {
        return chartServer;
    }

    public void setChartServer(String chartServer) {
        this.chartServer = chartServer;
    }

    public CustomFeedBackInfo getCustomFeedBackInfo() {
        return customFeedBackInfo;
    }

    public void setCustomFeedBackInfo(CustomFeedBackInfo customFeedBackInfo) {
        this.customFeedBackInfo = customFeedBackInfo;
    }

    public int getDefault_resolution() {
        return default_resolution;
    }

    public void setDefault_resolution(int default_resolution) {
        this.default_resolution = default_resolution;
    }

    public boolean isDisabled_talker_audio() {
        return disabled_talker_audio;
    }

    public void setDisabled_talker_audio(boolean disabled_talker_audio) {
        this.disabled_talker_audio = disabled_talker_audio;
    }

    public boolean isDisabled_talker_video() {
        return disabled_talker_video;
    }

    public void setDisabled_talker_video(boolean disabled_talker_video) {
        this.disabled_talker_video = disabled_talker_video;
    }

    public int getDocArea() {
        return docArea;
    }

    public void setDocArea(int docArea) {
        this.docArea = docArea;
    }

    public int getDocZoomSwitch() {
        return docZoomSwitch;
    }

    public void setDocZoomSwitch(int docZoomSwitch) {
        this.docZoomSwitch = docZoomSwitch;
    }

    public int getDoubleTechSwitch() {
        return doubleTechSwitch;
    }

    public void setDoubleTechSwitch(int doubleTechSwitch) {
        this.doubleTechSwitch = doubleTechSwitch;
    }

    public int getDp_renderer_timeout() {
        return dp_renderer_timeout;
    }

    public void setDp_renderer_timeout(int dp_renderer_timeout) {
        this.dp_renderer_timeout = dp_renderer_timeout;
    }

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    /**
     * Returns null on a fresh bean, so a caller has to check for null before reading the group
     * status or cutdown_time.
     */
    public CCGroupConfig getGroupConfig() {
        return groupConfig;
    }

    public void setGroupConfig(CCGroupConfig groupConfig) {
        this.groupConfig = groupConfig;
    }

    public boolean getHasAudioMedia() {
        return hasAudioMedia;
    }

    public void setHasAudioMedia(boolean hasAudioMedia) {
        this.hasAudioMedia = hasAudioMedia;
    }

    /**
     * Read together with getHasAudioMedia; hasMedia gives the combined answer in one call.
     */
    public boolean getHasVideoMedia() {
        return hasVideoMedia;
    }

    public void setHasVideoMedia(boolean hasVideoMedia) {
        this.hasVideoMedia = hasVideoMedia;
    }

    public int getIn_out_sound() {
        return in_out_sound;
    }

    public void setIn_out_sound(int in_out_sound) {
        this.in_out_sound = in_out_sound;
    }

    public int getInsertMediaType() {
        return insertMediaType;
    }

    public void setInsertMediaType(int insertMediaType) {
        this.insertMediaType = insertMediaType;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public int getLianmaiMode() {
        return lianmaiMode;
    }

    public void setLianmaiMode(int lianmaiMode) {
        this.lianmaiMode = lianmaiMode;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getLive_end_clear_room_switch() {
        return live_end_clear_room_switch;
    }

    public void setLive_end_clear_room_switch(int live_end_clear_room_switch) {
        this.live_end_clear_room_switch = live_end_clear_room_switch;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getMax_resolution() {
        return max_resolution;
    }

    public void setMax_resolution(int max_resolution) {
        this.max_resolution = max_resolution;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public void setMediaMode(int mediaMode) {
        this.mediaMode = mediaMode;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMqServerToken() {
        return mqServerToken;
    }

    public void setMqServerToken(String mqServerToken) {
        this.mqServerToken = mqServerToken;
    }

    public String getNewMqServer() {
        return newMqServer;
    }

    public void setNewMqServer(String newMqServer) {
        this.newMqServer = newMqServer;
    }

    public int getPage_layout() {
        return page_layout;
    }

    public void setPage_layout(int page_layout) {
        this.page_layout = page_layout;
    }

    public boolean getPipPermison() {
        return pipPermison;
    }

    public void setPipPermison(boolean pipPermison) {
        this.pipPermison = pipPermison;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public CCPracticeInfo getPracticeInfo() {
        return practiceInfo;
    }

    public void setPracticeInfo(CCPracticeInfo practiceInfo) {
        this.practiceInfo = practiceInfo;
    }

    public String getPresenterBitrate() {
        return presenterBitrate;
    }

    public void setPresenterBitrate(String presenterBitrate) {
        this.presenterBitrate = presenterBitrate;
    }

    public boolean getPresenter_stream_sub() {
        return presenter_stream_sub;
    }

    public void setPresenter_stream_sub(boolean presenter_stream_sub) {
        this.presenter_stream_sub = presenter_stream_sub;
    }

    public boolean isPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(boolean private_chat) {
        this.private_chat = private_chat;
    }

    public int getPubCdnSwitch() {
        return pubCdnSwitch;
    }

    public void setPubCdnSwitch(int pubCdnSwitch) {
        this.pubCdnSwitch = pubCdnSwitch;
    }

    public boolean isQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(boolean question_answer) {
        this.question_answer = question_answer;
    }

    public int getRollCallCutDownDuration() {
        return rollCallCutDownDuration;
    }

    public void setRollCallCutDownDuration(int rollCallCutDownDuration) {
        this.rollCallCutDownDuration = rollCallCutDownDuration;
    }

    public String getRollCallId() {
        return rollCallId;
    }

    public void setRollCallId(String rollCallId) {
        this.rollCallId = rollCallId;
    }

    /**
     * Returns null until setRoom is called, like every other nested-object getter here.
     */
    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public boolean isRoomAutoUpMic() {
        return roomAutoUpMic;
    }

    public void setRoomAutoUpMic(boolean roomAutoUpMic) {
        this.roomAutoUpMic = roomAutoUpMic;
    }

    public String getRoomBackgroundColor() {
        return roomBackgroundColor;
    }

    public void setRoomBackgroundColor(String roomBackgroundColor) {
        this.roomBackgroundColor = roomBackgroundColor;
    }

    public String getRoomBackgroundUrl() {
        return roomBackgroundUrl;
    }

    public void setRoomBackgroundUrl(String roomBackgroundUrl) {
        this.roomBackgroundUrl = roomBackgroundUrl;
    }

    public boolean isRoomMirror() {
        return roomMirror;
    }

    public void setRoomMirror(boolean roomMirror) {
        this.roomMirror = roomMirror;
    }

    public int getRoom_mode() {
        return room_mode;
    }

    public void setRoom_mode(int room_mode) {
        this.room_mode = room_mode;
    }

    public CCRushAnswerInfo getRushAnswerInfo() {
        return rushAnswerInfo;
    }

    public void setRushAnswerInfo(CCRushAnswerInfo rushAnswerInfo) {
        this.rushAnswerInfo = rushAnswerInfo;
    }

    public int getRushViewCutDownDuration() {
        return rushViewCutDownDuration;
    }

    public void setRushViewCutDownDuration(int rushViewCutDownDuration) {
        this.rushViewCutDownDuration = rushViewCutDownDuration;
    }

    public SetMain getSetMain() {
        return setMain;
    }

    public void setSetMain(SetMain setMain) {
        this.setMain = setMain;
    }

    public boolean isShowCallNameDialog() {
        return showCallNameDialog;
    }

    public void setShowCallNameDialog(boolean showCallNameDialog) {
        this.showCallNameDialog = showCallNameDialog;
    }

    public boolean isSimple_mode() {
        return simple_mode;
    }

    public void setSimple_mode(boolean simple_mode) {
        this.simple_mode = simple_mode;
    }

    public boolean isStartLive() {
        return startLive;
    }

    public void setStartLive(boolean startLive) {
        this.startLive = startLive;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isSwitch_background() {
        return switch_background;
    }

    public void setSwitch_background(boolean switch_background) {
        this.switch_background = switch_background;
    }

    public int getTalkerOpenAudio() {
        return talkerOpenAudio;
    }

    public void setTalkerOpenAudio(int talkerOpenAudio) {
        this.talkerOpenAudio = talkerOpenAudio;
    }

    public String getTechRoomId() {
        return techRoomId;
    }

    public void setTechRoomId(String techRoomId) {
        this.techRoomId = techRoomId;
    }

    public int getTrtc_appid() {
        return trtc_appid;
    }

    public void setTrtc_appid(int trtc_appid) {
        this.trtc_appid = trtc_appid;
    }

    public String getTrtc_user_id() {
        return trtc_user_id;
    }

    public void setTrtc_user_id(String trtc_user_id) {
        this.trtc_user_id = trtc_user_id;
    }

    public String getTrtc_user_sig() {
        return trtc_user_sig;
    }

    public void setTrtc_user_sig(String trtc_user_sig) {
        this.trtc_user_sig = trtc_user_sig;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    public CCVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CCVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getVideZoom() {
        return videZoom;
    }

    public void setVideZoom(String videZoom) {
        this.videZoom = videZoom;
    }

    /**
     * Returns the stored JSONObject itself, not a copy; null until setVideo is called.
     */
    public JSONObject getVideo() {
        return video;
    }

    public void setVideo(JSONObject video) {
        this.video = video;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getWheat_condition() {
        return wheat_condition;
    }

    public void setWheat_condition(int wheat_condition) {
        this.wheat_condition = wheat_condition;
    }

    public int getWhiteBoardCutDownDuration() {
        return whiteBoardCutDownDuration;
    }

    public void setWhiteBoardCutDownDuration(int whiteBoardCutDownDuration) {
        this.whiteBoardCutDownDuration = whiteBoardCutDownDuration;
    }

    public WhiteBoardInfo getWhiteBoardInfo() {
        return whiteBoardInfo;
    }

    public void setWhiteBoardInfo(WhiteBoardInfo whiteBoardInfo) {
        this.whiteBoardInfo = whiteBoardInfo;
    }

    public String getWhiteboardBgColor() {
        return whiteboardBgColor;
    }

    public void setWhiteboardBgColor(String whiteboardBgColor) {
        this.whiteboardBgColor = whiteboardBgColor;
    }

    public int getWhiteboardPage() {
        return whiteboardPage;
    }

    public void setWhiteboardPage(int whiteboardPage) {
        this.whiteboardPage = whiteboardPage;
    }

    public int getWhiteboardType() {
        return whiteboardType;
    }

    public void setWhiteboardType(int whiteboardType) {
        this.whiteboardType = whiteboardType;
    }

    public String getZegoStreamId() {
        return zegoStreamId;
    }

    public void setZegoStreamId(String zegoStreamId) {
        this.zegoStreamId = zegoStreamId;
    }

    public CCInteractiveInfo getmCCInteractiveInfo() {
        return mCCInteractiveInfo;
    }

    public void setmCCInteractiveInfo(CCInteractiveInfo mCCInteractiveInfo) {
        this.mCCInteractiveInfo = mCCInteractiveInfo;
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public long getmZegoAppId() {
        return mZegoAppId;
    }

    public void setmZegoAppId(long mZegoAppId) {
        this.mZegoAppId = mZegoAppId;
    }

    /**
     * Returns the internal array, not a copy, so a caller that modifies its bytes modifies this
     * bean's value.
     */
    public byte[] getmZegoAppsign() {
        return mZegoAppsign;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array by the caller show up
     * through the getter.
     */
    public void setmZegoAppsign(byte[] mZegoAppsign) {
        this.mZegoAppsign = mZegoAppsign;
    }

    public String getmZegoToken() {
        return mZegoToken;
    }

    public void setmZegoToken(String mZegoToken) {
        this.mZegoToken = mZegoToken;
    }

    public String getDocServer() {
        return docServer;
    }

    public void setDocServer(String docServer) {
        this.docServer = docServer;
    }

    public int getRoomMaxMaiCount() {
        return roomMaxMaiCount;
    }

    /**
     * Stores the count unchecked; 0 and negative values are kept as given.
     */
    public void setRoomMaxMaiCount(int roomMaxMaiCount) {
        this.roomMaxMaiCount = roomMaxMaiCount;
    }

    public int getTemplate() {
        return template;
    }

    /**
     * An int code stored as given and 0 until set; no code in this class reads it.
     */
    public void setTemplate(int template) {
        this.template = template;
    }
}
