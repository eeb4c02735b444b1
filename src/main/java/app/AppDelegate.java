/*
 * Performs app-wide setup through the AppLifecycles callbacks. onCreate first configures what
 * needs no user consent: the Glide view tag, AutoSize scaling and its exclusions, classroom
 * function settings, the default video size, the RTC engine context and the refresh footer text.
 * It then stops unless the stored "has_show_privacy_" flag equals 1. Only past that gate does it
 * start the X5 web core, crash reporting, push, SdkInitializer and the connectivity receiver.
 * onTerminate destroys the RTC engine and unregisters networkReceiver.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.NonNull;

import app.account.AccountManager;
import app.common.PhoneIdHelper;
import app.common.PushManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zendavo.bedakid.R;
import com.bumptech.glide.request.target.ViewTarget;
import com.classroomsdk.utils.TKLog;
import com.zalnotra.tools.CustomizedManage;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.ui.activity.DeviceTestingActivity;
import com.zalnotra.ui.activity.HelpWebViewActivity;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKEndClassActivity;
import com.zalnotra.ui.TransparentActivity;
import com.zalnotra.ui.activity.VideoViewPlayActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.obnovex.customized.activity.NewOnetoManyActivity;
import com.obnovex.customized.activity.NewOnetoOneActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.pritalio.libclass.RtcEngineManager;

import com.jess.arms.utils.DataHelper;

import com.jess.arms.base.delegate.AppLifecycles;

import me.jessyan.autosize.AutoSizeConfig;

import receiver.NetworkChangeReceiver;

import startup.SdkInitializer;

/**
 * app被创建的时候调用,进行app一些全局上的属性/框架等初始化操作
 *
 */
public class AppDelegate implements AppLifecycles {
    /**
     * Every activity in this chain is left out of AutoSize density scaling and lays out with the
     * device's real metrics; a new screen that needs the same treatment must be added here.
     */
    private void setupAutoSizeExclusions() {
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(DeviceTestingActivity.class)
                .addCancelAdaptOfActivity(LargeClassRoomActivity.class)
                .addCancelAdaptOfActivity(LivePlayBackActivity.class)
                .addCancelAdaptOfActivity(OneToManyActivity.class)
                .addCancelAdaptOfActivity(OneToOneActivity.class)
                .addCancelAdaptOfActivity(NewOnetoOneActivity.class)
                .addCancelAdaptOfActivity(NewOnetoManyActivity.class)
                .addCancelAdaptOfActivity(VideoViewPlayActivity.class)
                .addCancelAdaptOfActivity(HelpWebViewActivity.class)
                .addCancelAdaptOfActivity(TKEndClassActivity.class)
                .addCancelAdaptOfActivity(TransparentActivity.class);
    }

    /**
     * Scales by screen height rather than width and ignores the system font size setting, then
     * adds the exclusions to the same AutoSizeConfig singleton.
     */
    private void configureAutoSize() {
        AutoSizeConfig.getInstance().setBaseOnWidth(false);
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        setupAutoSizeExclusions();
    }

    /**
     * Sets options on the FunctionSetManage and CustomizedManage singletons, and passes
     * NewOnetoOneActivity and NewOnetoManyActivity to setOnetoOne and setOnetoMany.
     */
    private static void configureFunctionSet(Application application) {
        FunctionSetManage.getInstance().setAppName(R.string.app_name);
        FunctionSetManage.getInstance().setCarshEnterprise("Examplecorp");
        FunctionSetManage.getInstance().setIsSkipDeviceTesting(application,true);
        FunctionSetManage.getInstance().setHidePermissionDialog(true);
        CustomizedManage.getInstance().setOnetoOne(NewOnetoOneActivity.class);
        CustomizedManage.getInstance().setOnetoMany(NewOnetoManyActivity.class);
    }

    /**
     * Setup of the default video size and the classroom engine
     */
    private static void initLibraries(Application application) {
        // Config for Client App
        {
            // Only a negative stored video_size is replaced with 1; a stored 0 or any positive
            // value is kept, so an existing choice survives restarts.
            if (DataHelper.getIntergerSF(application, "video_size") < 0) {
                AccountManager.getInstance().setVideoSize(application, 1);
            }
        }

        // Config for Third-parties's SDK
        {
            // Gives the RTC engine singleton the Application context, which lives as long as the
            // process, rather than an activity context.
            RtcEngineManager.getInstance().setContext(application);
        }
    }

    /**
     * @param base 上下文
     */
    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    /**
     * Destroys the RTC engine whose context was set in initLibraries.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
        RtcEngineManager.getInstance().destroy();
        // unregister the network status receiver; it was registered only if the privacy policy was
        // accepted when the app started
        try {
            application.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    /**
     * ViewTarget.setTagId must run before any Glide request targets a view, so Glide keeps its
     * request under R.id.glide_tag and leaves the view's plain tag free for app code.
     */
    @Override
    public void onCreate(@NonNull Application instance) {
        // 配置图像加载库
        ViewTarget.setTagId(R.id.glide_tag);

        // config for third parties
        {
            {
                configureAutoSize();
                configureFunctionSet(instance);
                initLibraries(instance);
            }

            // config for RefreshLayout
            {
                // This is a static field, so the text shown when no more data is left applies to
                // every ClassicsFooter in the process.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = instance.getString(R.string.nomore);
            }
        }

        // 隐私政策未展示前，不初始化以下SDK
        if (DataHelper.getIntergerSF(instance, "has_show_privacy_") != 1) {
            // Any value other than 1, including an unset flag, skips everything below, so none of
            // those SDKs are started by this method.
            return;
        }

        // Both callbacks are empty, so the outcome of the X5 core initialization is not acted on
        // here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        TKLog.enableLog(true);
        QbSdk.initX5Environment(instance, cb);
        // Lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // for CrashReport
        {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
            // Crash reports carry the device id from PhoneIdHelper and the model from Build.MODEL.
            strategy.setDeviceID(PhoneIdHelper.getDeviceId(instance));
            strategy.setDeviceModel(Build.MODEL);
            CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false, strategy); // debug = false
            int stuId = AccountManager.getInstance().getStuId();
            // No user id is attached for a student id of 0 or less; an id of 42 is sent as the
            // string "42".
            if (stuId > 0) {
                CrashReport.setUserId(instance, String.valueOf(stuId));
            }

        }
        PushServiceFactory.init(instance);
        PushManager.initPush(instance);
        SdkInitializer.init(instance);


        //add a network status change receiver
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registers the same networkReceiver instance that onTerminate unregisters; a
            // different instance there would not match.
            instance.registerReceiver(networkReceiver, filter);
        }



    }

    /**
     * Created with the delegate, so that onCreate and onTerminate register and unregister one
     * shared instance.
     */
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();


}
