/*
 * Wraps the shared ZegoLiveRoom held by ZegoRoomManager for publishing: preview view and mode,
 * orientation, rotation, the publisher callback, and starting or stopping a publish. Every method
 * except clearPublisherCallback first checks that the room manager reports InitSuccessState. If it
 * does not, the method only logs and returns false or nothing, so callers must finish SDK init
 * first. The class keeps no state beyond a log tag and fetches the live room again on each call.
 * Each start variant sets latency mode 4 before publishing.
 */
package com.bokecc.stream.zego;

import android.view.View;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;

/**
 * zego 推流
 */
public class ZegoPublisher {
	/**
	 * Volatile, so the double-checked creation in getInstance gives other threads a fully
	 * constructed object.
	 */
	public static volatile ZegoPublisher instance;
	private String logTag = "Zego_Publish_Log";

	/**
	 * The room manager's state is read on every call, so later changes to init success or failure
	 * take effect at once.
	 */
	private boolean isSdkInitialized() {
		return ZegoRoomManager.getInstance().getInitState() == ZegoRoomManager.InitState.InitSuccessState;
	}

	public static ZegoPublisher getInstance() {
		// The unlocked check avoids locking once the instance exists. The second check inside the
		// lock stops two racing threads from each creating an instance.
		if (instance == null) {
			synchronized (ZegoPublisher.class) {
				if (instance == null) {
					instance = new ZegoPublisher();
				}
			}
		}
		return instance;
	}

	/**
	 * Skips the init check and guards only against a null live room, so it can clear the callback
	 * in any init state.
	 */
	public void clearPublisherCallback() {
		ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
		if (zegoLiveRoom != null) {
			zegoLiveRoom.setZegoLivePublisherCallback(null);
		}
	}

	/**
	 * Applies the same latency mode that every start call sets.
	 */
	public void setLowLatencyMode() {
		if (isSdkInitialized()) {
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setLatencyMode(4);
		} else {
			Tools.log(logTag, "设置推流代理失败! SDK未初始化, 请先初始化SDK");
		}
	}

	public void stopPublishingWithFlag() {
		if (isSdkInitialized()) {
			Tools.log(logTag, "停止推流");
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			// Calls the flagged stopPublishing overload with 1, unlike stopPublishing below, which
			// passes no flag.
			zegoLiveRoom.stopPublishing(1);
		} else {
			Tools.log(logTag, "停止推流失败, 请先初始化sdk");
		}
	}

	public void startPreview(final View view) {
		if (isSdkInitialized()) {
			Tools.log(logTag, "开始预览");
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setPreviewView(view);
			zegoLiveRoom.startPreview();
		} else {
			Tools.log(logTag, "推流预览失败, 请先初始化sdk");
		}
	}

	public void setPublisherCallback(IZegoLivePublisherCallback publisherCallback) {
		if (isSdkInitialized()) {
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setZegoLivePublisherCallback(publisherCallback);
		} else {
			Tools.log(logTag, "设置推流代理失败! SDK未初始化, 请先初始化SDK");
		}
	}

	/**
	 * @param previewViewMode 预览视图模式
	 */
	public void setPreviewConfig(boolean enableScreenOrientationForPlayer, int previewViewMode) {
		if (isSdkInitialized()) {
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			// True becomes orientation 0 and false becomes 1, and the preview mode is then applied
			// as given.
			zegoLiveRoom.setAppOrientation(enableScreenOrientationForPlayer ? 0 : 1);
			zegoLiveRoom.setPreviewViewMode(previewViewMode);
		} else {
			Tools.log(logTag, "推流预览失败, 请先初始化sdk");
		}
	}

	public void stopPreview2() {
		if (isSdkInitialized()) {
			Tools.log(logTag, "停止预览");
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.stopPreview();
		} else {
			Tools.log(logTag, "停止预览失败, 请先初始化sdk");
		}
	}

	/**
	 * 设置屏幕的方向和预览视图模式
	 * @param orientation 屏幕方向
	 * @param viewMode 预览视图模式
	 */
	public void setAppOrientation(int orientation, int viewMode) {
		if (isSdkInitialized()) {
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setAppOrientation(orientation);
			zegoLiveRoom.setPreviewViewMode(viewMode);
		} else {
			Tools.log(logTag, "推流预览失败, 请先初始化sdk");
		}
	}

	/**
	 * 设置采集画面的角度
	 * @param rotation 角度
	 */
	public boolean setPreviewRotation(int rotation) {
		if (isSdkInitialized()) {
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			// Returns the SDK's own result when initialized and false when not, so the caller
			// cannot tell the two failures apart from the return value.
			return zegoLiveRoom.setPreviewRotation(rotation);
		} else {
			Tools.log(logTag, "设置推流代理失败! SDK未初始化, 请先初始化SDK");
			return false;
		}
	}

	/**
	 * 开始推流
	 * @param streamId 推流唯一标识
	 * @param title 推流标语
	 * @param flag 推流标识
	 */
	public boolean startPublishing(String streamId, String title, int flag) {
		if (isSdkInitialized()) {
			Tools.log(logTag, "startPublishing?streamID=" + streamId + "&title=" + title + "&flag=" + flag);
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			// Setting the latency mode here overwrites any different mode set earlier, before this
			// stream starts.
			zegoLiveRoom.setLatencyMode(4);
			return zegoLiveRoom.startPublishing(streamId, title, flag);
		} else {
			Tools.log(logTag, "推流失败, 请先初始化sdk再进行推流");
			return false;
		}
	}

	/**
	 * 开始推流
	 * @param streamId 推流唯一标识
	 * @param title 推流标语
	 * @param flag 推流标识
	 * @param extraInfo 推流额外信息
	 */
	public boolean startPublishing(String streamId, String title, int flag, String extraInfo) {
		if (isSdkInitialized()) {
			Tools.log(logTag, "startPublishing?streamID=" + streamId + "&title=" + title + "&flag=" + flag + "&extraInfo=" + extraInfo);
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setLatencyMode(4);
			return zegoLiveRoom.startPublishing(streamId, title, flag, extraInfo);
		} else {
			Tools.log(logTag, "推流失败, 请先初始化sdk再进行推流");
			return false;
		}
	}

	public boolean startPublishing2(String streamId, String title, int flag, int extraFlags) {
		if (isSdkInitialized()) {
			Tools.log(logTag, "startPublishing2?streamID=" + streamId + "&title=" + title + "&flag=" + flag);
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setLatencyMode(4);
			// The extraFlags value is passed through unchanged and is left out of the log line
			// above.
			return zegoLiveRoom.startPublishing2(streamId, title, flag, extraFlags);
		} else {
			Tools.log(logTag, "推流2失败, 请先初始化sdk再进行推流");
			return false;
		}
	}

	/**
	 * 开始推流
	 * @param streamId 推流唯一标识
	 * @param title 推流标语
	 * @param flag 推流标识
	 * @param extraInfo 推流额外信息
	 * @param extraFlags 推流额外标识符
	 */
	public boolean startPublishing2(String streamId, String title, int flag, String extraInfo, int extraFlags) {
		if (isSdkInitialized()) {
			Tools.log(logTag, "startPublishing2?streamID=" + streamId + "&title=" + title + "&flag=" + flag + "&extraInfo=" + extraInfo);
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			zegoLiveRoom.setLatencyMode(4);
			return zegoLiveRoom.startPublishing2(streamId, title, flag, extraInfo, extraFlags);
		} else {
			Tools.log(logTag, "推流2失败, 请先初始化sdk再进行推流");
			return false;
		}
	}

	public void stopPublishing() {
		if (isSdkInitialized()) {
			Tools.log(logTag, "停止推流");
			ZegoLiveRoom zegoLiveRoom = ZegoRoomManager.getInstance().getLiveRoom();
			// Uses the overload without a flag, unlike stopPublishingWithFlag.
			zegoLiveRoom.stopPublishing();
		} else {
			Tools.log(logTag, "停止推流失败, 请先初始化sdk");
		}
	}
}
