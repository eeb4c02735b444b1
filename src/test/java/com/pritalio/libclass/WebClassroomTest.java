/*
 * Activity tests of a web classroom demo: the splash screen opens DemoClassActivity, whose web
 * view hosts the class page, and the page and screen exchange JSON messages. Messages from the
 * page are injected through _js2native, each with a numeric type and a nested data string. The
 * screen's replies are read back as the last URL the shadow web view loaded. The tests check that
 * the page loads only after a connectivity broadcast, and that a stream request waits for the
 * channel join. They also cover the own card's microphone button, quitting, class addresses on
 * other hosts, and the screenshot ban carried in the class URL.
 */
package com.pritalio.libclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pritalio.libclass.activities.DemoClassActivity;

import java.time.Duration;

import app.core.SplashActivity;
import launch.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The web classroom's demo: the splash opens the class page, and the page talks to the screen through its bridge. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebClassroomTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh harness.
     */
    private final AppHarness app = new AppHarness();

    private DemoClassActivity openDemoClass() {
        app.open(new Intent(AppHarness.app(), SplashActivity.class));
        // The splash opens the class after a delay, so the looper is moved one second forward and
        // the harness settled before the top activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
        return (DemoClassActivity) app.top();
    }

    private static XdyX5WebView page(DemoClassActivity demo) {
        // The web view is the first child of the webView1 container.
        return (XdyX5WebView) ((ViewGroup) demo.findViewById(R.id.webView1)).getChildAt(0);
    }

    /** What the screen last sent the page. */
    private static String lastToPage(XdyX5WebView page) {
        // Messages to the page go out as loaded URLs, so the shadow's last loaded URL is the last
        // message sent.
        return shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
    }

    @Test
    public void theSplashOpensTheDemoClassWithItsPage() {
        DemoClassActivity demo = openDemoClass();
        assertEquals("https://live.example/classroom/?urlPath=dev", demo.getIntent().getStringExtra("class_url"));
        assertEquals("the page waits for the network", null, lastToPage(page(demo)));
        // After the connectivity broadcast the screen loads the page, and its next message carries
        // online true.
        AppHarness.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("once online the page loads and hears it", lastToPage(page(demo)).contains("\"online\":true"));
        // FLAG_SECURE stays clear because the class URL has no banscreenshots parameter.
        assertEquals("no ban in the address: screenshots allowed", 0,
                demo.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void backOnTheSplashOpensNoClass() {
        // Back is pressed right away, before the splash's one-second delay has run out.
        app.open(new Intent(AppHarness.app(), SplashActivity.class)).onBackPressed();
        app.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle();
        assertEquals("the splash left before its second: no class opens", null, app.top());
    }

    @Test
    public void thePageJoinsTheChannelAndHearsWhenTheEngineHasJoined() {
        XdyX5WebView page = page(openDemoClass());
        page._js2native("nativeWebRtcAction", "{\"type\":\"1000\",\"name\":\"加载webview\",\"data\":\"{}\"}");
        assertTrue(lastToPage(page), lastToPage(page).contains("\"os\":\"android\""));

        // A stream request for uid 7 before any join sends nothing new, so the last message is
        // still the reply to the first one.
        page._js2native("nativeWebRtcAction", "{\"type\":\"1005\",\"data\":\"{\\\"uid\\\":7,\\\"video\\\":true,\\\"audio\\\":true}\"}");
        assertTrue("a stream waits for the join", lastToPage(page).contains("\"os\":\"android\""));

        // The join carries the channel id, uid 7, app id and SDK settings; after idling, the reply
        // must have type 2003 with the same uid, and the page must count as joined.
        page._js2native("nativeWebRtcAction", "{\"type\":\"1003\",\"name\":\"加入频道\",\"data\":\"{\\\"channelId\\\":\\\"c1\\\","
                + "\\\"uid\\\":7,\\\"appId\\\":\\\"a\\\",\\\"sdkType\\\":\\\"trtc\\\",\\\"channelMode\\\":\\\"ChatRoom\\\","
                + "\\\"videoProfile\\\":\\\"720p\\\",\\\"videoDynamicSubscribe\\\":false}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String joined = lastToPage(page);
        assertTrue(joined, joined.contains("\"type\":\"2003\"") && joined.contains("\"uid\":7") && joined.contains("TRtc"));
        assertTrue(page.isJoinChanneled());
    }

    @Test
    public void theMicrophoneButtonOnTheOwnCardMutesBeforeTheMemberListComes() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DemoClassActivity demo = openDemoClass();
        XdyX5WebView page = page(demo);
        // A layout with one normal-role card that shows both mute buttons is sent first, then the
        // join, then the stream for uid 7, each settled before the next.
        page._js2native("nativeWebRtcAction", "{\"type\":\"1001\",\"data\":\"{\\\"list\\\":[{\\\"id\\\":\\\"v1\\\",\\\"userRole\\\":\\\"normal\\\","
                + "\\\"width\\\":20,\\\"height\\\":15,\\\"videoMuteBtn\\\":1,\\\"audioMuteBtn\\\":1}]}\"}");
        page._js2native("nativeWebRtcAction", "{\"type\":\"1003\",\"name\":\"加入频道\",\"data\":\"{\\\"channelId\\\":\\\"c1\\\","
                + "\\\"uid\\\":7,\\\"appId\\\":\\\"a\\\",\\\"sdkType\\\":\\\"trtc\\\",\\\"channelMode\\\":\\\"ChatRoom\\\","
                + "\\\"videoProfile\\\":\\\"720p\\\",\\\"videoDynamicSubscribe\\\":false}\"}");
        app.settle();
        page._js2native("nativeWebRtcAction", "{\"type\":\"1005\",\"data\":\"{\\\"uid\\\":7,\\\"video\\\":true,\\\"audio\\\":true}\"}");
        app.settle();
        View mic = demo.findViewById(R.id.audiomute);
        assertEquals("the own card offers the microphone button", View.VISIBLE, mic.getVisibility());
        app.tap(mic);
        // The tap must mark the button selected and send the page a type 2007 message.
        assertTrue(mic.isSelected());
        assertTrue(lastToPage(page), lastToPage(page).contains("\"type\":\"2007\""));
    }

    @Test
    public void quittingTheClassTellsWhyAndGoesBackToTheSplash() {
        DemoClassActivity demo = openDemoClass();
        // The quit action carries a reason, which must show as a toast before the screen finishes
        // and the splash returns.
        page(demo)._js2native("nativeWebRtcAction",
                "{\"type\":\"1052\",\"data\":\"{\\\"action\\\":\\\"quit\\\",\\\"reason\\\":\\\"The class is over\\\"}\"}");
        app.settle();
        assertEquals("The class is over", ShadowToast.getTextOfLatestToast());
        assertTrue(demo.isFinishing());
        assertTrue(app.top() instanceof SplashActivity);
    }

    @Test
    public void anAddressOffTheAppsHostsLoadsTheClassroomsOwnPage() {
        // The activity is opened directly, with a class_url on a host the app does not use.
        app.open(new Intent(AppHarness.app(), DemoClassActivity.class).putExtra("class_url", "https://elsewhere.example/page"));
        AppHarness.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String page = ((android.webkit.WebView) page((DemoClassActivity) app.top()).getView()).getUrl();
        // Instead of that address, the web view must load the classroom's own page with the
        // mobileWeb query.
        assertTrue(page, page.startsWith("https://live.example/classroom/?mobileWeb=true"));
    }

    @Test
    public void aLessonThatBansScreenshotsOpensAsASecureWindow() {
        SplashActivity splash = (SplashActivity) app.open(new Intent(AppHarness.app(), SplashActivity.class));
        // The class URL carries banscreenshots=true, so the window that opens must have
        // FLAG_SECURE set.
        RtcEngineManager.getInstance().launchWebActivity(splash, DemoClassActivity.class, "https://live.example/c?banscreenshots=true");
        app.settle();
        assertTrue(app.top() instanceof DemoClassActivity);
        assertFalse(0 == (app.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE));
    }
}
