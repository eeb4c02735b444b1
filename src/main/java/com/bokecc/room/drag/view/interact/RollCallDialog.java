/*
 * Runs a teacher's timed roll call in a dialog. The user picks a duration from a popup list and
 * starts the call through CCAtlasClient.startNamed. countTask, posted on hintText, then counts the
 * remaining seconds down on the start button once per second. While counting, check-in events and
 * increments recompute the expected total from the client's user list, excluding presenters and
 * assistants, and redraw the hint, rate and progress bar. The call ends when the countdown runs
 * out or the user confirms an early close, which sends startNamed(0); either way resetRollCall
 * fetches the final counts and the absent names via RollCallEndRequest. The counting flag gates
 * the countdown, the close behaviour and whether totals are recomputed.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bokecc.common.utils.NetUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.RollCallEndRequest;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.listener.OnItemClickListener;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.RollCallEndBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.dialog.TextSelectAdapter;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.NamedInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.Collections;

public class RollCallDialog extends WrapContentDialog {
	private static final String TAG = "CCTeacherRollCallDialog";
	private Context mContext;
	/**
	 * The three labels are joined in updateCheckInStats, and their lengths fix where the coloured
	 * number spans start and end.
	 */
	private String totalLabel = Tools.getString(R.string.cc_saas_in_total);
	private String onlineLabel = Tools.getString(R.string.cc_saas_roll_call_online);
	private String personLabel = Tools.getString(R.string.cc_saas_person);
	
	/**
	 * Refreshed from the client just before a call ends; its publisher id is passed to the result
	 * request.
	 */
	private NamedInfo rollCallInfo;
	/**
	 * 当前点名时长
	 */
	private long rollCallDuration;
	/**
	 * 点名剩余秒数
	 */
	private long remainingTime;
	/**
	 * 是否正在点名中
	 */
	private boolean counting;
	/**
	 * 签到人数
	 */
	private int checkedInCount;
	/**
	 * 参与总数
	 */
	private int totalCount;
	/**
	 * 点名是否正在进行中
	 */
	private boolean rollCalling = false;
	/**
	 * 点名时间列表
	 */
	private ArrayList<String> timeOptions;
	/**
	 * 未点名学生展开
	 */
	private boolean absentListExpanded;
	/**
	 * 点名结束弹出框
	 */
	private ConfirmDialog endHintDialog;
	
	private ImageView closeButton;
	private TextView hintText;
	private View selectTimeView;
	private TextView currentTimeText;
	private View arrowView;
	private TextView absentListText;
	private ProgressBar progressBar;
	private TextView rateText;
	private View checkInLayout;
	private TextView startButton;
	private View absentListLayout;
	private ImageView absentArrow;
	/**
	 * Built on the first showTimePopup call and reused after that.
	 */
	private PopupWindow timePopup;
	/**
	 * Stays null until the popup is first shown, which is why resetRollCallUi checks it.
	 */
	private TextSelectAdapter timeAdapter;
	/**
	 * 默认选择的时间索引
	 */
	private int defaultTimeIndex = 2;
	/**
	 * 当前选择的时间
	 */
	private String selectedTime;
	
	/**
	 * The context is later cast to CCRoomActivity in showEndDialog, so the dialog must be hosted
	 * by that activity for the early-end path to work.
	 */
	public RollCallDialog(Context context) {
		super(context);
		mContext = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cc_saas_roll_call_dialog);
		setCanceledOnTouchOutside(false);
		super.onCreateWrapContent(savedInstanceState, true);
		
		// Returning true for BACK consumes the key, so the dialog cannot be dismissed without
		// going through closeButton and its end-of-call handling.
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		
		closeButton = (ImageView) findViewById(R.id.id_named_close);
		hintText = (TextView) findViewById(R.id.cc_saas_roll_call_hint);
		hintText.setBackground(Tools.getGradientDrawable(Color.parseColor("#4D999999"), 25));
		selectTimeView = findViewById(R.id.roll_call_select_time);
		currentTimeText = (TextView) findViewById(R.id.roll_call_current_time);
		arrowView = findViewById(R.id.roll_call_arrow);
		absentListText = (TextView) findViewById(R.id.roll_call_absent_list);
		absentListText.setBackground(Tools.getGradientDrawable(Color.parseColor("#4D999999"), 4));
		// Lets the absent-names text scroll when the list is longer than the view.
		absentListText.setMovementMethod(ScrollingMovementMethod.getInstance());
		startButton = (TextView) findViewById(R.id.roll_call_start);
		startButton.setSelected(true);
		checkInLayout = findViewById(R.id.start_check_in_layout);
		progressBar = (ProgressBar) findViewById(R.id.check_in_progress);
		rateText = (TextView) findViewById(R.id.check_in_rate);
		absentArrow = (ImageView) findViewById(R.id.absent_list_arrow);
		absentListLayout = findViewById(R.id.absent_list_layout);
		absentListLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the names panel, which is only clickable after
				// setAbsentListEnabled(true).
				absentListExpanded = !absentListExpanded;
				absentListText.setVisibility(absentListExpanded ? View.VISIBLE:View.GONE);
				absentArrow.setImageResource(absentListExpanded ? R.mipmap.cc_saas_absent_list_arrow_up : R.mipmap.cc_saas_absent_list_arrow_down);
			}
		});
		
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStartButtonClick();
			}
		});
		
		selectTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePopup();
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCloseClick();
			}
		});
		
		// Each entry is later parsed by DragUtils.parseDuration. The array needs at least
		// defaultTimeIndex + 1 entries, or the get below throws.
		String[] stringArray = mContext.getResources().getStringArray(R.array.cc_saas_roll_call);
		timeOptions = new ArrayList<>();
		Collections.addAll(timeOptions, stringArray);
		
		selectedTime = timeOptions.get(defaultTimeIndex);
		currentTimeText.setText(selectedTime);
	}
	
	/**
	 * While a countdown runs, the user must confirm the early end first. Otherwise any call the
	 * client still knows about is ended and its results requested before closing.
	 */
	private void onCloseClick() {
		// 点名进行中时先弹出结束确认框
		if (counting) {
			showEndDialog();
		} else {
			// Duration zero is what startNamed receives to end the call, and it also makes
			// onRollCallEvent ignore late events.
			rollCallDuration = 0;
			rollCallInfo = CCAtlasClient.getInstance().getRollCallInfo();
			// With no roll call info there is nothing to end, so the dialog just closes.
			if (rollCallInfo == null) {
				dismiss();
				return;
			}
			String publisherId = rollCallInfo.getPublisherId();
			CCAtlasClient.getInstance().startNamed(rollCallDuration);
			resetRollCall(publisherId);
			dismiss();
		}
	}
	
	private void onStartButtonClick() {
		// The button's text selects the mode: after resetRollCall it shows the re-roll label, and
		// a click returns to the setup state instead of starting a new call.
		if (TextUtils.equals(startButton.getText(), Tools.getString(R.string.cc_saas_re_roll))) {
			//重新发起点名
			resetRollCallUi();
		} else {
			if (!NetUtils.isNetworkAvailable(mContext)) {
				Tools.showToast(Tools.getString(R.string.net_error));
				return;
			}
			counting = true;
			startButton.setSelected(false);
			startButton.setEnabled(false);
			selectTimeView.setVisibility(View.GONE);
			checkInLayout.setVisibility(View.VISIBLE);
			absentListText.setVisibility(View.GONE);
			absentArrow.setImageResource(R.mipmap.cc_saas_absent_list_arrow_down);

			try {
				// A provisional total; incrementCheckedCount below runs updateCheckInStats with
				// counting true, which recomputes it from user roles.
				totalCount = CCAtlasClient.getInstance().getUserList().size() - 1;
			} catch (Exception e) {
				Tools.handleException(e);
			}
			// Starting at -1 and incrementing once gives 0 and redraws the stats in one step.
			checkedInCount = -1;
			incrementCheckedCount();
			// Both values come from the same choice. rollCallDuration is sent to the client, while
			// remainingTime is what countTask decrements.
			rollCallDuration = DragUtils.parseDuration(selectedTime);
			remainingTime = DragUtils.parseDuration(selectedTime);
			rollCalling = true;
			// If the client refuses to start, the UI is reset and counting becomes false, so the
			// countTask posted next returns at once.
			if (!CCAtlasClient.getInstance().startNamed(rollCallDuration)) {
				resetRollCallUi();
			}
			hintText.post(countTask);
		}
	}
	
	private void showTimePopup() {
		if (timePopup == null) {
			RecyclerView recyclerView = new RecyclerView(mContext);
			currentTimeText.setText(selectedTime);
			// The adapter highlights the default index; a pick stores that item's string as
			// selectedTime and closes the popup.
			timeAdapter = new TextSelectAdapter(mContext, defaultTimeIndex, new OnItemClickListener() {
				@Override
				public void onItemClick(int position, Object t) {
					selectedTime = String.valueOf(t);
					currentTimeText.setText(selectedTime);
					timePopup.dismiss();
				}
			});
			timeAdapter.setItems(timeOptions);
			recyclerView.setBackground(Tools.getGradientDrawable(Color.parseColor("#44464E"), 1));
			recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			recyclerView.setAdapter(timeAdapter);
			timePopup = new PopupWindow(recyclerView, Tools.dipToPixel(158), Tools.dipToPixel(80), true);
			// The arrow is shown selected only while the popup is open.
			timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					arrowView.setSelected(false);
				}
			});
		}
		if (!timePopup.isShowing()) {
			arrowView.setSelected(true);
		}
		timePopup.showAsDropDown(selectTimeView);
	}
	
	private void showEndDialog() {
		if (endHintDialog == null) {
			endHintDialog = new ConfirmDialog();
			endHintDialog.setArguments(endHintDialog.createArguments(Tools.getString(R.string.cc_saas_roll_ing_end_hint)));
			endHintDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
				@Override public void onConfirm() {

					rollCallDuration = 0;
					// Confirming ends the call the same way as the close path, but the dialog
					// stays open to show the results.
					rollCallInfo = CCAtlasClient.getInstance().getRollCallInfo();
					final String publisherId = rollCallInfo.getPublisherId();
					CCAtlasClient.getInstance().startNamed(rollCallDuration);
					resetRollCall(publisherId);
				}

				@Override public void onCancel() {

				}
			});
		}
		// Throws ClassCastException if the context is not a CCRoomActivity.
		endHintDialog.show((CCRoomActivity) mContext);
	}
	
	/**
	 * Returns to the pre-start state and removes any pending countdown tick so that no stale
	 * second is shown.
	 */
	private void resetRollCallUi() {
		counting = false;
		hintText.removeCallbacks(countTask);
		startButton.setEnabled(true);
		startButton.setSelected(true);
		startButton.setText(Tools.getString(R.string.cc_saas_send_roll));
		hintText.setText(Tools.getString(R.string.cc_saas_roll_call_hint));
		selectTimeView.setVisibility(View.VISIBLE);
		checkInLayout.setVisibility(View.GONE);
		setAbsentListEnabled(false);
		checkedInCount = 0;
		rollCallDuration = 0;
		selectedTime = timeOptions.get(defaultTimeIndex);
		currentTimeText.setText(selectedTime);
		if (timeAdapter != null) {
			timeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Moves to the finished state. The countdown is not removed here, but counting is false, so
	 * any pending tick returns without acting. The re-roll label routes the next click to
	 * resetRollCallUi.
	 */
	private void resetRollCall(String userId) {
		rollCalling = false;
		counting = false;
		startButton.setEnabled(true);
		startButton.setSelected(true);
		startButton.setText(Tools.getString(R.string.cc_saas_re_roll));
		// The progress max holds the last total from updateCheckInStats or onRollCallEvent. A max
		// of zero means there are no students to report, so no request is made.
		if (progressBar.getMax() <= 0) {
			setAbsentListEnabled(false);
		} else {
			requestRollCallResult(userId);
		}
	}

	private void setAbsentListEnabled(boolean enabled) {
		// INVISIBLE rather than GONE keeps the row's space in the layout.
		absentListLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
		absentListLayout.setEnabled(enabled);
	}

	private void requestRollCallResult(String userId) {
		String liveId = CCAtlasClient.getInstance().getInteractBean().getLiveId();
		new RollCallEndRequest(liveId, userId, new CCRequestCallback<RollCallEndBean>() {
			@Override
			public void onSuccess(RollCallEndBean data) {
				Tools.logw(TAG, data.toString());
				// counting is already false here, so updateCheckInStats shows these server counts
				// instead of recomputing the total.
				totalCount = data.getRollcallCount();
				checkedInCount = data.getRealRollcallCount();
				updateCheckInStats();
				ArrayList<RollCallEndBean.NotRollCallBean> notRollCallList = data.getNotRollCallList();
				if (notRollCallList.isEmpty()) {
					absentListText.setText("");
				} else {
					StringBuilder builder = new StringBuilder("");
					for (int index = 0; index < notRollCallList.size(); index++) {
						RollCallEndBean.NotRollCallBean notRollCallBean = notRollCallList.get(index);
						if (notRollCallBean != null) {
							builder.append(notRollCallBean.getUserName());
						}
						// A separator follows every entry but the last, null ones included. For
						// example, [A, null, B] gives "A、、B".
						if (index != notRollCallList.size() - 1) {
							builder.append("、");
						}
					}
					absentListText.setText(builder);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				Tools.showToast(msg);
				Tools.loge(TAG, msg);
				// With no result the names panel is hidden.
				setAbsentListEnabled(false);
				
			}
		});
	}

	/**
	 * 开始点名
	 * @param time
	 */
	public void startRollCall(int time) {
		// The seconds value is turned into the same label format as the list entries, so 30
		// becomes 30 followed by the seconds label, and is then parsed back. This path does not
		// call startNamed.
		rollCallDuration = DragUtils.parseDuration(selectedTime = time + Tools.getString(R.string.cc_util_second));
		remainingTime = DragUtils.parseDuration(selectedTime);
		// The tick is posted before the network check; if counting is still false when it runs, it
		// returns at once.
		hintText.post(countTask);
		if (!NetUtils.isNetworkAvailable(mContext)) {
			Tools.showToast(R.string.net_error, false);
			return;
		}
		counting = true;
		startButton.setSelected(false);
		startButton.setEnabled(false);
		selectTimeView.setVisibility(View.GONE);
		checkInLayout.setVisibility(View.VISIBLE);
		absentListText.setVisibility(View.GONE);
		absentArrow.setImageResource(R.mipmap.cc_saas_absent_list_arrow_down);

		try {
			CCAtlasClient.getInstance().getUserList();
			int count = 0;
			int num = 0;
			// Presenters and assistants are excluded from the total. For example, 10 users with 1
			// presenter and 2 assistants give 7.
			for (int i = 0; i < CCAtlasClient.getInstance().getUserList().size(); i++) {
				if (CCAtlasClient.getInstance().getUserList().get(i).getUserRole() == CCAtlasClient.PRESENTER) {
					count++;
				} else if (CCAtlasClient.getInstance().getUserList().get(i).getUserRole() == CCAtlasClient.ASSISTANT) {
					num++;
				}
			}
			totalCount = CCAtlasClient.getInstance().getUserList().size() - count - num;
		} catch (Exception e) {
			Tools.handleException(e);
		}
		checkedInCount = -1;
		incrementCheckedCount();
	}

	/**
	 * 处理计时秒数
	 */
	private Runnable countTask = new Runnable() {
		@Override
		public void run() {
			Tools.log(TAG, "mCountTask startCountDown:" + counting + ",remainingTime:" + remainingTime);
			// Clearing counting stops the loop even when a tick is still queued.
			if (!counting) {
				return;
			}
			// Shows the value, then decrements it. Starting at 3, it displays 3, 2, 1, 0, and the
			// tick after 0 drops the value to -1 and ends the call.
			startButton.setText(DragUtils.formatDuration(remainingTime));
			remainingTime--;
			if (remainingTime < 0) {
				String publisherId = CCAtlasClient.getInstance().getRollCallInfo().getPublisherId();
				resetRollCall(publisherId);
			} else {
				// Reposts itself one second later on the same view handler.
				hintText.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * 统计签到人数
	 * @param msg
	 */
	public void onRollCallEvent(MyEBEvent msg) {
		Tools.log(TAG, "receiveRollCallList ");
		// Zero means no call is active, because close, confirm and resetRollCallUi all clear it.
		if (rollCallDuration <= 0) { // 不在点名过程中则不用再执行
			return;
		}
		// obj must be a Boolean; null or another type throws here.
		boolean success = (boolean) msg.obj;
		if (!success) {
			Tools.showToast(Tools.getString(R.string.cc_saas_send_roll_call_fail));
			resetRollCallUi();
			return;
		}
		String errorMsg = "系统繁忙，请稍后重试！";
		Object errorObj = msg.obj2;
		if (errorObj instanceof ArrayList) {
			ArrayList<CCUser> students = (ArrayList<CCUser>) errorObj;
			Tools.log(TAG, "check in total num is " + students.size());
			// While counting, updateCheckInStats recomputes totalCount and the progress max from
			// the user list, so this size only stands when counting is false.
			totalCount = students.size();
			progressBar.setMax(students.size());
			updateCheckInStats();
			// 对端无学生在线
			if (!students.isEmpty()) {
				return;
			}
			errorMsg = "当前直播间没有学生";
		} else {
			resetRollCallUi();
		}
		Tools.logw(TAG, errorMsg);
	}

	/**
	 * 立即停止计时任务并立即关闭dialog窗
	 */
	public void stopAndDismiss() {
		try {
			//停止倒计时
			hintText.removeCallbacks(countTask);
			//点名中直接关闭
			dismiss();
			// startNamed(0) is sent only if a countdown was active.
			if (counting) {
				//流程结束点名
				CCAtlasClient.getInstance().startNamed(0);
			}
			counting = false;
		} catch (Exception e) {
			Tools.handleException(e);
		}
	}

	public boolean isRollCalling() {
		// True from a start-button call until resetRollCall. startRollCall does not set it.
		return this.rollCalling;
	}

	/**
	 * 增加签到人数
	 */
	public void incrementCheckedCount() {
		// Called once per check-in; each call adds one and redraws everything.
		checkedInCount++;
		updateCheckInStats();
	}

	/**
	 * 更新签到状态
	 */
	private void updateCheckInStats() {
		// The total is recomputed from live roles only while counting, so the server figures set
		// after the call ends are left alone.
		if (counting) {
			try {
				CCAtlasClient.getInstance().getUserList();
				int count = 0;
				int num = 0;
				for (int i = 0; i < CCAtlasClient.getInstance().getUserList().size(); i++) {
					if (CCAtlasClient.getInstance().getUserList().get(i).getUserRole() == CCAtlasClient.PRESENTER) {
						count++;
					} else if (CCAtlasClient.getInstance().getUserList().get(i).getUserRole() == CCAtlasClient.ASSISTANT) {
						num++;
					}
				}
				totalCount = CCAtlasClient.getInstance().getUserList().size() - count - num;
			} catch (Exception e) {
				Tools.handleException(e);
			}
		}
		String content = totalLabel + this.totalCount + onlineLabel + checkedInCount + personLabel;
		SpannableString spannableString = new SpannableString(content);
		ForegroundColorSpan spanTotal = new ForegroundColorSpan(mContext.getResources().getColor(R.color.cc_saas_main_color));
		ForegroundColorSpan onlineSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.cc_saas_main_color));
		// Marks the end of the total digits. For example, a 2-character label and a total of 12
		// colour the span from 2 to 4; the second span covers the check-in digits after
		// onlineLabel.
		int totalIndex = (totalLabel + this.totalCount).length();
		spannableString.setSpan(spanTotal, totalLabel.length(), totalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(onlineSpan, totalIndex + onlineLabel.length(), totalIndex + onlineLabel.length() + String.valueOf(checkedInCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintText.setText(spannableString);
		// A zero total gives 0 and avoids division by zero; 3 of 12 gives 25.0.
		double percent = totalCount != 0 ? checkedInCount * 100.0 / totalCount : 0;
		rateText.setText(DragUtils.formatPercent(percent));
		// Names of absent students become available only after counting stops and not everyone has
		// checked in.
		setAbsentListEnabled(!counting && percent < 100);
		// resetRollCall later reads this max to decide whether to request results.
		progressBar.setMax(totalCount);
		progressBar.setProgress(checkedInCount);
	}
}
