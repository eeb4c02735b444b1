// Plain stand-in for the web classroom's RTC engine (not available): what a screen hears from it.
package com.av.xrtc;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;

/**
 * Of these callbacks, the stub engine only ever calls onJoinChannelSuccess and onLeaveChannel.
 */
public interface IEngineEventHandler {

    void onJoinChannelSuccess(String channel, UserParam.UUID uuid);

    void onLeaveChannel();

    void onUserJoined(UserParam.UUID uuid);

    void onUserOffline(UserParam.UUID uuid, int reason);

    void onUserMuteAudio(UserParam.UUID uuid, boolean muted);

    void onUserMuteVideo(UserParam.UUID uuid, boolean muted);

    void onFirstRemoteAudioDecoded(UserParam.UUID uuid);

    void onFirstRemoteVideoDecoded(UserParam.UUID uuid);

    void onAudioStats(LocalAudioStats local, RemoteAudioStats remote);

    void onVideoStats(LocalVideoStats local, RemoteVideoStats remote);

    void onConnStateChange(ConnStateType state);

    void onError(TipInfo info);

    void onWarning(TipInfo info);
}
