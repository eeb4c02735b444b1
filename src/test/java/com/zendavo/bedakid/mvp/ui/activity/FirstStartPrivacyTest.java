/*
 * Checks the first-start privacy prompt: accepting stores a flag in AccountManager and moves on to
 * login, while declining leaves the flag unset and closes the start screen. Each test then
 * launches a second AppHarness to show what the next start does with whatever flag was stored.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.account.AccountManager;

import com.zendavo.bedakid.R;

import launch.AppHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** First start: the privacy prompt, remembered once accepted; declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartPrivacyTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void acceptingThePromptIsRemembered() {
        AppHarness app = new AppHarness();
        // A first launch stops on FlashActivity with the prompt dialog up, and the prompt's text
        // must include the privacy-policy string.
        assertTrue(app.launch() instanceof FlashActivity);
        TextView prompt = app.dialog().findViewById(R.id.tvContent);
        assertTrue(prompt.getText().toString().contains(app.top().getString(R.string.privacy_policy)));

        app.tap(app.dialog().findViewById(R.id.btnEnsure));
        assertEquals(1, AccountManager.getInstance().getHasShowPrivacy());
        assertTrue("no saved login: the login page", app.top() instanceof LoginActivity);
        // Only one activity is left on the stack, because the start screen finished when it opened
        // the login page.
        assertEquals(1, app.stack.size());

        AppHarness second = new AppHarness();
        // The second harness sees the flag stored above, so it goes straight to login with no
        // dialog.
        assertTrue(second.launch() instanceof LoginActivity);
        assertNull("the prompt is not shown again", second.dialog());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        AppHarness app = new AppHarness();
        app.launch();
        app.tap(app.dialog().findViewById(R.id.btnCancel));
        // The flag must be 0 after declining, so this test relies on starting with no flag stored.
        assertEquals(0, AccountManager.getInstance().getHasShowPrivacy());
        assertNull("the start screen finished without opening another", app.top());

        AppHarness again = new AppHarness();
        // Nothing was stored, so the next launch stops on the start screen and shows the prompt
        // again.
        assertTrue(again.launch() instanceof FlashActivity);
        assertNotNull(again.dialog());
    }
}
