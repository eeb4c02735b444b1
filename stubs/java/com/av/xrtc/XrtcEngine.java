// Plain stand-in for the web classroom's RTC engine (an engine over several vendors' RTC clouds, not
// available). No media flows: a join succeeds and is reported to the handlers on the main thread, as is
// a leave; a video placed in a view shows as a plain dark panel; every setting is accepted.
package com.av.xrtc;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.AudioScenarioType;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.av.xrtc.type.VideoEncodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor is held in a static, so the last createRtc call sets it for every engine. Callbacks
 * go to a copy of the handler list, so a handler may remove itself while being called. A callback
 * posted before destroy reaches no handler once destroy has run. Each engine tags its panel with
 * itself, so a parent holds at most one panel per engine, at index 0 behind the other views. A
 * null parent gives -1.
 */
public class XrtcEngine {
    private static RtcType rtcType = RtcType.Agora;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IEngineEventHandler> handlers = new ArrayList<>();

    public static XrtcEngine createRtc(InitParams params) {
        rtcType = params.rtcType();
        return new XrtcEngine();
    }

    public static RtcType getRtcType() {
        return rtcType;
    }

    /** The names of the vendors the engine can run on. */
    public static List<String> getSupportRtc() {
        List<String> names = new ArrayList<>();
        for (RtcType type : RtcType.values()) {
            names.add(type.name());
        }
        return names;
    }

    public void addEventHandler(IEngineEventHandler handler) {
        handlers.add(handler);
    }

    public void removeEventHandler(IEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int joinChannel(final UserParam user, String token, final String channel) {
        main.post(() -> {
            for (IEngineEventHandler handler : new ArrayList<>(handlers)) {
                handler.onJoinChannelSuccess(channel, new UserParam.UUID(user.getUid()));
            }
        });
        return 0;
    }

    public int leaveChannel() {
        main.post(() -> {
            for (IEngineEventHandler handler : new ArrayList<>(handlers)) {
                handler.onLeaveChannel();
            }
        });
        return 0;
    }

    public int setLocalVideo(FrameLayout parent, boolean show, RenderMode mode, UserParam user) {
        return placeVideo(parent, show);
    }

    public int setRemoteVideo(FrameLayout parent, boolean show, RenderMode mode, UserParam user) {
        return placeVideo(parent, show);
    }

    private int placeVideo(FrameLayout parent, boolean show) {
        if (parent == null) {
            return -1;
        }
        View video = parent.findViewWithTag(this);
        if (show && video == null) {
            video = new View(parent.getContext());
            video.setTag(this);
            video.setBackgroundColor(Color.DKGRAY);
            parent.addView(video, 0, new FrameLayout.LayoutParams(-1, -1));
        } else if (!show && video != null) {
            parent.removeView(video);
        }
        return 0;
    }

    public int configVideoEncoder(VideoEncodeType type) {
        return 0;
    }

    public int setAudioProfileScenario(AudioScenarioType scenario) {
        return 0;
    }

    public int switchRole(RoleType role) {
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        return 0;
    }

    public int muteLocalVideoStream(boolean mute) {
        return 0;
    }

    public int muteRemoteAudioStream(UserParam user, boolean mute) {
        return 0;
    }

    public int muteRemoteVideoStream(UserParam user, boolean mute) {
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int adjustPlaybackVolume(int volume) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enable) {
        return 0;
    }

    public void destroy() {
        handlers.clear();
    }
}
