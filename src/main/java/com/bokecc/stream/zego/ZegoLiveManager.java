/*
 * Adapts the common live-streaming manager onto the Zego live room SDK by sending each base-class
 * operation to shared singleton helpers: the room manager, publisher, player controller and device
 * controller. The constructor only copies room, user, token, app id, app sign and stream id out of
 * a CCStreamInfo. init() then sets up the SDK context and starts SDK initialization, and
 * joinChannel() logs into the room only once the room manager reports it is initialized. Remote
 * streams that started successfully are recorded in playingStreams, so a later setup for the same
 * id swaps the view instead of starting the stream again. File replay goes through the mediaPlayer
 * wrapper and publishes a stream id derived from zegoStreamId.
 */
package com.bokecc.stream.zego;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.stream.bean.CCStreamInfo;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.zego.player.MediaPlayerWrapper;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZegoLiveManager extends BaseLiveManager {
    private final String TAG = "ZegoLiveManager";
    /**
     * Passed unchanged as the third argument of loginRoom in joinChannel.
     */
    private final int playType = 2;
    /**
     * Built once from Tools.getRootPath() and handed, with cacheSize, to setupSdkContext in init.
     */
    private final String cacheDir = Tools.getRootPath() + "/bokecc/zg";
    /**
     * 10 * 1024 * 1024 = 10485760, passed to setupSdkContext beside cacheDir.
     */
    private final long cacheSize = 10 * 1024 * 1024;
    /**
     * Applied by setResolution as the capture frame rate every time a resolution is set.
     */
    private final int fps = 15;//采集帧率
    private Context context;
    private String roomId;
    private String userId;
    private String zegoToken;
    private long zegoAppId;
    /**
     * Passed with zegoAppId to initSdk; unlike the app id, it is left out of the constructor's log
     * line.
     */
    private byte[] zegoAppSign;
    /**
     * Last camera choice the SDK accepted; setCameraType and switchCamera change it only when
     * setFrontCam returns true.
     */
    private boolean frontCamera = true;
    //是否是默认竖屏true|横屏false
    private boolean portrait = true;
    //当前流列表
    private Map<String, Boolean> playingStreams = new HashMap<>();
    /**
     * Publish id for startPublish, returned by getStreamId, and the base from which startPlay
     * derives the replay stream id.
     */
    String zegoStreamId;
    /**
     * When true, init sets two extra SDK config strings and configureMusicAudio applies its audio
     * settings before login.
     */
    private boolean audio_quality_music = false;
    /**
     * When true, joinChannel turns the camera off and enableLocalVideo ignores every request.
     */
    private boolean isAudioMode = false;
    /**
     * Every playback-control method checks this for null first; startPlay does not, but its catch
     * turns any resulting exception into a false return.
     */
    MediaPlayerWrapper mediaPlayer;

    /**
     * getZegoInfo() is called four times here, so streamInfo must carry Zego info. No SDK work
     * happens in the constructor; that begins in init.
     */
    public ZegoLiveManager(Context context, CCStreamInfo streamInfo, CCStreamCallback listener) {
        this.context = context;
        this.roomId = streamInfo.getRoomId();
        this.userId = streamInfo.getUserId();
        this.zegoToken = streamInfo.getZegoInfo().getZegoToken();
        this.zegoStreamId = streamInfo.getZegoInfo().getZegoStreamId();
        this.zegoAppId = streamInfo.getZegoInfo().getZegoAppId();
        this.zegoAppSign = streamInfo.getZegoInfo().getZegoAppSign();
        this.liveManagerListener = listener;
        this.audio_quality_music = streamInfo.isAudio_quality_music();
        this.isAudioMode = streamInfo.isAudioMode();
        Tools.log(TAG, "initSDK:roomId=" + roomId + ",userId=" + userId + ",zegoStreamId=" + zegoStreamId
                + ",zegoAppId=" + zegoAppId);
    }

    @Override
    public void closePlayer() {
        // The replay publish is stopped only when a player exists, pairing with startPlay, which
        // starts publishing for non-mp4 urls.
        if (mediaPlayer != null) {
            mediaPlayer.closePlayer();
            ZegoPublisher.getInstance().stopPublishingWithFlag();
        }
    }

    /**
     * 创建视图
     */
    @Override
    protected SurfaceView createRendererView(Context context) {
        Tools.log(TAG, "createRendererView");

        SurfaceView renderView = new SurfaceView(context);
        // MATCH_PARENT on both axes makes the view fill its RelativeLayout parent; the caller
        // attaches it.
        renderView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        renderView.setVisibility(View.VISIBLE);
        return renderView;
    }

    /**
     * 销毁接口
     */
    @Override
    public void destroy() {
        Tools.log(TAG, "destroy");
        // Teardown runs in this order: stop the sound level monitor, log out of the room, drop the
        // room callback, uninitialize the SDK, release the room manager, then clear local state.
        ZegoSoundLevelMonitor.getInstance().stop();
        ZegoRoomManager.getInstance().logOutRoom();
        ZegoRoomManager.getInstance().releaseRoomCallback();
        ZegoRoomManager.getInstance().unInitSdk();
        ZegoRoomManager.getInstance().release();

        //清空资源
        playingStreams.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public int enableDualStreamMode(boolean enable) {

        // Dual-stream mode is not supported here: the flag is ignored and 0 is returned.
        return 0;
    }

    /**
     * 关闭/打开本地推的音频流
     */
    @Override
    public void enableLocalAudio(boolean enabled) {
        Tools.log(TAG, "enableLocalAudio:" + enabled);
        // Applied whatever isAudioMode is, unlike enableLocalVideo.
        ZegoDeviceController.getInstance().enableMic(enabled);
    }

    /**
     * 关闭/打开本地推视频流
     *
     * @param enabled true:打开|false:关闭
     */
    @Override
    public void enableLocalVideo(boolean enabled) {
        if (!isAudioMode) {
            // In audio mode nothing is logged or applied, so the camera stays off as joinChannel
            // set it.
            Tools.log(TAG, "enableLocalVideo:" + enabled);
            ZegoDeviceController.getInstance().enableCamera(enabled);
        }
    }

    /**
     * 获取ZegoStreamId
     */
    @Override
    public String getStreamId() {
        return zegoStreamId;
    }

    /**
     * 初始化SDK
     */
    @Override
    public void init() {
        // Context setup comes first, then the global setConfig strings, and only then initSdk,
        // whose outcome goes to a ZegoInitCallback that holds this manager.
        ZegoRoomManager.getInstance().setupSdkContext(userId, cacheDir, null, cacheSize, context);
        if (audio_quality_music) {
            ZegoLiveRoom.setConfig("prep_high_pass_filter=false");//关闭高通滤波
            ZegoLiveRoom.setConfig("audio_profile=high");//设置为高码率的音频profile
        }
        //采集画面方向自动旋转
        ZegoLiveRoom.setConfig("camera_orientation_mode=auto");
        Tools.log(TAG, "camera_orientation_mode=auto");
        //初始化SDK
        ZegoRoomManager.getInstance().initSdk(zegoAppId, zegoAppSign, false, new ZegoInitCallback(this));
    }

    /**
     * 加入频道
     */
    @Override
    public void joinChannel() {
        Tools.log(TAG, "joinChannel");
        // If initialization has not completed, no login is attempted and the listener gets
        // onInitFailure(1000).
        if (ZegoRoomManager.getInstance().isInitialized()) {
            // Music-quality audio settings and the camera state are applied before loginRoom, so
            // they are in place for the session.
            configureMusicAudio();
            //是否是音频模式
            ZegoDeviceController.getInstance().enableCamera(!isAudioMode);
            // A false return is reported at once as onJoinFailure(1001); otherwise the login
            // outcome goes to ZegoLoginCallback.
            boolean result = ZegoRoomManager.getInstance().loginRoom(zegoToken, roomId, playType, new ZegoLoginCallback(this));
            if (!result) {
                if (liveManagerListener != null) {
                    liveManagerListener.onJoinFailure(1001);
                }
            }
        } else {
            if (liveManagerListener != null) {
                liveManagerListener.onInitFailure(1000);
            }
        }
    }

    /**
     * 离开频道
     */
    @Override
    public void leaveChannel() {
        Tools.log(TAG, "leaveChannel");
        // Only the preview stops here; the room is left in destroy, through logOutRoom.
        ZegoPublisher.getInstance().stopPreview2();
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        // Returns -1 when there is no player; otherwise the wrapper's getCurrentDuration value.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentDuration();
        }
        return -1;
    }

    @Override
    public long mediaPlayerDuration() {
        // Same -1 convention as mediaPlayerCurrentPosition when no player exists.
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 关闭/打开对方的音频流
     *
     * @param enabled true:打开|false:关闭
     */
    @Override
    public void muteRemoteAudioStream(CCStream stream, boolean enabled) {
        Tools.log(TAG, "muteRemoteAudioStream:" + stream.getStreamId() + "-" + enabled);
        // The flag is passed straight through, so true turns the remote stream's audio on despite
        // the method name.
        ZegoDeviceController.getInstance().activateAudioPlayStream(stream.getStreamId(), enabled);
    }

    /**
     * 关闭/打开视频流
     *
     * @param enabled true:打开|false:关闭
     */
    @Override
    public void muteRemoteVideoStream(CCStream stream, boolean enabled) {
        Tools.log(TAG, "muteRemoteVideoStream:" + stream.getStreamId() + "-" + enabled);
        // As with audio, true turns the remote stream's video on.
        ZegoDeviceController.getInstance().activateVideoPlayStream(stream.getStreamId(), enabled);
    }

    /**
     * The speak offer, answer, ICE candidate and peer-list hooks from the base class all have
     * empty bodies in this manager.
     */
    @Override
    public void onSpeakAnswer(String peerId, String answerSdp) {

    }

    @Override
    public void onSpeakIceCandidate(String peerId, int label, String candidate) {

    }

    @Override
    public void onSpeakOffer(String peerId, String peerSdp) {

    }

    @Override
    public void pausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void receiveSpeakPeerList(List<String> peerIds) {

    }

    @Override
    public void resumePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    @Override
    public boolean rotateView(View renderView, int rotate, int width, int height) {
        // Only TextureViews, as made by setupRemoteVideo2 and startPreview2, can be rotated; the
        // SurfaceViews from the other setup methods give false.
        if (renderView instanceof TextureView) {
            return rotateTextureView((TextureView) renderView, rotate, width, height);
        }
        return false;
    }

    /**
     * 跳转到指定位置
     */
    @Override
    public void seekToPlayer(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * 设置方向
     */
    @Override
    public void setAppOrientation(int orientation) {
        Tools.log(TAG, "setAppOrientation:" + orientation);
        // Orientations 1 and 3 count as landscape and every other value as portrait; for example 0
        // gives portrait true and 3 gives false. The one-argument setResolution reads the stored
        // value.
        portrait = orientation != 1 && orientation != 3;
        ZegoDeviceController.getInstance().setAppOrientation(orientation);
    }

    /**
     * 设置前/后置摄像头
     *
     * @param front true:前置|false:后置
     */
    @Override
    public boolean setCameraType(boolean front) {
        // frontCamera follows only accepted changes, so switchCamera always toggles from the state
        // the SDK actually holds.
        boolean ret = ZegoDeviceController.getInstance().setFrontCam(front);
        if (ret) {
            frontCamera = front;
        }
        return ret;
    }

    /**
     * 设置自己预览流的镜像模式
     *
     * @param enable true:打开镜像|false:关闭镜像（推流端）
     */
    @Override
    public void setLocalVideoMirrorMode(boolean enable) {
        Tools.log(TAG, "setLocalVideoMirrorMode:" + enable);
        // Goes straight to the room manager's live room instance, so the SDK must already be
        // initialized.
        ZegoRoomManager.getInstance().getLiveRoom().enablePreviewMirror(enable);
    }

    /**
     * 对远端SDK用户设置镜像模式
     *
     * @param enable true:打开镜像|false:关闭镜像（拉取流）
     */
    @Override
    public void setRemoteVideoMirrorMode(CCStream stream, boolean enable) {
        // Only logs; remote mirroring is applied instead through the flipHorizontal argument of
        // the setupRemoteVideo overloads.
        Tools.log(TAG, "setRemoteVideoMirrorMode:" + enable);
    }

    /**
     * 设置多码率
     */
    @Override
    public int setRemoteVideoStream(String about, int channelProfile) {
        // Multi-bitrate selection is not supported: the arguments are ignored and 0 is returned.
        return 0;
    }

    /**
     * 设置分辨率（推流端设置）
     */
    @Override
    public void setResolution(int level) {
        // Uses the orientation last stored by setAppOrientation, portrait by default.
        setResolution(level, portrait);
    }

    /**
     * 设置分辨率（推流端设置）
     */
    @Override
    public void setResolution(int level, boolean portrait) {
        Tools.log(TAG, "setResolution:" + level);
        // Maps the level to an index into the VideoResolutions arrays: 720 gives 0, 480 gives 1,
        // 240 gives 2, 1080 gives 3. An unknown level such as 360 gets index 0, the 720 entry, yet
        // getBitrateForResolution gives it 250, the 240 rate.
        int mLevel = 0;
        switch (level) {
            case 240:
                mLevel = 2;
                break;
            case 480:
                mLevel = 1;
                break;
            case 720:
                mLevel = 0;
                break;
            case 1080:
                mLevel = 3;
                break;
            default:
                mLevel = 0;
                break;
        }
        int bitrate = getBitrateForResolution(level);
        // Portrait passes heights[mLevel] first and widths[mLevel] second; landscape passes them
        // the other way round.
        if (portrait) {//竖屏
            ZegoDeviceController.getInstance().setCaptureSize(VideoResolutions.heights[mLevel], VideoResolutions.widths[mLevel]);
        } else {//横屏
            ZegoDeviceController.getInstance().setCaptureSize(VideoResolutions.widths[mLevel], VideoResolutions.heights[mLevel]);
        }
        ZegoDeviceController.getInstance().setFrameRate(fps);//帧率
        // The table value is multiplied by 1000, so 720 gives 800 * 1000 = 800000.
        ZegoDeviceController.getInstance().setVideoBitrate(bitrate * 1000);//码率
        // The publish config always records audio and video as true, even in audio mode;
        // startPublish and startPlay read these flags back into extraInfo.
        HashMap<String, Boolean> config = new HashMap<>();
        config.put("audio", true);
        config.put("video", true);
        ZegoDeviceController.getInstance().setPublishConfig(config);
    }

    /**
     * 配置MusicAudio
     */
    private void configureMusicAudio() {
        // Runs only from joinChannel after its initialization check, which the live room instance
        // calls below depend on. Nothing is changed unless music-quality audio was requested.
        if (audio_quality_music) {
            ZegoLiveRoom.setAudioDeviceMode(6);//设置音频设备模式
            ZegoLiveRoom.requireHardwareEncoder(true);//开启硬编码
            ZegoRoomManager.getInstance().getLiveRoom().setAudioBitrate(128000);//设置音频比特率
            ZegoRoomManager.getInstance().getLiveRoom().setLatencyMode(4);//设置延时模式
            ZegoRoomManager.getInstance().getLiveRoom().setAudioChannelCount(1);//设置音频通道个数，1表示单声道
            ZegoRoomManager.getInstance().getLiveRoom().enableAECWhenHeadsetDetected(false);//关闭耳机模式下的回声消除
            ZegoRoomManager.getInstance().getLiveRoom().enableAGC(false);//关闭AGC（Auto Gain Control，自动增益）
            ZegoAvConfig config2 = new ZegoAvConfig(2);//视频参数设置
            ZegoRoomManager.getInstance().getLiveRoom().setAVConfig(config2);
        }
    }

    /**
     * 设置视频镜像模式
     */
    @Override
    public void setVideoMirrorMode(int mode) {
        // The mode is forwarded unchanged with a fixed second argument of 0.
        ZegoRoomManager.getInstance().getLiveRoom().setVideoMirrorMode(mode, 0);
    }

    /**
     * 设置View视图的圆角角度
     */
    @Override
    public boolean setViewCorner(View renderView, int radius) {
        // Like rotateView, corner rounding works only on TextureViews; anything else returns
        // false.
        if (renderView instanceof TextureView) {
            return setTextureViewCorner((TextureView) renderView, radius);
        }
        return false;
    }

    /**
     * 设置播放音量
     */
    @Override
    public void setVolume(int volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume);
        }
    }

    /**
     * 拉远端流渲染到视图上
     */
    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int rendererMode) {
        Tools.log(TAG, "setupRemoteVideo:" + stream.getStreamId());
        //创建视图
        SurfaceView rendererView = createRendererView(context);
        // The player callback is registered again on every setup, before any stream starts. A
        // missing id reads as false, and stored values are always true, so being in the map means
        // playing.
        ZegoPlayerController.getInstance().setPlayerCallback(playerCallback);
        //当前流是否在列表
        boolean flag = playingStreams.containsKey(stream.getStreamId()) ? playingStreams.get(stream.getStreamId()) : false;
        if (flag) {//更新
            // An already playing stream keeps its view mode and only gets the new view; if the
            // swap fails the caller gets null.
            boolean ret = ZegoRoomManager.getInstance().getLiveRoom().updatePlayView(stream.getStreamId(), rendererView);
            if (ret == false) {
                return null;
            }
        } else {//开始播放并渲染
            // The view mode is set even when the start fails; rendererMode 2 maps to SDK mode 0,
            // and any other value maps to 1.
            boolean ret = ZegoPlayerController.getInstance().startPlayingStream(stream.getStreamId(), rendererView);
            //填充模式
            if (rendererMode == 2) {
                ZegoDeviceController.getInstance().setPlayViewMode(0, stream.getStreamId());
            } else {
                ZegoDeviceController.getInstance().setPlayViewMode(1, stream.getStreamId());
            }
            // The stream is recorded only after a successful start, so the next setupRemoteVideo
            // for a stream whose start failed starts it fresh.
            if (!ret) {
                return null;
            }
            playingStreams.put(stream.getStreamId(), true);
        }
        return rendererView;
    }

    /**
     * 拉远端流渲染到视图上
     */
    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int rendererMode, boolean flipHorizontal) {
        Tools.log(TAG, "setupRemoteVideo:" + stream.getStreamId());
        //创建视图
        SurfaceView rendererView = createRendererView(context);
        ZegoPlayerController.getInstance().setPlayerCallback(playerCallback);
        //当前流是否在列表
        boolean flag = playingStreams.containsKey(stream.getStreamId()) ? playingStreams.get(stream.getStreamId()) : false;
        if (flag) {//更新
            boolean ret = ZegoRoomManager.getInstance().getLiveRoom().updatePlayView(stream.getStreamId(), rendererView);
            // On the update path the mirror is applied before the result is checked, so it is set
            // even when updatePlayView failed.
            ZegoRoomManager.getInstance().getLiveRoom().enableViewMirror(flipHorizontal, stream.getStreamId());
            if (!ret) {
                return null;
            }
        } else {//开始播放并渲染
            boolean ret = ZegoPlayerController.getInstance().startPlayingStream(stream.getStreamId(), rendererView);
            //填充模式
            if (rendererMode == 2) {
                ZegoDeviceController.getInstance().setPlayViewMode(0, stream.getStreamId());
            } else {
                ZegoDeviceController.getInstance().setPlayViewMode(1, stream.getStreamId());
            }
            // The mirror is set before the start result is checked, matching the update path.
            ZegoRoomManager.getInstance().getLiveRoom().enableViewMirror(flipHorizontal, stream.getStreamId());
            if (!ret) {
                return null;
            }
            playingStreams.put(stream.getStreamId(), true);
        }
        return rendererView;
    }

    /**
     * 拉远端流渲染到视图上
     */
    @Override
    public View setupRemoteVideo2(Context context, CCStream stream, int rendererMode, boolean flipHorizontal) {
        // Builds a TextureView, so the result works with rotateView and setViewCorner. The
        // updatePlayView result is ignored on the update path.
        Tools.log(TAG, "setupRemoteVideo:" + stream.getStreamId());
        ZegoPlayerController.getInstance().setPlayerCallback(playerCallback);
        //当前流是否在列表
        boolean flag = playingStreams.containsKey(stream.getStreamId()) ? playingStreams.get(stream.getStreamId()) : false;
        //创建视图
        TextureView renderView = createTextureView(context);
        // Unlike setupRemoteVideo, the TextureView is always returned; a stream is recorded as
        // playing only once its start succeeds.
        if (flag) {//更新
            ZegoRoomManager.getInstance().getLiveRoom().updatePlayView(stream.getStreamId(), renderView);
            ZegoRoomManager.getInstance().getLiveRoom().enableViewMirror(flipHorizontal, stream.getStreamId());
        } else {//开始播放并渲染
            boolean ret = ZegoPlayerController.getInstance().startPlayingStream(stream.getStreamId(), renderView);
            //填充模式
            if (rendererMode == 2) {
                ZegoDeviceController.getInstance().setPlayViewMode(0, stream.getStreamId());
            } else {
                ZegoDeviceController.getInstance().setPlayViewMode(1, stream.getStreamId());
            }
            ZegoRoomManager.getInstance().getLiveRoom().enableViewMirror(flipHorizontal, stream.getStreamId());
            if (ret) {
                playingStreams.put(stream.getStreamId(), true);
            }
        }
        return renderView;
    }

    /**
     * 开始回放
     */
    @Override
    public boolean startPlay(View renderView, String url, boolean repeat, CCStreamPlayerCallback playerCallback) {
        JSONObject extraInfo = null;
        try {
            extraInfo = new JSONObject();
            //平台（android=1）
            extraInfo.put("platform", 1);
            //推流的音视频状态
            extraInfo.put("audio", ZegoDeviceController.getInstance().getPublishConfig().get("audio"));
            extraInfo.put("video", ZegoDeviceController.getInstance().getPublishConfig().get("video"));
            boolean isMp4 = isMp4Url(url);
            // Builds the replay stream id from the dash-separated parts of zegoStreamId. Part 0 is
            // kept, part 1 becomes 2 for an mp4 url or 3 otherwise, and parts 2 and 3 follow, so
            // "a-1-b-c" becomes "a-2-b-c" or "a-3-b-c". Any parts after the fourth are dropped.
            // With fewer than four parts the split throws, the catch below handles it, and
            // startPlay returns false.
            String streamId = zegoStreamId.split("-")[0] + (isMp4 ? "-2-" : "-3-") + zegoStreamId.split("-")[2] + "-" + zegoStreamId.split("-")[3];
            if (!isMp4) {
                // Only non-mp4 urls are published here; for an mp4 the derived id and extraInfo go
                // only to ZegoPlayCallback.
                ZegoPublisher.getInstance().startPublishing2(streamId, "", 0, extraInfo.toString(), 1);
            }
            // Any exception from this block, including a null mediaPlayer, is caught and the
            // method returns false.
            mediaPlayer.startPlay(renderView, url, repeat, playerCallback, new ZegoPlayCallback(this, streamId, extraInfo));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 开始预览
     */
    @Override
    public SurfaceView startPreview(Context context, int rendererMode) {
        // Same view-mode mapping as remote playback: 2 maps to 0 and any other value to 1, applied
        // before the preview starts.
        Tools.log(TAG, "startPreview:renderMode=" + rendererMode);
        //创建视图
        SurfaceView rendererView = createRendererView(context);
        //填充模式
        if (rendererMode == 2) {
            ZegoDeviceController.getInstance().setPreviewViewMode(0);
        } else {
            ZegoDeviceController.getInstance().setPreviewViewMode(1);
        }
        ZegoPublisher.getInstance().startPreview(rendererView);
        return rendererView;
    }

    /**
     * 开始预览
     */
    @Override
    public View startPreview2(Context context, int rendererMode) {
        Tools.log(TAG, "startPreview:renderMode=" + rendererMode);
        //填充模式
        if (rendererMode == 2) {
            ZegoDeviceController.getInstance().setPreviewViewMode(0);
        } else {
            ZegoDeviceController.getInstance().setPreviewViewMode(1);
        }
        //创建视图
        TextureView rendererView = createTextureView(context);
        // The TextureView preview, unlike the SurfaceView from startPreview, can later be rotated
        // or given rounded corners.
        ZegoPublisher.getInstance().startPreview(rendererView);
        return rendererView;

    }

    /**
     * 开始推流
     */
    @Override
    public void startPublish() {
        Tools.log(TAG, "startPublish");
        JSONObject extraInfo = null;
        try {
            // The publisher callback is registered before publishing starts. The start result is
            // only logged and never reaches liveManagerListener.
            ZegoPublisher.getInstance().setPublisherCallback(publisherCallback);
            extraInfo = new JSONObject();
            extraInfo.put("platform", 1);//平台（android=1）
            extraInfo.put("audio", ZegoDeviceController.getInstance().getPublishConfig().get("audio"));//推流的音频状态
            extraInfo.put("video", ZegoDeviceController.getInstance().getPublishConfig().get("video"));//推流的视频状态
            boolean flag = ZegoPublisher.getInstance().startPublishing(zegoStreamId, "", 0, extraInfo.toString());
            Tools.log(TAG, "startPublish:" + flag);
        } catch (JSONException e) {
            // A JSON failure is only printed, so publishing is skipped with no report to the
            // listener.
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlay() {
        if (mediaPlayer != null) {
            // Like closePlayer, but stops the player instead of closing it, and also ends the
            // replay publish.
            mediaPlayer.stop();
            ZegoPublisher.getInstance().stopPublishingWithFlag();
        }
    }

    /**
     * 停止预览
     */
    @Override
    public void stopPreview() {
        Tools.log(TAG, "stopPreview");
        ZegoPublisher.getInstance().stopPreview2();
    }

    /**
     * 停止推流
     */
    @Override
    public void stopPublish() {
        Tools.log(TAG, "stopPublish");
        // Stops the main publish under zegoStreamId; the replay publish is ended instead by
        // stopPlay or closePlayer.
        ZegoPublisher.getInstance().stopPublishing();
    }

    /**
     * 停止远端和取消渲染到视图上
     */
    @Override
    public void stopRemoteVideo(CCStream stream) {
        Tools.log(TAG, "stopRemoteVideo");
        // Playback is stopped in the SDK even for an untracked id. Removing the entry makes the
        // next setupRemoteVideo for this id start the stream afresh.
        ZegoPlayerController.getInstance().stopPlayingStream(stream.getStreamId());
        if (playingStreams.containsKey(stream.getStreamId())) {
            playingStreams.remove(stream.getStreamId());
        }
    }

    /**
     * 切换摄像头
     */
    @Override
    public boolean switchCamera() {
        Tools.log(TAG, "switchCamera:" + frontCamera);
        // frontCamera flips only when the SDK accepts the change. setCameraType also updates
        // it, so this toggles from the last accepted state.
        boolean ret = ZegoDeviceController.getInstance().setFrontCam(!frontCamera);
        if (ret) {
            frontCamera = !frontCamera;
        } else {
            // The error code goes only to logcat; the caller sees just the false return.
            Log.e("switchCamera", "error: -90001");
        }
        return ret;
    }

    /**
     * 判断是否是mp4路径
     */
    private boolean isMp4Url(String url) {
        // A null url is never treated as mp4.
        if (url != null) {
            int index = url.lastIndexOf(".");
            // Compares only the three characters after the last dot, ignoring case, so "clip.MP4"
            // and "clip.mp4x" both match. With no dot the index is -1, so the first three
            // characters are compared. With fewer than three characters after the dot it does not
            // match.
            if (url.regionMatches(true, index + 1, "mp4", 0, 3)) {
                return true;
            }
        }
        return false;
    }

    //获取清晰度对应的码率值
    private int getBitrateForResolution(int definition) {
        // setResolution multiplies these values by 1000. An unknown definition falls back to 250,
        // the same as 240.
        int bitrate = 0;
        switch (definition) {
            case 1080:
                bitrate = 2000;
                break;
            case 720:
                bitrate = 800;
                break;
            case 480:
                bitrate = 500;
                break;
            case 240:
                bitrate = 250;
                break;
            default:
                bitrate = 250;
                break;
        }
        return bitrate;
    }

    /**
     * Field initializers run before the constructor body, so these callback objects already hold
     * this manager before roomId and the other values are copied in.
     */
    IZegoRoomCallback roomCallback = new ZegoRoomCallback(this);//房间回调
    /**
     * Registered with the player controller by every setupRemoteVideo variant.
     */
    private IZegoLivePlayerCallback playerCallback = new ZegoPlayerCallback(this);//拉流回调
    /**
     * Registered with the publisher in startPublish before publishing starts.
     */
    private IZegoLivePublisherCallback publisherCallback = new ZegoPublisherCallback(this);
    IZegoSoundLevelCallback soundLevelCallback = new ZegoSoundLevelCallback(this);
}
