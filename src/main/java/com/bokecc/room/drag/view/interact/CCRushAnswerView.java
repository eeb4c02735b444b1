/*
 * Drives a rush-to-answer widget through three stages: a number countdown, then an answer button
 * that jumps around the screen, then a success or failure result. startCountdown or showAnswer
 * start a chain of messages on one main-looper Handler that ticks the count, reveals the button,
 * moves it every second and queues a hide. A click on the button builds a CCRushAnswerRequest with
 * the current rushId, and the reply picks the result shown. handleRushResult applies a given rush
 * id and winner id instead, clears every pending message and hides the widget 3 s later. The
 * fields rushId, rusherId, remainCount and duration are shared by these entry points and the
 * handler.
 */
package com.bokecc.room.drag.view.interact;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.sskt.base.common.network.CCRushAnswerRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

public class CCRushAnswerView extends FrameLayout implements View.OnClickListener{
  public final static String TAG = "CCRushAnswerView";
  /**
   * When PatchProxy reports a call as supported through this redirect, the method returns at once
   * and skips its own body; the same check opens every method and callback here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starting value of remainCount; startCountdown replaces it with the caller's duration.
   */
  public final static int DEFAULT_COUNT = 10;
  private View countLayout;//倒计时布局
  private View answerLayout;//抢答按钮布局
  private View resultLayout;//抢答结果布局
  private View successView;
  private View failedTipView;
  private TextView rushNameText;
  private TextView countText;
  private View failedView;
  private View rushIcon;
  private View rushTextView;
  /**
   * Countdown length from the last startCountdown; copied back into remainCount when the count
   * runs out and when handleRushResult runs.
   */
  private int duration = 0;
  private int remainCount = DEFAULT_COUNT;

  /**
   * Id of the current rush, sent with each click; set by startCountdown, showAnswer and
   * handleRushResult.
   */
  private String rushId;
  private Handler handler;
  private Random random = new Random();
  /**
   * Message codes for the handler: tick the count, reveal the button, move the button, and hide
   * both button and result.
   */
  public final static int MSG_COUNTDOWN = 1;
  public final static int MSG_SHOW_ANSWER = 2;
  public final static int MSG_RANDOMIZE = 3;
  public final static int MSG_HIDE = 4;

  /**
   * Lowest left and top margin for the button; also subtracted from the random offsets in
   * randomizePosition.
   */
  public final static int MARGIN_PX = Tools.dipToPixel(100);
  /**
   * Winner id stored by handleRushResult; showResult looks it up in the user list to show the
   * winner's name.
   */
  private String rusherId;

  public CCRushAnswerView(Context context) {
    super(context);
    initView(context);
  }

  public CCRushAnswerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CCRushAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2148, new Class[]{Context.class}, void.class).isSupported) {
      return;
    }
    inflate(context, R.layout.layout_rush_answer_view, this);
    countLayout = findViewById(R.id.cc_rush_answer_count_layout);
    answerLayout = findViewById(R.id.cc_rush_answer_layout);
    resultLayout = findViewById(R.id.cc_rush_answer_result_layout);
    rushNameText = findViewById(R.id.rush_name);
    rushIcon = findViewById(R.id.iv_rush);
    rushTextView = findViewById(R.id.tv_rush);
    failedTipView = findViewById(R.id.rush_failed_tip);
    successView = findViewById(R.id.rush_success);
    failedView = findViewById(R.id.rush_failed);
    // All timing goes through this one Handler on the main looper, so removeMessages and
    // hasMessages see every pending step of the flow.
    handler = new Handler(Looper.getMainLooper()) {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void handleMessage(final Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2156, new Class[]{Message.class}, void.class).isSupported) {
          return;
        }
        super.handleMessage(msg);
        ((Activity) context).runOnUiThread(new Runnable() {
          public ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], void.class).isSupported) {
              return;
            }
            switch (msg.what) {
              // Each tick lowers the count by one, shows it and waits 1 s. With duration 3 the
              // text reads 3, then 2 almost at once because the first message has no delay, then
              // 1, then 0; the tick after 0 resets the count and reveals the button, about 3 s
              // after start.
              case MSG_COUNTDOWN:
                if (remainCount > 0) {
                  --remainCount;
                  countText.setText(String.valueOf(remainCount));
                  sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                  removeMessages(MSG_COUNTDOWN);
                  remainCount = duration;
                  sendEmptyMessage(MSG_SHOW_ANSWER);
                }
                break;
              case MSG_SHOW_ANSWER:
                // Removing other queued reveals keeps a second pending reveal from running too;
                // then the count hides, the button shows and the move chain starts.
                removeMessages(MSG_SHOW_ANSWER);
                countLayout.setVisibility(GONE);
                answerLayout.setVisibility(VISIBLE);
                sendEmptyMessage(MSG_RANDOMIZE);
                break;
              case MSG_RANDOMIZE:
                // Dropping any queued move before queueing the next keeps one move chain, even
                // when MSG_RANDOMIZE is sent twice. The first move queues the one hide, 25 s on.
                removeMessages(MSG_RANDOMIZE);
                randomizePosition();
                sendEmptyMessageDelayed(MSG_RANDOMIZE, 1000);
                if (!hasMessages(MSG_HIDE)) {
                  sendEmptyMessageDelayed(MSG_HIDE, 25000);
                }
                break;
              case MSG_HIDE:
                // Hiding the button ends its moves.
                removeMessages(MSG_RANDOMIZE);
                answerLayout.setVisibility(GONE);
                resultLayout.setVisibility(GONE);
                break;
            }
          }
        });
      }
    };
    answerLayout.setOnClickListener(this);
    rushIcon.setOnClickListener(this);
    rushTextView.setOnClickListener(this);
    countText = findViewById(R.id.tv_count);
  }

  private void randomizePosition() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2150, new Class[0], void.class).isSupported) {
      return;
    }
    int max = Math.max(Tools.getScreenHeight(), Tools.getScreenWidth());
    int min = Math.min(Tools.getScreenHeight(), Tools.getScreenWidth());

    // nextInt needs a positive bound, so a zero screen size would throw. Example with a 1920x1080
    // screen and MARGIN_PX of 300: top is 0..1079 minus 300, so -300..779, and left is -300..1619;
    // anything under 300 is raised to 300, leaving top in 300..779 and left in 300..1619.
    int top = random.nextInt(min) - MARGIN_PX;
    int left = random.nextInt(max) - MARGIN_PX;
    top = top < MARGIN_PX ? MARGIN_PX : top;
    left = left < MARGIN_PX ? MARGIN_PX : left;
    // The cast needs answerLayout to sit directly in a FrameLayout; setting the changed params
    // back requests a layout at the new spot.
    LayoutParams layoutParams = (LayoutParams) answerLayout.getLayoutParams();
    layoutParams.leftMargin = left;
    layoutParams.topMargin = top;
    answerLayout.setLayoutParams(layoutParams);
  }

  public void showAnswer(String rushId) {
    if (PatchProxy.proxy(new Object[]{rushId}, this, changeQuickRedirect, false, 2153, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    // Skips the countdown: stores the rush id and reveals the button straight away through the
    // handler.
    this.rushId = rushId;
    handler.sendEmptyMessage(MSG_SHOW_ANSWER);
  }

  public void startCountdown(String rushId, int duration) {
    if (PatchProxy.proxy(new Object[]{rushId, new Integer(duration)}, this, changeQuickRedirect, false, 2149, new Class[]{String.class, int.class}, void.class).isSupported) {
      return;
    }
    this.rushId = rushId;
    this.duration = duration;
    // Resets the count and shows its full value; removing any queued tick before sending a new one
    // keeps only one tick chain running.
    this.remainCount = duration;
    countLayout.setVisibility(VISIBLE);
    answerLayout.setVisibility(GONE);
    countText.setText(String.valueOf(remainCount));
    handler.removeMessages(MSG_COUNTDOWN);
    handler.sendEmptyMessage(MSG_COUNTDOWN);
  }

  /**
   * On success only the success view shows; on failure the failed view shows, the tip shows unless
   * tipHidden, and the name text comes from each user whose id equals rusherId, so rusherId has to
   * be set before this runs.
   */
  public void showResult(boolean success, boolean tipHidden) {
    if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Byte(tipHidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2151, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
      return;
    }
    countLayout.setVisibility(GONE);
    answerLayout.setVisibility(GONE);
    resultLayout.setVisibility(VISIBLE);

    if (success) {
      successView.setVisibility(VISIBLE);
      failedView.setVisibility(GONE);
    } else {
      if (tipHidden) {
        failedTipView.setVisibility(GONE);
      }else {
        failedTipView.setVisibility(VISIBLE);
      }
      failedView.setVisibility(VISIBLE);
      successView.setVisibility(GONE);

      ArrayList<CCUser> userList = CCAtlasClient.getInstance().getUserList();
      for (CCUser ccUser : userList) {
        if (ccUser.getUserId().equals(rusherId)) {
          rushNameText.setText(String.format(getContext().getString(R.string.cc_rush_answer_people), ccUser.getUserName()));
        }
      }
    }
  }

  public void handleRushResult(final String executeRushId, final String rusherId) {
    if (PatchProxy.proxy(new Object[]{executeRushId, rusherId}, this, changeQuickRedirect, false, 2152, new Class[]{String.class, String.class}, void.class).isSupported) {
      return;
    }
    rushId = executeRushId;
    this.rusherId = rusherId;
    // Clears the countdown, the move chain and any hide queued by the first move, so only the 3 s
    // hide queued below ends this result.
    handler.removeCallbacksAndMessages(null);
    countLayout.setVisibility(GONE);
    answerLayout.setVisibility(GONE);
    remainCount = duration;

    final ArrayList<CCUser> userList = CCAtlasClient.getInstance().getUserList();
    // With a null user list no result layout is shown, but the count and button are already hidden
    // and the hide is still queued.
    if (userList != null) {
      if (!TextUtils.isEmpty(rusherId)) {
        Iterator<CCUser> iterator = userList.iterator();
        // 只处理列表中的第一个用户
        if (iterator.hasNext()) {
          CCUser ccUser = iterator.next();
          if (ccUser.getUserId().equals(this.rusherId)) {
            rushNameText.setText(String.format(getContext().getString(R.string.cc_rush_answer_people), ccUser.getUserName()));
          }

          // This client won when rusherId equals CCAtlasClient's getUserIdInPusher(): success
          // result plus a toast; otherwise a failure result naming the winner.
          if (this.rusherId.equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            showResult(true, false);
            Tools.showToast(getContext().getString(R.string.cc_rush_answer_success_tip));
          } else {
            showResult(false, false);
          }
        }
      } else {
        // An empty or null rusherId means nobody won: the name text says so and the failure tip
        // stays hidden.
        rushNameText.setText(R.string.cc_rush_answer_no_rusher);
        showResult(false, true);
      }
    }
    // Hides whatever result is showing 3 s later.
    handler.sendEmptyMessageDelayed(MSG_HIDE, 3000);
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2154, new Class[]{View.class}, void.class).isSupported) {
      return;
    }
    // The button layout, its icon and its text all send the same answer request.
    if (v.getId() == R.id.iv_rush || v.getId() == R.id.tv_rush || v.getId() == R.id.cc_rush_answer_layout) {
      new CCRushAnswerRequest(rushId, CCAtlasClient.getInstance().getRoomId(), CCAtlasClient.getInstance().getInteractBean().getLiveId(), new CCRequestCallback() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(Object responseObj) {
          if (PatchProxy.proxy(new Object[]{responseObj}, this, changeQuickRedirect, false, 2158, new Class[]{Object.class}, void.class).isSupported) {
            return;
          }
          try {
            // Ends the move chain but leaves the hide queued by the first move, so that hide still
            // clears the result when its 25 s run out. The reply's data field decides the result:
            // 1 shows success; anything else, including a missing field read as 0, shows failure.
            handler.removeMessages(MSG_RANDOMIZE);
            JSONObject jsonObject = new JSONObject(responseObj.toString());
            int retStatus = jsonObject.optInt("data");
            showResult(retStatus == 1, false);
          } catch (Exception e) {
            // Errors are only logged; the button then stays visible but no longer moves.
            Tools.log(TAG, Arrays.toString(e.getStackTrace()));
          }
        }

        @Override
        public void onFailure(int failureCode, String msgError) {
        }
      });
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2155, new Class[0], void.class).isSupported) {
      return;
    }
    super.onDetachedFromWindow();
    // Clears every pending tick, move and hide so none runs after the view leaves the window.
    handler.removeCallbacksAndMessages(null);
  }
}
