/*
 * Holds one process-wide RTC engine and a few session flags, reached through getInstance.
 * joinChannel creates a new engine through initEngine, applies the audio scenario and video
 * encoder settings, then joins; event handlers can only be attached once an engine exists.
 * launchWebActivity records whether screenshots must be blocked, and the class activity reads that
 * flag from this same instance when it is created.
 */
package com.pritalio.libclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.AudioScenarioType;
import com.av.xrtc.type.RtcType;
import com.av.xrtc.type.VideoEncodeType;
import com.pritalio.libclass.utils.EVideoConfig;

public class RtcEngineManager {
    /**
     * Created on the first getInstance call and shared for the life of the process, so context,
     * engine and flags carry over from one class to the next.
     */
    private static RtcEngineManager instance;
    private Context context;
    private XrtcEngine engine;
    private boolean videoEnabled;
    private boolean banScreenshots;

    public static RtcEngineManager getInstance(){
        if(instance == null){
            instance = new RtcEngineManager();
        }

        return instance;
    }

    public Context getContext(){
        return context;
    }

    public XrtcEngine getEngine(){
        return engine;
    }

    public boolean getBanScreenshots(){
        return banScreenshots;
    }

    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Any exception from createRtc is printed and swallowed, leaving engine at its previous value,
     * which is null before the first successful call.
     */
    public void initEngine(Context context, final String appId, final String domain, final String secretKey, final String rtcType) {
        try {
            //初始化rtc
            engine = XrtcEngine.createRtc(new InitParams() {
                @Override
                public Context appContext() {
                    // Returns the field stored by setContext, not the context argument of
                    // initEngine, so setContext has to have been given a usable context.
                    return RtcEngineManager.this.context;
                }

                @Override
                public RtcType rtcType() {
                    // Compared on each call; any string not matched here, including one differing
                    // only in case, falls back to the same type as the first branch.
                    if(rtcType.equals("agoraRtc")){
                        return RtcType.Agora;
                    }
                    else if(rtcType.equals("hrtc")){
                        return RtcType.HRtc;
                    }else if(rtcType.equals("trtc")){
                        return RtcType.TRtc;
                    }else if(rtcType.equals("yunxinrtc")){
                        return RtcType.WRtc;
                    } else {
                        return RtcType.Agora;
                    }
                }

                @Override
                public String appId() {
                    return appId;
                }

                @Override
                public String domain() {
                    return domain;
                }

                @Override
                public String secretKey() {
                    return secretKey;
                }
            });
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public boolean getVideoEnabled(){
        return videoEnabled;
    }

    public int joinChannel(final Context context, final String scheduleId, final int userId, final String appId, final String domain, final String secretKey,
                           final String rtcType, final String scenario, final String rtcToken, final String videoConfig, final boolean videoEnabled){
        // Each join builds a new engine and replaces the reference, so handlers registered on an
        // earlier engine are not carried over.
        initEngine(context, appId, domain, secretKey, rtcType);
        AudioScenarioType audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_DEFAULT;
        // Only the exact strings GameStreaming and ChatRoom change the scenario; any other value
        // keeps the default.
        if(scenario.equals("GameStreaming")){
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_MUSIC;
        }
        else if(scenario.equals("ChatRoom")){
            audioScenarioType = AudioScenarioType.AUDIO_SCENARIO_CHATROOM;
        }

        engine.setAudioProfileScenario(audioScenarioType);
        VideoEncodeType encoderConfig = EVideoConfig.getEncodeType(videoConfig);
        engine.configVideoEncoder(encoderConfig);

        this.videoEnabled = videoEnabled;
        // The shared local UserParam gets the uid before the per-join UserParam is built with the
        // same userId and passed to the engine.
        UserParam.getLocal().setUid(userId);
        final UserParam userparam = new UserParam(userId);
        // The engine's return code is handed back to the caller unchanged.
        int ret = engine.joinChannel(userparam, rtcToken, scheduleId);
        return ret;
    }

    public int launchWebActivity(Activity curActivity, Class<?> toActivityCls, String curLesson) {
        // A case-sensitive substring search anywhere in the URL: any URL containing
        // banscreenshots=true sets the flag, and any other URL clears it. The flag is set before
        // startActivity, so the new activity's onCreate reads the current value.
        if (curLesson.indexOf("banscreenshots=true") != -1) {
            banScreenshots = true;
        } else {
            banScreenshots = false;
        }

        Intent classIntent = new Intent(curActivity, toActivityCls);
        classIntent.putExtra("class_url", curLesson);
        curActivity.startActivity(classIntent);

        // Always 0; no path here reports a failure.
        return 0;
    }

    public void onEventNotify(String eventName, int code, String msg){
    }

    public void addEventHandler(IEngineEventHandler eventHandler) {
        // With no engine the handler is not registered at all, so this has to follow joinChannel.
        if(engine != null){
            engine.addEventHandler(eventHandler);

        }
    }

    public void removeEventHandler(IEngineEventHandler eventHandler) {
        if(engine != null){
            engine.removeEventHandler(eventHandler);
        }
    }

    public void destroy(){
        // No engine exists until a class joins a channel, and the app's end destroys it either way.
        if (engine != null) {
            engine.destroy();
        }
    }
}
