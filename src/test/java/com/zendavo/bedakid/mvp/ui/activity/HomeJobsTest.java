/*
 * Drives the logged-in home screen's jobs end to end through AppHarness, against an ApiServer
 * started once for the class. The jobs are the student's details and the unread dot, profile
 * edits, conch records, the message list, push broadcasts, the service screen and settings. Login,
 * waiting on view text and tapping come from static helpers in LevelTestsTest and SignInJobsTest,
 * and views are looked up by their id names. Lists and screens fill only after the server answers,
 * so most checks poll with idleUntil or waitFor for up to 5 seconds, using rows as the probe for
 * how many items a list has loaded.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.login;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static com.zendavo.bedakid.mvp.ui.activity.SignInJobsTest.awaitToast;
import static com.zendavo.bedakid.mvp.ui.activity.SignInJobsTest.back;
import static com.zendavo.bedakid.mvp.ui.activity.SignInJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.account.AccountManager;
import app.common.OverlayHelper;
import app.common.PushManager;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.jess.arms.utils.DataHelper;
import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.ui.widget.BDWebView;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import stubserver.ApiServer;

/** The home, profile, conch, message, push, service and settings jobs, from the home screen, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the item count of the RecyclerView found by id name, or -1 while the view or its
     * adapter is not there yet; idleUntil predicates therefore keep polling instead of failing on
     * a null.
     */
    static int rows(AppHarness app, String list) {
        RecyclerView view = (RecyclerView) app.find(list);
        return view == null || view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheStudentAndTheUnreadDot() {
        AppHarness app = login("13800000002", "lily2024");
        await(app, "vTvUserName", "Lily");
        // The phone is masked by keeping its first three and last four digits, so 13800000002
        // becomes 138****0002.
        assertEquals("138****0002", text(app, "vTvUserPhone"));
        assertEquals("35", text(app, "vTvConchCount"));
        assertEquals("no picture: the default one", "", AccountManager.getInstance().getUserHeader());
        // The dot shows only after the unread count comes back from the server, so it is polled
        // instead of being read once.
        assertTrue(app.idleUntil(() -> app.find("vTvUnread").getVisibility() == View.VISIBLE, 5000));

        tap(app, "vIvMsg");
        // This account has one message; marking everything read and leaving the list must hide the
        // dot on the home screen.
        assertTrue(app.idleUntil(() -> rows(app, "rvMsg") == 1, 5000));
        tap(app, "tv_option"); // all read
        back(app);
        assertTrue("the dot goes", app.idleUntil(() -> app.find("vTvUnread").getVisibility() == View.GONE, 5000));
    }

    @Test
    public void profileIsEditedOneFieldAtATime() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vTvUserName");
        // Every field opens an editor with the same et_name box and btn_ensure button; a saved
        // English name must show in the field and in the first student of the stored user info.
        tap(app, "tv_en_name");
        ((EditText) app.find("et_name")).setText("Tommy");
        tap(app, "btn_ensure");
        await(app, "tv_en_name", "Tommy");
        assertEquals("Tommy", AccountManager.getInstance().getUserInfo().getStudents().get(0).getEn_name());

        tap(app, "tv_zh_name");
        ((EditText) app.find("et_name")).setText("");
        tap(app, "btn_ensure");
        awaitToast(app, "修改失败，请重新填写");
        assertEquals("李小明", text(app, "tv_zh_name"));

        tap(app, "tv_sex");
        // Sex is picked with an icon instead of being typed, then confirmed with the same button.
        tap(app, "iv_select_female");
        tap(app, "btn_ensure");
        await(app, "tv_sex", "女");
    }

    @Test
    public void conchRecordsComeTenAPage() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vClConch");
        // The first page brings 10 records, and the total conch count of 120 comes with it.
        assertTrue(app.idleUntil(() -> rows(app, "rvConchDetail") == 10, 5000));
        await(app, "tvConchCount", "120");
        // Scrolling far past the end asks for the next page; the total of 14 rows means the second
        // page held 4.
        app.find("rvConchDetail").scrollBy(0, 100000);
        assertTrue("the next page", app.idleUntil(() -> rows(app, "rvConchDetail") == 14, 5000));
    }

    @Test
    public void aMessageIsMarkedReadAndOpensItsScreen() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vIvMsg");
        assertTrue(app.idleUntil(() -> rows(app, "rvMsg") == 3, 5000));
        app.tap(app.findText("Lesson reminder"));
        assertTrue(app.waitFor(CourseActivity.class, 5000));
        back(app);
        // The row is the text view's parent, and its tv_unread flag must already be gone on
        // return, without the list loading again.
        View row = (View) app.findText("Lesson reminder").getParent();
        assertEquals("read at once", View.GONE, row.findViewById(R.id.tv_unread).getVisibility());

        app.tap(app.findText("New picture book"));
        assertTrue(app.waitFor(BookActivity.class, 5000));
        back(app);
        app.tap(app.findText("A new level test"));
        assertTrue(app.waitFor(TestDetailActivity.class, 5000));
        // A level-test message carries its test id into TestDetailActivity, here 5001.
        assertEquals(5001, app.top().getIntent().getIntExtra("test_id", 0));
    }

    @Test
    public void messagesReadOneByOneLeaveTheOptionDimmedOnTheNextLoad() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vIvMsg");
        assertTrue(app.idleUntil(() -> rows(app, "rvMsg") == 3, 5000));
        app.tap(app.findText("Lesson reminder"));
        assertTrue(app.waitFor(CourseActivity.class, 5000));
        back(app);
        app.tap(app.findText("A new level test"));
        assertTrue(app.waitFor(TestDetailActivity.class, 5000));
        back(app);

        // a notification comes in, so the list loads again: none of it unread
        AppHarness.app().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(AppHarness.app().getPackageName())
                .putExtra("title", "Lesson reminder").putExtra("extraMap", "{}"));
        // Two of the three messages have been read by tapping, and the broadcast makes the list
        // load again; the all-read option must then be drawn in white_alpha_70.
        int dimmed = app.top().getResources().getColor(R.color.white_alpha_70);
        // The colour is polled together with the row count because it changes only once the
        // reloaded list is bound.
        assertTrue(app.idleUntil(() -> rows(app, "rvMsg") == 3 && ((TextView) app.find("tv_option")).getCurrentTextColor() == dimmed, 5000));
    }

    @Test
    public void anOpenedNotificationRoutesByItsType() {
        AppHarness app = login("13800000001", "abc123");
        Intent received = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(AppHarness.app().getPackageName())
                .putExtra("title", "Lesson reminder").putExtra("extraMap", "{\"badge\":\"1\"}");
        // A received push with a badge of "1" only sets PushManager.badgeCount and opens nothing;
        // settle runs the broadcast before the count is read.
        AppHarness.app().sendBroadcast(received);
        app.settle();
        assertEquals(1, PushManager.badgeCount);

        // a handed-in test: the server's stage (2) opens the result, not the test
        Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(AppHarness.app().getPackageName())
                .putExtra("title", "Your test report").putExtra("extraMap", "{\"type\":\"7\",\"detail\":\"5004\"}");
        AppHarness.app().sendBroadcast(opened);
        // A type 7 push with detail 5004 must open TestResultActivity within 5 seconds instead of
        // the test itself.
        assertTrue(app.waitFor(TestResultActivity.class, 5000));

        // a maker's channel: the push screen hands the payload to the start screen, home routes it
        app.open(new Intent(AppHarness.app(), BDPushActivity.class).putExtra("title", "New picture book").putExtra("type", "8"));
        // BDPushActivity gets title and type as plain extras, and type 8 must end on BookActivity.
        assertTrue(app.waitFor(BookActivity.class, 5000));
    }

    @Test
    public void anOpenedTestNotificationWithNoDetailOpensTheMessages() {
        AppHarness app = login("13800000001", "abc123");
        Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(AppHarness.app().getPackageName())
                .putExtra("title", "A new level test").putExtra("extraMap", "{\"type\":\"7\"}");
        AppHarness.app().sendBroadcast(opened);
        // Type 7 with no detail id has no test to open, so the messages screen opens with
        // intent_key 4.
        assertTrue(app.waitFor(MainOptionActivity.class, 5000));
        assertEquals(4, app.top().getIntent().getIntExtra("intent_key", 0));
    }

    @Test
    public void serviceOpensTheWebChatOrAWeChatCode() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vClService");
        app.tap(app.findText("立即咨询"));
        // The chat is a BDWebView in a popup, and the URL last loaded by its inner WebView must be
        // the server's chat page.
        BDWebView chat = (BDWebView) app.find("webView");
        assertNotNull("the chat popup", chat);
        assertEquals(server.baseUrl() + "/file/kf/chat.html", shadowOf((android.webkit.WebView) chat.getView()).getLastLoadedUrl());
        tap(app, "iv_close");

        app.tap(app.findText("添加微信"));
        // The other choice shows a dialog whose QR code view is on screen, with the fixed caption
        // below.
        assertTrue(app.dialog() != null && app.find("ivQRCode").isShown());
        assertEquals("微信扫码添加联系方式", text(app, "tvContent"));
    }

    @Test
    public void settingsSwitchClearTheCacheAndOpenTheirPages() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vIvSetting");
        tap(app, "iv_sound");
        tap(app, "iv_record_extend");
        // Sound on is stored as 1, but record-extend on is stored as 0 while its icon shows as
        // selected, so the two keys use opposite values for on.
        assertEquals(1, DataHelper.getIntergerSF(app.top(), "touch_sound_"));
        assertEquals("on is stored as 0", 0, DataHelper.getIntergerSF(app.top(), "record_extend_"));
        assertTrue(app.find("iv_record_extend").isSelected());

        tap(app, "iv_eye_care");
        // Without overlay permission, eye care asks for it in a dialog instead of turning on; once
        // the shadow grants the permission, the next tap stores 1 and puts
        // OverlayHelper.overlayView up.
        assertNotNull("no overlay permission: it is asked for", app.dialog());
        tap(app, "btnCancel");
        ShadowSettings.setCanDrawOverlays(true);
        tap(app, "iv_eye_care");
        assertEquals(1, DataHelper.getIntergerSF(app.top(), "eye-care_"));
        assertNotNull("the eye-care overlay is up", OverlayHelper.overlayView);
        // A third tap switches eye care back off.
        tap(app, "iv_eye_care");

        tap(app, "tv_clear_catch");
        // After clearing, the size label must read zero bytes.
        assertEquals("缓存 0.0Byte", text(app, "tv_cache_size"));
        tap(app, "tv_privacy");
        // The privacy page must be on screen with the settings, and iv_back closes it before the
        // next row is tapped.
        assertTrue("the privacy page over the settings", app.find("clPrivacyAgreement").isShown());
        tap(app, "iv_back");
        tap(app, "cl_upgrade");
        // At the server's current version, the upgrade row answers with a toast instead of a
        // notice.
        awaitToast(app, "This is the latest version");
        tap(app, "tv_Bei_An");
        assertTrue(app.waitFor(BeiAnActivity.class, 5000));
        // No ACTION_VIEW intent may have left the app, so this page opens in BeiAnActivity and not
        // in an outside viewer.
        assertFalse(app.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
    }
}
