/*
 * Shows a live camera preview in a dialog, captures one frame from it, saves the frame to the
 * media store and uploads it to the room's joinGroupPhoto endpoint. It reports join, unjoin and
 * uploaded events to super users through pubMsg. Callers supply setActivity and setData before
 * showing; initView then starts a countdown of time seconds and, 300 ms later, setJoinClick starts
 * the camera test and installs a frame listener that stores frames into userBitmap. The listener
 * field doubles as state: non-null means the preview is live, and null means a frame was captured,
 * which the countdown's onFinish uses to choose between uploading and closing. isUploadPhoto
 * guards against a second automatic upload and is cleared on failures.
 */
package com.zalnotra.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.classroomsdk.thirdpartysource.lang3.StringUtils;
import com.classroomsdk.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.PersonInfo_ImageUtils;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.utils.TKUserUtil;
import com.talkcloud.room.TKRoomManager;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.EglRenderer;

public class GroupPhotoDialogFragment extends BaseFragmentDialog {
    private TextView tv_cancel;
    private TextView tv_start;
    private TextView tv_reset;
    private TextView tv_unload;
    private TextView tv_down_desc;
    private RelativeLayout rlyt_video;
    private ImageView iv_add_photo;

    private LinearLayout llyt_content_select;
    private LinearLayout llyt_content_reset;


    private View contentView;
    private TkSurfaceViewRenderer surface_view;
    /**
     * Non-null while the live preview is waiting for a capture; onClickPhoto and the dismiss
     * listener set it to null, and setJoinClick and the reset button install a fresh one.
     */
    private EglRenderer.FrameListener listener;
    private Activity mActivity;
    /**
     * Set by setJoinClick when it runs before the view exists; initView then skips the join
     * message once and resets the flag to false.
     */
    private boolean isShow;


    /**
     * Countdown length in seconds, taken from setData; it must be set before initView builds the
     * timer, since 0 gives a timer that finishes at once.
     */
    private int time = 0;
    /**
     * True from the start of an upload until a failure path clears it; onFinish checks it so an
     * upload already started by a tap is not repeated.
     */
    private boolean isUploadPhoto;
    private CountDownTimer countDownTimer;
    /**
     * Latest frame delivered by the frame listener; it stays null if no frame arrives, and it is
     * the bitmap written to the media store on upload.
     */
    private Bitmap userBitmap;
    /**
     * Camera position passed to selectCameraPosition when the dialog is dismissed.
     */
    private boolean isFrontCamera;
    /**
     * Group photo id sent in the join messages and in the upload request.
     */
    private String id_2;
    /**
     * When true, initView does not publish a join message.
     */
    private boolean isJoinGroup;
    private EglBase eglBase;

    /**
     * Missing camera permission only triggers a request (code 101), either directly or after an
     * explanation dialog, and returns without capturing, so the user must tap again once it is
     * granted. With the camera granted, the storage or media checks request permissions but do not
     * stop the capture below.
     */
    private void onClickPhoto(final boolean isUpLoad) {
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA}, 101);
            } else {
                Tools.showPermissionDialog(mActivity,
                        getString(R.string.tk_permission_photo_desc),
                        dialog -> {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(mActivity, new String[]{
                                    Manifest.permission.CAMERA,
                            }, 101);
                        });
            }
        } else {
            // Below API 33 the write-storage permission is checked; from 33 on, the three
            // READ_MEDIA permissions are checked instead, and all three are requested together if
            // any one is missing.
            if (Build.VERSION.SDK_INT < 33) {
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        Tools.showPermissionDialog(mActivity,
                                getString(R.string.tk_permission_storage_desc),
                                dialog -> {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(mActivity,
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            }, 101);
                                });
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mActivity,
                                Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mActivity,
                                Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_VIDEO,
                                        Manifest.permission.READ_MEDIA_AUDIO,
                                }, 101);
                    } else {
                        Tools.showPermissionDialog(mActivity,
                                getString(R.string.tk_permission_storage_desc),
                                dialog -> {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(mActivity,
                                            new String[]{
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_VIDEO,
                                                    Manifest.permission.READ_MEDIA_AUDIO,
                                            }, 101);
                                });
                    }
                }
            }
            // Registers the listener at scale 1f so that a full-size frame is handed to it and
            // stored in userBitmap; the 100 ms delay below lets a frame be delivered before the
            // preview is hidden.
            surface_view.addFrameListener(listener, 1f);
            new Handler().postDelayed(() -> {
                llyt_content_select.setVisibility(View.GONE);
                llyt_content_reset.setVisibility(View.VISIBLE);
                iv_add_photo.setVisibility(View.VISIBLE);
                surface_view.setVisibility(View.GONE);

                // If no frame arrived within the delay, the ratio placeholder set in initView
                // stays shown.
                if (userBitmap != null) {
                    iv_add_photo.setImageBitmap(userBitmap);
                }
                TKRoomManager.getInstance().stopVideoTest();
                TKLog.uploadLog("type=GroupPhotoDialog&message=stopVideoTest ");
                surface_view.removeFrameListener(listener);
                // Clearing the listener marks the photo as taken, so the countdown's onFinish
                // uploads instead of closing.
                listener = null;
                // onClick passes false, so a tap on start only captures, and the upload waits for
                // the upload button or the countdown.
                if (isUpLoad) {
                    onClickUpLoad();
                }
            }, 100);
        }
    }

    /**
     * Sets the guard flag first so the countdown cannot start a parallel upload. It stores
     * userBitmap in the media store under a title made from the current milliseconds, resolves the
     * returned content URI to a file path and hands that file to joinGroupPhoto.
     */
    private void onClickUpLoad() {
        isUploadPhoto = true;
        Uri u = null;
        try {
            // Insert the bitmap into the media store and get its URI
            u = Uri.parse(
                    MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), userBitmap, String.valueOf(System.currentTimeMillis()),
                            null));

            if (!TextUtils.isEmpty(u.toString())) {

                try {
                    String imgPath = PersonInfo_ImageUtils.getRealFilePath(mActivity,
                            PersonInfo_ImageUtils.getFileUri(u, mActivity));
                    TKRoomManager.getInstance().getRoomProperties().getString("serial");

                    File file = new File(imgPath);
                    joinGroupPhoto(file);
                } catch (JSONException e) {
                    isUploadPhoto = false;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            isUploadPhoto = false;
            e.printStackTrace();
        }
    }

    /**
     * Publishes a join or unjoin message, with the nickname and group photo id, to all super users
     * under a message id built from the local peer id.
     */
    private void setJoinMsg(boolean isJoin) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", isJoin ? "join" : "unjoin");
            object.put("nickname", TKUserUtil.mySelf().getNickName());
            object.put("id", id_2);
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses",
                    "GroupPhoto_responses_" + TKUserUtil.mySelf().getPeerId(),
                    "__allSuperUsers", object.toString(), true,
                    "GroupPhoto",
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same message name and per-peer id as setJoinMsg, but with action "uploaded" and the
     * id and file path returned by the server.
     */
    private void setuploadMsg(String id, String url) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "uploaded");
            object.put("url", url);
            object.put("id", id);
            object.put("nickname", TKUserUtil.mySelf().getNickName());
            TKRoomManager.getInstance().pubMsg("GroupPhoto_responses",
                    "GroupPhoto_responses_" + TKUserUtil.mySelf().getPeerId(),
                    "__allSuperUsers", object.toString(), true,
                    "GroupPhoto", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the timer after dismissing stops onFinish from running against a closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        final int layout;
        if (Tools.isPad(mContext)) {
            layout = R.layout.tk_layout_tools_group_photo;
        } else {
            layout = R.layout.tk_layout_tools_group_photo_phone;
        }
        return layout;
    }

    @Override
    protected void initData() {
        // On every dismissal this stops the camera test, restores the camera position given to
        // setActivity, and clears the listener and timer so no later callback acts on this dialog.
        getDialog().setOnDismissListener(dialog -> {
            TKRoomManager.getInstance().stopVideoTest();
            TKLog.uploadLog("type=GroupPhotoDialog&message=stopVideoTest ");
            TKRoomManager.getInstance().selectCameraPosition(isFrontCamera);
            if (listener != null) {
                listener = null;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        });
    }

    /**
     * The renderer must be initialised here with a fresh EGL context before setJoinClick passes it
     * to startVideoTest; both are released in onDestroyView.
     */
    @Override
    protected void initView(View rootView) {
        contentView = rootView;
        tv_down_desc = rootView.findViewById(R.id.tv_down_desc);
        iv_add_photo = this.contentView.findViewById(R.id.iv_add_photo);
        tv_cancel = this.contentView.findViewById(R.id.tv_cancel);
        rlyt_video = this.contentView.findViewById(R.id.rlyt_video);
        tv_start = this.contentView.findViewById(R.id.tv_start);
        tv_reset = this.contentView.findViewById(R.id.tv_reset);
        tv_unload = this.contentView.findViewById(R.id.tv_unload);
        llyt_content_select = this.contentView.findViewById(R.id.llyt_content_select);
        llyt_content_reset = this.contentView.findViewById(R.id.llyt_content_reset);

        surface_view = (TkSurfaceViewRenderer) contentView.findViewById(R.id.surface_view);
        eglBase = EglBase.create();
        surface_view.init(eglBase.getEglBaseContext(), null);
        surface_view.setZOrderMediaOverlay(true);
        // Places the preview surface above the dialog window so it is not hidden behind it.
        surface_view.setZOrderOnTop(true);
        tv_cancel.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_unload.setOnClickListener(this);

        LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) rlyt_video.getLayoutParams();
        // Ratios are compared by cross-multiplying: 4 by 3 gives 4*3 == 3*4, so the 4:3
        // placeholder is used, and 16 by 9 gives 16*9 == 9*16; any other ratio keeps the layout's
        // own image.
        if (RoomInfo.getInstance().getWid_ratio() * 3 == RoomInfo.getInstance().getHid_ratio() * 4) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo_4_3);
        } else if (RoomInfo.getInstance().getWid_ratio() * 9 == RoomInfo.getInstance().getHid_ratio() * 16) {
            iv_add_photo.setImageResource(R.drawable.tk_group_photo);
        }
        if (Tools.isPad(mContext)) {
            // On a pad the height derives from a 520/1024 share of screen width minus 150, scaled
            // by the room ratio; for example, a 1024 px screen gives 370, and 370 * 9 / 16 is
            // about 208 for 16:9. The width keeps the layout's value.
            rp.height = (int) ((520 * ScreenScale.getScreenWidth(mContext) / 1024 - 150) *
                    RoomInfo.getInstance().getHid_ratio() / RoomInfo.getInstance().getWid_ratio());
        } else {
            // On a phone the height is 330/768 of screen height, for example 330 on a 768 px
            // screen, and the width follows the ratio: 330 * 16 / 9 is about 586.
            rp.height = ScreenScale.getScreenHeight(mContext) * 330 / 768;
            rp.width = (int) (rp.height * RoomInfo.getInstance().getWid_ratio() /
                    RoomInfo.getInstance().getHid_ratio());
        }
        rlyt_video.setLayoutParams(rp);


        // Counts down time * 1000 ms in 1 s ticks, showing whole seconds remaining; for example,
        // 9999 ms left shows 9.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_down_desc != null) {
                    tv_down_desc.setText(mActivity.getString(R.string.tk_countdown_s, String.valueOf(millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                // Skip once the fragment state is saved, so that no transaction runs after
                // onSaveInstanceState. A null listener means a photo was taken, so it is uploaded
                // unless an upload is already in flight; otherwise the dialog just closes.
                if (getFragmentManager() != null && getFragmentManager().isStateSaved()) return;
                // Acts only while the dialog is visible and its activity is alive, so a late
                // finish after closing does nothing.
                if (isVisible() && mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                    if (listener == null) {
                        if (!isUploadPhoto) {
                            onClickUpLoad();
                        }
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            }
        };
        countDownTimer.start();
        // Posted on the surface view's queue, so it runs after the view is attached, with
        // contentView already set.
        surface_view.postDelayed(() -> setJoinClick(), 300);

        // The join message is sent only on the first display for a user who has not joined yet,
        // and not when setJoinClick ran before the view existed.
        if (!isShow && !isJoinGroup) {
            setJoinMsg(true);
        }
        isShow = false;
    }

    /**
     * Posts a multipart request carrying the room serial, company, user, role, nickname and group
     * photo id. The file is attached when it is present; a missing file clears the guard flag but
     * the request is still sent without it. Network failure clears the flag.
     */
    public void joinGroupPhoto(File file) {
        String url = RoomVariable.getInstance().getBaseUrl() + "/ClientAPI/joinGroupPhoto";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("userid", TKUserUtil.mySelf().getPeerId());
        params.add("role", String.valueOf(TKUserUtil.mySelf_role()));
        params.add("nickname", TKUserUtil.mySelf().getNickName());
        params.add("group_photo_id", id_2);
        if (file != null) {
            try {
                params.put("group_photo_filedata", file);
            } catch (FileNotFoundException e) {
                isUploadPhoto = false;
                e.printStackTrace();
            }
        }
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {

            @Override
            public void failure(int errorCode, Throwable e, JSONObject errorResponse) {
                isUploadPhoto = false;
            }

            @Override
            public void success(int statusCode, JSONObject object) {
                // Only a response that carries a non-empty filepath for an attached file publishes
                // the uploaded message, shows the toast and closes the dialog; any other success
                // leaves the dialog open.
                object.optInt("code");
                if (file != null) {
                    String group_photo_id = object.optString("group_photo_id");
                    String filepath = object.optString("filepath");
                    if (StringUtils.isNotEmpty(filepath)) {
                        setuploadMsg(group_photo_id, filepath);
                        TKToast.customToast(mActivity, mActivity.getResources().getString(R.string.tk_group_photo_upload_img_succ));
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    /**
     * Makes the window transparent with no dimming, 620/1024 of screen width (620 px on a 1024 px
     * screen) and centred. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows
     * behind it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0F;//去背景遮盖
        lp.width = (ScreenScale.getScreenWidth(mContext)) * 620 / 1024;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Cancel publishes unjoin before closing. Reset restarts the preview and installs a new
     * listener, which returns the dialog to the not-yet-captured state for onFinish. Upload sends
     * whatever frame userBitmap holds.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            setJoinMsg(false);
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_start) {
            onClickPhoto(false);
        } else if (v.getId() == R.id.tv_reset) {
            llyt_content_reset.setVisibility(View.GONE);
            llyt_content_select.setVisibility(View.VISIBLE);
            iv_add_photo.setVisibility(View.GONE);
            surface_view.setVisibility(View.VISIBLE);
            TKRoomManager.getInstance().startVideoTest(true, surface_view);
            TKLog.uploadLog("type=GroupPhotoDialog&message=startVideoTest surface_view is null=" + (surface_view == null));
            listener = bitmap -> userBitmap = bitmap;
        } else if (v.getId() == R.id.tv_unload) {
            onClickUpLoad();
        }
    }

    /**
     * The renderer is released before the EGL context it was initialised with, and the context is
     * nulled so a second destroy skips it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (surface_view != null) {
            surface_view.release();
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    protected void resolveBundle(Bundle savedInstanceState) {

    }


    /**
     * 设置Activity
     *
     * @param _activity
     */
    public void setActivity(Activity _activity, boolean isFontCamera) {
        this.mActivity = _activity;
        this.isFrontCamera = isFontCamera;
    }

    /**
     * Must be called before the dialog is shown, since initView reads time and isJoinGroup when it
     * builds the view.
     */
    public void setData(String id_2, int time, boolean isJoinGroup) {
        this.id_2 = id_2;
        this.time = time;
        this.isJoinGroup = isJoinGroup;
    }


    /**
     * Can run before the view exists: in that case it only records isShow and returns. Otherwise
     * it shows the live preview, starts the camera test and installs the frame listener, then
     * requests storage or media permissions together with the camera permission if any is missing.
     * The explanation dialog here shows both descriptions joined by a blank line.
     */
    public void setJoinClick() {
        if (contentView == null) {
            isShow = true;
            return;
        }
        llyt_content_select.setVisibility(View.VISIBLE);
        tv_start.setVisibility(View.VISIBLE);
        iv_add_photo.setVisibility(View.GONE);
        surface_view.setVisibility(View.VISIBLE);
        TKRoomManager.getInstance().startVideoTest(true, surface_view);
        TKLog.uploadLog("type=GroupPhotoDialog&message=startVideoTest surface_view is null=" + (surface_view == null));
        listener = bitmap -> userBitmap = bitmap;

        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
                } else {
                    Tools.showPermissionDialog(getActivity(),
                            getString(R.string.tk_permission_storage_desc)
                                    + "\n\n" + getString(R.string.tk_permission_photo_desc),
                            dialog -> {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(mActivity, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                }, 101);
                            });
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (FunctionSetManage.getInstance().isHidePermissionDialog()) {
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.CAMERA}, 101);
                } else {
                    Tools.showPermissionDialog(getActivity(),
                            getString(R.string.tk_permission_storage_desc)
                                    + "\n\n" + getString(R.string.tk_permission_photo_desc),
                            dialog -> {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(mActivity,
                                        new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                                                Manifest.permission.READ_MEDIA_AUDIO,
                                                Manifest.permission.CAMERA}, 101);
                            });
                }
            }
        }
    }
}
