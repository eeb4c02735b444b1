/*
 * Footer row for a RecyclerView that shows a spinner beside a status line while more items load,
 * and a message when loading stops. init builds a centered container holding a SimpleViewSwitcher
 * with a 30dp ProgressBar plus a TextView, then hides the whole footer. Callers drive it through
 * setState, which picks the text from the hint fields and shows or hides the spinner. The hint
 * setters change only the text used by the next setState call.
 */
package com.bokecc.room.drag.view.widget.XRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

public class LoadingMoreFooter extends LinearLayout {
    /**
     * Handed to the PatchProxy.proxy check that dpToPx, getDisplayMetrics2, init, setProgressView
     * and setState make first; when it reports isSupported, the method's body is skipped or the
     * proxy's result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleViewSwitcher progressSwitcher;
    private LinearLayout loadingContainer;
    private TextView statusText;
    /**
     * Texts shown for STATE_LOADING, STATE_NO_MORE and STATE_DONE; init reads them from string
     * resources and the setters replace them.
     */
    private String loadingHint;
    private String noMoreHint;
    private String loadingDoneHint;
    /**
     * Hides both the footer and its inner container; the container stays hidden afterwards,
     * because no other state sets it back to VISIBLE.
     */
    public final static int STATE_HIDDEN = -1;
    /**
     * 什么都不显示
     */
    public final static int STATE_GONE = 0;
    /**
     * 正在加载中
     */
    public final static int STATE_LOADING = 1;
    /**
     * 显示完毕
     */
    public final static int STATE_DONE = 2;
    /**
     * 没有更多了
     */
    public final static int STATE_NO_MORE = 3;

    /**
     * Shows a fixed error string from resources rather than a settable hint.
     */
    public final static int STATE_ERROR = 4;

    public LoadingMoreFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static float dpToPx(float dp, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dp), context}, null, changeQuickRedirect, true, 3992,
                new Class[]{Float.TYPE, Context.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        } else {
            // Scales by densityDpi over the 160dpi baseline, so 30dp on a 480dpi screen becomes
            // 90px; the float cast keeps the ratio from being cut to an integer.
            return dp * ((float) getDisplayMetrics2(context).densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        }
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3993,
                new Class[]{Context.class}, DisplayMetrics.class);
        if (result.isSupported) {
            return (DisplayMetrics) result.result;
        } else {
            return context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Adds the child views each time it runs; both constructors call it once.
     */
    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3989,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            setGravity(Gravity.CENTER);
            // RecyclerView.LayoutParams with full width and wrapped height let the footer sit
            // directly in the list as an item.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            loadingContainer = new LinearLayout(context);
            addView(loadingContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            loadingContainer.setGravity(Gravity.CENTER);

            progressSwitcher = new SimpleViewSwitcher(context);
            progressSwitcher.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressView = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            // The int casts drop any fraction left by the dp conversion.
            progressView.setLayoutParams(new LayoutParams((int) dpToPx(30, context), (int) dpToPx(30, context)));
            progressSwitcher.setView(progressView);
            loadingContainer.addView(progressSwitcher);

            statusText = new TextView(context);
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            statusText.setTextColor(loadingContainer.getResources().getColor(R.color.white));
            statusText.setText(context.getText(R.string.listview_loading));
            // The hints are kept apart from statusText so that setState can switch between them.
            loadingHint = (String) context.getText(R.string.listview_loading);
            noMoreHint = (String) context.getText(R.string.nomore_loading);
            loadingDoneHint = (String) context.getText(R.string.loading_done);

            MarginLayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spaces the text from the spinner by the textandiconmargin dimension, on its left
            // side only.
            param.setMargins((int)getResources().getDimension(R.dimen.textandiconmargin), 0, 0, 0);
            statusText.setLayoutParams(param);
            loadingContainer.addView(statusText);

            // Starts hidden: GONE takes no space in the list until a caller sets another state.
            setState(STATE_GONE);
        }
    }

    public void setLoadingDoneHint(String hint) {
        loadingDoneHint = hint;
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    /**
     * Replaces the default ProgressBar; SimpleViewSwitcher removes the previous view first.
     */
    public void setProgressView(View progressView) {
        if (!PatchProxy.proxy(new Object[]{progressView}, this, changeQuickRedirect, false, 3990,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            progressSwitcher.setView(progressView);
        }
    }

    /**
     * Values other than the six constants fall to the default branch and change nothing.
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 3991,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case STATE_LOADING:
                // SimpleViewSwitcher.setVisibility also shows or hides the spinner view it holds.
                progressSwitcher.setVisibility(View.VISIBLE);
                statusText.setText(loadingHint);
                setVisibility(View.VISIBLE);
                break;
            case STATE_DONE:
                statusText.setText(loadingDoneHint);
                progressSwitcher.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                statusText.setText(Tools.getString(R.string.cc_saas_list_load_error));
                progressSwitcher.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            // Hides only the footer itself, so a later state that sets VISIBLE shows the container
            // and text as they were.
            case STATE_GONE:
                setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                statusText.setText(noMoreHint);
                progressSwitcher.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            case STATE_HIDDEN:
                setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
