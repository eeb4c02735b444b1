/*
 * A dialog that parses its JSON options string and loads the "url" entry into a newly built X5
 * WebView with JavaScript turned on. The options travel in the fragment arguments, so newInstance
 * is the way to create it.
 */
package dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A dialog over the class screen that shows the page the class page asked for (its options' "url").
 */
public class WebViewDialogFragment extends DialogFragment {
    private static final String OPTIONS = "options";

    public static WebViewDialogFragment newInstance(String options) {
        WebViewDialogFragment dialog = new WebViewDialogFragment();
        Bundle args = new Bundle();
        // The options are kept as raw text in the arguments bundle, which the framework restores
        // when the fragment is recreated.
        args.putString(OPTIONS, options);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JSONObject options = JSON.parseObject(getArguments().getString(OPTIONS));
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(options.getString("url"));
        return webView;
    }
}
