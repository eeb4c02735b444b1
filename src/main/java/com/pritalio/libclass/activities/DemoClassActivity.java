/*
 * Class screen that reacts to messages from the web page and guards the exit. handleWebAction
 * dispatches on the message id: quit shows an optional reason and returns to the splash screen,
 * while refresh and join are only logged. On creation it applies the screenshot block recorded in
 * the shared RtcEngineManager.
 */
package com.pritalio.libclass.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import app.core.SplashActivity;

import com.pritalio.libclass.RtcEngineManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoClassActivity extends XdyClassActivity {

    @Override
    public void handleWebAction(String messageId, String dataStr) {
        if ("refresh".equals(messageId)) {
            Log.i("xdylog", "js2Native，mssageId：refresh");
        } else if ("quit".equals(messageId)) {
            Log.i("xdylog", "js2Native，mssageId：quit");
            try {
                String reason = "";
                // Malformed JSON only skips the toast: the exception is caught inside the try, so
                // the splash screen is still opened and this activity finished for every quit
                // message.
                JSONObject dataJson = new JSONObject(dataStr);
                if(dataJson.has("reason"))
                {
                    reason = dataJson.optString("reason");
                    // optString yields an empty string for a null value, so the emptiness test
                    // alone decides whether a toast appears.
                    if (reason != null && !TextUtils.isEmpty(reason)) {
                        Toast.makeText(this.getBaseContext(), reason, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();

        } else if ("join".equals(messageId)) {
            Log.i("xdylog", "js2Native，mssageId：joinClass");
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set right after super.onCreate, keeping the window out of screenshots and
        // screen recordings; the flag comes from the class URL checked in
        // RtcEngineManager.launchWebActivity.
        boolean banScreenshots = RtcEngineManager.getInstance().getBanScreenshots();
        if (banScreenshots) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation, and only the positive button finishes this activity. The Back
        // event is consumed here; other keys are handed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出APP吗？")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                // Nothing to do here: a dialog button dismisses the dialog by
                                // default, and that is all cancel needs.
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                }
                            })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User OK the dialog
                                    DemoClassActivity.this.finish();
                                }
                            });
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
