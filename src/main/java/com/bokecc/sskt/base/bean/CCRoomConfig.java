/*
 * Gathers one room's settings into a single object: boolean switches, integer modes and counts,
 * colour and background strings, and nested beans for roll call, rush answer, practice, low
 * stream, version and dice activity. Each field has a getter and a setter that copy the value or
 * reference with no checks, so any range a mode field must keep is enforced only by whoever fills
 * or reads it. Nested beans and the JSONObject are shared by reference, so changing an object
 * obtained from a getter changes what this config holds. Unset fields read as false, 0 or null.
 */
package com.bokecc.sskt.base.bean;

import org.json.JSONObject;

/**
 * 房间数据。
 */
public class CCRoomConfig {
    /**
     * Boolean switches like this one default to false, so a config built without calling the
     * setter reads as everything turned off.
     */
    private boolean allow_feedback;
    private boolean allow_hands;
    private boolean allow_page_switch;
    /**
     * Read through getAssistCamera rather than an is-prefixed method, unlike most boolean fields
     * here.
     */
    private boolean assistCamera;
    private int assistant_stealth;
    /**
     * Integer settings like audienceSpeak hold codes whose meanings are not defined in this class.
     * 0 is both the default and a possible real value, so unset and zero cannot be told apart.
     */
    private int audienceSpeak;
    private boolean autoUpMic;
    /**
     * Colour and URL are plain Strings with no format check, and null means not set.
     */
    private String background_color;
    private String background_url;
    private String cameraAngle;
    /**
     * Nested beans start null, so callers must check before reaching into them:
     * getPracticeInfo().getStatus() throws NullPointerException when no CCPracticeInfo was set.
     */
    private CCCountClassOverInfo ccCountClassOverInfo;
    /**
     * Reference to a CustomFeedBackInfo, which carries an address, a button String and an open
     * flag.
     */
    private CustomFeedBackInfo customFeedBackInfo;
    private boolean disabled_talker_audio;
    private boolean disabled_talker_video;
    private int docZoomSwitch;
    private int doc_area;
    private int dp_renderer_timeout;
    private int fluency_clarity;
    private int font_size;
    private CCGroupConfig groupConfig;
    private int group_status;
    private int in_out_sound;
    private int live_end_clear_room_switch;
    /**
     * Low stream settings, which carry only a width String.
     */
    private CCLowStream lowStream;
    private boolean mirror;
    /**
     * Roll call data: a duration, a publisher id and a rollcall id, kept in a NamedInfo.
     */
    private NamedInfo namedInfo;
    private boolean page_change_switch;
    private int page_layout;
    private boolean pipPermission;
    /**
     * Practice state from CCPracticeInfo: the statuses, the start time and the teacher's sub-user
     * id.
     */
    private CCPracticeInfo practiceInfo;
    /**
     * Marked transient, so serializers that honour the modifier leave it out. After a round trip
     * through one it comes back null and must be set again with setPreview_document.
     */
    private transient JSONObject preview_document;
    private boolean private_chat;
    private boolean question_answer;
    /**
     * Countdown length for roll call, stored as given, with no unit or limit applied here.
     */
    private int rollCallCutDownDuration;
    private int room_mode;
    /**
     * Rush answer round from CCRushAnswerInfo: a duration, the answer id, the rushing user's id
     * and a status.
     */
    private CCRushAnswerInfo rushAnswerInfo;
    private int rushViewDuration;
    /**
     * SetMain wraps a single uid String.
     */
    private SetMain setMain;
    private boolean showCallNameDialog;
    private boolean simple_mode;
    private boolean sound_quality;
    private boolean startLive;
    private int stream_separate;
    private boolean switch_background;
    private boolean translate;
    /**
     * CCVersionInfo is Serializable and holds an update description and an integer versionCheck.
     */
    private CCVersionInfo versionInfo;
    private int wheat_condition;
    private String whiteBoardBgColor;
    private int whiteBoardCutDownDuration;
    private WhiteBoardInfo whiteBoardInfo;
    /**
     * whiteboardType and whiteboard_page are separate ints. Nothing here ties the page to the type
     * or bounds it.
     */
    private int whiteboardType;
    private int whiteboard_page;
    /**
     * Dice activity id and status, accessed through getcCInteractiveInfo and setcCInteractiveInfo,
     * which follow the field name's lowercase first letter.
     */
    private CCInteractiveInfo cCInteractiveInfo;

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

    /**
     * Returns the stored flag as is, which is false until setAssistCamera(true) is called.
     */
    public boolean getAssistCamera() {
        return assistCamera;
    }

    public void setAssistCamera(boolean assistCamera) {
        this.assistCamera = assistCamera;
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

    public boolean isAutoUpMic() {
        return autoUpMic;
    }

    public void setAutoUpMic(boolean autoUpMic) {
        this.autoUpMic = autoUpMic;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    /**
     * Returns the stored reference, not a copy, so edits to the result show up in this config.
     */
    public CCCountClassOverInfo getCcCountClassOverInfo() {
        return ccCountClassOverInfo;
    }

    public void setCcCountClassOverInfo(CCCountClassOverInfo ccCountClassOverInfo) {
        this.ccCountClassOverInfo = ccCountClassOverInfo;
    }

    public CustomFeedBackInfo getCustomFeedBackInfo() {
        return customFeedBackInfo;
    }

    public void setCustomFeedBackInfo(CustomFeedBackInfo customFeedBackInfo) {
        this.customFeedBackInfo = customFeedBackInfo;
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

    public int getDocZoomSwitch() {
        return docZoomSwitch;
    }

    public void setDocZoomSwitch(int docZoomSwitch) {
        this.docZoomSwitch = docZoomSwitch;
    }

    public int getDoc_area() {
        return doc_area;
    }

    public void setDoc_area(int doc_area) {
        this.doc_area = doc_area;
    }

    /**
     * Returns the stored int timeout unchanged. Callers read it as a number, not a flag, and get 0
     * when it was never set.
     */
    public int isDp_renderer_timeout() {
        return dp_renderer_timeout;
    }

    public void setDp_renderer_timeout(int dp_renderer_timeout) {
        this.dp_renderer_timeout = dp_renderer_timeout;
    }

    public int getFluency_clarity() {
        return fluency_clarity;
    }

    public void setFluency_clarity(int fluency_clarity) {
        this.fluency_clarity = fluency_clarity;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public CCGroupConfig getGroupConfig() {
        return groupConfig;
    }

    public void setGroupConfig(CCGroupConfig groupConfig) {
        this.groupConfig = groupConfig;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }

    public int getIn_out_sound() {
        return in_out_sound;
    }

    public void setIn_out_sound(int in_out_sound) {
        this.in_out_sound = in_out_sound;
    }

    public int getLive_end_clear_room_switch() {
        return live_end_clear_room_switch;
    }

    public void setLive_end_clear_room_switch(int live_end_clear_room_switch) {
        this.live_end_clear_room_switch = live_end_clear_room_switch;
    }

    /**
     * May return null when no low stream was set.
     */
    public CCLowStream getLowStream() {
        return lowStream;
    }

    public void setLowStream(CCLowStream lowStream) {
        this.lowStream = lowStream;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public NamedInfo getNamedInfo() {
        return namedInfo;
    }

    public void setNamedInfo(NamedInfo namedInfo) {
        this.namedInfo = namedInfo;
    }

    public boolean isPage_change_switch() {
        return page_change_switch;
    }

    public void setPage_change_switch(boolean page_change_switch) {
        this.page_change_switch = page_change_switch;
    }

    public int getPage_layout() {
        return page_layout;
    }

    public void setPage_layout(int page_layout) {
        this.page_layout = page_layout;
    }

    public boolean getPipPermission() {
        return pipPermission;
    }

    public void setPipPermission(boolean pipPermission) {
        this.pipPermission = pipPermission;
    }

    public CCPracticeInfo getPracticeInfo() {
        return practiceInfo;
    }

    public void setPracticeInfo(CCPracticeInfo practiceInfo) {
        this.practiceInfo = practiceInfo;
    }

    /**
     * Hands back the same JSONObject instance that was set, so putting keys into it alters what
     * this config holds.
     */
    public JSONObject getPreview_document() {
        return preview_document;
    }

    /**
     * Stores the reference given, and null clears it.
     */
    public void setPreview_document(JSONObject preview_document) {
        this.preview_document = preview_document;
    }

    public boolean isPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(boolean private_chat) {
        this.private_chat = private_chat;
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

    /**
     * A duration int separate from the one inside rushAnswerInfo. The two are not kept in sync
     * here.
     */
    public int getRushViewDuration() {
        return rushViewDuration;
    }

    public void setRushViewDuration(int rushViewDuration) {
        this.rushViewDuration = rushViewDuration;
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

    public boolean isSound_quality() {
        return sound_quality;
    }

    public void setSound_quality(boolean sound_quality) {
        this.sound_quality = sound_quality;
    }

    public boolean isStartLive() {
        return startLive;
    }

    public void setStartLive(boolean startLive) {
        this.startLive = startLive;
    }

    /**
     * Stored as an int code rather than a boolean, so any value passes through unchanged.
     */
    public int getStream_separate() {
        return stream_separate;
    }

    public void setStream_separate(int stream_separate) {
        this.stream_separate = stream_separate;
    }

    public boolean isSwitch_background() {
        return switch_background;
    }

    public void setSwitch_background(boolean switch_background) {
        this.switch_background = switch_background;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public CCVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CCVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getWheat_condition() {
        return wheat_condition;
    }

    public void setWheat_condition(int wheat_condition) {
        this.wheat_condition = wheat_condition;
    }

    /**
     * A colour String distinct from background_color, and each is set separately.
     */
    public String getWhiteBoardBgColor() {
        return whiteBoardBgColor;
    }

    public void setWhiteBoardBgColor(String whiteBoardBgColor) {
        this.whiteBoardBgColor = whiteBoardBgColor;
    }

    /**
     * Countdown length for the whiteboard, stored without unit or limit checks.
     */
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

    public int getWhiteboardType() {
        return whiteboardType;
    }

    public void setWhiteboardType(int whiteboardType) {
        this.whiteboardType = whiteboardType;
    }

    public int getWhiteboard_page() {
        return whiteboard_page;
    }

    public void setWhiteboard_page(int whiteboard_page) {
        this.whiteboard_page = whiteboard_page;
    }

    /**
     * Returns the stored reference, which may be null if no CCInteractiveInfo was set.
     */
    public CCInteractiveInfo getcCInteractiveInfo() {
        return cCInteractiveInfo;
    }

    public void setcCInteractiveInfo(CCInteractiveInfo cCInteractiveInfo) {
        this.cCInteractiveInfo = cCInteractiveInfo;
    }
}
