/*
 * Routes classroom interaction events to on-screen views and dialogs and sends the student's
 * answers back through the CCAtlasClient singleton: call-name sign-in, roll-call countdown,
 * teacher microphone invites, ballots, brainstorms, votes and a timer. The call-name view, vote
 * view and timer are found once in the activity layout by the constructor; the other dialogs are
 * created per event and held in fields so a later event or a dismiss call can close them. Several
 * show methods first close the brainstorm, ballot and ballot-result dialogs, so a new one of those
 * replaces whichever was showing. selectedVotes carries a submitted vote selection from showVote
 * to showVoteResult, and dismissAll tears down what the controller holds. Most methods begin with
 * a PatchProxy.proxy call and return early when its result reports isSupported.
 */
package com.bokecc.room.drag.view.interact;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.config.RoomConstants;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.TimerDialog;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.Ballot;
import com.bokecc.sskt.base.bean.BallotResult;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.sskt.base.bean.Vote;
import com.bokecc.sskt.base.bean.VoteResult;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.CustomTextViewDialog;

import java.util.ArrayList;

import com.bokecc.sskt.base.callback.ResultCallback;

public class InteractDialogController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor only tests for 0, so MODE_LEFT and MODE_BOTTOM have the same effect: both
     * left-align the timer.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_BOTTOM = 2;

    private CCRoomActivity activity;
    /**
     * Reused by showCountdown across roll calls, but replaced by showCountdownDialog whenever it
     * is not showing.
     */
    private RollCallDialog countdownDialog;
    protected CallNameView callNameView;
    private VoteView voteView;
    private VoteResultDialog voteResultDialog;
    private BrainStormDialog brainStormDialog;
    private BallotDialog ballotDialog;
    private BallotResultDialog ballotResultDialog;
    private CustomTextViewDialog confirmDialog;
    protected TimerDialog timerDialog;
    /**
     * Last selection submitted from the vote view; set in showVote's submit callback and cleared
     * by dismissVoteView and showVoteResult.
     */
    private ArrayList<Integer> selectedVotes;
    private int layoutMode;

    public InteractDialogController(CCRoomActivity activity, int mode) {
        this.activity = activity;
        this.layoutMode = mode;

        // These three are looked up in the activity's layout rather than created, so they must
        // exist there; the layout-parameter casts here and in setVoteMargins need FrameLayout
        // parents.
        timerDialog = activity.findViewById(R.id.id_student_timer_dialog);

        callNameView = activity.findViewById(R.id.call_name_view);
        voteView = activity.findViewById(R.id.vote_view);

        // Any non-zero mode moves the timer to the left; with mode 0 its gravity stays as
        // inflated.
        if (layoutMode != 0) {
            FrameLayout.LayoutParams timerParams = (FrameLayout.LayoutParams) timerDialog.getLayoutParams();
            timerParams.gravity = Gravity.LEFT;
            timerDialog.setLayoutParams(timerParams);
        }
    }

    private void dismissInteractDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes only the brainstorm, ballot and ballot-result dialogs; the vote view, timer,
        // call-name view and countdown are left alone.
        dismissBrainStormDialog();
        dismissBallotDialog();
        dismissBallotResultDialog();
    }

    private void dismissTimerDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (timerDialog != null && timerDialog.isDialogShowing()) {
            timerDialog.dismiss();
        }
    }

    private void dismissCountdownDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countdownDialog != null && countdownDialog.isShowing()) {
            // The dialog object is kept, so a later showCountdown can reuse it.
            countdownDialog.stopAndDismiss();
        }
    }

    public void showCallName(int time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 2247, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dismissInteractDialogs();
        // A visible call-name view is released and hidden first, so a new call starts from a
        // cleared view.
        if (callNameView != null && callNameView.getVisibility() == View.VISIBLE) {
            callNameView.release();
            callNameView.setVisibility(View.GONE);
        }

        // A time of 0 only closes the current call; any other value, negative included, shows the
        // view again.
        if (time == 0) {
            return;
        }

        if (callNameView.getVisibility() == View.GONE) {
            callNameView.setVisibility(View.VISIBLE);
        }
        callNameView.show(activity, time, new CallNameView.CallNameListener() {
            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2266, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Confirming signs the student in; success shows a fixed toast and failure shows
                // the message passed to onFailure.
                CCAtlasClient.getInstance().studentSign(new CCAtlasCallBack() {
                    public void handleSignSuccess(String res) {
                        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 2267, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.showToast(Tools.getString(R.string.cc_saas_sign_in_suc));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 2268, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                      // The payload is cast to String, so a non-String result would throw here.
                      handleSignSuccess((String) data);
                    }

                });
            }
        });
    }

    public void showCountdown(int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(duration)}, this, changeQuickRedirect, false, 2255, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (duration > 0) {
            // A duplicate start while a roll call runs is ignored; for example showCountdown(30)
            // sent twice keeps the first run going.
            if (countdownDialog != null && countdownDialog.isRollCalling()) {
                return;
            }
            // Created once and then reused for later roll calls.
            if (countdownDialog == null) {
                countdownDialog = new RollCallDialog(activity);
            }
            countdownDialog.show();
            countdownDialog.startRollCall(duration);
            return;
        }

        // A zero or negative duration closes a showing dialog instead.
        dismissCountdownDialog();
    }

    public void showTeacherInvite(RollCallSelectListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2232, new Class[]{RollCallSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one invite prompt is kept; a showing one is dismissed before the new one is built.
        dismissConfirmDialog();
        confirmDialog = new CustomTextViewDialog(activity);
        confirmDialog.setMessage(Tools.getString(R.string.cc_saas_teacher_invite_mic));
        // onLeftClickListener accepts the invite and onRightClickListener refuses it; the
        // single-button callback does nothing.
        confirmDialog.setBtn(Tools.getString(R.string.cc_saas_accept), Tools.getString(R.string.cc_saas_refuse), new CustomTextViewDialog.CustomClickListener() {
            @Override
            public void onOneBtnClickListener() {
            }

            @Override
            public void onRightClickListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The loading indicator is shown before each request and dismissed on both success
                // and failure.
                activity.showLoading();
                CCAtlasClient.getInstance().refuseTeacherInvite(new ResultCallback() {
                    public void handleSuccess(Void result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2261, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 2262, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.dismissLoading();
                        DragUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Only null passes the cast to Void.
                        handleSuccess((Void) result);
                    }
                });
            }

            @Override
            public void onLeftClickListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2257, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                activity.showLoading();
                CCAtlasClient.getInstance().acceptTeacherInvite(new ResultCallback() {

                    public void handleSuccess(Void result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2259, new Class[]{Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.dismissLoading();
                        // The listener is told only after an accept succeeds, never on refusal or
                        // failure.
                        if (listener != null) {
                            listener.onSelected();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 2260, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        activity.dismissLoading();
                        DragUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((Void) result);
                    }
                });

            }
        });
    }

    public void showBallot(final Ballot ballot) {
        if (PatchProxy.proxy(new Object[]{ballot}, this, changeQuickRedirect, false, 2241, new Class[]{Ballot.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closing the ballot dialogs first means a new ballot replaces any earlier one.
        dismissInteractDialogs();
        ballotDialog = new BallotDialog(activity, ballot, new BallotDialog.BallotListener() {
            @Override
            public void onSubmit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Submits the codes held in RoomConstants.pendingIntCodes, not a value passed
                    // to onSubmit; a send error is shown as a toast of its message.
                    CCAtlasClient.getInstance().sendBallotData(ballot.getBallotId(), RoomConstants.pendingIntCodes, ballot.getTileName());
                } catch (Exception e) {
                    DragUtils.showToast(e.getMessage());
                }
            }
        });
    }

    public void showBallotResult(BallotResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2243, new Class[]{BallotResult.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissInteractDialogs();
        dismissBallotResultDialog();
        ballotResultDialog = new BallotResultDialog(activity, result);
    }

    public void showBrainStorm(final BrainStom brainStorm) {
        if (PatchProxy.proxy(new Object[]{brainStorm}, this, changeQuickRedirect, false, 2239, new Class[]{BrainStom.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissInteractDialogs();
        brainStormDialog = new BrainStormDialog(activity, brainStorm, new BrainStormDialog.BrainStormSubmitListener() {
            @Override
            public void submit(String answer) {
                if (PatchProxy.proxy(new Object[]{answer}, this, changeQuickRedirect, false, 2264, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The answer comes from the dialog, while the id and title come from the event
                    // object captured here; a send error becomes a toast.
                    CCAtlasClient.getInstance().sendBrainStomData(brainStorm.getBrainStomID(), answer, brainStorm.getTileName());
                } catch (Exception e) {
                    DragUtils.showToast(e.getMessage());
                }
            }
        });
    }

    public void showVote(final Vote vote) {
        if (PatchProxy.proxy(new Object[]{vote}, this, changeQuickRedirect, false, 2234, new Class[]{Vote.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other show methods, a vote closes no dialogs; the same vote view is refilled
        // with the new vote.
        voteView.setVote(activity, vote, new VoteView.VoteListener() {
            @Override
            public void onVoteSubmitted(boolean isMultiple, ArrayList<Integer> selected) {
                if (PatchProxy.proxy(new Object[]{new Byte(isMultiple ? (byte) 1 : (byte) 0), selected}, this, changeQuickRedirect, false, 2263, new Class[]{Boolean.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Kept so showVoteResult can hand the selection to the result dialog.
                selectedVotes = selected;
                CCAtlasClient.getInstance().sendVoteSelected(vote.getVoteId(), vote.getPublisherId(), isMultiple, selected);
            }
        });
    }

    public void showVoteResult(VoteResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2237, new Class[]{VoteResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The submitted selection is copied first, because dismissVoteView clears and nulls
        // selectedVotes when the vote view is still visible.
        ArrayList<Integer> submitted = selectedVotes == null ? null : new ArrayList<Integer>(selectedVotes);
        dismissVoteView();
        voteResultDialog = new VoteResultDialog(activity, result, submitted);
        // If the vote view was already hidden, dismissVoteView left the list in place, so it is
        // emptied here; the result dialog got its own copy and is not affected.
        if (selectedVotes != null) {
            selectedVotes.clear();
        }
    }

    public void setVoteMargins(int leftMargin, int rightMargin, int bottomMargin) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(leftMargin), Integer.valueOf(rightMargin), Integer.valueOf(bottomMargin)}, this, changeQuickRedirect, false, 2231, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) voteView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        // Gravity is forced to BOTTOM, replacing whatever gravity the view had.
        layoutParams.gravity = Gravity.BOTTOM;
        voteView.setLayoutParams(layoutParams);
    }

    public void dispatchEvent(MyEBEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2252, new Class[]{MyEBEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events arriving before the first showCountdown or showCountdownDialog are dropped.
        if (countdownDialog != null) {
            countdownDialog.onRollCallEvent(event);
        }
    }

    public void clearCountdownState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until a countdown dialog has been created.
        if (countdownDialog != null) {
            countdownDialog.incrementCheckedCount();
        }
    }

    public void dismissConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A dialog that exists but is not showing keeps its reference until the next
        // showTeacherInvite replaces it.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void dismissVoteView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2235, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The selection is cleared only when the view was visible; with a hidden view
        // selectedVotes stays for showVoteResult.
        if (voteView != null && voteView.getVisibility() == View.VISIBLE) {
            voteView.setVisibility(View.GONE);
            if (selectedVotes != null) {
                selectedVotes.clear();
            }
            selectedVotes = null;
        }
    }

    public void dismissVoteResultDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (voteResultDialog != null && voteResultDialog.isShowing()) {
            voteResultDialog.dismiss();
            voteResultDialog = null;
        }
    }

    public void dismissBrainStormDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the ballot dialogs, the reference is kept after dismiss; the next showBrainStorm
        // overwrites it.
        if (brainStormDialog != null && brainStormDialog.isShowing()) {
            brainStormDialog.dismiss();
        }
    }

    public void dismissBallotDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ballotDialog != null && ballotDialog.isShowing()) {
            ballotDialog.dismiss();
            ballotDialog = null;
        }
    }

    public void dismissBallotResultDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ballotResultDialog != null && ballotResultDialog.isShowing()) {
            ballotResultDialog.dismiss();
            ballotResultDialog = null;
        }
    }

    public void hideCallName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only hides the view; unlike showCallName it does not call release.
        if (callNameView != null && callNameView.getVisibility() == View.VISIBLE) {
            callNameView.setVisibility(View.GONE);
        }
    }

    public void stopTimerDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the timer without dismissing the timer dialog.
        if (timerDialog != null) {
            timerDialog.cancelTimer();
        }
    }

    public void showCountdownDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing or hidden dialog is replaced by a fresh one, after stopping the old one; a
        // showing dialog is left as is, with its state.
        if (countdownDialog == null || !countdownDialog.isShowing()) {
            if (countdownDialog != null) {
                countdownDialog.stopAndDismiss();
            }
            countdownDialog = new RollCallDialog(activity);
            countdownDialog.show();
        }
    }

    public void dismissAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the brainstorm and ballot dialogs, timer, vote view and result, call-name view
        // and countdown; the invite prompt is not touched here.
        dismissInteractDialogs();
        dismissTimerDialog();
        dismissVoteView();
        dismissVoteResultDialog();
        hideCallName();
        dismissCountdownDialog();
    }

    public void updateTimer(long time) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, false, 2249, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dismissInteractDialogs();
        // Any showing timer is closed before the new countdown; time is divided by 1000 and
        // truncated, so 90500 becomes 90.
        dismissTimerDialog();
        timerDialog.showCountdown( time / 1000);
    }

    public void updateStatistics(int width, int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 2236, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a showing result dialog or a visible vote view gets the new size; hidden ones keep
        // their old layout.
        if (voteResultDialog != null && voteResultDialog.isShowing()) {
            voteResultDialog.setTopCenterWindow(width, height);
        }
        if (voteView != null && voteView.getVisibility() == View.VISIBLE) {
            voteView.onSizeChanged(width, height);
        }
    }
}
