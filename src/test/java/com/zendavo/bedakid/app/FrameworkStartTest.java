/*
 * Starts a loopback HTTP server before Robolectric creates the manifest's application, and
 * publishes its address in the bedakid.baseUrl system property. It then sends one Retrofit service
 * call through the app component's data manager three times, each with a different canned JSON
 * reply. The server handler runs on the server's own thread, so the test and handler share state
 * only through the thread-safe tokens list and the volatile reply. The test must set reply before
 * each probe call. probe subscribes as a presenter would, then pumps the paused main looper until
 * the subscriber has recorded a value or an error.
 */
package com.zendavo.bedakid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import app.account.AccountManager;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.utils.ArmsUtils;
import com.sun.net.httpserver.HttpServer;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.rx.HttpErrorCodeException;
import com.zendavo.bedakid.mvp.ui.activity.LoginActivity;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.GET;

/**
 * The framework starts as on a phone: the manifest's Application finds GlobalConfiguration in the
 * meta-data, and a service from the repository manager reaches the API address set by the
 * bedakid.baseUrl setting, with AuthHttpHandler's token and the {code,msg,data} envelope rules.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FrameworkStartTest {
    /**
     * Created once for the class, so every probe in the test reaches the same port.
     */
    private static HttpServer server;
    /**
     * Holds the authorization header of each request in arrival order; index 0 is the first
     * probe's header.
     */
    private static final List<String> tokens = new CopyOnWriteArrayList<>();
    /**
     * Read by the handler at request time, so each probe answers with whatever the test assigned
     * last.
     */
    private static volatile String reply;

    /**
     * The relative path probe resolves against the base URL taken from the property, so requests
     * land on the /probe context below.
     */
    interface ProbeApi {
        @GET("probe")
        Observable<HttpResult<String>> probe();
    }

    /** Before the Application starts, since GlobalConfiguration reads the setting then. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 asks the OS for a free port; the real one is read back from getAddress when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/probe", exchange -> {
            // A header lookup that finds no header adds null, which would fail the token assertion
            // rather than the request.
            tokens.add(exchange.getRequestHeaders().getFirst("authorization"));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count; the Chinese message in
            // a later reply takes more bytes than characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("bedakid.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps later test classes in the same JVM from seeing a base URL
        // for a server that is now stopped.
        System.clearProperty("bedakid.baseUrl");
    }

    /** Subscribes as the presenters do and idles the main looper until the request has ended. */
    private static void probe(FragmentActivity activity, List<Object> results) {
        // The component is fetched twice from the same context, once for the data manager and once
        // for the RxErrorHandler the subscriber reports to.
        ArmsUtils.obtainAppComponentFromContext(activity).getDataManager().obtainRetrofitService(ProbeApi.class).probe()
                .compose(RxUtils.applySchedulers())
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<String>(ArmsUtils.obtainAppComponentFromContext(activity).getRxErrorHandler()) {
                    @Override
                    public void onNext(String data) {
                        results.add(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable is stored before super.onError runs, so the test can
                        // inspect it even though the handler also acts on it.
                        results.add(t);
                        super.onError(t);
                    }
                });
        // The ten-second bound stops a silent server from hanging the build; results stays empty,
        // and results.get(0) then fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding lets the request and server threads make progress between idles.
            Thread.yield();
        }
        // One more idle runs anything queued on the main looper after the result was recorded,
        // such as the error handler's toast or activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestsCarryTheTokenAndFollowTheEnvelope() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // A bare FragmentActivity is enough here: it only serves as a context from which to reach
        // the app component.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegLoginBean login = new RegLoginBean();
        login.setPhone("13800000001");
        login.setAuthorization("token-1");
        // Storing token-1 as the logged-in account is what the header check at the end of the
        // first probe relies on.
        AccountManager.getInstance().login(login);
        List<Object> results = new CopyOnWriteArrayList<>();

        // Code 0 counts as success, so HttpConvertFunction passes data, "hello", on to onNext.
        reply = "{\"code\":0,\"msg\":\"\",\"data\":\"hello\"}";
        probe(activity, results);
        assertEquals("hello", results.get(0));
        assertEquals("token-1", tokens.get(0));

        // A code other than 0 is an error whose message the error handler shows.
        results.clear();
        reply = "{\"code\":7,\"msg\":\"密码错误\",\"data\":null}";
        probe(activity, results);
        // The cast itself checks that the error is an HttpErrorCodeException carrying the server's
        // code.
        assertEquals(7, ((HttpErrorCodeException) results.get(0)).getCode());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Code 3 is an expired session: the token is dropped and login opens in a new task.
        results.clear();
        reply = "{\"code\":3,\"msg\":\"登录失效\",\"data\":null}";
        probe(activity, results);
        assertNull(AccountManager.getInstance().getUserToken());
        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // throw.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // The activity that made the request is finished as part of sending the user back to
        // login.
        assertTrue(activity.isFinishing());
    }
}
