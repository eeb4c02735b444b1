package launch;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's web view has no page engine, which on a phone measures it and sets its frame; here it
 * does that as the layout under it would, so the views the app places in it (the board's drawing
 * layer) are laid out and drawn. A {@code javascript:} call runs in the page and, as on a phone, leaves
 * the page's address as the view's address.
 * <p>
 * It is also a plain stand-in for the document service's page renderer (dp.html, whose script can't run
 * here): once a dp.html address loads, it tells the page's {@code android} bridge that it has loaded, and
 * after each {@code pageChange(...)} call that the page asked for is done (a whiteboard's, or a picture
 * page's with its number). It draws no page.
 */
@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {
    @RealObject
    private WebView real;

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        Shadow.directlyOn(real, AbsoluteLayout.class, "onMeasure",
                ClassParameter.from(int.class, widthSpec), ClassParameter.from(int.class, heightSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(real, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        String page = getUrl();
        super.loadUrl(url, additionalHttpHeaders);
        if (url.startsWith("javascript:")) {
            ReflectionHelpers.setField(ShadowWebView.class, this, "originalUrl", page);
            renderer(url);
        } else if (url.contains("dp.html")) {
            bridge("dpLoadCompleteCallback", "{}");
        }
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        renderer(script);
    }

    /** The renderer's answer to a page change: the page it was asked for is done. */
    private void renderer(String script) {
        int start = script.indexOf("pageChange(");
        if (start < 0 || getJavascriptInterface("android") == null) {
            return;
        }
        try {
            JSONObject value = new JSONObject(script.substring(start + "pageChange(".length(), script.lastIndexOf(')'))).optJSONObject("value");
            if (value == null) {
                return;
            }
            JSONObject done = new JSONObject().put("width", value.optInt("width")).put("height", value.optInt("height"));
            if ("#".equals(value.optString("url")) || "WhiteBorad".equals(value.optString("docid"))) {
                bridge("dpWhiteBoardCompleteCallback", done.toString());
            } else {
                bridge("dpImageLoadCompleteCallback", done.put("pageNum", value.optInt("page")).toString());
            }
        } catch (JSONException e) {
            // not a page change the renderer reads: as the page's script would, it answers nothing
        }
    }

    /** The page calls the bridge from its own thread, after the call that asked for it. */
    private void bridge(String method, String args) {
        Object bridge = getJavascriptInterface("android");
        if (bridge == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method call = bridge.getClass().getMethod(method, String.class);
                call.setAccessible(true);
                call.invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(method, e);
            }
        });
    }
}
