/*
 * Adapts an Agora RtcEngine to the BaseLiveManager contract used by the rest of the streaming
 * layer. The constructor copies room, role and credential data from CCStreamInfo, and init() must
 * run before anything else because it creates the engine in audience role. After that,
 * joinChannel() joins the channel and arms a join timeout, and startPublish() switches the client
 * to broadcaster so local media is sent. Engine events arrive in a single IRtcEngineEventHandler,
 * which turns them into CCStreamCallback calls, builds CCStream descriptors from the digits of
 * remote uids and merges per-user statistics into cached CCStreamQuality objects. destroy()
 * releases the engine, clears pending timeout messages and cached quality, and resets the
 * first-publish flag; the player and signaling methods do nothing in this class.
 */
package com.bokecc.stream.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.stream.bean.CCStreamInfo;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraLiveManager extends BaseLiveManager {

    private final String TAG = "AgoraLiveManager";

    /**
     * Created once in init() and set back to null in destroy(); most methods skip their work while
     * it is null, but joinChannel, enableDualStreamMode, setRemoteVideoStream and the
     * setupRemoteVideo variants call it directly and so require init() first.
     */
    private RtcEngine mRtcEngine;
    private Context context;

    /**
     * Credentials copied from the stream info's Agora section in the constructor; they stay null
     * or 0 when that section is absent, and init() then throws because the app id is empty.
     */
    private String agoraAppId;
    private String agoraToken;
    private int agoraUid;

    /**
     * Kept so setVideoMirrorMode can re-apply the encoder settings with a new mirror flag without
     * rebuilding them; it stays null until setResolution has run once.
     */
    private VideoEncoderConfiguration lastVideoEncoderConfig;

    /**
     * Keys and values are both the remote uid; an entry is added for every uid of ten or more
     * digits in onUserJoined and removed again in onUserOffline.
     */
    private Map<Integer, Integer> mAgoraUid = new HashMap<>();
    private String roomId;

    /**
     * Chooses the audio profile in joinChannel: true selects the music high-quality profile with
     * the game-streaming scenario, false the default profile with the chat-room scenario.
     */
    private boolean audio_quality_music = false;
    /**
     * Last mode passed to setVideoMirrorMode; startPreview and startPreview2 read it to mirror the
     * local canvas when it is 0 or 1.
     */
    private int mirrorMode;
    /**
     * Whether the encoded (sent) video is mirrored, true for modes 1 and 3; setResolution copies
     * it into every new encoder configuration.
     */
    private boolean encodeMirror = false;

    /**
     * Stops or resumes sending local video through the engine's mute call, so the engine receives
     * the negated flag: enable=true calls muteLocalVideoStream(false). Exceptions are logged and
     * swallowed.
     */
    @Override
    public void enableLocalVideo(boolean enable) {
        Tools.log(TAG,"enableLocalVideo:" + enable);
        try {
            if(mRtcEngine!=null) {
                mRtcEngine.muteLocalVideoStream(!enable);
            }
        } catch (Exception e) {
            Tools.log(TAG,"enableLocalVideo:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as enableLocalVideo for audio; stopPreview also calls this with false, so local
     * audio stays muted until something calls it with true.
     */
    @Override
    public void enableLocalAudio(boolean enable) {
        Tools.log(TAG,"enableLocalAudio:" + enable);
        try {
            if(mRtcEngine!=null) {
                mRtcEngine.muteLocalAudioStream(!enable);
            }
        } catch (Exception e) {
            Tools.log(TAG,"enableLocalAudio:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Passes the remote user's numeric id from stream.getUserInfo() and the negation of mute to
     * the engine; nothing happens when the engine does not exist yet.
     */
    @Override
    public void muteRemoteVideoStream(CCStream stream, boolean mute) {
        Tools.log(TAG,"muteRemoteVideoStream:" + "userId=" + stream.getUserInfo() + ",muted=" + mute);
        try {
            if(mRtcEngine!=null) {
                mRtcEngine.muteRemoteVideoStream(stream.getUserInfo(), !mute);
            }
        } catch (Exception e) {
            Tools.log(TAG,"muteRemoteVideoStream:" +e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Audio counterpart of muteRemoteVideoStream, with the same negated flag and the same silent
     * return before init().
     */
    @Override
    public void muteRemoteAudioStream(CCStream stream, boolean mute) {
        Tools.log(TAG,"muteRemoteAudioStream:" + "userId=" + stream.getUserInfo()+ "&muted=" + mute);
        try {
            if(mRtcEngine!=null) {
                mRtcEngine.muteRemoteAudioStream(stream.getUserInfo(), !mute);
            }
        } catch (Exception e) {
            Tools.log(TAG,"muteRemoteAudioStream:" +e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Splits one mode value into two mirror settings: encoded video is mirrored for modes 1 and 3,
     * and the local preview for modes 0 and 1. Traced: mode 0 mirrors the preview only, 1 both, 2
     * neither, 3 the encoded stream only.
     */
    @Override
    public void setVideoMirrorMode(int mode) {
        Tools.log(TAG,"setVideoMirrorMode:" + "mode=" + mode);
        encodeMirror = mode == 3 || mode == 1;

        // The encoder is reconfigured only if setResolution already built a configuration;
        // otherwise encodeMirror is just remembered and applied by the next setResolution call.
        if (lastVideoEncoderConfig != null && mRtcEngine != null) {
            lastVideoEncoderConfig.mirrorMode = encodeMirror ?
                    Constants.VIDEO_MIRROR_MODE_ENABLED :
                    Constants.VIDEO_MIRROR_MODE_DISABLED;
            mRtcEngine.setVideoEncoderConfiguration(lastVideoEncoderConfig);
        }

        // Stored before the engine check so a later startPreview uses the new mode even when it
        // was set before init().
        mirrorMode = mode;
        if (mRtcEngine != null) {
            mRtcEngine.setLocalVideoMirrorMode(mode == 1 || mode == 0 ?
                    Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }
    }

    /**
     * Main-thread style timer for the join timeout: joinChannel posts joinEvent delayed by
     * joinTimeout milliseconds (10000), and a success or a matching error removes it before it
     * fires.
     */
    private Handler mHandler;
    private final int joinTimeout = 10000;
    private final int joinEvent = 100;
    /**
     * Makes onPublishSuccess fire at most once per join: whichever of the first local video or
     * audio frame callbacks comes first sets it. joinChannel, leaveChannel and destroy reset it.
     */
    private boolean isFirstPublishedSuc = false;
    /**
     * 0 makes setResolution prefer keeping quality when the encoder degrades; any other value
     * prefers keeping frame rate.
     */
    private int fluency_clarity = 0;
    private boolean isAudioMode = false;

    private static final int AGORA_ROLE_STUDENT = 2;
    private static final int AGORA_ROLE_TEACHER = 1;
    private int role;
    
    /**
     * Copies identifiers, flags and the callback from streamInfo and builds the timeout handler;
     * no engine is created here. The no-argument Handler binds to the looper of the calling
     * thread, so construction must happen on a thread that has one.
     */
    public AgoraLiveManager(Context mContext, CCStreamInfo streamInfo, CCStreamCallback listener) {
        this.context = mContext;
        if (streamInfo != null) {
            this.roomId = streamInfo.getRoomId();
            this.role = streamInfo.getRole();
            if (streamInfo.getAgoraInfo() != null) {
                this.agoraAppId = streamInfo.getAgoraInfo().getAgoraAppId();
                this.agoraUid = streamInfo.getAgoraInfo().getAgoraUid();
                this.agoraToken = streamInfo.getAgoraInfo().getAgoraToken();
            }
        }

        this.liveManagerListener = listener;
        // These three flags are read from streamInfo after the null check above has closed, so
        // they require a non-null streamInfo.
        this.audio_quality_music = streamInfo.isAudio_quality_music();
        this.fluency_clarity = streamInfo.getFluency_clarity();
        this.isAudioMode = streamInfo.isAudioMode();
        Tools.log(TAG, "AgoraInitSdk:" + "roomId=" + roomId + ",agoraAppId=" + agoraAppId + ",agoraUid=" + agoraUid);

        // 加入频道超时处理
        mHandler = new Handler(){
            // Fires only when a posted joinEvent was not removed in time, reporting join failure
            // code 2003 to the listener.
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.what == joinEvent) {
                    Tools.log(TAG,"onJoinFailure?JoinTimeout");
                    if (liveManagerListener != null) {
                        liveManagerListener.onJoinFailure(2003);
                    }
                }
            }
        };
    }

    /**
     * Latest local uplink and downlink quality from onNetworkQuality (uid 0), held so onRtcStats
     * can include them in its publish report.
     */
    private int mTxQuality = 0;
    private int mRxQuality = 0;
    /**
     * Per-remote-uid quality objects that several engine callbacks fill in piece by piece; entries
     * are dropped in onUserOffline and all of them in destroy.
     */
    private HashMap<Integer,CCStreamQuality> qualityHashMap = new HashMap<>();
    /**
     * Returns the cached quality object for a uid, creating and storing an empty one on first use,
     * so the network, audio and video stats for one user accumulate in the same instance.
     */
    private CCStreamQuality getQualityInfo(int uid) {
        CCStreamQuality item = qualityHashMap.get(uid);
        if(item==null) {
            item = new CCStreamQuality();
            qualityHashMap.put(uid, item);
        }
        return item;
    }

    /**
     * Collapses the engine's quality scale into 0 to 3 using the values named in the case
     * comments; 3 gives 1, 4 gives 2, 5 and 6 give 3, and every other value, including 1 and 2,
     * gives 0.
     */
    private int getQuality(int txQuality) {
        int quality = 0;
        switch (txQuality) {
            case 3:     //表示网络状态一般
                quality = 1;
                break;
            case 4:     //表示网络状态较差
                quality = 2;
                break;
            case 5:     //表示网络状态很差
            case 6:     // 表示网络连接已断开
                quality = 3;
                break;
        }
        return quality;
    }

    /**
     * Single event sink handed to RtcEngine.create and removed in destroy; it translates engine
     * callbacks into listener calls and updates the shared quality and publish-state fields.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Tools.log(TAG,"onLeaveChannel?stats=" + stats);
        }

        // Builds a fresh publish-quality report each time the engine sends channel stats,
        // combining last-mile delay, send loss and send bitrates with the local quality values
        // last stored by onNetworkQuality after mapping through getQuality.
        @Override
        public void onRtcStats(RtcStats stats) {
            if (liveManagerListener != null) {
                CCStreamQuality item = new CCStreamQuality();
                item.setRtt(stats.lastmileDelay);
                item.setPktLostRate(stats.txPacketLossRate);
                item.setTxQuality(getQuality(mTxQuality));
                item.setRxQuality(getQuality(mRxQuality));
                item.setAkbps(stats.txAudioKBitRate);
                item.setVkbps(stats.txVideoKBitRate);
                liveManagerListener.onPublishQuality(item);
            }
        }

        // uid 0 is the local user: its values are only stored for the next onRtcStats. Any other
        // uid updates that user's cached quality object and reports it at once, with the raw
        // engine values rather than the getQuality mapping.
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (uid == 0) {
                mTxQuality = txQuality;
                mRxQuality = rxQuality;
            } else {
                CCStreamQuality item = getQualityInfo(uid);
                item.setTxQuality(txQuality);
                item.setRxQuality(rxQuality);
                liveManagerListener.onPlayQuality(String.valueOf(uid), item);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            Tools.log(TAG,"onLastmileQuality?quality=" + quality);
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {
            Tools.log(TAG,"onLastmileProbeResult?LastmileProbeResult=" + result);
        }

        // Only errors 17 and 102 are treated as join failures; they cancel the pending timeout so
        // the listener does not also receive 2003 ten seconds later. Other errors are only logged.
        @Override
        public void onError(int err) {
            super.onError(err);
            Tools.log(TAG,"onError " + err);
            if (err == 17 || err == 102) {
                if (mHandler != null) {
                    mHandler.removeMessages(joinEvent);
                }
                if (liveManagerListener != null) {
                    liveManagerListener.onJoinFailure(err);
                }
            }
        }

        // Cancels the join timeout before notifying the listener; without the removal the handler
        // would still report failure 2003 after a successful join.
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            Tools.log(TAG,"onJoinChannelSuccess?channel=" + channel + "&uid=" + uid + "&elapsed=" + elapsed);
            if (mHandler != null) {
                mHandler.removeMessages(joinEvent);
            }

            if (liveManagerListener != null) {
                liveManagerListener.onJoinChannelSuccess();
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Tools.log(TAG,"onRejoinChannelSuccess?channel=" + channel + "&uid=" + uid + "&elapsed=" + elapsed);
        }

        @Override
        public void onWarning(int warn) {
            Tools.log(TAG,"onWarning?warn=" + warn);
        }

        // Reports a lost connection to the listener as a disconnect; state changes and rejoins are
        // only logged.
        @Override
        public void onConnectionLost() {
            Tools.log(TAG,"onConnectionLost");
            if (liveManagerListener != null) {
                liveManagerListener.onDisconnect();
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Tools.log(TAG,"onConnectionStateChanged?state=" + state + "&reason=" + reason);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Tools.log(TAG,"onRtmpStreamingStateChanged dev--->onRtmpStreamingStateChanged: "+url+"----->"+state+"---->"+errCode);
        }

        // Only state 3 is examined, and only error values 2, 8, 4 and 5 are mapped to listener
        // codes (5001, 5005, 5023, 5024); other errors leave errorCode at -1 and nothing is
        // reported.
        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            Tools.log(TAG,"onLocalVideoStateChanged?localVideoState="+localVideoState+"&error="+error);
            if(localVideoState == 3) {
                int errorCode = -1;
                switch (error) {
                    case 2:
                        errorCode = 5001;
                        break;
                    case 8:
                        errorCode = 5005;
                        break;
                    case 4:
                        errorCode = 5023;
                        break;
                    case 5: //编码失败
                        errorCode = 5024;
                        break;
                }

                // Failures are reported under the local uid as a string, the same id getStreamId
                // returns.
                if(errorCode != -1) {
                    liveManagerListener.onPublishFailure(""+agoraUid, errorCode, "onLocalVideoStateChanged");
                }
            }
        }

        // Audio version of the local failure mapping: with state 3, errors 2, 4 and 5 become 5001,
        // 5013 and 5014; anything else is only logged.
        @Override
        public void onLocalAudioStateChanged(int state, int err) {
            super.onLocalAudioStateChanged(state, err);
            Tools.log(TAG,"onLocalAudioStateChanged?state="+state+"&error="+err);
            if(state == 3) {
                int errorCode = -1;
                switch (err) {
                    case 2:
                        errorCode = 5001;
                        break;
                    case 4:
                        errorCode = 5013;
                        break;
                    case 5: //编码失败
                        errorCode = 5014;
                        break;
                }

                if(errorCode != -1) {
                    liveManagerListener.onPublishFailure(""+agoraUid, errorCode,"onLocalAudioStateChanged");
                }
            }
        }

        // Volume reports are split by shape: a lone entry with uid 0 is the local capture level,
        // and anything else becomes a list of per-user levels.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            if(speakers != null ) {
                if(speakers.length == 1 && speakers[0].uid == 0) {         //0为本人的声音
                    CCStreamSoundLevelInfo soundLevelInfo = new CCStreamSoundLevelInfo();
                    soundLevelInfo.setUserId("");
                    // Scales the engine's 0-255 volume to a percentage; a volume of 51 gives 51 *
                    // 100 / 255 = 20.0.
                    soundLevelInfo.setSoundLevel(speakers[0].volume * 100.0f / 255);
                    liveManagerListener.onCaptureSoundLevelUpdate(soundLevelInfo);
                } else {
                    // Each entry, including a uid 0 entry when it arrives alongside others, is
                    // reported with its uid as a string.
                    List<CCStreamSoundLevelInfo> soundLevelInfos =new ArrayList<>();
                    for (int i = 0; i < speakers.length; i++) {
                        IRtcEngineEventHandler.AudioVolumeInfo soundLevelInfo = speakers[i];
                        CCStreamSoundLevelInfo ccSoundLevelInfo = new CCStreamSoundLevelInfo();
                        ccSoundLevelInfo.setUserId(""+soundLevelInfo.uid);
                        ccSoundLevelInfo.setSoundLevel(soundLevelInfo.volume * 100.0f / 255);
                        soundLevelInfos.add(ccSoundLevelInfo);
                    }

                    liveManagerListener.onSoundLevelUpdate(soundLevelInfos);
                }
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            Tools.log(TAG,"onFirstLocalVideoFrame?width="+width+"&height="+height+"&elapsed="+elapsed);
        }

        // Whichever first-frame callback, video or audio, arrives first reports publish success;
        // the flag stops the other from reporting it again.
        @Override
        public void onFirstLocalVideoFramePublished(int elapsed) {
            super.onFirstLocalVideoFramePublished(elapsed);
            Tools.log(TAG,"onFirstLocalVideoFramePublished?elapsed=" + elapsed);
            if (!isFirstPublishedSuc) {
                isFirstPublishedSuc = true;
                if (liveManagerListener != null) {
                    liveManagerListener.onPublishSuccess("" + agoraUid);
                }
            }
        }

        @Override
        public void onFirstLocalAudioFramePublished(int elapsed) {
            super.onFirstLocalAudioFramePublished(elapsed);
            Tools.log(TAG,"onFirstLocalAudioFramePublished?elapsed=" + elapsed);
            if (!isFirstPublishedSuc) {
                isFirstPublishedSuc = true;
                if (liveManagerListener != null) {
                    liveManagerListener.onPublishSuccess("" + agoraUid);
                }
            }
        }

        // Builds a CCStream for a remote user purely from the digits of its uid, so the uid scheme
        // decides what kind of stream the listener sees.
        @Override
        public void onUserJoined(int uid, int elapsed) {
            Tools.log(TAG,"onUserJoined?uid=" + uid + "&elapsed=" + elapsed);
            // Stream id, user id and userInfo all carry the same uid; setupRemoteVideo later
            // parses the user id back into that int.
            final CCStream ccStream = new CCStream();
            ccStream.setUserInfo(uid);
            ccStream.setStreamId(String.valueOf(uid));
            ccStream.setUserid(String.valueOf(uid));

            /*
             * 根据uid判断
             * */
            if (String.valueOf(uid).length() < 10) {
                ccStream.setHasVideo(true);
                ccStream.setHasAudio(false);
                ccStream.setScreenStream(true);
                ccStream.setHasImprove(false);
            } else {
                // Uids with ten or more digits use the last digit as a type tag. For example,
                // 1234567892 ends in 2 and becomes an inter-cut video stream, while 1234567894
                // ends in 4 and sets hasImprove.
                int integer = uid % 10;
                if (integer == 1) {
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(true);
                    ccStream.setHasImprove(false);
                    ccStream.setInterCutVideo(false);
                    ccStream.setInterCutAudio(false);
                } else if (integer == 2) {
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(false);
                    ccStream.setInterCutVideo(true);
                    ccStream.setInterCutAudio(false);
                } else if (integer == 3) {
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(false);
                    ccStream.setInterCutVideo(false);
                    ccStream.setInterCutAudio(true);
                } else if (integer == 4) {
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(false);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(true);
                    ccStream.setInterCutVideo(false);
                    ccStream.setInterCutAudio(false);
                } else {
                    // Any other last digit is a normal camera stream with audio and video, and its
                    // role comes from the first two digits.
                    ccStream.setRemoteIsLocal(false);
                    ccStream.setHasVideo(true);
                    ccStream.setHasAudio(true);
                    ccStream.setScreenStream(false);
                    ccStream.setHasImprove(false);
                    //计算role
                    String uidText = String.valueOf(uid);
                    if (uidText != null) {
                        // The prefix "10" gives role 1, "11" role 4, "20" role 0, and anything
                        // else falls back to role 1; for example, 2012345675 gets role 0.
                        String uidPrefix = uidText.substring(0, 2);
                        if (uidPrefix.equals("10")) {
                            ccStream.setRole(1);
                        } else if (uidPrefix.equals("11")) {
                            ccStream.setRole(4);
                        } else if (uidPrefix.equals("20")) {
                            ccStream.setRole(0);
                        } else {
                            ccStream.setRole(1);
                        }
                    }
                }

                // Recorded for every uid of ten or more digits, including the tagged types; uids
                // with fewer digits are never stored.
                mAgoraUid.put(uid, uid);
            }

            if (liveManagerListener != null) {
                liveManagerListener.onUserJoined(ccStream);
            }
        }

        // State 4 is passed on as a remote stream failure with the engine's reason code; every
        // other state is only logged.
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            Tools.log(TAG,"onRemoteVideoStateChanged?state=" + state + "&uid=" + uid + "&reason=" + reason + "&elapsed=" + elapsed);
            if (state == 4) {
                if (liveManagerListener != null) {
                    liveManagerListener.onRemoteStreamFailure("" + uid, reason, "onRemoteVideoStateChanged");
                }
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            Tools.log(TAG,"onRemoteAudioStateChanged?uid=" + uid + "&state=" + state + "&reason=" + reason + "&elapsed=" + elapsed);
            if (state == 4) {
                if (liveManagerListener != null) {
                    liveManagerListener.onRemoteStreamFailure("" + uid, reason, "onRemoteAudioStateChanged");
                }
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Tools.log(TAG,"onFirstRemoteVideoDecoded?uid=" + uid + "&width=" + width + "&height=" + height + "&elapsed=" + elapsed);
            if (liveManagerListener != null) {
                liveManagerListener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        // The first rendered remote frame is what the listener receives as remote stream success,
        // while the earlier decode event is forwarded separately with its dimensions.
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            Tools.log(TAG,"onFirstRemoteVideoFrame?uid=" + uid + "&width=" + width + "&height=" + height + "&elapsed=" + elapsed);
            if (liveManagerListener != null) {
                liveManagerListener.onRemoteStreamSuccess("" + uid);
            }
        }

        // Rebuilds a CCStream for the departing user from its uid so the listener can match it
        // against the one from onUserJoined, then drops its cached quality.
        @Override
        public void onUserOffline(int uid, int reason) {
            Tools.log(TAG,"onUserOffline?uid=" + uid + "&reason=" + reason);

            final CCStream ccStream = new CCStream();
            ccStream.setUserid(String.valueOf(uid));
            ccStream.setUserInfo(uid);
            ccStream.setStreamId("" + uid);
            ccStream.setRemoteIsLocal(false);
            ccStream.setHasVideo(true);
            ccStream.setHasAudio(true);
            ccStream.setHasImprove(false);
            ccStream.setScreenStream(false);
            // Type flags follow the same digit rules as onUserJoined, but hasAudio and hasVideo
            // are always true here and the role is computed for every uid, not only plain camera
            // streams.
            if (String.valueOf(uid).length() < 10) {
                ccStream.setScreenStream(true);
            } else {
                mAgoraUid.remove(uid);
                int i = uid % 10;
                if (i == 1) {
                    ccStream.setScreenStream(true);
                } else if (i == 2) {
                    ccStream.setInterCutVideo(true);
                } else if (i == 3) {
                    ccStream.setInterCutAudio(true);
                } else if (i == 4) {
                    ccStream.setHasImprove(true);
                }
            }
            //计算role
            String uidText = String.valueOf(uid);
            if (uidText != null) {
                String uidPrefix = uidText.substring(0, 2);
                if (uidPrefix.equals("10")) {
                    ccStream.setRole(1);
                } else if (uidPrefix.equals("11")) {
                    ccStream.setRole(4);
                } else if (uidPrefix.equals("20")) {
                    ccStream.setRole(0);
                } else {
                    ccStream.setRole(1);
                }
            }
            if (liveManagerListener != null) {
                // The second argument tells the listener whether the departing uid is the local
                // one.
                liveManagerListener.onUserOffline(ccStream, agoraUid == uid);
            }

            qualityHashMap.remove(uid);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            Tools.log(TAG,"onUserMuteAudio?uid=" + uid + "&muted=" + muted);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
        }

        // Adds receive-side audio stats to the user's cached quality object, storing jitter-buffer
        // delay as its rtt; nothing is reported here, and the values go out with the next
        // onNetworkQuality for that uid.
        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            int uid = stats.uid;
            int receivedBitrate = stats.receivedBitrate;
            int jitterBufferDelay = stats.jitterBufferDelay;
            CCStreamQuality item = getQualityInfo(uid);
            item.setRtt(jitterBufferDelay);
            item.setAkbps(receivedBitrate);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
        }

        // Adds received video bitrate and packet loss to the same cached object, again only to be
        // reported by onNetworkQuality.
        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            int uid = stats.uid;
            int receivedBitrate = stats.receivedBitrate;
            int packetLossRate = stats.packetLossRate;
            CCStreamQuality item = getQualityInfo(uid);
            item.setVkbps(receivedBitrate);
            item.setPktLostRate(packetLossRate);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            Tools.log(TAG,"onUserMuteVideo?uid=" + uid + "&muted=" + muted);
        }

        // Any completed role change counts as success for the listener, including the
        // audience-to-broadcaster switch that startPublish requests.
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            Tools.log(TAG,"onClientRoleChanged?oldRole=" + oldRole + "&newRole=" + newRole);
            if (liveManagerListener != null) {
                liveManagerListener.changeRoleSuccess();
            }
        }

        // A failed role change is reported twice: as a role failure, and as a publish failure
        // under the local uid with the engine's reason.
        @Override
        public void onClientRoleChangeFailed(int reason, int currentRole) {
            super.onClientRoleChangeFailed(reason, currentRole);
            Tools.log(TAG,"onClientRoleChangeFailed?reason=" + reason + "&currentRole" + currentRole);
            if (liveManagerListener != null) {
                liveManagerListener.changeRoleFail(reason);
                liveManagerListener.onPublishFailure(agoraUid + "", reason, "onClientRoleChangeFailed");
            }
        }
    };

    /**
     * Creates the engine once; later calls do nothing while it exists. It starts in live-broadcast
     * profile as audience, so nothing is published until startPublish. Audio mode disables video
     * entirely, otherwise video and local capture are enabled, and dual-stream mode is always
     * turned on.
     */
    @Override
    public void init() {
        Tools.log(TAG,"init");
        if (mRtcEngine == null) {
            // An empty or missing app id fails fast with an unchecked exception before any engine
            // call.
            if (TextUtils.isEmpty(agoraAppId)) {
                throw new RuntimeException("NEED TO use your App ID");
            }

            try {
                mRtcEngine = RtcEngine.create(this.context,  agoraAppId, mRtcEventHandler);
                mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                if(isAudioMode) {
                    mRtcEngine.disableVideo();
                }else{
                    mRtcEngine.enableVideo();
                    mRtcEngine.enableLocalVideo(true);
                }
                mRtcEngine.enableDualStreamMode(true);

                if (liveManagerListener != null) {
                    liveManagerListener.onInitSuccess();
                }
                Tools.log(TAG,"initSuc");
            } catch (Exception e) {
                // Creation errors are reported to the listener as -1 and then rethrown as a
                // RuntimeException carrying the stack trace, so callers see both the callback and
                // the exception.
                Tools.log(TAG,"init?" + Log.getStackTraceString(e));
                if (liveManagerListener != null) {
                    liveManagerListener.onInitFailure(-1);
                }
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Tear-down order: preview off, leave the channel, turn beauty off, detach the event handler,
     * then release the static engine. After this, init() can create a new engine.
     */
    @Override
    public void destroy() {
        Tools.log(TAG,"destroy");
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
            int result=mRtcEngine.leaveChannel();
            Tools.log(TAG,"destroy?result=" + result);
            mRtcEngine.setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);
            mRtcEngine.removeHandler(mRtcEventHandler);
            RtcEngine.destroy();
            mRtcEngine = null;
            if (mHandler != null) {
                // Removes every pending message, including a join timeout that would otherwise
                // fire after the engine is gone.
                mHandler.removeCallbacksAndMessages(null);
            }
            Tools.log(TAG,"destroy?suc");
        }

        // The quality cache and the first-publish flag are reset even when no engine existed.
        if(qualityHashMap != null) {
            qualityHashMap.clear();
        }

        isFirstPublishedSuc = false;
    }

    /*
     * @brief This method enables/disables the dual video stream mode.
     *If dual stream mode is enabled, the receiver can choose to receive video stream from the sender at high resolution or low resolution.
     *This method must be called before joining the channel, and will be valid till you leave the channel.
     *@return
     * 0: Success
     * < 0: Failure
     * */
    @Override
    public int enableDualStreamMode(boolean b) {
        // Calls the engine without a null check, so it requires init() to have run.
        Tools.log(TAG,"enableDualStreamMode?enabled=" + b);
        return mRtcEngine.enableDualStreamMode(b);
    }

    /*
     * @brief Sets the remote video stream type.
     *If dual stream mode is enabled, the receiver can choose to receive video stream from the sender at high resolution or low resolution.
     *@param mUid ID of the remote user sending the video stream.
     *@param streamType Type of the remote stream.
     * STREAM_TYPE_HIGH = 0
     * STREAM_TYPE_LOW = 1
     * @return
     * 0: Success
     *< 0: Failure
     * */
    @Override
    public int setRemoteVideoStream(String mUid, int streamType) {
        Tools.log(TAG,"setRemoteVideoStream?uid=" + mUid + "&streamType=" + streamType);
        // The string uid must be numeric, because Integer.parseInt throws on anything else; a null
        // uid returns -1 without touching the engine.
        if (mUid != null) {
            int result = Integer.parseInt(mUid);
            return mRtcEngine.setRemoteVideoStreamType(result, streamType);
        }
        return -1;
    }

    /**
     * Only logs; no engine call is made for the stream.
     */
    @Override
    public void stopRemoteVideo(CCStream stream) {
        Tools.log(TAG,"stopRemoteVideo:" + "stream=" + stream.toString());
    }

    /*
     * @brief Sets the local video encoder configuration for the given resolution.
     * */
    @Override
    public void setResolution(int resolution) {
        // Delegates with mirror=true, but the encoder mirror actually applied comes from
        // encodeMirror.
        setResolution(resolution, true);
    }

    /**
     * Maps the resolution to an index into Constant.VIDEO_DIMENSIONS and Constant.BITRATES: 720
     * gives 0, 480 gives 1, 240 gives 2 and 1080 gives 3. Any unlisted value keeps the default 0,
     * the same as 720.
     */
    @Override
    public void setResolution(int resolution, boolean mirror) {
        Tools.log(TAG,"setResolution:" + resolution);
        if (mRtcEngine != null) {
            int type = 0;
            switch (resolution) {
                case 240:
                    type = 2;
                    break;
                case 480:
                    type = 1;
                    break;
                case 1080:
                    type = 3;
                    break;
                case 720:
                    type = 0;
                    break;
            }
            // Both tables are read at the same index, so they must stay in matching order.
            VideoEncoderConfiguration.VideoDimensions VD = Constant.VIDEO_DIMENSIONS[type];
            int BITRATE = Constant.BITRATES[type];

            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                    VD, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
            lastVideoEncoderConfig = configuration;
            // The new configuration is kept in lastVideoEncoderConfig and gets the current
            // encode-mirror and degradation settings before it is applied, so setVideoMirrorMode
            // can change it later.
            lastVideoEncoderConfig.mirrorMode = encodeMirror ? Constants.VIDEO_MIRROR_MODE_ENABLED:Constants.VIDEO_MIRROR_MODE_DISABLED;
            lastVideoEncoderConfig.degradationPrefer = fluency_clarity == 0?
                    VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_QUALITY:VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE;
            // Each call also turns on volume indication, which is what drives
            // onAudioVolumeIndication and the sound-level callbacks.
            mRtcEngine.setVideoEncoderConfiguration(configuration);

            //开启音量提示
            mRtcEngine.enableAudioVolumeIndication ( 200 , 3 , false );
        }
    }

    /*
     * @brief Selects the front or rear camera.
     *
     *@return true when the engine returns 0, false otherwise.
     * */
    @Override
    public boolean setCameraType(boolean isFront) {
        Tools.log(TAG,"isFrontCamera");
        // Returns false when the engine does not exist or rejects the configuration; capture
        // output preference is left on automatic.
        boolean ret = false;
        if (mRtcEngine != null) {
            int flag = mRtcEngine.setCameraCapturerConfiguration(new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO, isFront ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR));
            Tools.log(TAG,"isFrontCamera?flag=" + flag);
            if (flag == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /*
     * @brief Sets the local video mirror mode.
     *Enables or disables the mirror mode of the local video display view.
     *@param mirror Local video mirror mode.
     * true   Enable mirror mode.
     * false Disable mirror mode.
     * */
    @Override
    public void setLocalVideoMirrorMode(boolean mirror) {
        // Sets only the local display mirror; the encoded stream and the stored mirrorMode are
        // unchanged, so a later startPreview still uses mirrorMode.
        Tools.log(TAG,"setLocalVideoMirrorMode:" + mirror);
        if (mRtcEngine != null) {
            mRtcEngine.setLocalVideoMirrorMode(mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }
    }

    /**
     * Only logs; no remote mirror change is applied through this method.
     */
    @Override
    public void setRemoteVideoMirrorMode(CCStream stream,boolean videoMirror) {
        Tools.log(TAG,"setRemoteVideoMirrorMode:" + "streamId=" + stream.getStreamId() + "&mirror" + videoMirror);

    }

    @Override
    public void stopPreview() {
        Tools.log(TAG,"stopPreview");
        if (mRtcEngine != null) {
            // Besides stopping the preview, local audio is muted through enableLocalAudio(false).
            mRtcEngine.stopPreview();

            //停止本地音频
            enableLocalAudio(false);

        }
    }

    /**
     * Engine-provided view factories; the preview and remote setup methods go through these, which
     * gives them one place to override.
     */
    @Override
    protected SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    protected TextureView createTextureView(Context context) {
        return RtcEngine.CreateTextureView(context);
    }


    /**
     * Creates a SurfaceView bound to the local user (uid 0 on the canvas). cropType 2 renders fit,
     * other values hidden, and the canvas mirror follows mirrorMode 0 or 1. Returns null when
     * init() has not run.
     */
    @Override
    public SurfaceView startPreview(Context context, int cropType) {
        Tools.log(TAG,"startPreview:" + "renderMode=" + cropType);
        if (mRtcEngine != null){
            SurfaceView mLocalView = createRendererView(context);
            VideoCanvas canvas = new VideoCanvas(mLocalView, cropType==2 ? VideoCanvas.RENDER_MODE_FIT : VideoCanvas.RENDER_MODE_HIDDEN, 0);
            canvas.mirrorMode = mirrorMode == 1 || mirrorMode == 0 ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED;
            mRtcEngine.setupLocalVideo(canvas);
            mRtcEngine.startPreview();
            // Local capture is enabled after the preview starts, even if it was disabled before.
            mRtcEngine.enableLocalVideo(true);

            return mLocalView;
        }
        return null;
    }

    /**
     * Same as startPreview, but the view is a TextureView, which rotateView and setViewCorner can
     * act on.
     */
    @Override
    public View startPreview2(Context context, int cropType) {
        Tools.log(TAG,"startPreview:" + "renderMode=" + cropType);
        if (mRtcEngine != null){
            TextureView mLocalView = createTextureView(context);
            VideoCanvas canvas = new VideoCanvas(mLocalView, cropType==2 ? VideoCanvas.RENDER_MODE_FIT : VideoCanvas.RENDER_MODE_HIDDEN, 0);
            canvas.mirrorMode = mirrorMode == 1 || mirrorMode == 0 ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED;
            mRtcEngine.setupLocalVideo(canvas);
            mRtcEngine.startPreview();
            mRtcEngine.enableLocalVideo(true);

            return mLocalView;
        }
        return null;
    }

    /**
     * The local uid as text; the same string is used for publish success and failure callbacks.
     */
    @Override
    public String getStreamId() {
        return String.valueOf(agoraUid);
    }

    /**
     * Only logs; orientation is handled by the encoder's adaptive orientation mode in
     * setResolution.
     */
    @Override
    public void setAppOrientation(int orientation) {
        Tools.log(TAG,"setAppOrientation:" + "orientation=" + orientation);
    }

    /**
     * Publishing means switching from audience to broadcaster. A non-zero result is reported at
     * once with an empty detail string, and success arrives later through onClientRoleChanged.
     */
    @Override
    public void startPublish() {
        Tools.log(TAG,"startPublish");
        if (mRtcEngine != null) {
            int result = mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            Tools.log(TAG,"startPublish?result=" + result);
            if (result != 0) {
                liveManagerListener.onPublishFailure(agoraUid + "", result, "");
            }
        }
    }

    /*
     * @brief Joins the channel with the token, room id and uid.
     *A join timeout message is posted when the call succeeds.
     * */
    @Override
    public void joinChannel() {
        // Requires init() to have run, since the engine is used without a null check. It sets the
        // audio profile from audio_quality_music and enables beauty with Constant.BEAUTY_OPTIONS
        // before joining.
        Tools.log(TAG,"joinChannel");
        if (audio_quality_music) {
            mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_HIGH_QUALITY), Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING));
        } else {
            mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT), Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM_ENTERTAINMENT));
        }
        mRtcEngine.setBeautyEffectOptions(true, Constant.BEAUTY_OPTIONS);//磨皮
        // Clears any earlier timeout first, so repeated joins do not leave an older message that
        // would report failure.
        if (mHandler != null) {
            mHandler.removeMessages(joinEvent);
        }
        // roomId is the channel name and agoraUid the local uid; the token may be null when the
        // stream info carried no Agora section.
        int result = mRtcEngine.joinChannel(agoraToken, roomId, "OpenLive", agoraUid);

        Tools.log(TAG,"joinChannel?result=" + result);
        // A synchronous error is reported immediately and no timeout is armed. On success the
        // timeout starts, and only onJoinChannelSuccess or errors 17 and 102 cancel it.
        if (result != 0) {
            liveManagerListener.onJoinFailure(result);
        } else {
            mHandler.sendEmptyMessageDelayed(joinEvent, joinTimeout);
        }

        isFirstPublishedSuc = false;
    }

    /*
     * @brief Allows a user to leave a channel, such as hanging up or exiting the call.
     *After calling the joinChannel method, you must call the leaveChannel method to end the call,otherwise the next call cannot be started.
     *No matter whether the user is in a call or not,he can call the leaveChannel method
     *If you call the destroy method immediately after calling the leaveChannel method, the leaveChannel process is interrupted, the callback will not be triggered.
     * */
    @Override
    public void leaveChannel() {
        // Leaves without destroying the engine, so joinChannel can be called again; beauty is
        // switched off to match its activation in joinChannel.
        Tools.log(TAG,"leaveChannel");
        if (mRtcEngine != null) {
            int result=mRtcEngine.leaveChannel();
            Tools.log(TAG,"leaveChannel?result=" + result);
            mRtcEngine.setBeautyEffectOptions(false, Constant.BEAUTY_OPTIONS);
        }

        isFirstPublishedSuc = false;
    }

    /*
     *@param cropType 2 renders the video in fit mode, other values in hidden mode.
     * A failed setup is reported through onRemoteStreamFailure.
     * */
    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int cropType) {
        // The stream's user id must be the numeric uid set in onUserJoined, or parseInt throws.
        // The view is returned even when the engine rejects the setup, so the caller receives a
        // view with nothing bound.
        Tools.log(TAG,"setupRemoteVideo:" + "streamId=" + stream.getStreamId() + "&userId=" + stream.getUserid() + "&renderMode=" + cropType);
        int mUid = Integer.parseInt(stream.getUserid());
        SurfaceView mRemoteView = createRendererView(context);
        int result =  mRtcEngine.setupRemoteVideo(new VideoCanvas(
                mRemoteView,
                cropType==2 ? VideoCanvas.RENDER_MODE_FIT : VideoCanvas.RENDER_MODE_HIDDEN ,
                mUid));

        Tools.log(TAG,"setupRemoteVideo:" + "result=" + result);
        if (result != 0) {
            liveManagerListener.onRemoteStreamFailure(stream.getStreamId(), result, "");
        }
        return mRemoteView;
    }

    /**
     * Same as the three-argument version, with the canvas mirror set from the mirror flag.
     */
    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int cropType, boolean mirror) {
        Tools.log(TAG,"setupRemoteVideo:" + "streamId=" + stream.getStreamId() + "&userId=" + stream.getUserid()+ "&renderMode=" + cropType + "&mirror=" + mirror);
        int mUid = Integer.parseInt(stream.getUserid());
        SurfaceView mRemoteView = createRendererView(context);
        int result =  mRtcEngine.setupRemoteVideo(new VideoCanvas(
                mRemoteView,
                cropType==2 ? VideoCanvas.RENDER_MODE_FIT : VideoCanvas.RENDER_MODE_HIDDEN ,
                mUid,mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED :Constants.VIDEO_MIRROR_MODE_DISABLED));

        Tools.log(TAG,"setupRemoteVideo:" + "result=" + result);
        if (result != 0) {
            liveManagerListener.onRemoteStreamFailure(stream.getStreamId(), result, "");
        }
        return mRemoteView;
    }

    /**
     * TextureView variant of the mirrored setup, for callers that need rotateView or
     * setViewCorner.
     */
    @Override
    public View setupRemoteVideo2(Context context, CCStream stream, int cropType, boolean mirror) {
        Tools.log(TAG,"setupRemoteVideo2:" + "streamId=" + stream.getStreamId() + "&userId=" + stream.getUserid()+ "&renderMode=" + cropType + "&mirror=" + mirror);
        int mUid = Integer.parseInt(stream.getUserid());
        TextureView mRemoteView = createTextureView(context);
        int result =  mRtcEngine.setupRemoteVideo(new VideoCanvas(
                mRemoteView,
                cropType==2 ? VideoCanvas.RENDER_MODE_FIT : VideoCanvas.RENDER_MODE_HIDDEN ,
                mUid,mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED :Constants.VIDEO_MIRROR_MODE_DISABLED));

        Tools.log(TAG,"setupRemoteVideo2:" + "result=" + result);
        if (result != 0) {
            liveManagerListener.onRemoteStreamFailure(stream.getStreamId(), result, "");
        }
        return mRemoteView;
    }

    /**
     * The player methods below are empty; startPlay reports true and the position and duration
     * queries return 0 without any player behind them.
     */
    @Override
    public void stopPlay() {

    }

    @Override
    public boolean startPlay(View view, String rtmpUrl,boolean joinSuccess, CCStreamPlayerCallback playerCallback){
        return true;
    }

    @Override
    public void pausePlay() {}

    @Override
    public void resumePlay() {}

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void seekToPlayer(long position) {

    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    /**
     * Only TextureView instances are rotated, through the base class helper; a SurfaceView, such
     * as the one from startPreview, returns false.
     */
    @Override
    public boolean rotateView(View view,int cropType,int degress,int orientation) {
        if (view instanceof TextureView) {
            return rotateTextureView((TextureView) view, cropType, degress,orientation);
        }
        return false;
    }

    /**
     * As with rotateView, corners are applied only to a TextureView, and any other view returns
     * false.
     */
    @Override
    public boolean setViewCorner(View view,int cropType){
        if (view instanceof TextureView) {
            return setTextureViewCorner((TextureView) view, cropType);
        }
        return false;
    }

    /**
     * The offer, answer, ICE and peer-list hooks below do nothing here.
     */
    @Override
    public void onSpeakIceCandidate(String type, int line, String sdp) {

    }

    @Override
    public void onSpeakOffer(String type, String sdp) {

    }

    @Override
    public void onSpeakAnswer(String type, String sdp) {

    }

    @Override
    public void receiveSpeakPeerList(List<String> userIdList) {
    }

    /**
     * Returns true only when an engine exists and its camera switch returns 0.
     */
    @Override
    public boolean switchCamera() {
        Tools.log(TAG,"switchCamera");
        if (mRtcEngine != null) {
            int flag =   mRtcEngine.switchCamera();
            if (flag == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void closePlayer() {

    }
}
