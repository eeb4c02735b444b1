/*
 * Receives the tap on a push notification and passes its content to FlashActivity.
 * onSysNoticeOpened lets PopupNotifyClick read the launching intent and call openFromPush, which
 * packs title, content and the extras type and detail into a MsgBean.ResultBean sent as JSON under
 * intent_key. The activity closes itself in onResume, so it never stays on screen.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.zendavo.bedakid.http.entity.MsgBean;

import java.util.Map;

import app.common.JsonUtils;

public class BDPushActivity extends AndroidPopupActivity {

    /**
     * Title and content come from the first pair of arguments, while only extras1 is read for type
     * and detail; type is expected as a decimal string for parseInt.
     */
    private void openFromPush(String title, String summary, Map extras, String title1, String summary1, Map extras1) {
        MsgBean.ResultBean msg = new MsgBean.ResultBean();
        msg.setTitle(title);
        msg.setContent(summary);
        if (extras1.containsKey("type")) {
            msg.setType(Integer.parseInt((String) extras1.get("type")));
        }
        if (extras1.containsKey("detail")) {
            msg.setDetail((String) extras1.get("detail"));
        }

        Intent intent = new Intent(this, FlashActivity.class);
        intent.putExtra("intent_key", JsonUtils.getInstance().toJson(msg));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing on every resume makes this activity a pass-through with no visible screen.
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extras) {
        new PopupNotifyClick((title1, summary1, extras1) -> openFromPush(title, summary, extras, title1, summary1, extras1)
        ).onCreate(this, getIntent());
    }
}
