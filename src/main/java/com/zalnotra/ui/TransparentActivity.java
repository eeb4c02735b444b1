/*
 * Fullscreen transparent screen that waits before calling RoomClient.joinRoom with
 * RoomClient.refresh. onCreate sets an optional enter transition, shows the loading layout,
 * finishes AppManager's first activity and posts message 1 with a 3000 ms delay. The handler then
 * hides the loading layout and joins the room. The static m_Activity lets other code reach the
 * live instance, for example to call finsh.
 */
package com.zalnotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zalnotra.AppManager;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;

/**
 * 全屏透明activity用户更新教室时使用
 * Fullscreen transparent activity for updating classrooms for users
 */
public class TransparentActivity extends Activity {
    private RelativeLayout re_loading;
    public static TransparentActivity m_Activity;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                re_loading.setVisibility(View.GONE);
                RoomClient.getInstance().joinRoom(TransparentActivity.this, RoomClient.refresh);
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启用内容转场动画 Enable content transitions
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        String type = getIntent().getStringExtra("transition");

        // Only "explode" sets a transition, lasting 1 ms; other values keep the window default.
        switch (type) {
            case "explode"://中间分散 explode out in the center
                getWindow().setEnterTransition(new Explode().setDuration(1));
                break;
        }

        setContentView(R.layout.activity_transparent);
        re_loading = (RelativeLayout)findViewById(R.id.re_laoding);
        re_loading.setVisibility(View.VISIBLE);
        //关闭上一个activity Close the previous activity
        AppManager.getAppManager().finishFirstActivity();
        mHandler.sendEmptyMessageDelayed(1, 3000);
        m_Activity = this;
    }

    public void finsh(){
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending message so joinRoom is not called after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static only if it still points here, so a newer instance's reference
        // survives.
        if (m_Activity == this) {
            m_Activity = null;
        }
    }
}
