/*
 * Static helpers for the drag-enabled video room: a 3-second click throttle, toast and view
 * helpers, and a builder that turns a video drag or move into a JSON "dom_operate_message" sent
 * through the CCAtlasClient singleton. It also has time and percent formatters, a duration parser,
 * a Parcelable-to-Base64 round trip, a weighted version comparison and a bulk dialog dismisser.
 * The only shared state is the last accepted click time, held in one static field for every caller
 * in the process. Building a drag message reads the live time and the live id from the client, so
 * both must be available at that point.
 */
package com.bokecc.room.drag.common.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.video.uitls.RoundCornerOutline;
import com.bokecc.sskt.base.CCAtlasClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DragUtils {
    /**
     * The three TYPE_ values pick the "operation" string in buildDragMessage; only
     * TYPE_DRAG_TO_DOC and TYPE_MOVE also attach a position block.
     */
    public static final int TYPE_DRAG_TO_DOC = 0;
    public static final int TYPE_DRAG_TO_DEFAULT = 1;
    public static final int TYPE_MOVE = 2;
    /**
     * Starts at zero, so the first call sees a large gap and is always accepted.
     */
    private static long lastClickTime = 0;

    /**
     * Returns false when called again within 3 seconds of the last accepted call.
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, as when the system clock moves backwards, is treated as allowed
        // rather than throttled.
        if (0 < timeD && timeD < 3000) {
            return false;
        }
        showToast(Tools.getString(R.string.cc_saas_again_click));
        // Only accepted calls move the window, so repeated rejected taps do not extend the
        // 3-second wait.
        lastClickTime = time;
        return true;
    }

    public static void setViewCornerRadius(View pncPreview,boolean isSetCorner,int radius) {
        if (isSetCorner) {
            // The radius is given in dp and converted to pixels before the client applies it;
            // nothing happens when isSetCorner is false.
            CCAtlasClient.getInstance().setViewCorner(pncPreview, Tools.dipToPixel(radius));
        }
    }

    public static void showToast(String info) {
        if(!TextUtils.isEmpty(info)) {
            // The toast uses the global application context, so it can be shown without an
            // Activity reference.
            Toast mToast = Toast.makeText(ApplicationData.globalContext, "", Toast.LENGTH_SHORT);
            mToast.setText(info);
            mToast.show();
        }
    }
    public static void setViewEnabled(View view, boolean isEnabled) {
        view.setClickable(isEnabled);
        view.setEnabled(isEnabled);
    }
    public static void setTouchBlocked(View view, boolean isBlocked) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !isBlocked;
            }
        });
    }



    public static void setRoundOutline(View target, int radius) {
        target.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is recomputed from the target's current width and height
                        // each time it is requested, so the rounded shape follows later resizes.
                        outline.setRoundRect(0, 0,
                                target.getWidth(), target.getHeight(), Tools.dipToPixel(radius));
                    }
                });
        // Without clipToOutline the outline would only shape shadows; this makes the view's
        // content clipped to the rounded rectangle.
        target.setClipToOutline(true);
    }

    public static void sendDragOperation(int operatoType, String streamId, String userId, int role, double left, double top, double width, double height) {
        String message = buildDragMessage(operatoType, streamId, userId, role, left, top, width, height);
        // buildDragMessage returns an empty string when JSON building fails, and in that case
        // nothing is sent.
        if(!TextUtils.isEmpty(message)) {
            CCAtlasClient.getInstance().sendDocOperator(message);
        }
    }

    private static String buildDragMessage(int operatoType, String streamId, String userId, int role, double left, double top, double width, double height) {
        String dragMessage = "";

        try {
            long liveTime = Long.parseLong(CCAtlasClient.getInstance().getLiveTime());
            // The elapsed time since the live time, converted to whole seconds. For example, if
            // now is 10,500 ms past the live time, the "time" field becomes 10.
            long serverTime = System.currentTimeMillis() - liveTime;
            serverTime = serverTime / 1000;

            JSONObject position = new JSONObject();
            position.put("left", left);
            position.put("top", top);
            position.put("width", width);
            position.put("height", height);

            JSONObject property = new JSONObject();
            property.put("streamId", streamId);
            property.put("uid", userId);
            // Presenter and assistant roles are both reported as "presenter"; every other role is
            // reported as "talker".
            property.put("role", role == CCAtlasClient.PRESENTER || role == CCAtlasClient.ASSISTANT ? "presenter" : "talker");

            JSONObject data = new JSONObject();
            data.put("property", property);

            JSONObject value = new JSONObject();
            value.put("type", "videoDone");
            // An operation type other than the three constants leaves "operation" and "position"
            // unset, but the message is still built.
            if(operatoType == TYPE_DRAG_TO_DOC) {
                value.put("operation", "videoDragToDoc");
                data.put("position", position);
            } else if(operatoType == TYPE_DRAG_TO_DEFAULT) {
                value.put("operation", "videoDragToDefault");
            } else if(operatoType == TYPE_MOVE) {
                value.put("operation", "videoMove");
                data.put("position", position);
            }
            value.put("rid", streamId);
            value.put("data", data);
            value.put("mode", 1);

            String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
            value.put("liveid", liveId);
            // The message id joins the live id, the user id and the current millisecond time. Two
            // messages from the same user in the same millisecond would get the same id.
            value.put("msgid", liveId + "_" + userId + "_" + System.currentTimeMillis());

            JSONObject obj = new JSONObject();
            obj.put("action", "dom_operate_message");
            obj.put("time", serverTime);
            obj.put("value", value);
            obj.put("message_from", "android");

            dragMessage = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dragMessage;
    }

    @SuppressLint("DefaultLocale")
    public static String formatPercent(double data) {
        // Formats with two decimals in the default locale, so 5.5 becomes "5.50%".
        return String.format("%.2f", data) + "%";
    }

    public static String formatDuration(long second) {
        String timeStr = String.valueOf(second);
        try {
            long min = second / 60;
            // Under a minute the result is the seconds with an "S" suffix, so 45 gives "45S".
            // Otherwise it is zero-padded mm:ss, so 125 gives "02:05". Minutes are not capped, so
            // 6000 seconds gives "100:00".
            if (min >= 1) {
                long _second = second % 60;
                timeStr = min < 10 ? ("0" + min) : String.valueOf(min);
                timeStr = timeStr + ":" + (_second < 10 ? ("0" + _second) : String.valueOf(_second));
            } else {
                timeStr = second + "S";
            }
        } catch (Exception e) {
        	Tools.handleException(e);
        }
        return timeStr;
    }

    public static String formatHms(long s) {
        String timeStr = String.valueOf(s);
        try {
            long hour = s / 3600;
            String hourStr = "";
            // The hour part is left out below one hour. For example, 3725 gives "01:02:05", and 59
            // gives "00:59".
            if (hour >= 1) {
                hourStr = hour < 10 ? ("0" + hour) : String.valueOf(hour);
                hourStr = hourStr + ":";
            }
            long min = s % 3600 / 60;
            String minStr = "00:";
            if (min >= 1) {
                minStr = min < 10 ? ("0" + min) : String.valueOf(min);
                minStr = minStr + ":";
            }
            long second = s % 60;
            String secondStr = second < 10 ? ("0" + second) : String.valueOf(second);
            timeStr = hourStr + minStr + secondStr;
        } catch (Exception e) {
        	Tools.handleException(e);
        }
        return timeStr;
    }

    public static long parseDuration(String timeStr) {
        long s = 0;
        try {
            // The suffixes come from string resources and are passed to replaceAll as regular
            // expressions. A string ending in neither suffix, an unparsable number or a null input
            // all return 0.
            if (timeStr.endsWith(Tools.getString(R.string.cc_util_second))) {
                s = Long.parseLong(timeStr.replaceAll(Tools.getString(R.string.cc_util_second), ""));
            } else if (timeStr.endsWith(Tools.getString(R.string.cc_util_minutes))) {
                s = Long.parseLong(timeStr.replaceAll(Tools.getString(R.string.cc_util_minutes), ""));
                s = s * 60;
            }
        } catch (Exception e) {
        	Tools.handleException(e);
        }
        return s;
    }

    public static String encodeParcelable(Parcelable parcelable) {
        Parcel p = Parcel.obtain();
        parcelable.writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        // The parcel is recycled right after marshalling, because only the byte copy is needed for
        // the Base64 text.
        p.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static <T> T decodeParcelable(String parcelable,
                                         Parcelable.Creator<T> creator) {
        return creator.createFromParcel(bytesToParcel(Base64.decode(parcelable,
                Base64.DEFAULT)));
    }

    public static Parcel bytesToParcel(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the read position at the end of the data; resetting it to 0 lets
        // createFromParcel read from the start. The caller owns the returned Parcel.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * 返回两个版本号的加权差值（后者减前者），主版本号不同、为空或解析失败时返回 -1000
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return -1000;
        }
        try {
            // Any part that does not parse as an int makes the whole comparison return -1000.
            String[] versionArray1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
            int len1 = versionArray1.length;
            int[] versionArrayInt1 = new int[len1];
            for (int i = 0; i < versionArray1.length; i++) {
                versionArrayInt1[i] = Integer.parseInt(versionArray1[i]);
            }
            String[] versionArray2 = version2.split("\\.");
            int len2 = versionArray2.length;
            int[] versionArrayInt2 = new int[len2];
            for (int i = 0; i < versionArray2.length; i++) {
                versionArrayInt2[i] = Integer.parseInt(versionArray2[i]);
            }
            if (versionArrayInt1[0] != versionArrayInt2[0]) {
                return -1000;
            }
            int vlen1 = 0;
            // Only the parts after the major number are weighted: 5724 for the second, 108 for the
            // third and 1 beyond that. For example, 1.2.3 against 1.3.1 gives (3-2)*5724 +
            // (1-3)*108 = 5508. The loop runs over version1's length, so a shorter version2 ends
            // in the catch and returns -1000, while extra parts in version2 are ignored.
            for (int i = 1; i < len1; i++) {
                int units = 1;
                if (i == 1) {
                    units = 53 * 108;
                } else if (i == 2) {
                    units = 108;
                } else {
                    units = 1;
                }
                vlen1 += (versionArrayInt2[i] - versionArrayInt1[i]) * units;
            }
            return vlen1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1000;
        }
    }

    public static TextureView createTextureView(Context context) {
        TextureView view =  new TextureView(context);
        // Uses FrameLayout parameters so the view fills a FrameLayout parent.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void setSurfaceRoundCorner(SurfaceView surfaceView,boolean isSetCorner,int radius) {
        if (isSetCorner) {
            // The rounded outline only takes effect together with clipToOutline; when isSetCorner
            // is false the view is left unchanged.
            surfaceView.setOutlineProvider(new RoundCornerOutline(Tools.dipToPixel(radius)));
            surfaceView.setClipToOutline(true);
        }
    }

    public static void dismissDialogs(Dialog... dialogs) {
        // A null array, null entries and dialogs that are not showing are all skipped, so callers
        // can pass dialogs that were never created.
        if (dialogs == null) {
            return;
        }
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
