/*
 * Exercises sign-in, registration, password reset, saved accounts, session expiry and update
 * prompts by driving the start, login, home and settings screens through an AppHarness against one
 * ApiServer shared by the class. The helpers wrap the harness: tap clears ClickThrottle's record
 * of the last click so quick successive taps in a test are not dropped, and smsCode reads the code
 * the server recorded for a phone. Some tests change server state through expireTokens or
 * setLatestVersion; the update test restores its version values in a finally block.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.await;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.login;
import static com.zendavo.bedakid.mvp.ui.activity.LevelTestsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.account.AccountManager;
import app.common.ClickThrottle;

import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The sign-in and account jobs through the start, login, home and settings screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The first start: the privacy prompt accepted, no saved login, so the login page. */
    static AppHarness loginPage() {
        // Unlike LevelTestsTest.login, this asserts the login page right after the prompt without
        // waiting, so it requires the page to be on top as soon as btnEnsure has been handled.
        AppHarness app = new AppHarness();
        app.launch();
        app.tap(app.find("btnEnsure"));
        assertTrue(app.top() instanceof LoginActivity);
        return app;
    }

    /**
     * Each input is a compound view whose editable field is its child R.id.et.
     */
    static void type(AppHarness app, String idName, String text) {
        ((EditText) app.find(idName).findViewById(R.id.et)).setText(text);
    }

    /** A tap as a user makes it, after the screens' guard against a second tap has passed. */
    static void tap(AppHarness app, String idName) {
        // Setting lastClickId to 0 makes ClickThrottle treat the next click as a first one;
        // without it, a second tap on the same id soon after the first could be ignored.
        ClickThrottle.lastClickId = 0;
        app.tap(app.find(idName));
    }

    static void back(AppHarness app) {
        // Settling after onBackPressed lets the previous screen resume before the next find.
        app.top().onBackPressed();
        app.settle();
    }

    static void awaitToast(AppHarness app, String text) {
        // ShadowToast keeps only the latest toast; polling it for five seconds covers toasts
        // raised after a server reply.
        assertTrue("toast " + text + ", not " + ShadowToast.getTextOfLatestToast(),
                app.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Asks for the SMS code (the captcha stand-in lets it through) and returns the code the server sent. */
    static String smsCode(AppHarness app, String phone) {
        type(app, "vElPhone", phone);
        tap(app, "tv_verify");
        // Polls until the server has a code for this phone, i.e. until the SMS request has reached
        // it.
        assertTrue(app.idleUntil(() -> server.smsCode(phone) != null, 5000));
        return server.smsCode(phone);
    }

    @Test
    public void autoLoginGoesHomeAndAFailedOneToLogin() {
        // This login leaves a saved login behind, so a second, fresh launch must go home without
        // the login page.
        login("13800000001", "abc123");
        AppHarness again = new AppHarness();
        again.launch();
        assertTrue("the saved login goes home", again.waitFor(MainActivity.class, 5000));

        // With the tokens expired, the third launch's automatic login fails, and the saved login
        // bean must be cleared.
        server.expireTokens();
        AppHarness third = new AppHarness();
        third.launch();
        assertTrue(third.waitFor(LoginActivity.class, 5000));
        assertNull(AccountManager.getInstance().getRegLoginBean());
    }

    @Test
    public void passwordLoginRefusesAnEmptyFieldAWrongPasswordAndAnUnknownPhone() {
        AppHarness app = loginPage();
        type(app, "vElPhone", "13800000001");
        tap(app, "vCbAgreement");
        tap(app, "vTvLogin");
        // No toast at all shows the empty password was refused before any request was made.
        assertNull("an empty password sends nothing", ShadowToast.getLatestToast());

        type(app, "vElPassword", "wrong99");
        tap(app, "vTvLogin");
        awaitToast(app, "The password is wrong");

        // code 7: the captcha runs, the server checks it, the login is sent again
        type(app, "vElPhone", "13900000099");
        tap(app, "vTvLogin");
        awaitToast(app, "There is no account with this phone number");
        // The unknown phone leaves the user on the login page.
        assertTrue(app.top() instanceof LoginActivity);

        // Corrected fields on the same page: the earlier refusals must not block a later
        // successful login.
        type(app, "vElPhone", "13800000001");
        type(app, "vElPassword", "abc123");
        tap(app, "vTvLogin");
        assertTrue(app.waitFor(MainActivity.class, 5000));
        await(app, "vTvUserName", "Tom");
    }

    @Test
    public void theKeyboardsDoneKeyLogsInWithThePassword() {
        AppHarness app = loginPage();
        type(app, "vElPhone", "13800000001");
        type(app, "vElPassword", "abc123");
        // The agreement is ticked before the Done action is sent to the password's EditText, which
        // must log in as vTvLogin does.
        tap(app, "vCbAgreement");
        ((EditText) app.find("vElPassword").findViewById(R.id.et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(app.waitFor(MainActivity.class, 5000));
        await(app, "vTvUserName", "Tom");
    }

    @Test
    public void smsLoginChecksTheServersCodeAndRegistersANewPhone() {
        AppHarness app = loginPage();
        tap(app, "vTvMsgLogin");
        // A phone with no account, so this SMS login also registers it.
        String code = smsCode(app, "13900000088");
        // The resend countdown starts at 60 and is shown on the same tv_verify view that was
        // tapped.
        assertTrue("the resend countdown runs", text(app, "tv_verify").contains("60"));

        tap(app, "vCbAgreement");
        // Picks a code that surely differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(app, "vElPassword", code.equals("000000") ? "111111" : "000000");
        tap(app, "vTvLogin");
        awaitToast(app, "The SMS code is wrong");

        type(app, "vElPassword", code);
        tap(app, "vTvLogin");
        assertTrue(app.waitFor(MainActivity.class, 5000));
        // The phone is shown masked: 13900000088 becomes 139****0088, keeping the first three and
        // last four digits.
        await(app, "vTvUserPhone", "139****0088");
    }

    @Test
    public void registerThenLogInAndResetThePasswordBySms() {
        AppHarness app = loginPage();
        tap(app, "vTvUserRegister");
        // On the register page the SMS code goes into the vElPassword field.
        type(app, "vElPassword", smsCode(app, "13900000077"));
        tap(app, "vCbAgreement");
        tap(app, "vTvLogin");
        assertTrue(app.waitFor(MainActivity.class, 5000));

        // Opens the login page by intent from the application context while logged in, to reach
        // the reset link.
        app.open(new Intent(AppHarness.app(), LoginActivity.class));
        tap(app, "vTvResetPsd");
        type(app, "vElPassword", smsCode(app, "13900000077"));
        tap(app, "vTvLogin");
        // The reset switches the same page to its set-password title; both fields then take the
        // new password, typed twice.
        await(app, "vTvTitle", app.top().getString(R.string.set_password));
        type(app, "vElPhone", "newpass8");
        type(app, "vElPassword", "newpass8");
        tap(app, "vTvLogin");
        assertTrue("logged in with the new password", app.waitFor(MainActivity.class, 5000));
        assertEquals("newpass8", AccountManager.getInstance().getRegLoginBean().getPassword());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        AppHarness app = login("13800000001", "abc123");
        await(app, "vTvUserName", "Tom");

        server.expireTokens();
        // After the expiry any server call, here the message icon's, must send the user back to
        // the login page.
        app.tap(app.find("vIvMsg"));
        assertTrue(app.waitFor(LoginActivity.class, 5000));
        // app.stack holds the open activities; a size of 1 means every other screen was closed.
        assertEquals("only the login page is left", 1, app.stack.size());
        assertNull(AccountManager.getInstance().getUserToken());
    }

    @Test
    public void savedAccountsSwitchAddDeleteAndLogOut() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vIvSetting");
        tap(app, "cl_accounts");
        tap(app, "tvAddAccount");
        type(app, "vElPhone", "13800000002");
        type(app, "vElPassword", "lily2024");
        tap(app, "vCbAgreement");
        tap(app, "vTvLogin");
        // Adding an account from settings goes through the login page again.
        tap(app, "btnEnsure"); // an added account asks for the privacy consent first
        tap(app, "vTvLogin");
        assertTrue(app.waitFor(MainActivity.class, 5000));
        await(app, "vTvUserName", "Lily");

        tap(app, "vIvSetting");
        tap(app, "cl_accounts");
        // Tapping an account row switches to that account; two backs leave settings and return
        // home.
        app.tap(app.findText("Tom"));
        back(app);
        back(app);
        await(app, "vTvUserName", "Tom");

        tap(app, "vIvSetting");
        tap(app, "cl_accounts");
        tap(app, "clManagerAccount");
        // In manage mode iv_manager offers a delete, and btn_right confirms it.
        tap(app, "iv_manager");
        tap(app, "btn_right");
        assertNull("Lily's account is deleted", app.findText("Lily"));
        // One saved account is left after the delete.
        assertEquals(1, AccountManager.getInstance().getAccounts().size());

        back(app);
        tap(app, "cl_logout_dialog");
        tap(app, "btnEnsure");
        assertTrue(app.waitFor(LoginActivity.class, 5000));
        assertNull(AccountManager.getInstance().getRegLoginBean());
        // After logout the account list is null, not empty.
        assertNull(AccountManager.getInstance().getAccounts());
    }

    @Test
    public void theTickOfTheAccountInUseOffersNoDeleteAfterManaging() {
        AppHarness app = login("13800000001", "abc123");
        tap(app, "vIvSetting");
        tap(app, "cl_accounts");
        tap(app, "tvAddAccount");
        type(app, "vElPhone", "13800000002");
        type(app, "vElPassword", "lily2024");
        tap(app, "vCbAgreement");
        tap(app, "vTvLogin");
        tap(app, "btnEnsure");
        tap(app, "vTvLogin");
        assertTrue(app.waitFor(MainActivity.class, 5000));

        tap(app, "vIvSetting");
        tap(app, "cl_accounts");
        tap(app, "clManagerAccount");
        tap(app, "ivBack"); // leaves manage mode
        // After leaving manage mode, the account in use is picked; tapping iv_manager must then
        // raise no dialog.
        app.tap(app.findText("Tom"));
        tap(app, "iv_manager");
        assertNull("no delete prompt for the account in use", app.dialog());
    }

    @Test
    public void theUpdateNoticeIsOptionalOrAMustAndInstallsTheDownload() {
        try {
            // With these version values the login shows an update dialog that can be closed.
            server.setLatestVersion(80, 60);
            AppHarness app = loginPage();
            type(app, "vElPhone", "13800000001");
            type(app, "vElPassword", "abc123");
            tap(app, "vCbAgreement");
            tap(app, "vTvLogin");
            // The login waits on the update dialog before going home.
            assertTrue(app.idleUntil(() -> app.dialog() != null, 5000));
            tap(app, "iv_close");
            assertTrue("code 1: closed, the login goes on", app.waitFor(MainActivity.class, 5000));

            server.setLatestVersion(90, 80);
            AppHarness again = new AppHarness();
            again.launch();
            // The second launch logs in automatically, so the dialog must appear over the home
            // screen.
            assertTrue(again.idleUntil(() -> again.top() instanceof MainActivity && again.dialog() != null, 5000));
            assertEquals("code 2: no way around it", View.GONE, again.find("iv_close").getVisibility());
            tap(again, "tv_update");
            tap(again, "btnEnsure"); // storage permission, which the user allows
            // again.outside collects the intents sent out of the app; the install request is the
            // first ACTION_VIEW among them.
            assertTrue(again.idleUntil(() -> again.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())), 5000));
            Intent install = again.outside.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).findFirst().get();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertNotNull(install.getData());
            // The package URI must come from the app's FileProvider authority.
            assertEquals("com.zendavo.bedakid.fileprovider", install.getData().getAuthority());
        } finally {
            // Restores the version values used outside this test, even when an assertion above
            // fails.
            server.setLatestVersion(72, 60);
        }
    }
}
