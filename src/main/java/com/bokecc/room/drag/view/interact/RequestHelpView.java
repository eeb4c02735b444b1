/*
 * Shows the help-request control, where a presenter built on the inflated layout owns the request
 * state and button clicks. This view connects the presenter's callbacks to an input overlay and a
 * tip that hides itself. A click on the request button shows the input overlay, and its commit
 * passes the text to the presenter's requestHelp. Success shows a tip for HIDE_DELAY ms.
 * showRequest and updateStatus pass state to the presenter. The presenter is released and nulled
 * on detach, so these two methods must not be called afterwards.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;

public class RequestHelpView extends FrameLayout {

    public static final String TAG = "RequestHelpView";
    /**
     * Milliseconds passed to postDelayed before the tip is hidden.
     */
    public static final int HIDE_DELAY = 3000;
    private View statusView;
    private TextView requestText;
    private RequestHelpInputView inputView;
    private RequestHelpPresenter controller;
    private TextView tipView;

    private String userId;
    private String name;

    public RequestHelpView(Context context) {
        super(context);
        initView(context);
    }

    public RequestHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RequestHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.cc_view_request_help, this);
        controller = new RequestHelpPresenter(context, root);
        // The callbacks read tipView and inputView when they fire, so they must not fire before
        // initView has finished finding them below.
        controller.setOnClickRequestHelpListener(new RequestHelpPresenter.RequestHelpListener() {
            @Override
            public void showHint(String hint) {
            }

            @Override
            public void onRequestHelpClick() {
                inputView.setVisibility(VISIBLE);
            }

            @Override
            public void onRequestHelpSucceeded() {
                tipView.setVisibility(VISIBLE);
                tipView.setText("再次点击可以取消请求");
                // Each success posts its own hide, so a hide still pending from an earlier tip can
                // cut a later tip short.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipView.setVisibility(GONE);
                    }
                }, HIDE_DELAY);
            }
        });
        tipView = root.findViewById(R.id.tip);
        statusView = root.findViewById(R.id.request_help_status);
        statusView.setBackground(Tools.getGradientDrawable(Color.parseColor("#cc222222"), 4));
        requestText = root.findViewById(R.id.tv_request_help);
        inputView = root.findViewById(R.id.inputView);
        inputView.setOnRequestHelpCommitListener(new RequestHelpInputView.CommitListener() {
            @Override
            public void onCommit(String prompt) {
                controller.requestHelp(prompt);
            }
        });
    }

    /**
     * Passes the state to the presenter first, then shows the tip; when isJoinPresident is true
     * the tip keeps whatever text it last had.
     */
    public void showRequest(String u, String name, boolean isRequest, boolean isJoinPresident) {
        this.userId = u;
        this.name = name;
        controller.refreshState(u, name, isRequest, isJoinPresident);
        showTip(isJoinPresident);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (controller != null) {
            controller.release();
        }
        this.controller = null;
        super.onDetachedFromWindow();
    }

    public void updateStatus(String status, String name) {
        // status must be non-null; only "invite" shows the status overlay, and the presenter
        // receives every status.
        if (status.equals("invite")) {
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
        controller.restoreState(status, name);
    }

    /**
     * The tip is always made visible and is hidden after HIDE_DELAY; its text is set only when
     * show is false.
     */
    private void showTip(boolean show) {
        tipView.setVisibility(VISIBLE);
        if (!show) {
            tipView.setText("发起请求协助，邀请主持加入小组讨论");
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tipView.setVisibility(GONE);
            }
        }, HIDE_DELAY);
    }
}
