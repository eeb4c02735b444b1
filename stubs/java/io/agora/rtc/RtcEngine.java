// Plain stand-in for the Agora RTC SDK 3.x (its engine is native code that can't load here): no media flows.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Stand-in for the Agora RTC SDK 3.x engine. No media flows: joining, leaving and changing role
 * succeed and are reported to the handler on the main thread, and settings are accepted (0). The
 * engines of this process in one channel are its users, relayed as the cloud does: a broadcaster
 * is reported to the others as joined, and as offline once it leaves or becomes audience.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("appId is empty");
        }
        instance = new RtcEngine();
        instance.handler = handler;
        return instance;
    }

    /**
     * destroy only drops the static reference: the engine stays in its channel's list and keeps
     * its handler, whereas the SDK's destroy releases the engine entirely.
     */
    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /**
     * The token is never checked here, so any value joins, unlike the SDK, where a wrong token
     * makes the join fail.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.length() == 0) {
            return -2;
        }
        channel = channelName;
        // A uid of 0 is kept and reported as 0; in that case the SDK instead assigns a uid of its
        // own and reports that one in onJoinChannelSuccess.
        uid = optionalUid;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channel, uid, 0);
                }
            }
        });
        synchronized (CHANNELS) {
            List<RtcEngine> users = CHANNELS.computeIfAbsent(channel, k -> new ArrayList<>());
            for (RtcEngine other : users) {
                if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                    report(other.uid, true);
                }
            }
            users.add(this);
        }
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            announce(true);
        }
        return 0;
    }

    /** Tells the channel's other users that this one publishes now (joined) or no longer (offline). */
    private void announce(boolean joined) {
        synchronized (CHANNELS) {
            for (RtcEngine other : CHANNELS.get(channel)) {
                if (other != this) {
                    other.report(uid, joined);
                }
            }
        }
    }

    private void report(final int remote, final boolean joined) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null && joined) {
                    handler.onUserJoined(remote, 0);
                } else if (handler != null) {
                    handler.onUserOffline(remote, 0);
                }
            }
        });
    }

    public int leaveChannel() {
        if (channel != null) {
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                announce(false);
            }
            synchronized (CHANNELS) {
                CHANNELS.get(channel).remove(this);
            }
            channel = null;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        // These stats are all zero here, while the SDK fills them with the
                        // session's figures.
                        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                    }
                }
            });
        }
        return 0;
    }

    public int setClientRole(final int newRole) {
        final int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            announce(newRole == Constants.CLIENT_ROLE_BROADCASTER);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.onClientRoleChanged(oldRole, newRole);
                    }
                }
            });
        }
        return 0;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        if (this.handler == handler) {
            this.handler = null;
        }
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setLocalVideoMirrorMode(int mode) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }
}
