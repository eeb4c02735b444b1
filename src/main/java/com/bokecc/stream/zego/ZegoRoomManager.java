/*
 * Singleton that owns the single ZegoLiveRoom object and tracks whether its SDK init succeeded;
 * the callback wrappers report back through setInitState and write under its logTag. The expected
 * order is setupSdkContext, then initSdk, then wait for InitSuccessState before loginRoom,
 * setZegoRoomCallback or setLiveEventListener take effect. unInitSdk drops the room object and
 * returns the state to waiting, so initSdk can run again.
 */
package com.bokecc.stream.zego;

import android.content.Context;

import com.bokecc.common.utils.Tools;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

import java.util.Date;

public class ZegoRoomManager {

    /**
     * Shared with the callback wrappers so their log lines carry the same tag.
     */
    String logTag="Zego_Base_Log";
    public static volatile ZegoRoomManager instance;


    public enum InitState {
        WaitInitState,
        InitSuccessState,
        InitFailureState
    }

    /**
     * Double-checked lazy creation; volatile on instance keeps another thread from seeing a
     * half-built manager.
     */
    public static ZegoRoomManager getInstance() {
        if (instance == null) {
            synchronized (ZegoPublisher.class) {
                if (instance == null) {
                    instance = new ZegoRoomManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns false when there is no room object, otherwise the SDK's own result; the state is
     * reset before the SDK call.
     */
    public boolean unInitSdk(){
       Tools.log(logTag,"unInitZegoSDK");
        if(liveRoom!=null){
            setInitState(InitState.WaitInitState);
            boolean b = liveRoom.unInitSDK();
            liveRoom=null;
            return  b;
        }
        return false;
    }


    public void setLiveEventListener(ZegoLiveEventListener listener){
        if(getInitState()!= InitState.InitSuccessState){
            Tools.log(logTag,"设置房间代理失败! SDK未初始化, 请先初始化SDK");
            return;
        }
        liveRoom.setZegoLiveEventCallback(new LiveEventForwarder(this,listener));
    }

    /**
     * sdk环境
     */
    public void setupSdkContext(String testEvn,String logFolderPath, String soFullPath, long logFileSize, Context appContext) {
        ZegoLiveRoom.setSDKContext(new ZegoSdkContext(this,logFileSize, soFullPath, logFolderPath, appContext));
        // The testEvn string is used as the user ID.
        setUser(testEvn);
    }



    private ZegoLiveRoom liveRoom = null;

    /**
     * sdk初始化
     */
    private InitState initState = InitState.WaitInitState;

    public void setInitState(InitState state) {
        initState = state;
    }

    /**
     * Written into both the room_retry_time and av_retry_time config strings in initSdk.
     */
    private int retryTime = 300;

    public boolean initSdk(long appId, byte[] sigKey, boolean testEnv, IZegoInitSDKCompletionCallback callback) {
        // The room object is created before the success check, so a repeat call after success
        // keeps the existing instance and returns false.
        if (liveRoom == null)
            liveRoom = new ZegoLiveRoom();
        if (getInitState() == InitState.InitSuccessState) {
            Tools.log(logTag,"sdk已初始化, 无需重复初始化");
            return false;
        }
        boolean b = false;
        ZegoLiveRoom.setTestEnv(testEnv);
        Tools.log(logTag,"设置sdk测试环境 testEnv :" + testEnv);
        ZegoLiveRoom.setConfig("room_retry_time=" + retryTime);
        ZegoLiveRoom.setConfig("av_retry_time=" + retryTime);
        // initState is not changed here; it moves only when InitSdkCallbackWrapper receives the
        // SDK result, so a true return does not yet mean InitSuccessState.
        b = liveRoom.initSDK(appId, sigKey, new InitSdkCallbackWrapper(this,callback));
        Tools.log(logTag,"初始化zegoSDK");
        return b;
    }


    public InitState getInitState() {
        return initState;
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public boolean isInitialized() {
        if (getInstance().getInitState() != ZegoRoomManager.InitState.InitSuccessState) {
            Tools.log(logTag,"SDK未初始化, 请先初始化SDK");
            return false;
        }
        return true;
    }


    /**
     * 退出房间
     */
    public boolean logOutRoom() {
        Tools.log(logTag,"loginOutRoom");
        if (liveRoom != null) {
            return liveRoom.logoutRoom();
        }
        return false;
    }



    public boolean loginRoom(String signal, String roomId, int roomRole, IZegoLoginCompletionCallback callback) {
        // The token is set before the init check and reaches the SDK only if liveRoom already
        // exists.
        getInstance().setCustomToken(signal);
        if (getInitState() != InitState.InitSuccessState) {
            Tools.log(logTag,"登陆失败: 请先InitSdk");
            return false;
        }
        boolean b = false;
        Tools.log(logTag,"开始登陆房间!");
        b = liveRoom.loginRoom(roomId, roomRole, new LoginCallbackWrapper(this, callback));
        // Installed after login starts, replacing any listener set through setLiveEventListener,
        // so that listener stops receiving live events.
        liveRoom.setZegoLiveEventCallback(new LiveEventLogger(this));
        return b;
    }






    /**
     * 释放房间回调
     */
    public void releaseRoomCallback() {
        Tools.log(logTag,"releaseZegoRoomCallback");
        if (liveRoom != null) {
            liveRoom.setZegoRoomCallback(null);
        }
    }

    /**
     * 房间释放
     */
    public void release() {
        // Only clears the static reference; the SDK and liveRoom are left as they are, and the
        // next getInstance builds a new manager in WaitInitState.
        instance = null;
    }


    public  void setCustomToken(String signal){
        if (liveRoom != null) {
            liveRoom.setCustomToken(signal);
        }
    }


    public void  setUser(String userID) {
        // 用户名: 产品名加上基于时间的后缀
        String productName = ProductName.getProductName();
        // For example, with t = 1000005 ms, t / 1000 = 1000 and t % 1000 = 5, giving a suffix of
        // 5; the two Date calls may read different times.
        String userName = productName + "-" + new Date().getTime() % (new Date().getTime() / 1000);
        ZegoLiveRoom.setUser(userID, userName);

        Tools.log(logTag,"设置用户信息 userID :" + userID + "-userName : " + userName);

    }


    /**
     * 设置房间代理
     */
    public void setZegoRoomCallback(IZegoRoomCallback roomCallback) {
        if (getInitState() != InitState.InitSuccessState) {
            Tools.log(logTag,"设置房间代理失败! SDK未初始化, 请先初始化SDK");
            return;
        }
        liveRoom.setZegoRoomCallback(new RoomCallbackForwarder(this, roomCallback));
    }


}
