/*
 * Lets the host start and stop a timed rotation through a server request, switching between a
 * start panel holding a period input and a running panel showing the period. openCycleLive checks
 * room state and then reveals the start panel. The start button checks the typed period and calls
 * startCycle, which shows the running panel on success. The running panel's confirm opens a dialog
 * whose confirm calls stopCycle, and queryCycleState rebuilds the running panel from a server
 * value. bind must run before showStopConfirm, since the dialog is shown on the bound activity.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.SpeakRotateRequest;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

public class CycleLiveView extends FrameLayout {

    private FrameLayout startLayout;
    private CycleLivePopView popView;

    /**
     * Inclusive bounds for the typed period: 29 or 1801 get the tip toast, while 30 and 1800 are
     * sent.
     */
    private final int minPeriod = 30;
    private final int maxPeriod = 1800;

    public interface CycleLiveCallback {
        void showLoading();

        void hideLoading();

        void onCycleShown();

        void onCycleStopped();
    }

    /**
     * Both are set only by bind; every listener call is null-checked, but activity is used
     * unchecked by showStopConfirm.
     */
    private CycleLiveCallback listener;
    private CCRoomActivity activity;

    public CycleLiveView(Context context) {
        super(context);
        initView(context);
    }

    public CycleLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CycleLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(CCRoomActivity activity, CycleLiveCallback callback) {
        this.activity = activity;
        this.listener = callback;
    }

    /**
     * Resets the children to the start panel while hiding, so the next openCycleLive shows the
     * input and not a stale running panel.
     */
    public void hideView() {
        setVisibility(GONE);
        startLayout.setVisibility(VISIBLE);
        popView.setVisibility(GONE);
    }

    /**
     * Each guard toasts and returns, and the first failing one wins: the room must be live,
     * neither panel may already be showing, and room grouping must be off.
     */
    public void openCycleLive() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(R.string.cc_saas_first_open_live, false);
            return;
        }
        if (getVisibility() == VISIBLE) {
            Tools.showToast(R.string.cc_cycle_ing, false);
            return;
        }
        if (CCAtlasClient.getInstance().getOpenRoomGroup()){
            Tools.showToast(R.string.cc_cycle_not_group, false);
            return;
        }
        startLayout.setVisibility(VISIBLE);
        popView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Restores the running panel from the server: a non-negative Integer result is shown as the
     * period and reported through onCycleShown, while a negative one leaves the view unchanged.
     * Failures are dropped silently and no loading callbacks fire.
     */
    public void queryCycleState() {
        final String u = CCAtlasClient.getInstance().getUserIdInPusher();
        final String r = CCAtlasClient.getInstance().getRoomId();
        new SpeakRotateRequest(u, r, 3, 0, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Integer cycleTime = (Integer)o;
                if (cycleTime < 0) {
                    return;
                }
                showCycleTimer(cycleTime);
                if (listener != null) {
                    listener.onCycleShown();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * showLoading is paired with hideLoading on both success and failure; on success the running
     * panel shows the locally chosen period, not a value from the response.
     */
    private void startCycle(final int period) {
        if (listener != null) {
            listener.showLoading();
        }
        String u = CCAtlasClient.getInstance().getUserIdInPusher();
        String r = CCAtlasClient.getInstance().getRoomId();
        new SpeakRotateRequest(u, r, 1, period, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                showCycleTimer(period);
                if (listener != null) {
                    listener.hideLoading();
                    listener.onCycleShown();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Tools.showToast(msg);
                if (listener != null) {
                    listener.hideLoading();
                }
            }
        });
    }

    /**
     * On success the view stays visible and goes back to the start panel; onCycleStopped is called
     * after hideLoading.
     */
    private void stopCycle() {
        if (listener != null) {
            listener.showLoading();
        }
        String u = CCAtlasClient.getInstance().getUserIdInPusher();
        String r = CCAtlasClient.getInstance().getRoomId();
        new SpeakRotateRequest(u, r, 0, 0, new CCRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                showStartPanel();
                if (listener != null) {
                    listener.hideLoading();
                    listener.onCycleStopped();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Tools.showToast(msg);
                if (listener != null) {
                    listener.hideLoading();
                }
            }
        });
    }

    /**
     * Also makes the whole view visible, which queryCycleState needs because the view may still be
     * GONE; the label is the period followed by a string resource, e.g. 60 plus that suffix.
     */
    private void showCycleTimer(int period) {
        startLayout.setVisibility(GONE);
        popView.setVisibility(VISIBLE);
        popView.setPeiod(period + Tools.getString(R.string.cc_saas_cycle_second_per));
        setVisibility(VISIBLE);
    }

    /**
     * Leaves this view's own visibility as it is.
     */
    private void showStartPanel() {
        startLayout.setVisibility(VISIBLE);
        popView.setVisibility(GONE);
    }

    private void  initView(Context context) {
        // Inflating with attachToRoot true puts the layout's children inside this FrameLayout, so
        // the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.cc_cycle_live_layout, this, true);
        startLayout = findViewById(R.id.cc_cycle_live_start_fl);
        ImageView close = findViewById(R.id.cc_cycle_live_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });

        final EditText periodEdit = findViewById(R.id.cc_dialog_cycle_live_et);
        Button start = findViewById(R.id.cc_dialog_cycle_live_btn);
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String periodStr = periodEdit.getText().toString();
                // Empty input falls through to the tip toast; so does a number outside
                // minPeriod..maxPeriod.
                if (periodStr != null && periodStr.length() > 0) {
                    int p = Integer.parseInt(periodStr);
                    if (p >= minPeriod && p <= maxPeriod) {
                        startCycle(p);
                        return;
                    }
                }
                Tools.showToast(Tools.getString(R.string.cc_cycle_live_et_tip));
            }
        });

        popView = findViewById(R.id.cc_cycle_live_pop_view);
        popView.setListener(new CycleLivePopView.CycleLivePopListener() {
            @Override
            public void onConfirm() {
                showStopConfirm();
            }
        });
    }

    /**
     * Lets callers tell whether the running panel, rather than the start panel, is showing.
     */
    public boolean isPopViewShowing() {
        return popView.getVisibility() == View.VISIBLE;
    }

    /**
     * stopCycle runs only from the dialog's confirm; cancel leaves the rotation running.
     */
    public void showStopConfirm() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(dialog.createArguments(Tools.getString(R.string.cc_cycle_live_end_tip)));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                stopCycle();
            }
        });
        dialog.show(activity);
    }
}
