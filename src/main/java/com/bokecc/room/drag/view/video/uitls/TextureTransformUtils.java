/*
 * Static helpers that fit camera video into a TextureView, either by setting a transform Matrix on
 * the texture or by resizing and rotating the view itself. Three methods first look up a camera
 * angle string: from the local preference key CAMREA_ANGLE for one kind of user or stream,
 * otherwise from the CCUser settings held by CCAtlasClient, keeping "0" when no user is found.
 * fitTextureByAngle then chooses a plain resize for angle 0 and rotateTextureToFit for any other
 * angle. rotateTexture, rotateTextureWithScale and fitTextureToView share one static Matrix and
 * reset it before each use.
 */
package com.bokecc.room.drag.view.video.uitls;

import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class TextureTransformUtils {
    /**
     * A supported PatchProxy result for a method's id replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Matrix transformMatrix = null;

    /**
     * 旋转TextureView
     *
     * @param originTextureView 原始TextureView
     * @param angle             旋转角度，按照圆周方向计算，即0-360之间-90等价于+270
     */
    public static void rotateTexture(TextureView originTextureView, float angle, int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{originTextureView, new Float(angle), new Integer(videoWidth), new Integer(videoHeight)}, null, changeQuickRedirect, true, 3585, new Class[]{TextureView.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == transformMatrix) {
            transformMatrix = new Matrix();
        } else {
            transformMatrix.reset();
        }
        // The pivot is the video center in integer pixels, so 640x480 turns about (320, 240), and
        // an odd width of 641 also gives 320.
        transformMatrix.setRotate(angle, videoWidth / 2, videoHeight / 2);
        originTextureView.setTransform(transformMatrix);
        originTextureView.postInvalidate();
    }

    /**
     * 重置预览画面的大小
     */
    public static void resizeTexture(TextureView originTextureView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{originTextureView, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 3588, new Class[]{TextureView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero margins and centered gravity place the texture in the middle of its FrameLayout
        // parent at exactly width x height; setRotation(0) undoes any rotation set by
        // rotateTextureToFit.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = 0;
        lp.topMargin = 0;
        lp.gravity = Gravity.CENTER;
        originTextureView.setLayoutParams(lp);
        originTextureView.setRotation(0);
    }

    /**
     * 根据角度设置TextureView，用于已经知道摄像头角度的 预览
     */
    public static void fitTextureByAngle(TextureView textureView, View originVideoView, String angle) {
        if (PatchProxy.proxy(new Object[]{textureView, originVideoView, angle}, null, changeQuickRedirect, true, 3589, new Class[]{TextureView.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sizes come from layout params, not the measured size; the angle must parse as an
        // integer, or Integer.parseInt throws NumberFormatException.
        int viewWidth = originVideoView.getLayoutParams().width;
        int viewHeight = originVideoView.getLayoutParams().height;
        int camrea_angle = Integer.parseInt(angle);
        if (camrea_angle == 0) {
            resizeTexture(textureView, viewWidth, viewHeight);
        } else {
            rotateTextureToFit(textureView, camrea_angle, viewWidth, viewHeight);
        }
    }

    /**
     * 自适应缩放
     */
    public static void fitTextureToView(View originVideoView, TextureView textureView, FrameLayout.LayoutParams videoParams) {
        if (PatchProxy.proxy(new Object[]{originVideoView, textureView, videoParams}, null, changeQuickRedirect, true, 3584, new Class[]{View.class, TextureView.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The measured size is zero before layout, in which case the method returns and leaves the
        // previous transform in place.
        int viewWidth = originVideoView.getWidth();
        int viewHeight = originVideoView.getHeight();
        int width = videoParams.width;
        int height = videoParams.height;
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        //view居中缩放
        float sx = (float) viewWidth / (float) width;
        float sy = (float) viewHeight / (float) height;
        float max = Math.max(sx, sy);//铺满全屏
        // Content is mapped in three steps: scale to undo the stretch to view size, translate to
        // center the video-sized frame, then scale by max about the view center. For example, a
        // 1080x1920 view with 640x480 video gives sx 1.6875, sy 4.0 and max 4.0, so the frame
        // centered at (220, 720) grows to 2560x1920, filling the height and cropping the width.
        float sWidth = (float) width / (float) viewWidth;
        float sHeight = (float) height / (float) viewHeight;
        if (null == transformMatrix) {
            transformMatrix = new Matrix();
        } else {
            transformMatrix.reset();
        }
        transformMatrix.preTranslate((viewWidth - width) / 2, (viewHeight - height) / 2);

        transformMatrix.preScale(sWidth, sHeight);
        transformMatrix.postScale(max, max, viewWidth / 2, viewHeight / 2);

        textureView.setTransform(transformMatrix);
        textureView.postInvalidate();
    }

    public static void applyUserCameraAngle(View cameraNoDataView, View currentView, String userId) {
        if (PatchProxy.proxy(new Object[]{cameraNoDataView, currentView, userId}, null, changeQuickRedirect, true, 3591, new Class[]{View.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int angle = 0;
        String camrea_angle = "0";
        // User ids containing the substring "-10" take the angle from local preferences; others
        // use the remote user's setting.
        boolean isMe = userId.contains("-10");
        int screenWidth = currentView.getLayoutParams().width;
        int screenHeight = currentView.getLayoutParams().height;
        if (isMe) {
            camrea_angle = SPUtil.getIntsance().getString("CAMREA_ANGLE", "0");
        } else {
            CCUser user = CCAtlasClient.getInstance().getUser(userId);
            if (user != null)
                camrea_angle = user.getUserSetting().getCameraAngle();
        }

        // An empty or null setting keeps angle 0 instead of reaching Integer.parseInt.
        if (!TextUtils.isEmpty(camrea_angle)) {
            angle = Integer.parseInt(camrea_angle);
        }

        if (cameraNoDataView != null)
            CCAtlasClient.getInstance().rotateView(cameraNoDataView, angle, screenWidth, screenHeight);

    }

    /**
     * 旋转+缩放
     */
    public static void rotateTextureWithScale(TextureView originTextureView, float angle, int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{originTextureView, new Float(angle), new Integer(videoWidth), new Integer(videoHeight)}, null, changeQuickRedirect, true, 3586, new Class[]{TextureView.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        if (null == transformMatrix) {
            transformMatrix = new Matrix();
        } else {
            transformMatrix.reset();
        }

        //拉伸  90,270
        if (Math.abs(angle) == 90 || angle == 270) {
            float scale = (float) videoWidth / (float) videoHeight;
            transformMatrix.setScale(scale, scale, videoWidth / 2, videoHeight / 2);
        }
        transformMatrix.postRotate(angle, videoWidth / 2, videoHeight / 2);
        originTextureView.setTransform(transformMatrix);
        originTextureView.postInvalidate();
    }

    public static void applyCameraAngleForUser(TextureView originTextureView, View originVideoView, String userId) {
        if (PatchProxy.proxy(new Object[]{originTextureView, originVideoView, userId}, null, changeQuickRedirect, true, 3590, new Class[]{TextureView.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same lookup as applyUserCameraAngle, but the raw string is passed on and must parse as
        // an integer.
        boolean isMe = userId.contains("-10");
        String camrea_angle = "0";
        if (isMe) {
            camrea_angle = SPUtil.getIntsance().getString("CAMREA_ANGLE", "0");
        } else {
            CCUser user = CCAtlasClient.getInstance().getUser(userId);
            if (user != null)
                camrea_angle = user.getUserSetting().getCameraAngle();
        }

        fitTextureByAngle(originTextureView, originVideoView, camrea_angle);

    }

    /**
     * 自适应缩放
     */
    public static void rotateTextureToFit(TextureView textureView, float angle, int videoWidth, int videoHeight) {
        if (PatchProxy.proxy(new Object[]{textureView, new Float(angle), new Integer(videoWidth), new Integer(videoHeight)}, null, changeQuickRedirect, true, 3587, new Class[]{TextureView.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // For quarter turns the view is enlarged by the long-to-short side ratio, so that once
        // rotated its short side still spans the long side. For example, 640x480 gives a ratio of
        // 1.333 and params of 853x640 after int truncation. Other angles keep their current params
        // and are only rotated.
        if (Math.abs(angle) == 90 || angle == 270) {
            float sx;
            if (videoWidth > videoHeight) {
                sx = (float) videoWidth / (float) videoHeight;
            } else {
                sx = (float) videoHeight / (float) videoWidth;
            }
            float zoom = sx;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (videoWidth * zoom), (int) (videoHeight * zoom));
            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.gravity = Gravity.CENTER;
            textureView.setLayoutParams(lp);
        }
        textureView.setRotation(angle);

    }

    public static void applyStreamCameraAngle(VideoStreamView mVideoView) {
        if (PatchProxy.proxy(new Object[]{mVideoView}, null, changeQuickRedirect, true, 3592, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stream and its remote stream are used without null checks; getHasImprove true reads
        // the local preference, otherwise the user's setting is used.
        boolean isImprove = mVideoView.getStream().getRemoteStream().getHasImprove();
        String camrea_angle = "0";
        if (isImprove) {
            camrea_angle = SPUtil.getIntsance().getString("CAMREA_ANGLE", "0");
        } else {
            CCUser user = CCAtlasClient.getInstance().getUser(mVideoView.getUserId());
            if (user != null)
                camrea_angle = user.getUserSetting().getCameraAngle();
        }
        mVideoView.setCameraAngle(camrea_angle);
    }


}
