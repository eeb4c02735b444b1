/*
 * Runs a live classroom. A web page loaded in an SDK WebView drives a real-time audio/video engine
 * held by RtcEngineManager, calling public methods such as joinChannel, layoutUserViews,
 * pushStream, updateUserCells and onAllowedUidsChanged, and hears back through webView.native2Js
 * under numeric event codes. layoutUserViews builds playerViews, a fixed list of video slots
 * tagged by role: userId 0 marks a free slot, and upUserId records which user a showstage or zoom
 * slot holds. memberModels and rtcModels keep per-uid state, and the engine callbacks that change
 * them post to the UI thread first. Layout numbers are percentages of the screen's long side.
 */
package com.pritalio.libclass.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.pritalio.libclass.R;
import com.pritalio.libclass.XdyX5WebView;
import com.pritalio.libclass.RtcEngineManager;
import com.pritalio.libclass.model.MemberModel;
import com.pritalio.libclass.model.PlayerView;
import com.pritalio.libclass.model.RtcModel;
import com.pritalio.libclass.model.UserCell;
import com.pritalio.libclass.model.ViewCell;
import com.pritalio.libclass.ui.XdyVideoGridContainer;
import com.pritalio.libclass.view.XdyCardView;

import app.core.BaseNetworkActivity;
import dialog.WebViewDialogFragment;
import report.StatsCache;
import util.FileUtils;
import util.KeyboardHeightMonitor;
import util.LifecycleHelper;
import util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Serves both as the LifecycleHelper callback, created in onCreate, and as an engine event handler
 * that joinChannel registers with RtcEngineManager and leaveChannel unregisters. The engine is
 * never stored; each use fetches it again through getRtcEngine.
 */
public class XdyClassActivity extends BaseNetworkActivity implements LifecycleHelper.Callback, IEngineEventHandler {
    private static final String TAG = XdyClassActivity.class.getSimpleName();
    /**
     * Held for onKeyDown, which turns the volume keys into steps on both the voice-call and the
     * music stream.
     */
    AudioManager audioManager;
    /**
     * Last dialog opened by showWebViewDialog. A newer call replaces it, so dismissDialog in
     * leaveChannel can close only the most recent one.
     */
    private WebViewDialogFragment webViewDialog;

    /**
     * Writes uid into the caller's own object, so the object is changed for the caller too, then
     * sends it to the page under code 3003 with status 0. When the WebView is already gone the
     * event is dropped without notice.
     */
    public void sendUidEvent(int uid, JSONObject listenerData) {
        listenerData.put("uid", uid);
        if (this.webView != null) {
            this.webView.native2Js("3003", 0, "Android端log日志", listenerData);
        }

    }

    public void hideLoading() {
        this.setLoading(false);
    }

    /**
     * Shows the input box only while the keyboard is reported at least 5 px tall, as recorded in
     * keyboardHeight by the listener in onCreate. With 0 px and text "abc" the text is set but the
     * box stays hidden. Empty or null text always hides the box and blanks it. A non-empty
     * successMessage is toasted either way.
     */
    public void showInputBox(String textValue, String successMessage) {
        if(keyboardHeight<5){
            this.inputBox.setVisibility(View.INVISIBLE);
        }else{
            this.inputBox.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textValue)) {

            this.contentText.setText(textValue);
        } else {
            this.inputBox.setVisibility(View.INVISIBLE);
            this.contentText.setText("");
        }
        if (!TextUtils.isEmpty(successMessage)) {
            Toast.makeText(this, successMessage, Toast.LENGTH_LONG).show();
        }
        return;
    }



    /**
     * Only the value 1 shows the log button and viewer; 0, 2 or any other number hides both.
     * logVisible mirrors the choice and gates appendLog, so lines sent while hidden are discarded
     * rather than buffered.
     */
    public void setLogVisible(int visible) {
        if (visible == 1) {
            this.logBtnSwitch.setVisibility(View.VISIBLE);
            this.logViewer.setVisibility(View.VISIBLE);
            this.logVisible = true;
        } else {
            this.logBtnSwitch.setVisibility(View.INVISIBLE);
            this.logViewer.setVisibility(View.INVISIBLE);
            this.logVisible = false;
        }
        return;
    }

    /**
     * Hands the options on as one JSON string, the form WebViewDialogFragment.newInstance takes,
     * and shows the dialog through the platform fragment manager.
     */
    public void showWebViewDialog(JSONObject options) {
        WebViewDialogFragment dialog = WebViewDialogFragment.newInstance(options.toJSONString());
        this.webViewDialog = dialog;
        this.webViewDialog.show(this.getFragmentManager(), "WebViewDialogFragment");

    }

    /**
     * Destroys every slot and empties playerViews, removes the cards from the grid, and clears the
     * member, mute and stage collections. layoutUserViews refuses to rebuild while playerViews is
     * non-empty, so this is the step that lets the page lay out a fresh set of slots. Every field
     * except userCells is null-checked, so this can run from onCreate before the grid is looked
     * up.
     */
    public void clearAll() {
        if(playerViews!=null){
            for(PlayerView playerView:playerViews){
                if(playerView!=null){
                    playerView.destroy();
                }
            }
            playerViews.clear();
        }
        if(videoGridContainer!=null){
            videoGridContainer.removeAllViews();
        }
        if(memberModels!=null){
            memberModels.clear();
        }
        if(rtcModels!=null){
            rtcModels.clear();
        }
        // userCells may be the very list the page passed to updateUserCells, since that method
        // stores the reference; clearing it here empties that list as well.
        userCells.clear();
    }

    public void refreshWebCache()
    {
        SystemUtils.refreshWebCache(this.getBaseContext());
    }



    /**
     * Picks the storage permission set for the running API level and stores it in
     * storagePermissions. If any one of them is missing, it asks for the whole set under request
     * code 16. onRequestPermissionsResult answers code 16 only with toasts.
     */
    private void requestStoragePermissions(){
        int sdk=Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.TIRAMISU) {
            // Android 12 及以下
            storagePermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,  // Write to external storage
                    Manifest.permission.READ_EXTERNAL_STORAGE     // Read from external storage
            };
        } else {
            // Android 13 (API level 33) 及以上
            storagePermissions = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        }

        // p becomes 1 at the first permission not yet granted, and the scan stops there. When all
        // are granted p stays 0 and no dialog is shown.
        int p=0;
        for (String permission : storagePermissions) {
            if(hasPermission(permission)) continue;
            p=1;
            break;
        }
        if(p==0) return;

        //如果没有
        ActivityCompat.requestPermissions(this, storagePermissions, 16);
    }


    /**
     * Opens a system chooser for any image under request code 0; onActivityResult answers
     * whichever page callback is waiting.
     */
    private void openFileChooser2() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        this.startActivityForResult(Intent.createChooser(i,
                getBaseContext().getResources().getString(R.string.select_image)), 0);
    }

    /**
     * Only request code 0, the image chooser, is handled. A picked Uri first goes to
     * FileUtils.handleImageUri. Then, if the multi-file callback from onShowFileChooser is
     * waiting, it receives the Uri as a one-element array and the method ends. A cancel, a null
     * intent, or a Uri with only the single-file uploadCallback waiting falls through to
     * clearFileCallbacks, which answers null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            if (result != null) {

                FileUtils.handleImageUri(this, result);

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    // Cleared right after use so the same callback is never answered twice.
                    filePathCallback = null;
                    return;
                }
            }
            clearFileCallbacks();
        }
    }

    /**
     * Answers each waiting file callback with null and forgets it. The page's pending file request
     * completes as cancelled, and a later chooser starts with no stale callback.
     */
    private void clearFileCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }


    /**
     * Frees every slot in place without removing its card from the grid. Playback is turned off,
     * uid and stage owner are reset to 0, and the card returns to its own radius and layout
     * params, which undoes any stage or zoom placement. cardViews is emptied too. onLeaveChannel
     * runs this before clearAll.
     */
    private void clearViews() {
        cardViews.clear();
        for (PlayerView playerView : playerViews) {
            if (playerView == null) {
                continue;
            }
            playerView.setPlaying(false);

            Log.i("xdylog","clearViews playerView.setPlaying(false) uid:"+playerView.getUserId());

            playerView.setUserId(0);
            playerView.setViewState(0, 0);
            playerView.setUpUserId(0);
            playerView.getCardView().setRadius(playerView.getRadius());
            videoGridContainer.updateViewLayout(playerView.getCardView(), playerView.getLayoutParams());
        }
    }

    /**
     * Closes the last web dialog only if one was created and is still showing; otherwise nothing
     * happens.
     */
    private void dismissDialog() {
        if (this.webViewDialog != null && this.webViewDialog.getDialog().isShowing()) {
            this.webViewDialog.getDialog().dismiss();
        }

    }

    /**
     * Finds this process's name by scanning the running processes for the entry whose pid matches
     * Process.myPid(). Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List runningApps = manager.getRunningAppProcesses();
            Iterator iterator = runningApps.iterator();

            ActivityManager.RunningAppProcessInfo processInfo;
            // The do-while advances until the pid matches; running out of entries returns null
            // from inside the loop.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
            } while (processInfo.pid != android.os.Process.myPid());

            return processInfo.processName;
        }
    }

    /**
     * Checks camera and microphone from PERMISSIONS and requests only the missing ones under
     * PERMISSION_REQ_ID (88). Returns true only when both are already granted. A false return
     * makes pushStream give up, and onRequestPermissionsResult retries pushStream for the local
     * user once everything is granted.
     */
    private boolean checkCameraPermissions() {
        List<String> errorPermissions = new ArrayList<String>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            String permission = PERMISSIONS[i];
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                errorPermissions.add(permission);
        }
        if(!errorPermissions.isEmpty())
        {
            ActivityCompat.requestPermissions(this, errorPermissions.toArray(new String[errorPermissions.size()]),PERMISSION_REQ_ID);
            return false;
        }

        return true;
    }

    /**
     * Whether an address handed in may load in the class page, which gets the native bridge and the
     * camera and microphone: http(s) on the classroom's own host or on the app's server (the
     * bedakid.baseUrl setting), which hands out the lessons' and replays' addresses. Any other address
     * keeps the classroom's own page.
     */
    private static boolean isClassAddress(String address) {
        Uri uri = Uri.parse(address);
        String host = uri.getHost();
        // Scheme and host are both compared ignoring case, and the host must match exactly, so a
        // subdomain of an allowed host is rejected. A string with no scheme parses with a null
        // host and is rejected. The system property is read on every call and falls back to its
        // default when unset.
        return ("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme())) && host != null
                && (host.equalsIgnoreCase("live.example")
                || host.equalsIgnoreCase(Uri.parse(System.getProperty("bedakid.baseUrl", "https://api.example")).getHost()));
    }

    /**
     * Records the page address, which onPermissionRequest and onNetworkChanged both read later,
     * then builds the WebView with its chrome client and attaches it. It does not load the page;
     * the loadUrl call is in onNetworkChanged, gated by pendingLoad.
     */
    private void initWebView(String webUrl) {
        this.url = webUrl;
        this.webView = new XdyX5WebView(this, null);


        // From API 28 WebView data directories cannot be shared between processes of one app. Any
        // process whose name differs from the package name therefore gets its own directory
        // suffix, and the main process keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = this.getProcessName(this);
            String packageName = this.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        this.webView.setWebChromeClient( new WebChromeClient() {

            // Older single-file hook: the callback waits in uploadCallback until onActivityResult
            // or clearFileCallbacks answers it.
            public void openFileChooser(final ValueCallback<Uri> uploadMsg, String accecptType, String capture) {
                uploadCallback = uploadMsg;
                openFileChooser2();
            }

            // For Lollipop 5.0++
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app owns the callback and will answer
                // it, which onActivityResult does.
                filePathCallback = callback;
                openFileChooser2();
                return true;
            }


            @Override
            @TargetApi(21)
            public void onPermissionRequest(PermissionRequest request) {
                // Grants everything requested, such as camera or microphone, only when the
                // requesting origin's host equals the host of the loaded page address, compared
                // case-sensitively. A frame served from another host is denied. A null origin, or
                // a page address without a host, is denied too.
                Uri origin = request.getOrigin();
                String pageHost = Uri.parse(XdyClassActivity.this.url).getHost();
                if (origin != null && pageHost != null && pageHost.equals(origin.getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });

        // The WebView fills its container. CookieSyncManager.createInstance must come before
        // getInstance, which otherwise throws; sync then flushes cookies.
        this.webViewContainer.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * true keeps the status bar shown but transparent, with content laid out behind it and a black
     * navigation bar. false sets FLAG_FULLSCREEN with immersive flags, so the status bar is
     * hidden. onCreate passes false.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            View decorView = this.getWindow().getDecorView();
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.getWindow().setNavigationBarColor(Color.BLACK);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            View decorView2 = this.getWindow().getDecorView();
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    /**
     * Stops or resumes receiving one remote user's audio through the engine. It then logs the
     * click to the page under code 3003 as a nativeLog entry carrying the uid in dataValue. The
     * page log is sent even when no engine exists.
     */
    private void muteRemoteAudio(int uid, boolean muted) {
        if (this.getRtcEngine() != null) {
            this.getRtcEngine().muteRemoteAudioStream(UserParam.create(uid), muted);
        }

        String name = "";
        if (muted == true) {
            name = "点击音量按钮->关闭";
        } else {
            name = "点击音量按钮->开启";
        }
        JSONObject data = new JSONObject();
        data.put("name", name);
        //发送文字到web
        data.put("type", "nativeLog");
        Map<String, Object> dataValue = new HashMap<>();
        dataValue.put("uid", uid);
        data.put("dataValue", dataValue);


        if (this.webView != null) {
            this.webView.native2Js("3003", 0, "移动端log日志", data);
        }


    }

    /**
     * Builds the complete list of uids that should sit in zoom slots and hands it to
     * updateZoomViews, which applies the difference. With add, the uids already zoomed are kept
     * and uid is appended; if uid is already zoomed, nothing changes. Without add, every zoomed
     * uid except uid is kept. E.g. zoom slots holding 7 and 9: add 12 gives [7, 9, 12], and remove
     * 9 gives [7].
     */
    private void updateZoomList(int uid, boolean add) {
        List beforeUids;
        if (add) {
            beforeUids = new ArrayList();

            Iterator iterator = this.playerViews.iterator();

            // The outer loop runs exactly once: after the scan it appends uid and breaks.
            while (true) {
                while (iterator.hasNext()) {
                    PlayerView view = (PlayerView) iterator.next();
                    if (view.getUserRole().equals("zoom") && view.getUpUserId() > 0) {
                        if (view.getUpUserId() == uid) {
                            return;
                        }

                        beforeUids.add(view.getUpUserId());
                    }
                }

                beforeUids.add(uid);
                break;
            }
        } else {
            beforeUids = new ArrayList();

            Iterator iterator1 = this.playerViews.iterator();

            while (iterator1.hasNext()) {
                PlayerView view = (PlayerView) iterator1.next();
                if (view.getUserRole().equals("zoom") && view.getUpUserId() > 0 && view.getUpUserId() != uid) {
                    beforeUids.add(view.getUpUserId());
                }
            }
        }

        this.updateZoomViews(beforeUids);
    }


    /**
     * Destroys and clears the slots and the member, mute and stage collections before the page is
     * set up. Unlike clearAll it leaves the grid alone, which onCreate has not yet looked up when
     * this runs.
     */
    private void initData() {
        if (playerViews != null) {
            for (PlayerView playerView : playerViews) {
                if (playerView != null) {
                    playerView.destroy();
                }
            }
        }


        this.playerViews.clear();
        this.memberModels.clear();
        this.rtcModels.clear();
        this.userCells.clear();
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showPermissionError() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }

    private void setLoading(boolean loading) {
    }

    /**
     * Switches the local camera only when the local member is known and its video is not muted;
     * otherwise it returns without telling the page. err stays -1 if switchCamera throws, so the
     * finally block reports code 2015 with status 1 after the 3003 error. A return of 0 reports
     * status 0. The label is echoed back in the 2015 data.
     */
    public void switchCamera2(String deviceId, String label) {
        MemberModel memberModel = this.memberModels.get(this.localUid);
        if (memberModel == null || memberModel.isVideoMuted()) {
            return;
        }

        int err = -1;
        try {
            err = this.getRtcEngine().switchCamera();
        } catch (Exception e) {
            //错误信息
            JSONObject data = new JSONObject();
            data.put("uid", localUid);
            data.put("code", -1);
            data.put("message", "rtcEngine switchCamera error!");
            if (this.webView != null) {
                this.webView.native2Js("3003", 0, "RTC错误", data);
            }
        } finally {
            JSONObject data = new JSONObject();
            data.put("label", label);
            if (this.webView != null) {
                this.webView.native2Js("2015", err < 0 ? 1 : 0, "切换摄像头", data);
            }
        }

    }

    /**
     * Merges new mute flags into rtcModels, where a negative argument means leave unchanged: (uid,
     * 1, -1) sets audio muted and keeps the video flag. A missing entry is created first. Then,
     * for a remote uid only, each slot showing that uid switches to sound-only when the video flag
     * is 1. Slots of the local user are left alone.
     */
    private void updateMuteState(int uid, int audio, int video) {
        RtcModel tempState = this.rtcModels.get(uid);
        if (tempState != null) {
            if (audio >= 0) {
                tempState.setAudioMute(audio);
            }

            if (video >= 0) {
                tempState.setVideoMute(video);
            }

            this.rtcModels.replace(uid, tempState);
        } else {
            tempState = new RtcModel();
            if (audio >= 0) {
                tempState.setAudioMute(audio);
            }

            if (video >= 0) {
                tempState.setVideoMute(video);
            }

            this.rtcModels.put(uid, tempState);
        }

        Iterator iterator = this.playerViews.iterator();

        while (true) {
            PlayerView playerView;
            // The nested do-while loops skip null slots and slots showing other users; running out
            // of slots returns.
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    playerView = (PlayerView) iterator.next();
                } while (playerView == null);
            } while (playerView.getUserId() != uid);

            if (uid != this.localUid) {
                //屏蔽
                playerView.setOnlySound(tempState.getVideoMute() == 1);
            }
        }

    }

    /**
     * Rebuilds memberModels from the page's list, so members absent from it are dropped, and a
     * later entry with the same uid overwrites an earlier one. Only slots that are playing get
     * their name label refreshed.
     */
    public void updateMembers(List<MemberModel> members) {
        this.memberModels.clear();

        for (MemberModel member : members) {
            memberModels.put(member.getUid(), member);
            PlayerView playerView = findPlayerView(member.getUid());
            if (playerView != null) {
                if (playerView.isPlaying()) {
                    playerView.getNameView().setText(member.getUserName());
                }
            }
        }


    }

    /**
     * Stores the page's stage list by reference and puts each listed user on a showstage slot. If
     * no showstage slot holds the uid yet, the user's host or normal card moves into the first
     * free showstage slot's geometry. A second pass takes every slot whose uid is not listed off
     * stage, resets its card to its own layout, and frees any showstage slot that pointed at it.
     * Free slots with uid 0 are reset as well, unless 0 is listed.
     */
    public void updateUserCells(List<UserCell> cells) {
        this.userCells = cells;
        List uids = new ArrayList();
        Iterator cellIterator = this.userCells.iterator();

        while (true) {
            while (cellIterator.hasNext()) {
                UserCell cell = (UserCell) cellIterator.next();
                uids.add(cell.nodeId);
                // isZooming means some showstage slot already records this uid, in which case the
                // user is left where it is.
                boolean isZooming = false;
                Iterator iterator = this.playerViews.iterator();

                while (iterator.hasNext()) {
                    PlayerView playerView = (PlayerView) iterator.next();
                    if (playerView.getUserRole().equals("showstage") && playerView.getUpUserId() == cell.nodeId) {
                        isZooming = true;
                    }
                }

                if (!isZooming) {
                    PlayerView userView = null;
                    PlayerView showStageView = null;
                    Iterator iterator1 = this.playerViews.iterator();

                    PlayerView view;
                    while (iterator1.hasNext()) {
                        view = (PlayerView) iterator1.next();
                        // The last host or normal slot with this uid wins, while the free
                        // showstage slot found below is the first one in list order.
                        if ((view.getUserRole().equals("normal") || view.getUserRole().equals("host")) && view.getUserId() == cell.nodeId) {
                            userView = view;
                        }
                    }

                    iterator1 = this.playerViews.iterator();

                    while (iterator1.hasNext()) {
                        view = (PlayerView) iterator1.next();
                        if (view.getUserRole().equals("showstage") && view.getUpUserId() == 0) {
                            showStageView = view;
                            break;
                        }
                    }

                    if (userView != null && showStageView != null) {
                        // A card already marked up is not moved again. Otherwise the card takes
                        // the stage slot's radius and layout params, and the stage slot records
                        // the uid so later passes see it as taken.
                        if (!userView.getCardView().getIsUp()) {
                            userView.getCardView().setRadius(showStageView.getRadius());
                            userView.getCardView().setIsUp(true);
                            this.videoGridContainer.updateViewLayout(userView.getCardView(), showStageView.getLayoutParams());
                            showStageView.setUpUserId(userView.getUserId());
                            // A layout the page sent earlier through updateUserLayout is applied
                            // last, so the cached position and size override the stage geometry.
                            JSONObject data = (JSONObject) this.pushJsonCache.get(String.valueOf(userView.getUserId()));
                            if (data != null) {
                                this.updateUserLayout(data);
                            }
                        }
                    } else if (userView == null && showStageView != null) {
                        RtcEngineManager.getInstance().getVideoEnabled();
                    }

                }
            }

            // views collects the showstage slots once, so the removal pass can free the ones whose
            // upUserId matches a user that left the list.
            List<PlayerView> views = new ArrayList();
            Iterator iterator2 = this.playerViews.iterator();

            while (true) {
                PlayerView playerView1;
                while (iterator2.hasNext()) {
                    playerView1 = (PlayerView) iterator2.next();
                    if (playerView1.getUserRole().equals("showstage")) {
                        views.add(playerView1);
                    }
                }

                iterator2 = this.playerViews.iterator();

                while (true) {
                    while (iterator2.hasNext()) {
                        playerView1 = (PlayerView) iterator2.next();
                        // For a slot whose uid is not in the new list, the up flag is cleared and
                        // the card is reset and returned to its own layout params. Any stage slot
                        // pointing at that uid is released.
                        if (!uids.contains(playerView1.getUserId()) && playerView1.getCardView().isUp == true) {
                            playerView1.getCardView().setIsUp(false);
                        }

                        if (!uids.contains(playerView1.getUserId())) {
                            playerView1.getCardView().resetView();
                            this.videoGridContainer.updateViewLayout(playerView1.getCardView(), playerView1.getLayoutParams());
                            Iterator iterator3 = views.iterator();

                            while (iterator3.hasNext()) {
                                PlayerView view2 = (PlayerView) iterator3.next();
                                if (view2.getUpUserId() == playerView1.getUserId()) {
                                    view2.setUpUserId(0);
                                }
                            }
                        }
                    }

                    // Both while(true) loops are left here after one full pass.
                    return;
                }
            }
        }
    }

    /**
     * Joins once: a second call while joined returns at once. The engine manager gets the raw
     * channelId, but the field stores rtcToken + channelId, e.g. token "t" and channel "c" give
     * "tc". That combined value is what setupVideo, cancelStream and the log file name use. joined
     * is true only for a return code of 0. A failure is reported to the page under 3003 and leaves
     * joined false, so the page can call again. The handler is registered either way.
     */
    public void joinChannel(String channelId, int uid, String appId, String domain, String secretKey, String rtcType, String scenario, String rtcToken, String videoConfig, boolean videoEnabled) {
        if (this.joined) {


            return;
        }
        this.localUid = uid; //本地id
        this.channelId = rtcToken + channelId;
        int code = RtcEngineManager.getInstance().joinChannel(this, channelId, uid, appId, domain, secretKey, rtcType, scenario, rtcToken, videoConfig, videoEnabled);
        this.joined = (code == 0);

        if(!this.joined){
            JSONObject data = new JSONObject();
            data.put("joinChannel", channelId);
            data.put("joinChanneled", this.joined);
            this.sendUidEvent(uid, data);

        }


        registerHandler(this);
    }

    /**
     * Records the key and forwards channel, uid and key to RtcEngineManager.onEventNotify.
     */
    public void switchChannel(String channelId, int uid, String appId, String channelKey) {
        this.joinKey = channelId;
        RtcEngineManager.getInstance().onEventNotify(channelId, uid, channelKey);
    }

    /**
     * Three outcomes. "refresh" only runs clearAll. "quit" runs clearAll too, but first, when the
     * page was opened through an outside link (webView.isExplorer), opens the url field of
     * eventData in an outside app. Any other event returns with no effect. A parse or launch
     * failure is swallowed and clearAll still runs. isExplorer is cleared only after a successful
     * start, so the hand-off happens once.
     */
    public void handleWebAction(String event, String eventData) {
        if (!"refresh".equals(event)) {
            if (!"quit".equals(event)) {
                "join".equals(event);
                return;
            }
            //外部浏览器打开的，退出时再打开指定地址
            if (this.webView.isExplorer) {
                try {
                    JSONObject data = JSON.parseObject(eventData);
                    Log.i("xdylog", "浏览器启动" + data);
                    Uri uri = Uri.parse(data.getString("url"));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    this.webView.isExplorer = false;
                } catch (Exception e) {
                }
            } else {
                Log.i("xdylog", "正常启动");
            }
        }
        clearAll();
    }

    /**
     * Volumes above 100 are passed to adjustPlaybackVolume as they are; 100 or less becomes 101.
     * E.g. 150 applies and stores 150, while 80 applies and stores 101. The engine's return code
     * goes to the page as the status of event 2020. The stored value, never below 101, is what
     * onJoinChannelSuccess applies on the next join.
     */
    public void setVolume(JSONObject eventData) {
        int volumeValue = eventData.getIntValue("value");

        JSONObject data = new JSONObject();
        data.put("uid", localUid);
        int err;
        if (volumeValue > 100) {
            err = getRtcEngine().adjustPlaybackVolume(volumeValue);
            if (this.webView != null) {
                this.webView.native2Js("2020", err, "开启声音增益", data);
            }
        } else {
            err = getRtcEngine().adjustPlaybackVolume(101);
            if (this.webView != null) {
                this.webView.native2Js("2020", err, "关闭声音增益", data);
            }
        }

        SharedPreferences.Editor editor = getSharedPreferences("sp_volumeValue", MODE_PRIVATE).edit();
        editor.putInt("volumeValue", volumeValue > 100 ? volumeValue : 101);
        editor.apply();
    }

    //设置不需要显示的用户列表
    public void setHiddenUsers(JSONObject listenerData) {
        // The list holds slot ids (PlayerView.vid, set from the layout cell id), not uids. A
        // non-empty list hides playing slots whose id is listed but does not re-show the others.
        // An empty list shows every playing slot. playStreamView consults the same list when a
        // slot starts playing.
        this.hiddenUserIds = (List<String>) listenerData.get("list");

        if (this.hiddenUserIds.size() > 0) {
            Iterator iterator = this.playerViews.iterator();
            while (iterator.hasNext()) {
                PlayerView playerView = (PlayerView) iterator.next();
                if (playerView.isPlaying() && this.hiddenUserIds.contains(playerView.vid)) {
                    playerView.getCardView().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            Iterator iterator = this.playerViews.iterator();
            while (iterator.hasNext()) {
                PlayerView playerView = (PlayerView) iterator.next();
                if (playerView.isPlaying()) {
                    playerView.getCardView().setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Caches the whole message under its uid string so pushStream and updateUserCells can reapply
     * it after moving a card onto the stage. All four numbers are percentages of designWidth,
     * including height and top. With designWidth 2000, width 25 gives ceil(25 * 2000 * 0.01) = 500
     * px and top 10 gives 200 px. Only the first slot showing that uid is moved; with none, the
     * layout is only cached.
     */
    public void updateUserLayout(JSONObject data) {
        if (data == null) {
            return;
        }
        this.pushJsonCache.put(data.getString("uid"), data);
        double designWidth = this.getDesignWidth();
        JSONObject userCell = data.getJSONObject("layout");
        int uid = data.getIntValue("uid");
        int width = (int) Math.ceil(userCell.getIntValue("width") * designWidth * 0.01D);
        int height = (int) Math.ceil(userCell.getIntValue("height") * designWidth * 0.01D);
        int left = (int) Math.ceil(userCell.getIntValue("left") * designWidth * 0.01D);

        int top = (int) Math.ceil(designWidth * userCell.getIntValue("top") * 0.01D);


        //放置
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView playerView = (PlayerView) iterator.next();
            if (playerView.getUserId() != uid) {
                continue;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.topMargin = top;
            params.leftMargin = left;
            this.videoGridContainer.updateViewLayout(playerView.getCardView(), params);
            break;
        }

    }

    /**
     * isMp3 becomes true only for the exact string "mp3"; a missing or different fileType makes it
     * false. handleFirstAudioDecoded reads it to skip audio from one fixed uid.
     */
    public void setFileType(JSONObject data) {
        String fileType = data.getString("fileType");
        if (fileType == null || !fileType.equals("mp3")) {
            this.isMp3 = false;
        } else {
            this.isMp3 = true;
        }
    }

    @Override

    public void finish() {
        super.finish();
    }

    /**
     * Guards leaveChannel against running twice; layoutUserViews sets it back to false when it
     * builds a new set of slots.
     */
    boolean leaving = false;
    boolean logVisible = false;
    /**
     * Slots in layout order. Searches that pick the first free slot depend on this order. clearAll
     * or initData must empty the list before layoutUserViews will build again.
     */
    private List<PlayerView> playerViews = new ArrayList<>();
    /**
     * Slot ids, compared with PlayerView.vid, whose cards are kept hidden. Replaced by
     * setHiddenUsers and reset by leaveChannel.
     */
    private List<String> hiddenUserIds = new ArrayList<String>();
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    private boolean unusedFlag = false;
    /**
     * -1 until joinChannel sets the local user's uid. Comparisons against it decide local versus
     * remote handling throughout.
     */
    public int localUid = -1;
    /**
     * Holds rtcToken + channelId as built in joinChannel, not the bare channel name.
     */
    private String channelId;
    private boolean joined;
    private String joinKey;
    private XdyX5WebView webView;
    /**
     * Set in onCreate so that the first connected onNetworkChanged loads the page exactly once.
     */
    private boolean pendingLoad;
    private String url;
    /**
     * True from a local pushStream that passed the permission check until cancelStream for the
     * local uid. onStart restarts local video only while it is set.
     */
    private boolean publishing = false;
    private XdyVideoGridContainer videoGridContainer;
    /**
     * Slot of the screenshare cell, recorded by layoutUserViews.
     */
    private PlayerView screenShareView;
    /**
     * Stage list from updateUserCells: each nodeId is a uid that should occupy a showstage slot.
     */
    List<UserCell> userCells = new ArrayList<>();
    List<CardView> cardViews = new ArrayList<>();
    /**
     * Last layout message per uid string from updateUserLayout; cleared in leaveChannel.
     */
    private HashMap<String, Object> pushJsonCache = new HashMap<String, Object>();
    private int lastVolume = 0;
    /**
     * Latest height from KeyboardHeightMonitor; showInputBox treats anything under 5 as the
     * keyboard being closed.
     */
    private int keyboardHeight = 0;
    /**
     * Member details keyed by uid, replaced wholesale by updateMembers and updated from engine
     * callbacks.
     */
    private ConcurrentHashMap<Integer, MemberModel> memberModels = new ConcurrentHashMap();
    /**
     * Per-uid mute flags as 0 or 1, filled from engine callbacks and first-frame events;
     * cancelStream sets both to 1.
     */
    private ConcurrentHashMap<Integer, RtcModel> rtcModels = new ConcurrentHashMap();
    /**
     * Starts true, so one fixed uid's audio is skipped in handleFirstAudioDecoded until
     * setFileType says otherwise.
     */
    private boolean isMp3 = true;
    private ViewGroup webViewContainer;
    private TextView logViewer;

    private TextView logBtnSwitch;
    private TextView contentText;
    private ImageView closeButton;
    private ViewGroup inputBox;
    private ViewGroup contentView;
    private LifecycleHelper lifecycleHelper;
    /**
     * Pending single-file WebView callback; answered once and then nulled.
     */
    private ValueCallback uploadCallback;
    /**
     * Pending multi-file WebView callback; answered once and then nulled.
     */
    private ValueCallback filePathCallback;
    /**
     * Default for older devices; requestStoragePermissions replaces it with the set for the
     * running API level.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Adds this activity to the engine manager's event handlers; joinChannel calls it after every
     * join attempt.
     */
    protected void registerHandler(IEngineEventHandler handler) {
        RtcEngineManager.getInstance().addEventHandler(handler);
    }

    protected void unregisterHandler(IEngineEventHandler handler) {
        RtcEngineManager.getInstance().removeEventHandler(handler);
    }

    /**
     * Fetched from the manager on each call rather than cached, so code running after leaveChannel
     * sees whatever the manager now holds.
     */
    protected XrtcEngine getRtcEngine() {

        return RtcEngineManager.getInstance().getEngine();
    }

    /**
     * The back button sends the task to the background instead of finishing, so the class keeps
     * running.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * The first connected notice while pendingLoad is set loads the page and clears the flag.
     * Every change, including that one, is reported to the page under code 2050.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected && this.pendingLoad) {
            this.webView.loadUrl(this.url);
            this.pendingLoad = false;
        }

        this.sendNetworkState(connected);
    }

    /**
     * Only DISCONNECTED is acted on: it is reported to the page under code 3003 from the UI
     * thread. Other states are ignored.
     */
    @Override
    public void onConnStateChange(ConnStateType state) {
        //连接
        if (state == ConnStateType.DISCONNECTED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("msg-rtclog", "onConnectionLost ");

                    //连接断掉
                    JSONObject data = new JSONObject();
                    data.put("message", "rtcEngine onError error!");
                    if (XdyClassActivity.this.webView != null) {
                        XdyClassActivity.this.webView.native2Js("3003", 0, "RTC断线", data);
                    }
                }
            });

        }
    }


    /**
     * Toggles the log viewer and sets the button text to the opposite action.
     */
    public void onBtnLogClicked(View view) {
        if (logViewer.getVisibility() == View.VISIBLE) {
            logViewer.setVisibility(View.INVISIBLE);
            logBtnSwitch.setText(R.string.show_log);
        } else {
            logViewer.setVisibility(View.VISIBLE);
            logBtnSwitch.setText(R.string.hide_log);
        }
    }

    /**
     * Destroys the WebView first, so nothing below can reach the page. With an engine present it
     * mutes local video and audio, detaches the local preview from its slot, and leaves and
     * destroys the engine. It then clears every slot and collection before calling super.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }


        XrtcEngine engine = getRtcEngine();

        if (engine != null) {
            getRtcEngine().muteLocalVideoStream(true);
            getRtcEngine().muteLocalAudioStream(true);

            PlayerView localView = findPlayerView(this.localUid);
            if (localView != null) {
                engine.setLocalVideo(localView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(this.localUid));
            }
            engine.leaveChannel();
            engine.destroy();
        }


        clearAll();

        Log.i("onDestroy", "onDestroy");
        super.onDestroy();
    }

    /**
     * Order matters. The engine manager gets the application context, the no-title feature is
     * requested before any content is set (which the platform requires), and FLAG_SECURE is
     * applied when the manager bans screenshots. After the layout is inflated, the views are
     * wired, the page address is chosen and checked, and the WebView is built. The grid is looked
     * up only at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置context
        RtcEngineManager.getInstance().setContext(this.getApplicationContext());

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.lifecycleHelper = new LifecycleHelper(this);
        this.lifecycleHelper.setCallback(this);

        //设置键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //禁止截屏
        if (RtcEngineManager.getInstance().getBanScreenshots()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Local stats are reset and reinitialized before the first engine report can merge into
        // them.
        StatsCache.getInstance().resetLocalStats();
        StatsCache.getInstance().initLocalStats();

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_live_room);

        this.setFullScreen(false);
        try {
            // Adds hardware acceleration from API 11; a failure to parse the SDK string is
            // ignored.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            ;
        }

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        this.webViewContainer = (ViewGroup) this.findViewById(R.id.webView1);
        this.logViewer = (TextView) this.findViewById(R.id.log_viewer);
        this.logBtnSwitch = (TextView) this.findViewById(R.id.log_btn_switch);

        logViewer.setVisibility(View.INVISIBLE);
        logViewer.setMaxLines(41);

        this.logBtnSwitch.setVisibility(View.INVISIBLE);

        //输入框
        this.inputBox = (ViewGroup) this.findViewById(R.id.input_box);
        this.contentText = (TextView) this.findViewById(R.id.et_content);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBox.setVisibility(View.INVISIBLE);
            }
        });
        this.inputBox.setVisibility(View.INVISIBLE);

        // Design width is the longer screen side and design height the shorter, whatever the
        // orientation: a 1080 × 2340 portrait screen gives width 2340 and height 1080. All layout
        // percentages are scaled by the width.
        WindowManager wm = (WindowManager) this.getSystemService(android.content.Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation") Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        //宽取长边，高取短边
        setDesignWidth(point.x >point.y? point.x: point.y);
        setDesignHeight(point.x >point.y? point.y: point.x);

        // The log viewer gets half the design width and the design height less 150 px.
        this.logViewer.setLayoutParams(new FrameLayout.LayoutParams(this.getDesignWidth() / 2, this.getDesignHeight() - 150));

        this.contentView = (ViewGroup) this.findViewById(android.R.id.content);




        // Each keyboard height change is stored. Heights between 51 and 999 px lift the input box
        // by that amount as a bottom margin. Any change hides a visible box, which showInputBox
        // can show again.
        new KeyboardHeightMonitor(this).init().setListener(new KeyboardHeightMonitor.Listener() {
            @Override
            public void onHeightChanged(int height) {
                keyboardHeight=height;
                Log.i("bugFix","键盘高度:"+height);
                if(height> 50 &&  height<1000){
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inputBox.getLayoutParams();
                    lp.bottomMargin = height;
                    inputBox.setLayoutParams(lp);
                }

                if(inputBox.getVisibility() == View.VISIBLE){
                    inputBox.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Starts from empty slot and member collections; pendingLoad defers the page load to
        // onNetworkChanged.
        this.initData();
        this.pendingLoad = true;
        this.url = "https://live.example/classroom/";

        Uri uri = getIntent().getData(); //应用被外部事件调用时传递过来的数据
        //如果是外部打开事件过来
        if (uri != null) {

            // An outside link starts from a clean state. The grid is not yet looked up here, which
            // clearAll's null check allows.
            clearAll();
            String code = uri.getQueryParameter("url");
            // The raw query replaces the url parameter read just above, and its first four
            // characters are dropped: a query "url=ABC" leaves "ABC". A query shorter than four
            // characters leaves the default address. The result is used only if isClassAddress
            // accepts it.
            code = uri.getQuery();

            if (code != null && code.length() >= 4) {
                code = code.substring(4);
                Log.i("xdylog", "url:" + code);

                if (isClassAddress(code)) {
                    this.url = code;
                }
            }
        }

        // A class_url extra, when accepted by isClassAddress, wins over both the default and the
        // link's address.
        String intentUrl = getIntent().getStringExtra("class_url");
        if (intentUrl != null && !intentUrl.isEmpty() && isClassAddress(intentUrl)) {
            this.url = intentUrl;
        }
        // Adds mobileWeb and appVersion with ? or &, depending on whether the address already has
        // a query. E.g. an address ending in /classroom/ gains ?mobileWeb=true&appVersion=
        // followed by the native_version string.
        if (url.contains("?")) {
            this.url = url + "&mobileWeb=true&appVersion=" + getResources().getString(R.string.native_version);
        } else {
            this.url = url + "?mobileWeb=true&appVersion=" + getResources().getString(R.string.native_version);
        }
        //非回放时申请存储权限
        if (!this.url.contains("playRecord=1")) {
            // A substring check on the whole address: any address containing playRecord=1 skips
            // the storage permission request.
            requestStoragePermissions();
        }

        if (this.url.contains("showLoading=true")) {
            this.setLoading(true);
        } else {
            this.setLoading(false);
        }

        this.initWebView(this.url);
        // isExplorer records that the class was opened from an outside link; handleWebAction reads
        // it on quit.
        if (uri != null) {
            this.webView.isExplorer = true;
        } else {
            this.webView.isExplorer = false;
        }


        this.videoGridContainer = (XdyVideoGridContainer) this.findViewById(R.id.live_video_grid_layout2);


    }

    /**
     * Volume keys step the voice-call and music streams together, showing the system volume UI,
     * and are consumed. Back is consumed too and forwarded to the page as event 2051 with keyCode
     * 204, leaving the page to decide. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK: {
                //处理返回键

                JSONObject data = new JSONObject();
                data.put("keyCode", 204);
                if (this.webView != null) {
                    this.webView.native2Js("2051", 0, "键盘操作", data);
                }
                return true;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Ignores the local user and one fixed uid. For other users it records the audio mute on the
     * member, if known, and as 1 or 0 in rtcModels, with the video flag left unchanged (-1). The
     * work runs on the UI thread because updateMuteState touches slot views.
     */
    @Override
    public void onUserMuteAudio(UserParam.UUID uuid, boolean muted) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                int uid = uuid.getUid();
                Log.i("msg-rtclog", "onUserMuteAudio uid:" + uid + " muted:" + muted);
                if (uid != XdyClassActivity.this.localUid && uid != 2020051200) {
                    MemberModel memberModel = XdyClassActivity.this.memberModels.get(uid);
                    if (memberModel != null) {
                        memberModel.setAudioMuted(muted);
                    }


                    XdyClassActivity.this.updateMuteState(uid, muted ? 1 : 0, -1);
                }
            }
        });
    }

    /**
     * Appends only while setLogVisible has turned logging on.
     */
    public void appendLog(String message) {
        if (this.logVisible) {
            this.logViewer.append(message + "\\n");
        }

    }

    /**
     * Same handling as onUserMuteAudio, but for the video flag; updateMuteState then switches the
     * user's slots to sound-only when muted.
     */
    @Override
    public void onUserMuteVideo(UserParam.UUID uuid, boolean muted) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                int uid = uuid.getUid();
                Log.i("msg-rtclog", "onUserMuteVideo uid:" + uid + " muted:" + muted);
                if (uid != XdyClassActivity.this.localUid && uid != 2020051200) {
                    MemberModel memberModel = XdyClassActivity.this.memberModels.get(uid);
                    if (memberModel != null) {
                        memberModel.setVideoMuted(muted);
                    }

                    XdyClassActivity.this.updateMuteState(uid, -1, muted ? 1 : 0);
                }
            }
        });
    }

    /**
     * Accepts a slot that is free or already shows uid; a null slot or one showing another user
     * returns false. The slot starts sound-only and takes the uid and name when free or lacking a
     * video parent. It is then rendered through setupVideo. Only a non-negative result marks it
     * playing and visible, yet the method still returns true after a failed setup.
     */
    public boolean playStreamView(PlayerView playerView, int uid, String userName, boolean enableVideo, boolean enableAudio, boolean isLocalUser, RenderMode mode, String channelId) {
        if (playerView != null && (!playerView.isPlaying() || playerView.getUserId() == uid)) {
            playerView.setOnlySound(true);
            if (!playerView.isPlaying() || playerView.getVideoParentView() == null) {
                playerView.setUserId(uid);
                playerView.getNameView().setText(userName);
            }

            int res = this.setupVideo(playerView.getVideoParentView(), uid, isLocalUser, mode, channelId);
            if (res >= 0) {
                playerView.setSetupVideo(true);
                playerView.setPlaying(true);
                playerView.getCardView().setVisibility(View.VISIBLE);
                playerView.setPlaying(true);
            }

            playerView.setVideoMuted(!enableVideo);
            playerView.setAudioMuted(!enableAudio);
            playerView.setChannelId(channelId);
            // For the local user, the engine's own streams follow the flags. The outcome goes to
            // the page as event 2005, with status 0 when setupVideo succeeded and 1 otherwise.
            if (isLocalUser) {
                if (this.getRtcEngine() != null) {
                    this.getRtcEngine().muteLocalVideoStream(!enableVideo);
                    this.getRtcEngine().muteLocalAudioStream(!enableAudio);
                }

                playerView.setOnlySound(!enableVideo);

                JSONObject data = new JSONObject();
                data.put("uid", uid);
                data.put("video", enableVideo);
                data.put("audio", enableAudio);
                data.put("setupVideo", res);
                if (this.webView != null) {
                    this.webView.native2Js("2005", res >= 0 ? 0 : 1, "推流开音视频", data);
                }
            }

            // For a remote user, a known video flag decides: 1 keeps the slot sound-only and 0
            // shows video. Without an rtcModel entry the earlier sound-only setting stands.
            if (uid != this.localUid) {
                RtcModel rtcModel = this.rtcModels.get(uid);
                if (rtcModel != null) {
                    //0表示不屏蔽,1表示屏蔽
                    if (rtcModel.getVideoMute() == 1) {
                        playerView.setOnlySound(true);
                    } else {
                        playerView.setOnlySound(false);
                    }
                }
            }


            // The two fixed uids routed to the screenshare slot hide the name label and always
            // show video, overriding the settings above.
            if (uid == 2019052200 || uid == 2020051200) {
                playerView.nameView.setVisibility(View.INVISIBLE);
                playerView.setOnlySound(false);
            } else {
                playerView.nameView.setVisibility(View.VISIBLE);
            }

            //如果设置隐藏音量 自己没有
            if (playerView.getWebVolumeState() == 1) {
                // With the page's volume button enabled (state 1), the local user's own slot hides
                // the button and any remote slot shows it.
                if (playerView.getUserId() == (this.localUid)) {
                    playerView.getCardView().getSoundBtn().setVisibility(View.GONE);
                } else {
                    playerView.getCardView().getSoundBtn().setVisibility(View.VISIBLE);
                }

            }

            if (hiddenUserIds.contains(playerView.vid)) {
                playerView.getCardView().setVisibility(View.INVISIBLE);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Single-user form of updateZoomViews. Every zoom slot holding a uid other than uid is
     * released: the user's host or normal card goes back to its own radius and layout params, and
     * the slot's upUserId returns to 0. Then, if uid > 0 and no zoom slot holds it yet, the user's
     * card moves into a free zoom slot and is brought to the front. Both scans keep the last
     * match, so the last free zoom slot in list order is used.
     */
    public void updateZoomView(int uid) {
        List<PlayerView> playerViewsResult = new ArrayList();
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView view = (PlayerView) iterator.next();
            if (view.getUserRole().equals("zoom") && view.getUpUserId() > 0) {
                playerViewsResult.add(view);
            }
        }

        iterator = playerViewsResult.iterator();

        PlayerView zoomView;
        PlayerView userView;
        boolean isZoomed;

        while (iterator.hasNext()) { //重复 或者没有
            zoomView = (PlayerView) iterator.next();
            isZoomed = uid == zoomView.getUpUserId() ? true : false;
            if (!isZoomed) {
                userView = null;
                Iterator viewIterator = this.playerViews.iterator();

                while (viewIterator.hasNext()) {

                    PlayerView view2 = (PlayerView) viewIterator.next();
                    if ((view2.getUserRole().equals("normal") || view2.getUserRole().equals("host")) && view2.getUserId() == zoomView.getUpUserId()) {
                        userView = view2;
                    }
                }

                if (userView != null) {
                    userView.getCardView().setRadius(userView.getRadius());
                    this.videoGridContainer.updateViewLayout(userView.getCardView(), userView.getLayoutParams());
                }

                zoomView.setUpUserId(0);
            }
        }

        // A uid of 0 or below only releases slots; e.g. updateZoomView(0) empties every zoom slot.
        if (uid > 0) { //设为上屏 && 替换
            isZoomed = false;
            zoomView = null;
            Iterator viewIterator2 = this.playerViews.iterator();

            while (viewIterator2.hasNext()) {
                PlayerView view3 = (PlayerView) viewIterator2.next();
                if (view3.getUserRole().equals("zoom") && view3.getUpUserId() == uid) {
                    isZoomed = true;
                }
            }

            if (!isZoomed) {
                userView = null;
                PlayerView freeZoomView = null;
                iterator = this.playerViews.iterator();

                while (iterator.hasNext()) {
                    PlayerView view4 = (PlayerView) iterator.next();
                    if ((view4.getUserRole().equals("normal") || view4.getUserRole().equals("host")) && view4.getUserId() == uid) {
                        userView = view4;
                    }

                    if (view4.getUserRole().equals("zoom") && view4.getUpUserId() == 0) {
                        freeZoomView = view4;
                    }
                }

                if (userView != null && freeZoomView != null) {
                    userView.getCardView().setRadius(freeZoomView.getRadius());
                    this.videoGridContainer.bringChildToFront(userView.getCardView());
                    this.videoGridContainer.updateViewLayout(userView.getCardView(), freeZoomView.getLayoutParams());
                    freeZoomView.setUpUserId(userView.getUserId());
                }
            }
        }

    }

    /**
     * Makes the zoom slots hold exactly the uids given, as far as free slots allow. First, each
     * zoom slot whose uid is missing from uids is released and the user's card is returned to its
     * own layout. Then each uid not yet in a zoom slot moves its host or normal card into the last
     * free zoom slot in list order. E.g. slot A holding 7 and slot B free, with uids [7, 12]: 7
     * stays in A and 12 goes to B. A uid without a card, or with no slot left, is skipped.
     */
    public void updateZoomViews(List<Integer> uids) {

        List<PlayerView> toPlayerViews = new ArrayList();
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView zoomView = (PlayerView) iterator.next();
            if (zoomView.getUserRole().equals("zoom") && zoomView.getUpUserId() > 0) {
                toPlayerViews.add(zoomView);
            }
        }

        //已经存在转移的需要
        iterator = toPlayerViews.iterator();

        PlayerView view;
        PlayerView view1;
        boolean isExist;
        while (iterator.hasNext()) {
            view = (PlayerView) iterator.next();
            isExist = false;

            Iterator uidIterator = uids.iterator();
            while (uidIterator.hasNext()) {
                // isExist becomes true when any of the requested uids matches this slot's holder.
                int uid = (Integer) uidIterator.next();
                if (uid == view.getUpUserId()) {
                    isExist = true;
                }
            }
            if (!isExist) {
                view1 = null;

                Iterator viewIterator = this.playerViews.iterator();
                while (viewIterator.hasNext()) {
                    PlayerView playerView = (PlayerView) viewIterator.next();
                    if ((playerView.getUserRole().equals("normal") || playerView.getUserRole().equals("host")) && playerView.getUserId() == view.getUpUserId()) {
                        view1 = playerView;
                    }
                }

                if (view1 != null) {
                    view1.getCardView().setRadius(view1.getRadius());
                    this.videoGridContainer.updateViewLayout(view1.getCardView(), view1.getLayoutParams());
                }

                if (view != null) { //置空
                    view.setUpUserId(0);
                }
            }


        }

        Iterator uidIterator2 = uids.iterator();

        while (uidIterator2.hasNext()) {
            int uid = (Integer) uidIterator2.next();
            isExist = false;
            Iterator viewIterator2 = this.playerViews.iterator();

            while (viewIterator2.hasNext()) {
                view = (PlayerView) viewIterator2.next();
                if (view.getUserRole().equals("zoom") && view.getUpUserId() == uid) {
                    isExist = true;
                }
            }

            //不重复 仅限zoom上屏
            if (!isExist) {
                // A uid that already owns a zoom slot is not placed twice.
                view = null;
                view1 = null;
                viewIterator2 = this.playerViews.iterator();

                while (viewIterator2.hasNext()) {
                    PlayerView playerView = (PlayerView) viewIterator2.next();
                    if ((playerView.getUserRole().equals("normal") || playerView.getUserRole().equals("host")) && playerView.getUserId() == uid) {
                        view = playerView;
                    }

                    if (playerView.getUserRole().equals("zoom") && playerView.getUpUserId() == 0) {
                        view1 = playerView;
                    }
                }

                if (view != null && view1 != null) {
                    view.getCardView().setRadius(view1.getRadius());
                    this.videoGridContainer.bringChildToFront(view.getCardView());
                    this.videoGridContainer.updateViewLayout(view.getCardView(), view1.getLayoutParams());
                    view1.setUpUserId(view.getUserId());
                }
            }
        }

    }

    //静音
    public void setAudioMuteState(int uid, boolean muted) {
        // Called from a slot's audio button. Each slot showing uid has its video-muted state
        // cleared on slot and member, and its audio button selected to match. For the local user,
        // muting first unmutes local video and reports event 2006 with mute false, then mutes
        // audio; unmuting only unmutes audio. Event 2007 carries muted, with status 1 when the
        // engine returned below 0 or was absent. The audio flag is stored last.
        int ret = -1;
        MemberModel memberModel = this.memberModels.get(uid);
        PlayerView tempView = null;

        Iterator iterator = this.playerViews.iterator();
        while (iterator.hasNext()) {
            PlayerView playerView = (PlayerView) iterator.next();
            if (playerView != null) {
                if (playerView.getUserId() == uid) {
                    if (memberModel != null) {
                        memberModel.setVideoMuted(false);
                    }
                    playerView.setVideoMuted(false);
                    playerView.getAudioMuteBtn().setSelected(muted);

                    tempView = playerView;
                }
            }
        }

        // The local branch, and so the 2007 report, needs a slot showing the local uid.
        if (uid == this.localUid) {
            if (tempView != null) {
                if (this.getRtcEngine() != null) {
                    XrtcEngine engine = this.getRtcEngine();
                    if (muted) {
                        engine.muteLocalVideoStream(false);
                        JSONObject videoData = new JSONObject();
                        videoData.put("uid", uid);
                        videoData.put("mute", false);
                        if (this.webView != null) {
                            this.webView.native2Js("2006", 0, "推流开关音频", videoData);
                        }
                        ret = this.getRtcEngine().muteLocalAudioStream(true);
                    } else {
                        ret = engine.muteLocalAudioStream(false);
                    }
                }

                JSONObject data = new JSONObject();
                data.put("uid", uid);
                data.put("mute", muted);
                if (this.webView != null) {
                    this.webView.native2Js("2007", ret < 0 ? 1 : 0, "推流开关音频", data);
                }
            }
        }

        if (memberModel != null) {
            memberModel.setAudioMuted(muted);
        }

        if (tempView != null) {
            tempView.setAudioMuted(muted);
            // The loop above cleared video mute on the slot, so a found slot ends with video
            // shown.
            tempView.setOnlySound(tempView.isVideoMuted());
        }

    }

    /**
     * Mirror of setAudioMuteState for video: matching slots get audio unmuted and the video button
     * selected. For the local user, muting first unmutes local audio and reports event 2007 with
     * mute false, then mutes video. The 2006 report is sent even when no slot shows the local uid.
     * The slot goes sound-only exactly when muted.
     */
    public void setVideoMuteState(int uid, boolean muted) {
        int ret = -1;
        MemberModel memberModel = this.memberModels.get(uid);
        PlayerView tempView = null;
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView playerView = (PlayerView) iterator.next();
            if (playerView != null) {
                if (playerView.getUserId() == uid) {
                    playerView.setAudioMuted(false);
                    if (memberModel != null) {
                        memberModel.setAudioMuted(false);
                    }
                    playerView.getVideoMuteBtn().setSelected(muted);

                    tempView = playerView;
                }
            }
        }

        if (uid == this.localUid) {
            if (this.getRtcEngine() != null) {
                XrtcEngine engine = this.getRtcEngine();
                if (muted) {
                    engine.muteLocalAudioStream(false);
                    JSONObject audioData = new JSONObject();
                    audioData.put("uid", uid);
                    audioData.put("mute", false);
                    if (this.webView != null) {
                        this.webView.native2Js("2007", 0, "推流开关音频", audioData);
                    }
                    ret = this.getRtcEngine().muteLocalVideoStream(true);
                } else {
                    ret = engine.muteLocalVideoStream(false);
                }
            }
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            data.put("mute", muted);
            if (this.webView != null) {
                this.webView.native2Js("2006", ret < 0 ? 1 : 0, "推流开关视频", data);
            }
        }

        if (memberModel != null) {
            memberModel.setVideoMuted(muted);
        }

        if (tempView != null) {
            tempView.setVideoMuted(muted);
            tempView.setOnlySound(muted);
        }

    }

    /**
     * Places a user's stream into a slot and returns that slot, or null; the page hears of the
     * attempt under 3003. For the local user it first requires camera and microphone, asking for
     * them and returning null if missing, then switches the engine role to anchor and sets
     * publishing. A known assistant is rewritten to host in the shared member model, and an
     * unknown uid counts as normal.
     */
    public PlayerView pushStream(int uid, boolean enableVideo, boolean enableAudio, boolean enableScreenShare, String channelId) {
        Log.i("msg-xdylog", "pushStream uid:" + uid + " video:" + enableVideo + " audio:" + enableAudio);
        

        JSONObject data = new JSONObject();
        data.put("pushStream", "原生准备推流");
        data.put("uid", uid);
        data.put("video", enableVideo);
        data.put("audio", enableAudio);
        data.put("channle", channelId);

        this.sendUidEvent(uid, data);

        if (uid == this.localUid) {
            boolean isReady = checkCameraPermissions();
            if (!isReady) {

                //权限错误
                JSONObject error = new JSONObject();
                error.put("权限检查", "必要权限授权失败");
                sendUidEvent(uid, error);
                return null;
            }
            //本地流
            publishing = true;
            if (this.getRtcEngine() != null) {
                int isSwitchRole = this.getRtcEngine().switchRole(RoleType.ANCHOR);
                if (isSwitchRole != 0) {
                    //切换角色失败
                    JSONObject error = new JSONObject();
                    error.put("切换角色", "切换角色失败");
                    sendUidEvent(uid, error);
                }
            }

        }

        //没有权限的远端流
        if (uid > 0 && uid != this.localUid && !this.allowedUids.contains(uid) && RtcEngineManager.getInstance().getVideoEnabled()) {
            // This permission check runs before slot selection and again after it. A remote uid
            // missing from allowedUids while video is enabled is cancelled and muted, yet still
            // goes on to slot selection, and is cancelled and muted once more if it ends up
            // holding a slot.
            this.cancelStream(uid, "");
            if (this.getRtcEngine() != null) {
                Log.i("msg-xdylog", "muteRemoteAudioStream and muteRemoteVideoStream");
                this.getRtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                this.getRtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
            }
        }


        MemberModel memberModel = this.memberModels.get(uid);
        if (memberModel != null && memberModel.getUserRole() != null) {
            if (memberModel.getUserRole().equals("assistant")) {
                memberModel.setUserRole("host");
            }
        }

        String userName = memberModel != null ? memberModel.getUserName() : "";
        String userRole = memberModel != null ? memberModel.getUserRole() : "normal";
        RtcModel rtcModel = this.rtcModels.get(uid);

        //定义
        PlayerView playerView = null;

        //顺序即代表优先级
        NodeSwitch:
        {
            boolean isLocalUser;
            // A host uses the first host slot. A normal user reuses a slot already playing its
            // uid, or else takes the first free normal slot; a remote user outside allowedUids
            // while video is enabled must also be in userCells. An invisible local user only has
            // its audio set. Every break leaves playerView null, so playStreamView is skipped and
            // null is returned.
            if (userRole.equals("host")) //主讲老师
            {
                for (PlayerView playerView1 : this.playerViews) {
                    if (playerView1 != null && playerView1.getUserRole().equals("host")) {
                        playerView = playerView1;
                        break;
                    }
                }
                if (playerView == null) {
                    break NodeSwitch;
                }
                isLocalUser = uid == this.localUid;
            } else if (userRole.equals("normal")) { //普通用户
                //找到已拉uid的，没有进行拉流
                playerView = null;
                for (PlayerView playerView1 : this.playerViews) {
                    if (playerView1.isPlaying() && playerView1.getUserId() == uid) {
                        playerView = playerView1;
                    }
                }

                //没有执行拉流 进行查找当前空白的
                if (playerView == null) {
                    for (PlayerView playerView1 : this.playerViews) {
                        if (playerView1 != null && playerView1.getUserRole().equals("normal") && !playerView1.isPlaying()) {
                            playerView = playerView1;
                            break;
                        }
                    }
                    //没有视频空位
                    if (playerView == null) {
                        break NodeSwitch;
                    }
                    //判断选中的 有权限，更新状态
                    if ((RtcEngineManager.getInstance().getVideoEnabled() && uid != this.localUid)) {
                        if (this.allowedUids.contains(uid)) {
                            isLocalUser = uid == (this.localUid);
                        } else {
                            boolean inUserCells = false;
                            Iterator cellIterator = this.userCells.iterator();

                            while (cellIterator.hasNext()) {
                                UserCell userCell = (UserCell) cellIterator.next();
                                if (userCell.nodeId == uid) {
                                    inUserCells = true;
                                }
                            }
                            if (!inUserCells) {
                                playerView = null;
                                break NodeSwitch;
                            }
                            isLocalUser = uid == (this.localUid);
                        }
                    } else {
                        isLocalUser = uid == (this.localUid);
                    }
                } else {
                    isLocalUser = uid == (this.localUid);
                }
            } else {
                if (userRole.equals("invisible") && uid == this.localUid && getRtcEngine() != null) {
                    this.getRtcEngine().muteLocalAudioStream(!enableAudio);
                }
                break NodeSwitch;
            }

            this.playStreamView(playerView, uid, userName, enableVideo, enableAudio, isLocalUser, RenderMode.HIDDEN, channelId);
        }

        //需要推流的有视频位，进行布局更改
        if (playerView != null) { //上屏控制放大
            // A user listed in userCells goes on stage. Its card takes the first free showstage
            // slot's radius and layout and is marked up, the slot records the uid, and any cached
            // layout from updateUserLayout is applied last. A user already on a showstage slot is
            // not moved.
            boolean isZooming = false;
            Iterator cellIterator = this.userCells.iterator();

            while (cellIterator.hasNext()) {
                UserCell cell = (UserCell) cellIterator.next();
                if (cell.nodeId == uid) {
                    isZooming = true;
                }
            }

            if (isZooming) { //执行放大
                boolean isExists = false;

                Iterator viewIterator = this.playerViews.iterator();

                while (viewIterator.hasNext()) {
                    PlayerView playerView1 = (PlayerView) viewIterator.next();
                    if (playerView1.getUserRole().equals("showstage") && playerView1.getUpUserId() == uid) {
                        isExists = true;
                    }
                }

                if (!isExists) {
                    PlayerView showStageView = null;

                    viewIterator = this.playerViews.iterator();

                    while (viewIterator.hasNext()) {
                        PlayerView playerView2 = (PlayerView) viewIterator.next();
                        if (playerView2.getUserRole().equals("showstage") && playerView2.getUpUserId() == 0) {
                            showStageView = playerView2;
                            break;
                        }
                    }

                    if (showStageView != null) {
                        playerView.getCardView().setRadius(showStageView.getRadius());
                        playerView.getCardView().setIsUp(true);
                        this.videoGridContainer.updateViewLayout(playerView.getCardView(), showStageView.getLayoutParams());
                        showStageView.setUpUserId(playerView.getUserId());
                        JSONObject layoutData = (JSONObject) this.pushJsonCache.get(String.valueOf(playerView.getUserId()));
                        if (layoutData != null) {
                            this.updateUserLayout(layoutData);
                        }
                    }
                }
            }

            //没有权限的远端流
            if (uid > 0 && uid != this.localUid && !this.allowedUids.contains(uid) && RtcEngineManager.getInstance().getVideoEnabled()) {
                this.cancelStream(uid, "");
                if (this.getRtcEngine() != null) {
                    this.getRtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                    this.getRtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
                }
            }

            // setSelf marks the slot as the local user's; cancelStream clears it.
            if (uid == this.localUid) {
                playerView.setSelf(true);
            }
        }

        return playerView;
    }


    /**
     * Stops one user's stream. For the local user, the role drops to audience, publishing ends,
     * local audio and video are muted, the preview is detached, and event 2008 is sent with status
     * 1. For a remote user only its rendering is detached. The slot showing uid is then freed,
     * reset to its own layout and hidden, and any stage or zoom slot pointing at uid is released.
     * Both rtcModels flags become 1.
     */
    public void cancelStream(int uid, String channelId) {
        Log.i("xdylog", "cancelStream uid:" + uid);
        if (uid == this.localUid) { //本地流
            if (this.getRtcEngine() != null) {
                this.getRtcEngine().switchRole(RoleType.AUDIENCE);
            }

            publishing = false;
        }

        PlayerView playerView = findPlayerView(uid);
        if (uid == this.localUid) {
            if (this.getRtcEngine() != null) {
                getRtcEngine().muteLocalAudioStream(true);
                getRtcEngine().muteLocalVideoStream(true);

                if (playerView != null) {
                    this.getRtcEngine().setLocalVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(uid));
                }
            }


            JSONObject data = new JSONObject();
            data.put("uid", uid);
            if (this.webView != null) {
                this.webView.native2Js("2008", 1, "取消推流", data);
            }
        } else //远端流
        if (this.getRtcEngine() != null && playerView != null) {
            this.getRtcEngine().setRemoteVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(uid));
        }

        //处理播放器
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView playerView1 = (PlayerView) iterator.next();
            if (playerView1 == null) {
                continue;
            }

            if (playerView1.getUserId() == uid) {
                // A slot tied to a channel is freed only by a call naming the same channel. An
                // empty or different channelId returns at once, which also skips the remaining
                // slots and the rtcModels update. E.g. a slot on channel "tc" is kept by a call
                // passing "". A slot with an empty channel is freed by any call.
                if (!playerView1.getChannelId().isEmpty()) {
                    if (channelId.isEmpty()) {
                        return;
                    }
                    if (!channelId.equals(playerView1.getChannelId())) {
                        return;
                    }
                }
                Log.i("xdylog", "cancelStream playerView.setPlaying(false) uid:" + uid);
                playerView1.setPlaying(false);
                playerView1.setViewState(0, 0);
                playerView1.setUserId(0);
                playerView1.setUpUserId(0);
                playerView1.setSetupVideo(false);

                //每个有自己的radius
                playerView1.getCardView().setRadius(playerView1.getRadius());

                //设置布局
                playerView1.getSoundBtn().setSelected(false);
                playerView1.getZoomBtn().setSelected(false);
                playerView1.getVideoMuteBtn().setSelected(false);
                playerView1.getAudioMuteBtn().setSelected(false);

                //更新视图
                playerView1.getCardView().setLayoutParams(playerView1.getLayoutParams());
                playerView1.getCardView().setVisibility(View.INVISIBLE);
                playerView1.setSelf(false);
            } else {
                if (playerView1 != null && playerView1.getUpUserId() == uid) {
                    playerView1.setUpUserId(0);
                }
            }
        }

        RtcModel rtcModel = this.rtcModels.get(uid);
        if (rtcModel != null) {
            rtcModel.setAudioMute(1);
            rtcModel.setVideoMute(1);
        }
    }

    /**
     * Binds the engine's local or remote renderer for uid into the slot's video parent and returns
     * the engine's code; callers treat a negative code as failure.
     */
    protected int setupVideo(FrameLayout parent, int uid, boolean isLocal, RenderMode mode, String channelId) {
        Log.d("xdylog", "setupVideo: " + uid + ", channel: " + channelId);

        if (isLocal) {
            UserParam uuid = new UserParam(uid);
            int res = this.getRtcEngine().setLocalVideo(parent, true, mode, uuid);

            return res;
        } else {
            UserParam uuid = new UserParam(uid);
            int result = this.getRtcEngine().setRemoteVideo(parent, true, mode, uuid);

            return result;
        }
    }

    /**
     * Builds the slots once: while playerViews holds any slot, the call returns at once, so
     * clearAll or initData must run before a new layout takes effect. Each cell becomes a card and
     * a PlayerView added to the grid, with every size and offset a percentage of designWidth. An
     * exception stops the loop, leaving the slots built so far in place.
     */
    public void layoutUserViews(List<ViewCell> cells) {
        //渲染处理
        if (playerViews.size() > 0) {
            return;// 已加载则不再初始化
        }
        try {
            if (playerViews != null) {
                for (PlayerView playerView : playerViews) {
                    if (playerView != null) {
                        playerView.destroy();
                    }
                }
            }
            this.playerViews.clear();
            this.leaving = false;
            double designWidth = this.getDesignWidth();
            boolean openZoomControl = false;
            boolean openDrag = false;
            int maxViewWidth = 0;
            int maxViewHeight = 0;
            int screenShareLeft = 0;
            int screenShareTop = 0;
            int screenShareWidth = 0;
            int screenShareHeight = 0;

            for (final ViewCell cell : cells) {
                // E.g. designWidth 2000 and a cell with width 30, left 5 and radius 1 give 600 px,
                // 100 px and 20 px, each rounded up.
                int width = (int) Math.ceil(cell.width * designWidth * 0.01D);

                int height = (int) Math.ceil(cell.height * designWidth * 0.01D);
                int left = (int) Math.ceil(cell.left * designWidth * 0.01D);
                int top = (int) Math.ceil(cell.top * designWidth * 0.01D);
                int radius = (int) Math.ceil(designWidth * cell.radius * 0.01D);

                // screenshare and showstage cells set values that the current and later cards
                // copy. A card created before those cells gets zeros, so cell order in the list
                // matters.
                if (cell.userRole != null && cell.userRole.equals("screenshare")) {
                    screenShareLeft = left;
                    screenShareTop = top;
                    screenShareWidth = width;
                    screenShareHeight = height;
                }

                if (cell.userRole != null && cell.userRole.equals("showstage")) {
                    maxViewHeight = height;
                    maxViewWidth = width;
                    openDrag = cell.openDrag;
                    openZoomControl = cell.openZoomControl;
                }

                //构造布局
                final XdyCardView cardView = new XdyCardView(this.getBaseContext());
                // Each card gets an id from its own hash code and starts GONE.
                cardView.setId(cardView.hashCode());
                cardView.setRadius(radius);
                cardView.setVisibility(View.GONE);

                //全部公用（传递过去）
                cardView.docX = screenShareLeft;
                cardView.docY = screenShareTop;
                cardView.docW = screenShareWidth;
                cardView.docH = screenShareHeight;
                cardView.viewH = maxViewHeight;
                cardView.viewW = maxViewWidth;
                cardView.isOpenZoomControl = openZoomControl;
                cardView.isOpenDrag = openDrag;


                final PlayerView playerView = new PlayerView();
                playerView.setCardView(cardView);

                //创建远端请预留出来 必要的
                if (cell.userRole != null
                        && !cell.userRole.equals("showstage") && !cell.userRole.equals("invisible")
                        && !cell.userRole.equals("zoom")
                ) {
                    // Only cells whose role is set and is not showstage, invisible or zoom get a
                    // video view here and become INVISIBLE. The others stay GONE and serve as
                    // geometry that stage and zoom moves copy.
                    playerView.createVideoView(this.getBaseContext(), 0, "");
                    playerView.getCardView().setVisibility(View.INVISIBLE);
                }

                playerView.setWebVolumeState(cell.volumeBtn);
                playerView.setWebZoomState(cell.zoomBtn);
                playerView.setUserRole(cell.userRole);
                playerView.setPlaying(false);
                playerView.setUserId(0);
                playerView.setUpUserId(0);
                playerView.setRadius(radius);

                playerView.zoomBtnHidden(cell.zoomBtn);
                playerView.soundBtnHidden(cell.volumeBtn);

                //存储
                playerView.vid = cell.id;

                playerView.videoAudioBtnBool = cell.videoAudioBtn == 1;
                playerView.videoMuteBtnBool = cell.videoMuteBtn == 1;
                playerView.audioMuteBtnBool = cell.audioMuteBtn == 1;
                this.playerViews.add(playerView);

                // The screenshare slot is remembered and always treated as having the volume
                // button enabled.
                if (cell.userRole != null && cell.userRole.equals("screenshare")) {
                    this.screenShareView = playerView;
                    playerView.setWebVolumeState(1);
                }

                // The same params object is stored on the slot, so clearViews, cancelStream and
                // the zoom code can send the card back to this position.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.topMargin = top;
                params.leftMargin = left;
                params.alignWithParent = true;

                videoGridContainer.addView(cardView, params);
                playerView.setLayoutParams(params);
                // Slot buttons call back into the activity for audio and video mute, unpublish
                // (which always cancels the local stream), bring-to-front, remote sound, and zoom.
                playerView.setTouchCallBack(new PlayerView.touchCallBack() {
                    @Override
                    public void audioMuteCallBack(boolean muted, int userId) {
                        XdyClassActivity.this.setAudioMuteState(userId, muted);
                    }

                    @Override
                    public void videoMuteCallBack(boolean muted, int userId) {
                        XdyClassActivity.this.setVideoMuteState(userId, muted);
                    }

                    @Override
                    public void unpulishCallBack(int userId) {
                        XdyClassActivity.this.cancelStream(localUid, XdyClassActivity.this.channelId);
                    }

                    @Override
                    public void cardViewCallBack(View cardView, int userId) {
                        ((XdyCardView) cardView).bringToFront();
                    }

                    @Override
                    public void soundCallBack(boolean isChecked, int userId) {
                        XdyClassActivity.this.muteRemoteAudio(userId, isChecked);
                    }

                    @Override
                    public void zoomCallBack(boolean isChecked, int userId) {
                        XdyClassActivity.this.updateZoomList(userId, isChecked);
                    }

                });

                Log.i("xdylog", "layoutUserView add playerView uid:0 userRole:" + cell.userRole);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first non-null slot showing uid, or null. A uid of 0 matches the first free
     * slot.
     */
    protected PlayerView findPlayerView(int uid) {
        Iterator iterator = this.playerViews.iterator();

        while (iterator.hasNext()) {
            PlayerView view = (PlayerView) iterator.next();
            if (view != null && view.getUserId() == uid) {
                return view;
            }
        }

        return null;
    }

    //允许的id
    List<Integer> allowedUids = new ArrayList<>();

    /**
     * Stores the page's list by reference and acts only while video is enabled. Host and normal
     * slots showing a remote uid that is no longer allowed are cancelled and muted. Each allowed
     * remote uid without a slot, whose member has camera or microphone open, takes the first free
     * slot whose role equals the member's role. That slot is rendered and unmuted, and staged if
     * the uid is listed in userCells. The uid is written to the slot only when setup succeeds.
     */
    public void onAllowedUidsChanged(List<Integer> _allowedUids) {
        this.allowedUids = _allowedUids;

        if (RtcEngineManager.getInstance().getVideoEnabled()) {

            //需要关闭的 不在内，在里
            Iterator iterator = this.playerViews.iterator();
            while (iterator.hasNext()) { //需要更新的
                PlayerView playerView = (PlayerView) iterator.next();
                if (playerView != null && (playerView.getUserRole().equals("normal") || playerView.getUserRole().equals("host"))) {
                    int uid = playerView.getUserId();
                    if (uid > 0 && uid != this.localUid && !this.allowedUids.contains(uid)) {
                        this.cancelStream(uid, this.channelId);
                        if (this.getRtcEngine() != null) {
                            this.getRtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                            this.getRtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
                        }
                    }
                }
            }

            iterator = _allowedUids.iterator();
            int uid;
            while (iterator.hasNext()) { //需要更新的
                uid = (Integer) iterator.next();
                PlayerView playerView;
                if (uid != this.localUid) {  //选择一个已经在流中有权限
                    Iterator viewIterator = this.playerViews.iterator();

                    while (true) {
                        if (!viewIterator.hasNext()) {
                            playerView = null;
                            break;
                        }

                        PlayerView view = (PlayerView) viewIterator.next();
                        if (view != null && view.getUserId() == uid) {
                            playerView = view;
                            break;
                        }
                    }

                    MemberModel member = this.memberModels.get(uid);
                    RtcModel rtcModel = this.rtcModels.get(uid);
                    // A uid missing from memberModels, or whose member has neither camera nor
                    // microphone open, gets no slot here; pushStream can still place it later.
                    if (playerView == null && member != null && (member.getOpenCamera() > 0 || member.getOpenMicrophones() > 0)) {
                        Iterator freeViewIterator = this.playerViews.iterator();

                        while (freeViewIterator.hasNext()) {
                            PlayerView playerView1 = (PlayerView) freeViewIterator.next();
                            if (!playerView1.isPlaying() && playerView1.getUserRole().equals(member.getUserRole())) { //可替换流记录

                                // A slot with no video parent counts as a failed setup (-1). The
                                // loop still stops at the first role-matching free slot either
                                // way.
                                int ret = playerView1.getVideoParentView() != null ? this.setupVideo(playerView1.getVideoParentView(), member.getUid(), member.getUid() == this.localUid, RenderMode.HIDDEN, this.channelId) : -1;
                                if (ret >= 0) {
                                    playerView1.setSetupVideo(true);
                                    playerView1.setPlaying(true);
                                    playerView1.getCardView().setVisibility(View.VISIBLE);
                                    playerView1.setPlaying(true);

                                    playerView1.setUserId(uid);

                                }

                                playerView1.setVideoMuted(member.getOpenCamera() <= 0);
                                playerView1.setAudioMuted(member.getOpenMicrophones() <= 0);
                                playerView1.getNameView().setText(member.getUserName());
                                // The remote streams are unmuted, and the slot is set sound-only
                                // when the camera is closed, whether or not setup succeeded.
                                playerView1.setChannelId(this.channelId);
                                //发送消息 拉流
                                this.getRtcEngine().muteRemoteAudioStream(UserParam.create(uid), false);
                                this.getRtcEngine().muteRemoteVideoStream(UserParam.create(uid), false);

                                //如果摄像头关了
                                playerView1.setOnlySound(member.getOpenCamera() <= 0);

                                //是否需要放到最上面
                                boolean inUserCells = false;
                                Iterator cellIterator = this.userCells.iterator();

                                while (cellIterator.hasNext()) {
                                    UserCell cell = (UserCell) cellIterator.next();
                                    if (cell.nodeId == uid) {
                                        inUserCells = true;
                                    }
                                }

                                if (inUserCells) { //执行放大
                                    boolean isExists = false;

                                    Iterator stageIterator = this.playerViews.iterator();

                                    while (stageIterator.hasNext()) {
                                        PlayerView playerView2 = (PlayerView) stageIterator.next();
                                        if (playerView2.getUserRole().equals("showstage") && playerView2.getUpUserId() == uid) {
                                            isExists = true;
                                        }
                                    }

                                    if (!isExists) {
                                        PlayerView freeStageView = null;

                                        PlayerView playerView2;
                                        // The update clause resets freeStageView to null after
                                        // each non-matching slot. A match breaks before the
                                        // update, so the first free showstage slot is kept, and no
                                        // match leaves null.
                                        for (stageIterator = this.playerViews.iterator(); stageIterator.hasNext(); freeStageView = null) {
                                            playerView2 = (PlayerView) stageIterator.next();
                                            if (playerView2.getUserRole().equals("showstage") && playerView2.getUpUserId() == 0) {
                                                freeStageView = playerView2;
                                                break;
                                            }
                                        }

                                        if (freeStageView != null) {
                                            playerView1.getCardView().setRadius(freeStageView.getRadius());
                                            playerView1.getCardView().setIsUp(true);
                                            this.videoGridContainer.updateViewLayout(playerView1.getCardView(), freeStageView.getLayoutParams());
                                            freeStageView.setUpUserId(playerView1.getUserId());
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * On the UI thread, tells the WebView it has joined, turns the speakerphone on and applies the
     * stored playback volume. With nothing stored the default 101 is used; a stored 0 becomes 100.
     * Gain above 100 is reported as event 2020 only when the engine returned 0. Event 2003 then
     * carries the local uid and RTC type.
     */
    @Override
    public void onJoinChannelSuccess(String channel, UserParam.UUID uuid) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.setJoinChanneled(true);
                }

                SharedPreferences sharedPreferences = XdyClassActivity.this.getSharedPreferences("sp_volumeValue", MODE_PRIVATE);
                int volumeValue = sharedPreferences.getInt("volumeValue", 101);
                int err;
                if (volumeValue == 0) {
                    volumeValue = 100;
                }

                getRtcEngine().setEnableSpeakerphone(true);

                err = getRtcEngine().adjustPlaybackVolume(volumeValue);
                if (volumeValue > 100 && err == 0) {

                    JSONObject data = new JSONObject();
                    data.put("uid", XdyClassActivity.this.localUid);

                    if (XdyClassActivity.this.webView != null) {
                        XdyClassActivity.this.webView.native2Js("2020", err, "开启声音增益", data);
                    }
                }

                JSONObject data = new JSONObject();
                data.put("uid", XdyClassActivity.this.localUid);
                data.put("rtcType", XrtcEngine.getRtcType());
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.native2Js("2003", 0, "加入频道", data);
                }
            }
        });
    }

    /**
     * Both first-decode callbacks pass the uid on with the current channel value.
     */
    @Override
    public void onFirstRemoteVideoDecoded(UserParam.UUID uuid) {
        Log.d(TAG, "onFirstRemoteVideoDecoded");
        this.handleFirstVideoDecoded(uuid.getUid(), this.channelId);
    }

    @Override
    public void onFirstRemoteAudioDecoded(UserParam.UUID uuid) {
        Log.d(TAG, "onFirstRemoteAudioDecoded");
        this.handleFirstAudioDecoded(uuid.getUid(), this.channelId);
    }

    /**
     * On the UI thread, after a 3003 trace, the two fixed uids are played in the first screenshare
     * slot, fitted and with video. The local uid is ignored. A user with an rtcModel entry has
     * both flags reset to 0, so pushStream always gets video enabled. A user without one gets a
     * new entry with both flags 0, switched to video-muted if the member is known to have video
     * muted. pushStream then places the slot.
     */
    private void handleFirstVideoDecoded(final int uid, final String channelId) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("msg-rtclog", "onFirstRemoteVideoDecoded uid:" + uid);

                JSONObject data = new JSONObject();
                data.put(("onFirstRemoteVideoDecoded"), XdyClassActivity.this.channelId);
                XdyClassActivity.this.sendUidEvent(uid, data);


                if (uid != 2019052200 && uid != 2020051200) { //普通处理流式
                    if (uid == XdyClassActivity.this.localUid) {
                        return;
                    }
                    RtcModel rtcModel = rtcModels.get(uid);
                    MemberModel memberModel = memberModels.get(uid);
                    if (rtcModel != null) {
                        try {
                            rtcModel.setVideoMute(0);
                            rtcModel.setAudioMute(0);
                            pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        } catch (Exception e) {
                            Log.e(TAG, "pushStream error uid:" + uid, e);
                        }
                    } else {
                        rtcModel = getOrCreateRtcModel(uid, 0, 0);
                        if (memberModel != null && memberModel.videoMuted) {
                            rtcModel.setVideoMute(1);
                        }
                        //未知成员信息
                        if (rtcModel != null) {
                            pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }
                    }
                } else { //屏幕共享处理流
                    for (PlayerView playerView : playerViews) {
                        if (playerView.getUserRole().equals("screenshare")) {
                            playStreamView(playerView, uid, "ScreenShare", true, true, false, RenderMode.FIT, channelId);
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Same merge rule as updateMuteState, with negative meaning unchanged, but without touching
     * views; it always returns a non-null model.
     */
    private RtcModel getOrCreateRtcModel(int uid, int audioMute, int videoMute) {
        RtcModel model = this.rtcModels.get(uid);
        if (model != null) {
            if (audioMute >= 0) {
                model.setAudioMute(audioMute);
            }

            if (videoMute >= 0) {
                model.setVideoMute(videoMute);
            }

            this.rtcModels.replace(uid, model);
        } else {
            model = new RtcModel();
            if (audioMute >= 0) {
                model.setAudioMute(audioMute);
            }

            if (videoMute >= 0) {
                model.setVideoMute(videoMute);
            }

            this.rtcModels.put(uid, model);
        }
        return model;
    }




    /**
     * Like handleFirstVideoDecoded, but for audio, with three differences. One fixed uid is
     * skipped while isMp3 is true. The screenshare slot is played fitted with video off. A new
     * entry for an unknown user starts video-muted, so the slot stays sound-only until a video
     * frame resets the flags.
     */
    private void handleFirstAudioDecoded(final int uid, final String channelId) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("msg-rtclog", "onFirstRemoteAudioDecoded uid:" + uid);

                JSONObject data = new JSONObject();
                data.put(("onFirstRemoteAudioDecoded"), XdyClassActivity.this.channelId);
                XdyClassActivity.this.sendUidEvent(uid, data);

                if (uid == 2020051200 && XdyClassActivity.this.isMp3) {
                    return;
                }
                if (uid != 2019052200 && uid != 2020051200) { //普通流式
                    if (uid == XdyClassActivity.this.localUid) {
                        return;
                    }

                    RtcModel rtcModel = rtcModels.get(uid);
                    MemberModel memberModel = memberModels.get(uid);
                    if (rtcModel != null) {
                        try {
                            rtcModel.setVideoMute(0);
                            rtcModel.setAudioMute(0);
                            pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);


                        } catch (Exception e) {
                            Log.e(TAG, "pushStream error uid:" + uid, e);
                        }
                    } else {
                        rtcModel = getOrCreateRtcModel(uid, 0, 1);
                        if (memberModel != null && memberModel.videoMuted) {
                            rtcModel.setVideoMute(1);
                        }
                        //未知成员信息
                        if (rtcModel != null) {
                            pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }

                    }
                } else {
                    for (PlayerView playerView : playerViews) {
                        if (playerView.getUserRole().equals("screenshare")) {
                            playerView.setChannelId(channelId);
                            playStreamView(playerView, uid, "ScreenShare", false, true, false, RenderMode.FIT, channelId);
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * On the UI thread, marks the local member muted, cancels the local stream, and frees every
     * slot in place. It then tells the WebView it is out of the channel and reports event 3003,
     * and clearAll destroys the slots.
     */
    @Override
    public void onLeaveChannel() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("rtclog", "onLeaveChannel");

                MemberModel memberModel = XdyClassActivity.this.memberModels.get(localUid);
                if (memberModel != null) {
                    memberModel.setAudioMuted(true);
                    memberModel.setVideoMuted(true);
                }

                XdyClassActivity.this.cancelStream(localUid, XdyClassActivity.this.channelId);
                clearViews();

                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.setJoinChanneled(false);
                }

                JSONObject data = new JSONObject();
                data.put("uid", XdyClassActivity.this.localUid);
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.native2Js("3003", 0, "本地已退出频道", data);
                }
                clearAll();
            }
        });
    }

    /**
     * Runs once per layout: leaving stays true until layoutUserViews builds slots again. It drops
     * the hidden list and cached layouts. With an engine present it mutes local streams and
     * detaches the local preview, leaves and destroys the engine, clears joined, may upload the
     * engine log, and reports event 2004. It then clears all slots, resets stats, unregisters this
     * handler and closes the web dialog.
     */
    public void leaveChannel() {
        if (this.leaving) {
            return;
        }
        this.leaving = true;
        this.hiddenUserIds = new ArrayList();
        this.pushJsonCache.clear();


        XrtcEngine rtcEngine = this.getRtcEngine();

        if (rtcEngine != null) {
            //关闭媒体流
            rtcEngine.muteLocalVideoStream(true);
            rtcEngine.muteLocalAudioStream(true);
            PlayerView localView = this.findPlayerView(this.localUid);
            if (localView != null) {
                rtcEngine.setLocalVideo(localView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(localUid));
            }

            //离开频道
            rtcEngine.leaveChannel();
            rtcEngine.destroy();
            this.joined = false;

            //声网版本日志文件
            if (XrtcEngine.getRtcType() == RtcType.Agora) {

                // For one RTC type, the engine's log file, if present at a fixed path, is posted
                // as a multipart form part named avatar and called channelId_localUid_android.log,
                // e.g. "tc_5_android.log". The call is enqueued, so it runs off the UI thread. Its
                // outcome is only logged, and any error while preparing it is ignored.
                try {
                    File file = new File("/storage/emulated/0/com.example.classroom/log/agora-rtc.log");
                    if (file.exists()) {
                        Log.i("xdylog", "获取到日志文件");



                        RequestBody fileBody=RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        String fileName = channelId  + "_" + localUid + "_android.log";

                        MultipartBody multipartBody=new MultipartBody.Builder().
                                setType(MultipartBody.FORM).//传递键值对参数
                                addFormDataPart("avatar",fileName,fileBody)
                                .build();
                        Request.Builder requestBuilder = new Request.Builder().url("http://logs.example/uploadLog").
                                post(multipartBody);
                        //创建Call对象
                        final Call call=new OkHttpClient.Builder().
                                connectTimeout(10, TimeUnit.SECONDS).   //链接超时
                                writeTimeout(15, TimeUnit.SECONDS).
                                build().
                                newCall(requestBuilder.build());

                        //入队网络
                        call.enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.e(TAG, "uploadMultiFile() e=" + e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.i(TAG, "uploadMultiFile() response=" + response.body().string());
                            }
                        });
                    }
                }catch (Exception e){
                }




            }

            JSONObject data = new JSONObject();
            data.put("uid", this.localUid);
            data.put("action", "退出课堂");
            if (this.webView != null) {
                this.webView.native2Js("2004", 0, "本地退出频道", data);
            }
        }

        clearAll();
        StatsCache.getInstance().initLocalStats();
        StatsCache.getInstance().clearRemoteStats();
        unregisterHandler(this);
        this.dismissDialog();

    }

    /**
     * The screen is kept on only while the activity is in the foreground; LifecycleHelper hears
     * about pause and resume before the platform does.
     */
    @Override
    protected void onPause() {
        this.lifecycleHelper.pause();
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onResume() {
        this.lifecycleHelper.resume();
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {

        super.onStop();

    }



    /**
     * When the activity returns to view while joined and publishing, local video is turned off and
     * on. Only if re-enabling returns 0 does setVideoMuteState mark local video unmuted and report
     * event 2006.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //重新可见时重启本地视频
        if (this.getRtcEngine() != null && this.joined && this.publishing) {
            Log.i("msg-class", "onStart:start vedio stream");
            this.getRtcEngine().enableLocalVideo(false);
            if (this.getRtcEngine().enableLocalVideo(true) == 0) {
                this.setVideoMuteState(localUid, false);
            }
        }


    }

    @Override
    public void onUserJoined(UserParam.UUID uuid) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("msg-rtclog", "onUserJoined uid:" + uuid.getUid());
            }
        });
    }


    /**
     * Code 16 comes from requestStoragePermissions and only shows toasts: one if the storage set
     * for the API level is denied, another if camera or microphone is denied. Code 88 comes from
     * checkCameraPermissions. When every result is granted, local audio and video are turned off
     * and on and pushStream is retried for the local user; otherwise the permissions error is
     * toasted. An empty grantResults array leaves granted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;

        if (requestCode == 16) { //相机 存储
            try {
                int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                Toast toast;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    //读写权限
                    if ((writePermission == PackageManager.PERMISSION_DENIED || readPermission == PackageManager.PERMISSION_DENIED)) {
                        toast = Toast.makeText(this, "相机或存储权限未打开，无法使用。", Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {

                    int readAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
                    int readImagesPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
                    int readVideosPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);

                    if (readAudioPermission == PackageManager.PERMISSION_DENIED || readImagesPermission == PackageManager.PERMISSION_DENIED || readVideosPermission == PackageManager.PERMISSION_DENIED){
                        toast = Toast.makeText(this, "相机或存储权限未打开，无法使用。", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }

                if (audioPermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED ) {
                    Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PERMISSION_REQ_ID) {

            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) { //获取过权限
                getRtcEngine().enableLocalAudio(false);
                getRtcEngine().enableLocalAudio(true);
                getRtcEngine().enableLocalVideo(false);
                getRtcEngine().enableLocalVideo(true);
                this.pushStream(this.localUid, true, true, false, this.channelId);
            } else {
                showPermissionError();
            }


        }

    }


    /**
     * Reports the engine's error code to the page under 3003 on the UI thread and logs it.
     */
    @Override
    public void onError(final TipInfo errorInfo) {

        this.runOnUiThread(new Runnable() {
            public void run() {
                JSONObject data = new JSONObject();
                data.put("uid", localUid);
                data.put("code", errorInfo.getCode());
                data.put("message", "rtcEngine onError error!");
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.native2Js("3003", 0, "RTC错误", data);
                }

                Log.i("rtclog", "onError error:" + String.valueOf(errorInfo));
            }
        });

    }

    @Override
    public void onWarning(TipInfo info) {
        Log.d(TAG, "onWarning: " + info);
    }

    @Override
    public void onVolumeChanged(int volume) {
    }

    /**
     * Uses the current channel value, which cancelStream needs to free a slot tied to that
     * channel.
     */
    @Override
    public void onUserOffline(final UserParam.UUID uuid, final int reason) {
        this.handleUserOffline(uuid.getUid(), reason, this.channelId);
    }



    /**
     * On the UI thread, ignores the local uid, marks a known member muted, reports event 2004 and
     * cancels the stream for the given channel.
     */
    public void handleUserOffline(final int uid, final int reason, final String channelId) {
        runOnUiThread(new Runnable() {
            public void run() {
                Log.i("msg-rtclog", "onUserOffline uid:" + uid + " reason:" + reason);
                if (uid == localUid) {
                    return;
                }
                MemberModel memberModel = memberModels.get(uid);
                if (memberModel != null) {
                    memberModel.setAudioMuted(true);
                    memberModel.setVideoMuted(true);
                }


                JSONObject data = new JSONObject();
                data.put("uid", uid);
                if (webView != null) {
                    webView.native2Js("2004", 0, "远端退出频道", data);
                }

                cancelStream(uid, channelId);
            }
        });
    }

    /**
     * Merges local and remote audio stats into StatsCache and sends whatever merged map it
     * returns; a null merge sends nothing. Audio and video stats share the same 3001 and 3002
     * senders.
     */
    @Override
    public void onAudioStats(@Nullable final LocalAudioStats localAudioStats, @Nullable final RemoteAudioStats remoteAudioStats) {
        if (localAudioStats != null) {
            HashMap localStats = StatsCache.getInstance().mergeLocalStats(this.localUid, localAudioStats, "audioStats");
            if (localStats != null) {
                this.sendLocalVideoStats(localStats);
            }
        }

        if (remoteAudioStats != null) {
            HashMap remoteStats = StatsCache.getInstance().mergeRemoteStats(remoteAudioStats, "audioStats");
            if (remoteStats != null) {
                this.sendRemoteVideoStats(remoteStats);


            }
        }

    }


    @Override
    public void onVideoStats(@Nullable final LocalVideoStats localVideoStats, @Nullable final RemoteVideoStats remoteVideoStats) {
        if (localVideoStats != null) {
            HashMap localStats = StatsCache.getInstance().mergeLocalStats(this.localUid, localVideoStats, "videoStats");
            if (localStats != null) {
                this.sendLocalVideoStats(localStats);
            }
        }

        if (remoteVideoStats != null) {
            HashMap remoteStats = StatsCache.getInstance().mergeRemoteStats(remoteVideoStats, "videoStats");
            if (remoteStats != null) {
                this.sendRemoteVideoStats(remoteStats);
            }
        }
    }

    /**
     * Builds the payload on the calling thread and posts only the send, event 3001, to the UI
     * thread; sendRemoteVideoStats below does the same for remote stats under 3002.
     */
    public void sendLocalVideoStats(final HashMap data) {
        final JSONObject jsonData = new JSONObject();
        jsonData.put("data", data);

        runOnUiThread(new Runnable() {
            public void run() {
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.native2Js("3001", 0, "推流视频数据", jsonData);
                }

            }
        });
    }

    public void sendRemoteVideoStats(final HashMap data) {
        final JSONObject jsonData = new JSONObject();
        jsonData.put("data", data);

        runOnUiThread(new Runnable() {
            public void run() {
                if (XdyClassActivity.this.webView != null) {
                    XdyClassActivity.this.webView.native2Js("3002", 0, "远端视频数据", jsonData);
                }

            }
        });
    }

    /**
     * Sends online as event 2050 from whatever thread calls it.
     */
    public void sendNetworkState(boolean online) {

        JSONObject jsonData = new JSONObject();
        jsonData.put("online", online);

        if (this.webView != null) {
            this.webView.native2Js("2050", 0, "网络状态", jsonData);
        }
    }

    /**
     * Camera and microphone, checked and requested by checkCameraPermissions.
     */
    private final static String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    /**
     * Request code for camera and microphone, kept apart from 16, the storage request.
     */
    private final static int PERMISSION_REQ_ID = 88;




}
