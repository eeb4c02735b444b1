/*
 * Checks rules under the sign-in and home screens by calling AccountManager, PushManager and
 * LoginActivity directly instead of running whole jobs. Accounts are built in memory with user(),
 * saved in order and read back through phones(). route() sends push JSON through PushManager and
 * reads the activity it started from Robolectric's shadow application. The update-notice test
 * reaches LoginActivity by accepting the privacy prompt first.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.account.AccountManager;
import app.common.PushManager;

import com.zendavo.bedakid.http.entity.AccountsBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The rules the sign-in and home jobs rest on: saved accounts, push routing, the update notice codes. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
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
     * Builds a user with one student whose English name takes the phone from index 9 on, so
     * 13900000001 gives Kid 01; the student list is a mutable ArrayList.
     */
    private static UserInfoBean user(String phone) {
        UserInfoBean.StudentsBean student = new UserInfoBean.StudentsBean();
        student.setPhone(phone);
        student.setEn_name("Kid " + phone.substring(9));
        UserInfoBean user = new UserInfoBean();
        user.setStudents(new ArrayList<>(Collections.singletonList(student)));
        return user;
    }

    /**
     * Lists the saved accounts' phones in stored order and marks the enabled one with a star.
     */
    private static List<String> phones() {
        List<String> phones = new ArrayList<>();
        for (AccountsBean account : AccountManager.getInstance().getAccounts()) {
            phones.add(account.getPhone() + (account.isEnable() ? "*" : ""));
        }
        return phones;
    }

    @Test
    public void atMostThreeAccountsAreSavedAndANewOneDropsTheOldest() {
        AccountManager accounts = AccountManager.getInstance();
        accounts.saveUserInfo(user("13900000001"));
        accounts.saveUserInfo(user("13900000002"));
        AppHarness app = new AppHarness();
        app.open(new Intent(AppHarness.app(), AccountsActivity.class));
        assertEquals("fewer than three: an account can be added", View.VISIBLE, app.find("tvAddAccount").getVisibility());

        accounts.saveUserInfo(user("13900000003"));
        // Saving 13900000002 again keeps the order and count but moves the star to it.
        accounts.saveUserInfo(user("13900000002"));
        assertEquals("a saved account again is no new one", List.of("13900000001", "13900000002*", "13900000003"), phones());
        // A fourth phone drops 13900000001, the first one saved, even though 13900000002 was saved
        // again later, and its stored user info goes with it.
        accounts.saveUserInfo(user("13900000004"));
        assertEquals(List.of("13900000002", "13900000003", "13900000004*"), phones());
        assertNull("the oldest one's data goes too", accounts.loadUserInfo("13900000001"));

        // The screen is opened again so it counts the accounts afresh; with three saved, the add
        // link is gone.
        app.open(new Intent(AppHarness.app(), AccountsActivity.class));
        assertEquals("three: no more", View.GONE, app.find("tvAddAccount").getVisibility());
    }

    private static String route(boolean message, String json) {
        if (message) {
            PushManager.routeMessage(json);
        } else {
            PushManager.routeNotification(json);
        }
        // getNextStartedActivity also takes the intent off the shadow's queue, so each call sees
        // only what this routing started.
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        // The regex strips everything up to the last dot, so a component named
        // .mvp.ui.activity.BookActivity gives BookActivity.
        String name = next == null ? "none" : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // An intent_key extra is appended if present, otherwise a test_id: TestDetailActivity with
        // test_id 5001 gives TestDetailActivity5001.
        return next != null && next.hasExtra("intent_key") ? name + next.getIntExtra("intent_key", -1)
                : next != null && next.hasExtra("test_id") ? name + next.getIntExtra("test_id", -1) : name;
    }

    @Test
    public void pushAndMessagesRouteByType() {
        new AppHarness().open(new Intent(AppHarness.app(), BeiAnActivity.class));
        // routeMessage and routeNotification must give the same activity for types 0, 1, 5, 8 and
        // 7, and type 7 picks detail or result by its stage.
        for (boolean message : new boolean[]{true, false}) {
            assertEquals("MainActivity", route(message, "{\"type\":0}"));
            assertEquals("CourseActivity", route(message, "{\"type\":1}"));
            assertEquals("CourseActivity", route(message, "{\"type\":5}"));
            assertEquals("BookActivity", route(message, "{\"type\":8}"));
            assertEquals("TestDetailActivity5001", route(message, "{\"type\":7,\"detail\":\"5001\",\"stage\":1}"));
            assertEquals("TestResultActivity5004", route(message, "{\"type\":7,\"detail\":\"5004\",\"stage\":2}"));
        }
        // Types 2 and 11 and null JSON are checked only through routeMessage; each starts nothing,
        // and null does not throw.
        assertEquals("none", route(true, "{\"type\":2}"));
        assertEquals("none", route(true, "{\"type\":11}"));
        // Type 3 splits the two: routeMessage opens MainOptionActivity with intent_key 4, while
        // routeNotification opens nothing.
        assertEquals("a push of another type opens the messages", "MainOptionActivity4", route(true, "{\"type\":3}"));
        assertEquals("a message of another type opens nothing", "none", route(false, "{\"type\":3}"));
        assertEquals("none", route(true, null));
    }

    private static RegLoginBean notice(int code) {
        RegLoginBean bean = new RegLoginBean();
        bean.setNotice_code(code);
        bean.setNotice_txt("A new version");
        return bean;
    }

    @Test
    public void noticeCodeZeroSaysNothingAndAnyOtherButOneMustUpdate() {
        AppHarness app = new AppHarness();
        app.launch();
        // Accepting the privacy prompt leads to LoginActivity, where showUpgradeNotice is then
        // called directly.
        app.tap(app.find("btnEnsure"));
        LoginActivity login = (LoginActivity) app.top();
        login.showUpgradeNotice(notice(0));
        // settle runs pending main-thread work, so a dialog would already be up before the check.
        app.settle();
        assertNull("code 0: nothing to say", app.dialog());

        login.showUpgradeNotice(notice(2));
        app.settle();
        // Code 2 shows the notice with its close button gone, and back on the dialog finishes the
        // login screen.
        assertEquals(View.GONE, app.find("iv_close").getVisibility());
        app.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("back leaves, the login does not go on", login.isFinishing());
    }
}
