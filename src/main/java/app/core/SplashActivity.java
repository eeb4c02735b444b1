/*
 * Splash screen that waits one second, then launches DemoClassActivity through RtcEngineManager
 * with a fixed web address and finishes itself. The delayed message is dropped in onPause and
 * posted again in onResume, so the one-second wait restarts each time the screen returns to the
 * foreground.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.pritalio.libclass.RtcEngineManager;
import com.pritalio.libclass.activities.DemoClassActivity;

public class SplashActivity extends Activity {
    int launchCount = 0;
    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {

            // Only message 0 does anything; other messages just reach super.
            switch (msg.what) {
                case 0:
                    RtcEngineManager.getInstance().launchWebActivity(SplashActivity.this, DemoClassActivity.class, "https://live.example/classroom/?urlPath=dev");
                    finish();

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        delayHandler.sendEmptyMessageDelayed(0, 1000);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate; hasMessages keeps that from posting a second
        // copy of the message.
        if (!delayHandler.hasMessages(0)) {
            delayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the pending message means the launch never fires while the splash is in the
        // background.
        delayHandler.removeMessages(0);
    }
}
