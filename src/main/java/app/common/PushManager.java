/*
 * Sets up push messaging and turns incoming push payloads into screen navigation. initPush
 * registers with the cloud push service. Once registration succeeds, it creates the notification
 * channel and reports the push device id to the app server. It also registers the vendor offline
 * channels. routeMessage and routeNotification parse a JSON payload into MsgBean.ResultBean and
 * pick an activity by its type, with type 7 delegating to openTestPage. applyBadgeForBrand writes
 * the shared badgeCount to the launcher badge on matching brands.
 */
package app.common;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zendavo.bedakid.R;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.mvp.ui.activity.BookActivity;
import com.zendavo.bedakid.mvp.ui.activity.CourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.MainActivity;
import com.zendavo.bedakid.mvp.ui.activity.MainOptionActivity;
import com.zendavo.bedakid.mvp.ui.activity.TestDetailActivity;
import com.zendavo.bedakid.mvp.ui.activity.TestResultActivity;
import com.zalnotra.tools.Tools;

import app.net.student.StudentApiService;
import com.jess.arms.http.rx.RxUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

public class PushManager {

    /**
     * Shared counter read by applyBadgeForBrand; negative values are sent as 0.
     */
    public static int badgeCount = 0;


    /**
     * Stages 0 and 1 open the test detail page and stage 2 the result page; for any other stage
     * the intent has no target class. The detail must be a decimal integer string, parsed as the
     * test id, or parseInt throws NumberFormatException.
     */
    private static void openTestPage(MsgBean.ResultBean resultBean) {
        int stage = resultBean.getStage();

        Intent intent = new Intent();
        if (stage == 0 || stage == 1) {
            intent = new Intent(AppManager.getAppManager().getCurrentActivity(), TestDetailActivity.class);
        } else if (stage == 2) {
            intent = new Intent(AppManager.getAppManager().getCurrentActivity(), TestResultActivity.class);
        }

        intent.putExtra("test_id", Integer.parseInt(resultBean.getDetail()));

        ArmsUtils.startActivity(intent);
    }


    // 需要打开合适的界面
    public static void routeMessage(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // The payload must be a JSON object matching MsgBean.ResultBean.
        MsgBean.ResultBean resultBean = JsonUtils.getInstance().fromJson(message, MsgBean.ResultBean.class);
        // 需要打开的page
        int type = resultBean.getType();
        // Type 0 opens MainActivity, 1 and 5 open CourseActivity, 2 and 11 do nothing, and 8 opens
        // BookActivity. Type 7 with a detail opens the test page. Every other type opens
        // MainOptionActivity with intent_key 4.
        switch (type) {
            case 0:
            case 1:
            case 5:
                // Inside this case only 0 maps to MainActivity, so 1 and 5 both reach
                // CourseActivity.
                Class pageClass = type == 0 ? MainActivity.class : CourseActivity.class;
                ArmsUtils.startActivity(pageClass);
                break;
            case 2:
            case 11:
                break;
            case 7:
                if (resultBean.getDetail() != null) {
                    openTestPage(resultBean);
                    break;
                }
                // Without a detail no paper is named: the message list shows it, as for other types.
                Intent messages = new Intent(AppManager.getAppManager().getCurrentActivity(), MainOptionActivity.class);
                messages.putExtra("intent_key", 4);
                ArmsUtils.startActivity(messages);
                break;
            case 8:
                // 绘本
                ArmsUtils.startActivity(BookActivity.class);
                break;
            default:
                Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), MainOptionActivity.class);
                intent.putExtra("intent_key", 4);
                ArmsUtils.startActivity(intent);
        }
    }


    /**
     * The context must be the Application, because the vendor registration below casts it. The
     * vendor channels are registered right after the main register call returns, without waiting
     * for its callback.
     */
    public static void initPush(final Context context) {
        //阿里云推送
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Channel setup and the server report run only in onSuccess; a failed registration is
        // ignored.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // 设置Android8.0后的通知渠道
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    String channelName = context.getString(R.string.beda_edu);
                    String channelDescription = context.getString(R.string.beda_edu);
                    int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel("1", channelName, importance);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    // 设置通知出现时的闪烁（如果 android 设备支持的话）
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    // The pattern alternates off and on durations in milliseconds, starting with a
                    // wait.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // 上传设备的deviceId给应用服务器端
                String deviceId = pushService.getDeviceId();
                // Nothing is reported when the push service has no device id yet.
                if (!TextUtils.isEmpty(deviceId)) {
                    StudentApiService apiService = ArmsUtils.obtainAppComponentFromContext(context).getDataManager().obtainRetrofitService(StudentApiService.class);
                    int deviceType = 1;
                    // deviceType is fixed at 1; appType is 4 on a pad and 3 otherwise.
                    int appType = Tools.isPad(context) ? 4 : 3;
                    apiService.reportPushDevice(deviceType, appType, deviceId)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(new ErrorHandleSubscriber<HttpResult<SuccessBean>>(ArmsUtils.obtainAppComponentFromContext(context).getRxErrorHandler()) {
                                @Override
                                public void onNext(HttpResult<SuccessBean> successBean) {
                                }
                            });
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });

        // 华为通道
        HuaWeiRegister.register((Application) context); //华为离线通道
        // 小米通道
        MiPushRegister.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"); // 初始化小米辅助推送
        // OPPO通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // VIVO通道
        VivoRegister.register(context);
    }


    // 应用角标
    public static void applyBadgeForBrand(Context context) {
        String brand = Build.BRAND;
        // After lower-casing, only the brands huawei and honor pass this test and get a badge
        // update.
        if (!TextUtils.equals(brand.toLowerCase(), "redmi") &&
                !TextUtils.equals(brand.toLowerCase(), "xiaomi") &&
                (TextUtils.equals(brand.toLowerCase(), "huawei") ||
                TextUtils.equals(brand.toLowerCase(), "honor"))) {
            setLauncherBadge(context, badgeCount);
        }
    }

    private static void setLauncherBadge(Context context, int count) {
        // Negative counts are clamped to 0 before being sent.
        count = count < 0 ? 0 : count;
        try {
            Bundle bundle = new Bundle();
            // A missing launch intent or a launcher without this badge provider throws here; the
            // catch below only prints it.
            String launcherClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
            if (TextUtils.isEmpty(launcherClassName)) {
                return;
            }
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launcherClassName);
            bundle.putInt("badgenumber", count);
            // The launcher's badge provider receives the package, the launch activity class and
            // the count through a change_badge call.
            context.getContentResolver()
                    .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                            "change_badge", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // 需要打开合适的界面
    public static void routeNotification(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        MsgBean.ResultBean resultBean = JsonUtils.getInstance().fromJson(data, MsgBean.ResultBean.class);
        // 需要打开的page
        Class pageClass;
        int type = resultBean.getType();

        // Unlike routeMessage, unknown types open nothing, and type 7 goes straight to
        // openTestPage, which needs a numeric detail.
        switch (type) {
            case 0:
                pageClass = MainActivity.class;
                break;
            case 1:
            case 5:
                pageClass = CourseActivity.class;
                break;
            case 7:
                openTestPage(resultBean);
                return;
            case 8:
                // 绘本
                pageClass = BookActivity.class;
                break;
            default:
                return;

        }
        // Reached only for types 0, 1, 5 and 8; every other path has already returned.
        ArmsUtils.startActivity(pageClass);
    }


}
