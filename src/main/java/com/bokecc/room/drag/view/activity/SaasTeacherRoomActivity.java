/*
 * Runs the teacher side of a live room: it joins the room, restores the room's state, starts and
 * stops the broadcast, publishes the local camera stream and reacts to room events. join() calls
 * the client's join, and on success initData configures the menus, the group countdown and the
 * teacher stream. initData then either resumes a room that is already live or offers a preview
 * document. startLive sets isPublishing before asking the server to go live and publishes once
 * that succeeds; startClass publishes only while the flag is false, and stopPublish clears it. The
 * exit paths unpublish first and then call leaveRoom3, which leaves the room and releases view
 * data only if the leave succeeds.
 */
package com.bokecc.room.drag.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.CountdownHelper;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.room.drag.common.utils.PermissionDialogUtils;
import com.bokecc.room.drag.listener.PermissionDialogAgreeListenter;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.room.drag.model.DocLibVideoBean;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.MyEBEvent;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.dialog.ConfirmDialog;
import com.bokecc.room.drag.view.dialog.ExitGroupDialog;
import com.bokecc.room.drag.view.dialog.UpdateDialog;
import com.bokecc.room.drag.view.fragment.DocLibFragment;
import com.bokecc.room.drag.view.interact.CCClassEndTipView;
import com.bokecc.room.drag.view.interact.CycleLiveView;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCCountClassOverInfo;
import com.bokecc.sskt.base.bean.CCGroupInviteAssistBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCVersionInfo;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.stream.bean.CCStreamQuality;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Teacher-role room built on DocRoomActivity. onClick reacts only to the start-live button; every
 * other view click is ignored here.
 */
public class SaasTeacherRoomActivity extends DocRoomActivity implements
        View.OnClickListener {

	private View startLiveButton;

	/**
	 * Checked in onRequestPermissionsResult. The denial toast appears only when at least one of
	 * these four is still missing and the current grant results also contain a denial.
	 */
	private static final String[] requiredPermissions = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private ConfirmDialog goOnLiveDialog;
	private ConfirmDialog stopLiveDialog;
	private ConfirmDialog exitDialog;

	/**
	 * Shared guard between startLive and startClass that keeps the local stream from being
	 * published twice. It is set true in startLive and cleared in stopPublish.
	 */
	private boolean isPublishing = false;
	private CycleLiveView cycleLiveView;

	private DocLibFragment docLibFragment;
	private CCClassEndTipView classEndTipView;

	/**
	 * Attached to the library fragment when showDocLib first creates it. Every callback hides the
	 * library before doing anything else, so a rejected click still closes the panel.
	 */
	private DocLibFragment.DocLibListener docLibListener = new DocLibFragment.DocLibListener() {
		@Override
		public void onDocClick(DocLibDocBean bean, int pos) {
			hideDocLib();
			// checkDocLimit returns true when the document is already open (it selects it instead)
			// or when the open-document limit is reached; in both cases nothing is added to the
			// board.
			if (checkDocLimit(bean.getId()))
				return;
			boardView.addDocLibDoc(bean);
		}

		@Override
		public void onVideoClick(final DocLibVideoBean fr, int pos) {
			hideDocLib();
			// Media can only be played while the room is live. The toast uses the meeting wording
			// when roomType is 4 and the class wording otherwise.
			if (!CCAtlasClient.getInstance().isRoomLive()) {
				DragUtils.showToast(roomType != 4 ? context.getResources().getString(R.string.cc_class_start_tip) :
								context.getResources().getString(R.string.cc_meeting_start_tip)
						);
				return;
			}
			if (checkDocLimit(fr.getId()))
				return;
			// The doc list is cleared only once a URL has been returned.
			atlasClient.getMediaVideoUrl(fr.getId(), fr.getMediaType(), new CCAtlasCallBack<String>() {
				@Override
				public void onSuccess(String url) {
					// The callback treats a null URL as no playable source. The document list is
					// left untouched in this case and in the failure case.
					if (url == null) {
						Tools.showToast(R.string.cc_play_url_is_empty, false);
					} else {
						docMenuView.clearDocList();
						boardView.updateMediaState(fr.getId(), url, fr.getTitle(), fr.getMediaType() == 1, true);
					}
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					Tools.showToast(R.string.cc_play_url_fail, false);
				}
			});
		}

		@Override
		public void onClose() {
			hideDocLib();
		}
	};

	@Override
	public void beforeSetContentView() {
		super.beforeSetContentView();
		// Assigned after the superclass hook runs, so this teacher role value is the one left in
		// place for the rest of setup.
		userRole = 0;
	}

	@Override
	public void initView() {
		super.initView();
		contentView.setVisibility(View.GONE);

		startLiveButton = findViewById(R.id.cc_start_live_btn);
		// This text is provisional: initData overwrites the button text later from the room mode
		// returned by join.
		if (roomType == 4) {
			((TextView) startLiveButton).setText(Tools.getString(R.string.cc_start_meeting));
		}
		// In group mode the button keeps its layout visibility here, because a group room has no
		// start-live step from this button.
		if (!isGroupStart) {
			startLiveButton.setVisibility(View.VISIBLE);
		}
		startLiveButton.setOnClickListener(this);
		startLiveButton.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 21));

		// The toolbar callbacks are rewired only for classType 0. Each callback performs a room
		// action rather than selecting a drawing tool, and the pen callback opens the countdown
		// dialog only once the room is live.
		if (classType == 0) {
			docMenuView.setToolsSelectListener(new DocMenuView.ToolsSelectListener() {
				@Override
				public void onPenSelected() {
					//判断直播是否在直播中
					if (!atlasClient.isRoomLive()) {
						Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
						return;
					}

					interactView.showCountdownDialog();
				}

				@Override
				public void onShapeSelected() {
					cycleLiveView.openCycleLive();
				}

				@Override
				public void onTextSelected() {
					// The group view opens only while the cycle-live view is hidden; otherwise a
					// toast is shown and the group view stays closed.
					if (cycleLiveView.getVisibility() == View.VISIBLE) {
						Tools.showToast(R.string.cc_group_no_start, false);
					} else {
						roomGroupView.showGroupView();
					}
				}

				@Override
				public void onLaserSelected() {
					// The laser callback clears the board pages.
					clearBoardPages();
				}
			});
		}

		cycleLiveView = findViewById(R.id.cycle_live_view);
		// The callback forwards the cycle view's loading state to the activity and mirrors cycle
		// start and stop into menuView, which may still be null at this point.
		cycleLiveView.bind(this, new CycleLiveView.CycleLiveCallback() {
			@Override
			public void showLoading() {
				SaasTeacherRoomActivity.this.showLoading();
			}

			@Override
			public void hideLoading() {
				SaasTeacherRoomActivity.this.dismissLoading();
			}

			@Override
			public void onCycleShown() {
				if (menuView != null) {
					menuView.setCycleLiveStats(true);
				}
			}

			@Override
			public void onCycleStopped() {
				if (menuView != null) {
					menuView.setCycleLiveStats(false);
				}
			}
		});
		// The current cycle state is queried right after binding so the view and the menu reflect
		// a cycle that was already running before this screen opened.
		cycleLiveView.queryCycleState();

		roomGroupView = findViewById(R.id.cc_room_group_view);
		roomGroupView.setRoomActivity(this);

		classEndTipView = findViewById(R.id.cc_room_class_end_tip_view);
	}

	@Override
	public void initData() {
		super.initData();

		// classType 1 uses the left menu and every other class type uses menuView. The same split
		// recurs across resetRoomState, initData and onInteractEvent.
		int room_mode = CCAtlasClient.getInstance().getInteractBean().getRoom_mode();
		if (this.classType == 1) {
			menuLeftView.setRoomMode(room_mode);
		} else {
			menuView.setRoomMode(room_mode);
		}

		((TextView) startLiveButton).setText(CCAtlasClient.getInstance().getInteractBean().getRoom_mode() == 1
				? Tools.getString(R.string.cc_start_live) : Tools.getString(R.string.cc_start_live_meeting));
		// The camera and video flags are set true before the teacher stream is prepared, so the
		// local preview counts as enabled by default.
		cameraEnabled = true;
		isVideoEnabled = true;

		if (isGroupStart) {
			requestHelpView.setVisibility(View.VISIBLE);
			requestHelpView.showRequest(mainRoomId, CCAtlasClient.getInstance().getRoomId(), false, CCAtlasClient.getInstance().getInteractBean().getGroupConfig().isChild_assist_switch());
			CCInteractBean bean = CCAtlasClient.getInstance().getInteractBean();
			groupTitleTimeLayout.setVisibility(View.VISIBLE);
			if (bean != null && bean.getGroupConfig() != null) {
				if (bean.getGroupConfig().getCutdown_time() > 0) {
					groupViewC.setVisibility(View.VISIBLE);
					// The countdown starts only when the group config gives a positive cutdown
					// time. Ticks feed the reminder view and the title text; a partial tick turns
					// the title background red, and finish restores the orange background.
					groupHelper.start(bean.getGroupConfig().getCutdown_time(), 30, new CountdownHelper.CountdownListener() {
						@Override
						public void onTick(int time) {
							classRemindGroupView.updateCountdown(time);
						}

						@Override
						public void onTimeText(String time) {
							groupTitleTime.setText(String.valueOf(time));
						}

						@Override
						public void onPartialTick(int leftTime) {
							// The reminder popup is shown from this callback only when the helper
							// reports that it is no longer running.
							if (!groupHelper.isRunning()) {
								classRemindGroupView.showCountdownRemind(leftTime);
							}
							groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
						}

						@Override
						public void onFinish() {
							groupTitleTimeLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
						}
					});
				} else {
					// With no positive cutdown time, the reminder, the countdown view and the
					// whole title-time row are hidden.
					classRemindGroupView.dismissCountdownRemind();
					groupViewC.setVisibility(View.GONE);
					groupTitleTimeLayout.setVisibility(View.GONE);
				}
			}
		}

		// In classType 1 the teacher gets no start button and only a dialog whose confirm exits
		// the room. None of the stream, live or media setup below runs for this class type.
		if (classType == 1) {
			startLiveButton.setVisibility(View.GONE);

			showNoTeacherDialog();
		} else {
			setupTopViews();

			// The teacher is marked present under the pusher user id before the local stream is
			// built from that same id.
			onSetTeacherStatus(atlasClient.getUserIdInPusher(), true);

			// This must run before startPreview, because startPreview reads the user id and user
			// name from the stream that prepareTeacherStream stores on localVideoView.
			prepareTeacherStream();

			// The room is already live, for example after rejoining: views load, the board starts
			// the class, all remote streams are subscribed and the teacher is asked whether to
			// continue broadcasting.
			if (atlasClient.isRoomLive()) {
				startLiveButton.setVisibility(View.GONE);
				Tools.log(TAG, "已经开播。。。");
				isVideoVisible = true;
				loadAllViews();
				boardView.startClass();

				// 显示是否继续直播对话框
				showGoOnLiveDialog();

				// 订阅所有流
				atlasClient.setSubscribeRemoteStreams();

				if (classType == 0) {
					menuView.setStatusBar(true);
					menuView.onLiveStarted();
				} else if (classType == 1) {
					menuLeftView.setStatusBar(true);
					menuLeftView.onResume();
				}
			} else {
				// Not live yet: a preview document may be opened, and outside group mode stop-live
				// stays disabled until publishStream enables it.
				tryShowPreviewDoc();
				if (classType == 0) {
					if (!isGroupStart)
						menuView.setStopLiveEnable(false);
				}
			}

			// Restores media that was already playing in the room. A status of "1" means playing.
			// JSONObject.getString throws when a key is missing; the catch then logs it, and
			// because audio is handled first, an audio error also skips the video restore.
			try {
				if (atlasClient.getInteractBean() != null && atlasClient.getInteractBean().hasMedia()) {
					if (atlasClient.getInteractBean().getAudio() != null) {
						boolean audioPlaying = atlasClient.getInteractBean().getAudio().getString("status").equals("1");
						String src = atlasClient.getInteractBean().getAudio().getString("src");
						String filename = atlasClient.getInteractBean().getAudio().getString("filename");
						String mediaid = atlasClient.getInteractBean().getAudio().getString("mediaid");
						boardView.updateMediaState(mediaid, src, filename, false, audioPlaying);
					}
					if (atlasClient.getInteractBean().getVideo() != null) {
						boolean videoPlaying = atlasClient.getInteractBean().getVideo().getString("status").equals("1");
						String src = atlasClient.getInteractBean().getVideo().getString("src");
						String filename = atlasClient.getInteractBean().getVideo().getString("filename");
						String mediaid = atlasClient.getInteractBean().getVideo().getString("mediaid");
						boardView.updateMediaState(mediaid, src, filename, true, videoPlaying);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Runs for both class types whenever menuView exists, including the classType 1 path that
		// only showed the no-teacher dialog.
		if (menuView != null)
			menuView.initData();
	}

	@Override
	public void join() {
		try {
			// A group join shows an animated overlay with the group name in the loading text and
			// the title; a normal join uses the plain loading indicator.
			if (isGroupStart) {
				menuView.setRoomStatus(isGroupStart, true);
				CCGlide.with(this)
						.asGif()
						.load(R.mipmap.group_join_loading)
						.into(groupLoadingAnim);

				groupLoadingText.setText(String.format("正在加入%s...", groupName));
				groupLoadingRoot.setVisibility(View.VISIBLE);
				groupTitleLayout.setVisibility(View.VISIBLE);
				groupTitle.setText(String.format("当前所在分组：%s", groupName));
			} else {
				showLoading();
			}

			// Uptime is used so wall-clock changes don't skew the measurement. Example: a start at
			// 1000 ms and a success at 1450 ms gives joinDurationMillis = 450, recorded before
			// initData runs.
			final long startTime = SystemClock.uptimeMillis();
			CCAtlasClient.getInstance().join(roomId, sessionId, userAccount, areaCode, new CCAtlasCallBack<CCInteractBean>() {
				@Override
				public void onSuccess(CCInteractBean result) {
					if (isGroupStart) {
						groupLoadingRoot.setVisibility(View.GONE);
						// A group whose config status is 0 or 2 shows only the hint and returns.
						// No broadcast is sent and initData is not called, so the room stays
						// unconfigured.
						if (result.getGroupConfig() != null && (result.getGroupConfig().getStatus() == 0 ||  result.getGroupConfig().getStatus() == 2)) {
							setHintVisible(true);
							return;
						}
					} else {
						dismissLoading();
					}

					// Sent locally so other components learn whether the broadcast was already
					// running at join time (liveStatus 1 gives true).
					Intent intent = new Intent("join_live_action");
					//直播是否开播
					intent.putExtra("is_live_start", result.getLiveStatus() == 1);
					if (localBroadcastManager != null) {
						localBroadcastManager.sendBroadcast(intent);
					}
					joinDurationMillis = SystemClock.uptimeMillis() - startTime;
					initData();

					CCVersionInfo versionInfo = result.getVersionInfo();
					// A version check of 2 raises an update dialog after the room has been set up.
					// Confirming it sets result code 2 with the version info and force-exits.
					if (versionInfo != null && versionInfo.getVersionCheck() == 2) {
						final UpdateDialog updateDialog = new UpdateDialog();
						updateDialog.setArguments(updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
								versionInfo.getUpdateDesc(), true, true));
						updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent();
								intent.putExtra("versionInfo", versionInfo);
								setResult(2, intent);
								forceExit();
							}
						});
						updateDialog.show((CCRoomActivity) context);
					}
					checkAndUploadDeviceStatusActivityPermission();
				}

				@Override
				public void onFailure(final int errCode, final String errMsg) {
					if (isGroupStart) {
						groupLoadingRoot.setVisibility(View.GONE);
					} else {
						dismissLoading();
					}

					// Error 8004 is the only failure that leads to the update dialog. On confirm
					// it builds a version info with check 1, sets result code 1 and force-exits.
					// Any other error toasts the message and finishes the activity.
					if (errCode == 8004) {
						final UpdateDialog updateDialog = new UpdateDialog();
						updateDialog.setArguments(updateDialog.buildArgs(Tools.getString(R.string.cc_saas_update),
								errMsg, false, false));
						updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
							@Override
							public void onConfirm() {
								CCVersionInfo versionInfo = new CCVersionInfo();
								versionInfo.setVersionCheck(1);
								versionInfo.setUpdateDesc(errMsg);
								Intent intent = new Intent();
								intent.putExtra("versionInfo", versionInfo);
								setResult(1, intent);
								forceExit();
							}
						});
						updateDialog.show((CCRoomActivity) context);

					} else {
						DragUtils.showToast(errMsg);
						finish();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetRoomState() {
		// Undoes the live state: it stops menu audio or pauses the left menu depending on class
		// type, resets the board, then unpublishes. stopPublish clears isPublishing, so a later
		// startClass publishes again.
		super.resetRoomState();
		if (classType == 0) {
			if (menuView != null) {
				menuView.stopAudio();
			}
			if (docMenuView != null) {
				docMenuView.releaseViewData();
			}
		} else if (classType == 1) {
			if (menuLeftView != null) {
				menuLeftView.onPause();
			}
		}
		if (boardView != null) {
			boardView.resetDocTools();
		}
		if (boardView != null) {
			boardView.clearDocViews();
		}

		stopPublish();
	}

	/**
	 * Single-button dialog whose confirm runs the full exitRoom sequence. It is used only for
	 * classType 1.
	 */
	private void showNoTeacherDialog() {
		ConfirmDialog confirmDialog = new ConfirmDialog();
		confirmDialog.setArguments(confirmDialog.createArguments(Tools.getString(R.string.cc_saas_no_1v1_teacher)
				, Tools.getString(R.string.cc_saas_affirm), false));
		confirmDialog.setListener(new ConfirmDialog.DialogConfirmListener() {
			@Override
			public void onConfirm() {
				exitRoom();
			}
		});
		confirmDialog.show(SaasTeacherRoomActivity.this);
	}

	private void prepareTeacherStream() {
		// A fresh view object replaces any earlier one. Its stream holds the teacher's name,
		// pusher id, audio and video allowances, lock state and presenter role, and it is filled
		// only when the interact bean exists.
		localVideoView = new VideoStreamView();
		if (atlasClient.getInteractBean() != null) {
			SubscribeRemoteStream subscribeRemoteStream = new SubscribeRemoteStream();
			subscribeRemoteStream.setUserName(atlasClient.getInteractBean().getUserName());
			subscribeRemoteStream.setUserId(atlasClient.getUserIdInPusher());
			subscribeRemoteStream.setAllowAudio(atlasClient.getInteractBean().getUserSetting().isAllowAudio());
			subscribeRemoteStream.setAllowVideo(atlasClient.getInteractBean().getUserSetting().isAllowVideo());
			subscribeRemoteStream.setLock(atlasClient.getInteractBean().isLock());
			subscribeRemoteStream.setUserRole(CCAtlasClient.PRESENTER);
			localVideoView.setStream(subscribeRemoteStream);
		}

		// 延时1s后弹出相机权限对话框
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				PermissionDialogUtils.showPermissionDialog(SaasTeacherRoomActivity.this,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
							@Override
							public void onClickAgree() {
								TeacherRoomPermissions.requestCameraStoragePermission(SaasTeacherRoomActivity.this);
							}
						});
			}
		}, 1000);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The base class handles the result first. The denial toast needs both a missing
		// permission from the list and a denied result, and the result is then always passed to
		// TeacherRoomPermissions.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (!PermissionUtils.hasSelfPermissions(this, requiredPermissions))  {
			if (!PermissionUtils.verifyPermissions(grantResults)) {
				Toast.makeText(this, "权限被拒绝，请至设置页面授予权限！", Toast.LENGTH_SHORT).show();
			}
		}

		TeacherRoomPermissions.handlePermissionResult(this, requestCode, grantResults);
	}

	public void requestMicPermission() {
		// Mic
		PermissionDialogUtils.showPermissionDialog(SaasTeacherRoomActivity.this,
				new String[]{Manifest.permission.RECORD_AUDIO}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
					@Override
					public void onClickAgree() {
						TeacherRoomPermissions.requestAudioPermission(SaasTeacherRoomActivity.this);
						checkAndUploadDeviceStatusActivityPermission();
					}
				});
	}

	/**
	 * Reports device status before starting the local preview.
	 */
	public void initCamera() {
		checkAndUploadDeviceStatusActivityPermission();
		startPreview();
	}

	// 开启本地预览视频
	public void startPreview() {
		try {
			// Landscape orientation is passed as true only when defaultRoomMode is 0. The
			// resolution is read from the stored "teacher_resolution" value and falls back to the
			// client default.
			atlasClient.setAppOrientation(defaultRoomMode == 0 ? true : false);

			//设置分辨率
			atlasClient.setResolution(
					SPUtil.getIntsance().getInt(
							"teacher_resolution",
							atlasClient.getDefaultResolution()),
					false);
			// The preview view is mirrored, attached to localVideoView together with the stream's
			// join time, name and id, and added to the top bar. Any failure is toasted and logged
			// as a local stream failure instead of being thrown.
			View preView = atlasClient.startPreview2(this, 1);
			atlasClient.setLocalVideoMirror(true);
			localVideoView.setTexture(preView);
			localVideoView.setJoinTime(atlasClient.getUserJoinTime(localVideoView.getStream().getUserId()));
			localVideoView.setUserName(localVideoView.getStream().getUserName());
			localVideoView.setUserId(localVideoView.getStream().getUserId());
			localVideoView.setRole(0);
			topView.addLocalVideo(localVideoView);

		} catch (Exception e) {
			e.printStackTrace();
			DragUtils.showToast(e.getMessage());
			CCYktLogManager.createLocalStreamFailedLog(e.getMessage());
		}
	}

	private void clearDocLib() {
		if (docLibFragment != null) {
			docLibFragment = null;
		}
	}

	@Override
	public void startClass() {
		super.startClass();

		if (!isPublishing) {
			publishStream(true);
		}

		if (boardView != null)
			boardView.clearDocViews();

		// 3s后展示演示文档
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showPreviewDoc();
			}
		}, 3000);
	}

	@Override
	public void initViews() {
		onBackPressed();
	}

	@Override
	public void onCourseStart() {
		if (stopLiveDialog == null) {
			stopLiveDialog = new ConfirmDialog();
			stopLiveDialog.setArguments(stopLiveDialog.createArguments(Tools.getString(R.string.cc_saas_is_stop_live)));
			stopLiveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onConfirm() {
					stopLive();
				}
			});
		}
		stopLiveDialog.show(this);
	}

	@Override
	public void onCourseEnd() {
		showDocLib();
	}

	/**
	 * Group rooms always get a fresh exit-group dialog, and any previous one is dismissed first.
	 * In a live room the dialog's confirm runs exitRoom (unpublish, then leave), while its cancel
	 * runs bindViews (local unpublish, then leave); both log the user leaving.
	 */
	@Override
	public void onBackPressed() {
		if (isGroupStart) {
			if (null != dialog) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new ExitGroupDialog(this, dialogCallbackListener);
			dialog.show();
		} else {
			if (atlasClient.isRoomLive()) {
				if (exitDialog == null) {
					exitDialog = new ConfirmDialog();
					exitDialog.setArguments(exitDialog.createArguments(
							Tools.getString(roomType != 4 ? R.string.cc_saas_living_exit_room : R.string.cc_saas_living_exit_meeting),
							Tools.getString(R.string.cc_saas_only_exit_room),
							Tools.getString(R.string.cc_saas_exit_stop_live), true, 2));
					exitDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
						@Override
						public void onConfirm() {
							exitRoom();
							CCYktLogManager.userLeftLog();
						}

						@Override
						public void onCancel() {
							bindViews();
							CCYktLogManager.userLeftLog();
						}
					});
				}
				exitDialog.show(this);
			} else {
				// 正常退出
				showExitDialog(Tools.getString(roomType != 4? R.string.cc_saas_exit_room : R.string.cc_saas_exit_meeting));
			}
		}
	}

	@Override
	public void bindViews() {
		Tools.loge(TAG, "======clickHomeKey===");
		// leaveRoom3 runs whether or not unLocalPublish succeeds. A failure is toasted first.
		atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
				leaveRoom3();
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				Tools.log(TAG, "errCode:" + errCode + ", errMsg:" + errMsg);
				DragUtils.showToast(errMsg);
				leaveRoom3();
			}
		});
	}

	/**
	 * Leaves the room. Only a successful leave releases view data; on failure the loading
	 * indicator is dismissed and the error is toasted, but the views stay in place.
	 */
	private void leaveRoom3() {
		atlasClient.leave(new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
				Tools.log(TAG, "leave room onSuccess:");
				dismissLoading();
				releaseViewData();
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				Tools.log(TAG, "leave room  onFailure ,errCode:" + errCode + ",errMsg:" + errMsg);
				dismissLoading();

				DragUtils.showToast(errMsg);
			}
		});
	}

	/**
	 * The fragment is created once, bound to mainRoomId in group mode and to roomId otherwise, and
	 * reused afterwards. It is added only when it is not already attached and is then shown in the
	 * same transaction.
	 */
	private void showDocLib() {
		Tools.logd(TAG, "open resource lib");
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (docLibFragment != null) {
			if (!docLibFragment.isAdded())
				transaction = transaction.add(R.id.fl_doc_lib, docLibFragment);
		} else {
			docLibFragment = new DocLibFragment(isGroupStart ? mainRoomId : roomId);
			docLibFragment.setListener(docLibListener);
			transaction = transaction.add(R.id.fl_doc_lib, docLibFragment);
		}
		transaction
				.show(docLibFragment)
				.commit();
	}

	/**
	 * Does nothing when the library has never been opened.
	 */
	private void hideDocLib() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (docLibFragment != null) {
			transaction.hide(docLibFragment)
					.commit();
		}
	}

	@Override
	public void exitRoom() {
		showLoading();
		if (atlasClient.isRoomLive()) {
			atlasClient.unpublish(new CCAtlasCallBack<Void>() {
				@Override
				public void onSuccess(Void result) {
					leaveRoom3();
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					Tools.log(TAG, "errCode:" + errCode + ", errMsg:" + errMsg);
					DragUtils.showToast(errMsg);

					// 如果这里还是报错了，直接退出
					leaveRoom3();
				}
			});
		} else {
			leaveRoom3();
		}
		SPUtil.getIntsance().put("setTeacherPermission", false);

	}

	@Override
	public void releaseViewData() {
		// The continue-live dialog is dismissed before the superclass releases the shared view
		// data.
		dismissDialogs(goOnLiveDialog);
		super.releaseViewData();
	}

	/**
	 * Success does nothing here, so the loading indicator stays up. In this class it is cleared by
	 * stopPublish's success or by events 4198 and 4201. On failure the indicator is dismissed and
	 * the code and message are toasted.
	 */
	public void stopLive() {
		showLoading();
		atlasClient.stopLive(new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				dismissLoading();
				Tools.showToast(Tools.getString(R.string.cc_stop_live_fail) + "errCode：" + errCode + "， errMsg：" + errMsg);
			}
		});
	}

	private void stopPublish() {
		// The flag is cleared before the request, so a later startClass publishes again
		// whatever this unpublish returns.
		isPublishing = false;
		atlasClient.unPublish(new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
				dismissLoading();
				// After a successful unpublish the start button returns, stop-live is disabled
				// outside group mode, cycle live is hidden, the board documents are cleared and
				// the local video tile is removed.
				startLiveButton.setVisibility(View.VISIBLE);
				if (classType == 0) {
					if (!isGroupStart)
						menuView.setStopLiveEnable(false);
				}

				Tools.showToast(R.string.cc_saas_live_stop, false);
				if (menuView != null) {
					menuView.setCycleLiveStats(false);
				}
				if (cycleLiveView != null) {
					cycleLiveView.hideView();
				}
				// 文档清除
				if (boardView != null) {
					boardView.clearDocViews();
				}
				// 老师视频流停止后，移除本地视频
				if (topView != null) {
					topView.removeLocalVideo(localVideoView);

					TeacherRoomPermissions.requestAudioPermission(SaasTeacherRoomActivity.this);
				}
				Tools.loge(TAG, "unpublish ：success");
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				// On failure only a toast appears; isPublishing has already been cleared.
				Tools.showToast(Tools.getString(R.string.cc_stop_live_fail) + "errCode：" + errCode + "， errMsg：" + errMsg);
			}
		});
	}

	/**
	 * True only when the microphone permission is currently denied; it is used by the wheat
	 * helpers below.
	 */
	private boolean isMicPermissionDenied() {
		return checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED;
	}

	private boolean isCameraPermissionDenied() {
		return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
	}

	// 直播继续对话框
	private void showGoOnLiveDialog() {
		// Group rooms resume the broadcast without asking. Otherwise a reused dialog offers to
		// stop (stopLive) or to continue (startLive with restart true, which keeps the open
		// documents).
		if (isGroupStart) {
			startLive(true);
		} else {
			if (goOnLiveDialog == null) {
				goOnLiveDialog = new ConfirmDialog();
				goOnLiveDialog.setArguments(goOnLiveDialog.createArguments(Tools.getString(R.string.cc_saas_go_on_live),
						Tools.getString(R.string.cc_saas_stop),
						Tools.getString(R.string.cc_saas_go_on)));
				goOnLiveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
					@Override
					public void onCancel() {
						stopLive();
					}

					@Override
					public void onConfirm() {
						startLive(true);
					}
				});
			}
			goOnLiveDialog.show(this);
		}
	}

	void onPermissionRequest(PermissionRequest request) {
		requestCameraPermission(request);
	}

	@Override
	public boolean isPreviewSupported() {
		// Previewing is refused while the cycle-live popup is showing; the stop confirmation is
		// shown instead.
		if (cycleLiveView != null && cycleLiveView.isPopViewShowing()) {
			cycleLiveView.showStopConfirm();
			return false;
		}
		return true;
	}

	void requestAudioForWheat() {
		// The mic prompt appears when wheat condition is 2, or when it is 1 and the camera is not
		// denied. Example: condition 1 with the camera denied shows nothing.
		if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2
				|| ((!isCameraPermissionDenied()) && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1)) {
			PermissionDialogUtils.showPermissionDialog(SaasTeacherRoomActivity.this,
					new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
						@Override
						public void onClickAgree() {
							TeacherRoomPermissions.requestAudioPermission(SaasTeacherRoomActivity.this);
						}
					});
		}
	}

	void startPreviewForWheat() {
		// The preview starts when wheat condition is 1, or when it is 2 and the microphone is not
		// denied.
		if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1 ||
				(!isMicPermissionDenied() && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2)) {
			startPreview();
		}
	}

	void requestAudioOrToast() {
		// Same condition as requestAudioForWheat, but when it fails a toast points the user to the
		// camera permission in settings.
		if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2
				|| ((!isCameraPermissionDenied()) && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1)) {
			PermissionDialogUtils.showPermissionDialog(SaasTeacherRoomActivity.this,
					new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_mic), new PermissionDialogAgreeListenter() {
						@Override
						public void onClickAgree() {
							TeacherRoomPermissions.requestAudioPermission(SaasTeacherRoomActivity.this);
						}
					});
		} else {
			Toast.makeText(this, "相机权限被拒绝并不再提示，请至设置页面开启相机权限", Toast.LENGTH_SHORT).show();
		}
	}

	void startPreviewOrToast() {
		// Same condition as startPreviewForWheat, but when it fails a toast points the user to the
		// microphone permission in settings.
		if (CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 1 ||
				(!isMicPermissionDenied() && CCAtlasClient.getInstance().getInteractBean().getWheat_condition() == 2)) {
			startPreview();
		} else {
			Toast.makeText(this, "麦克风权限被拒绝并不再提示，请至设置页面开启麦克风权限", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cc_start_live_btn) {

			// A manual start passes restart false, so publishStream clears the open documents and
			// the document menu.
			startLive(false);
		}
	}

	/**
	 * 开始直播
	 */
	private void startLive(final boolean restart) {
		// isPublishing is set before the request so the startClass that follows this client's
		// own start does not publish a second time. Publishing happens here in onSuccess instead.
		showLoading();
		isPublishing = true;
		atlasClient.startLive(1, new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
				dismissLoading();
				publishStream(restart);
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				dismissLoading();

				DragUtils.showToast(errMsg);
			}
		});
	}

	// 推送本地流
	private void publishStream(boolean restart) {
		// With restart false the document menu data and board documents are dropped; with restart
		// true, from the continue dialog or a group room, they are kept.
		if (classType == 0) {
			if (!restart) {
				if (docMenuView != null) {
					docMenuView.releaseViewData();
				}
			}
			if (menuView != null) {
				menuView.setStatusBar(true);
			}
		}

		if (boardView != null) {
			boardView.resetDocTools();
		}

		// 如果是重新开始，就不清除了
		if (!restart)
			boardView.clearDocViews();

		startLiveButton.setVisibility(View.GONE);
		// The stop-live action is enabled only after publishing starts, and only outside group
		// mode.
		docScale = 3;
		// 开始直播后，才可以停止直播
		if (classType == 0) {
			if (!isGroupStart)
				menuView.setStopLiveEnable(true);
		}
		// The loading indicator dismissed in startLive is shown again here and cleared whichever
		// way publish ends.
		showLoading();
		atlasClient.publish(new CCAtlasCallBack<Void>() {
			@Override
			public void onSuccess(Void result) {
				Tools.log(TAG, "thread:" + Thread.currentThread()
						+ ", onSuccess: [ " + atlasClient.getLocalStreamId()
						+ " ]");
				dismissLoading();
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				dismissLoading();

				DragUtils.showToast(errMsg);
			}
		});
	}

	// 按房间配置打开演示文档
	private void showPreviewDoc() {
		// Nothing opens unless a preview config exists with preview_document_open set to 1.
		// Missing keys come back from org.json as 0 or an empty string.
		JSONObject previewJson = CCAtlasClient.getInstance().getPreviewDocJson();
		if (previewJson == null)
			return;
		int preview_document_open = previewJson.optInt("preview_document_open");

		if (preview_document_open != 1)
			return;

		int docType = previewJson.optInt("doc_file_type");

		// Document type 5 reads its address from "doc_url"; every other type reads it from "url".
		String docUrl = previewJson.optString(docType == 5 ? "doc_url" : "url");

		String name = previewJson.optString("file_name");
		String id = previewJson.optString("doc_id");
		int pageSize = previewJson.optInt("total_page");
		String domain = previewJson.optString("pic_domain");
		String roomId = previewJson.optString("rooom_id");
		int mode = previewJson.optInt("mode");
		int useSdk = previewJson.optInt("use_sdk");

		DocLibDocBean bean = new DocLibDocBean();
		bean.setMode(mode);
		bean.setId(id);
		bean.setPageSize(pageSize);
		bean.setPicDomain(domain);
		bean.setName(name);
		bean.setRoomId(roomId);
		bean.setUseSDK(useSdk);
		bean.setDocType(docType);
		bean.setDocUrl(docUrl);

		boardView.addDocLibDoc(bean);
	}

	private boolean checkDocLimit(String docId) {
		// Only classType 0 has a limit. Example: with four documents open a new one passes; with
		// five open the dialog is shown and true is returned. An already open id is selected
		// instead of being added again.
		if (classType == 0) {
			DocListBean docListBean = docMenuView.findDocByName(docId);
			if (docListBean != null) {
				Tools.log(TAG, "doc  is exist： " + docId);
				docMenuView.notifyDocSelected(docListBean);
				return true;
			} else if (docMenuView.getDocListCount() >= 5) {
				Tools.log(TAG, "doc num is： " + docMenuView.getDocListCount());
				final ConfirmDialog confirmDialog = new ConfirmDialog();
				confirmDialog.setArguments(confirmDialog.createArguments(getString(R.string.cc_doc_max_count_hint),
						Tools.getString(R.string.cc_saas_affirm), false));
				confirmDialog.show(SaasTeacherRoomActivity.this);
				return true;
			}
		}

		return false;
	}

	@Override
	public void onInteractEvent(MyEBEvent event) {
		// The superclass handles every event first; the cases below add the teacher-specific
		// handling.
		super.onInteractEvent(event);
		switch (event.what) {
			case 4162:
				Tools.logw(TAG, "学生翻页了");
				break;

			case 4148:
				// The share-screen flag changes only when the event's user id is this teacher's
				// pusher id.
				if (((String) event.obj).equals(atlasClient.getUserIdInPusher())) {
					isShareScreen = (Boolean) event.obj2;
				}

				break;

			case 4391:
				final CCGroupInviteAssistBean inviteAssistBean = (CCGroupInviteAssistBean) event.obj;

				// Help-request status changes only for the group this client is currently in;
				// other groups are just logged.
				if (inviteAssistBean != null && inviteAssistBean.getRoomId().equals(CCAtlasClient.getInstance().getRoomId())) {
					requestHelpView.updateStatus(inviteAssistBean.getType(), inviteAssistBean.getUserId());
				} else if (inviteAssistBean != null) {
					Tools.log(TAG, "当前所在分组 = " + CCAtlasClient.getInstance().getRoomId() + "& 求助分组 = " + inviteAssistBean.getRoomId());
				} else {
					Tools.log(TAG, "当前分组bean == null");
				}
				break;

			case 4244:
				if (menuView != null) {
					menuView.setRosterEnabled((Boolean) event.obj);
				}
				break;

			case 4243:
				// A value of 1 re-queries and marks cycle live as on; any other value hides the
				// cycle view and marks it off.
				if ((Integer) event.obj == 1) {
					if (cycleLiveView != null) {
						cycleLiveView.queryCycleState();
					}
					if (menuView != null) {
						menuView.setCycleLiveStats(true);
					}
				} else {
					if (cycleLiveView != null) {
						cycleLiveView.hideView();
					}
					if (menuView != null) {
						menuView.setCycleLiveStats(false);
					}
				}
				break;
			case 4198:
			case 4201:
				dismissLoading();
				break;

			case 4151:
				DragUtils.showToast(event.obj2 + Tools.getString(R.string.cc_saas_mic_error));
				break;

			case 4247:
				classEndTipView.show((CCCountClassOverInfo) event.obj);
				break;

			// This default label sits among the cases, which does not affect matching: the cases
			// after it are still selected by their values.
			default:
				break;
			case 4469:
				// Stream quality numbers go to the left menu in classType 1 and to menuView in
				// classType 0.
				CCStreamQuality ccStreamQuality = (CCStreamQuality) event.obj2;
				if (ccStreamQuality != null) {
					if (classType == 1) {
						if (menuLeftView != null) {
							menuLeftView.setCounts(ccStreamQuality.getRxQuality(), ccStreamQuality.getRtt(), ccStreamQuality.getPktLostRate());
						}
					} else if (classType == 0) {
						if (menuView != null) {
							menuView.applyStatus(ccStreamQuality.getRxQuality(), ccStreamQuality.getRtt(), ccStreamQuality.getPktLostRate());
						}
					}
				}

				break;
			case 4194: {
				Tools.log(TAG, "INTERACT_EVENT_WHAT_SWITCH_SPEAK_ON: ");

				startPreview();
				break;
			}
			case 4195: {
				Tools.log(TAG, "INTERACT_EVENT_WHAT_SWITCH_SPEAK_OFF: ");
				topView.removeLocalVideo(localVideoView);
				break;
			}
			case 4197:
				if (topView != null) {
					topView.removeLocalVideo(localVideoView);
				}
				if (classType == 1) {
					menuLeftView.setCameraStatus(false);
				} else if (classType == 0) {
					menuView.onLocalVideoRemoved();
				}
				break;

			case 4115:
				try {

					SubscribeRemoteStream subscribeRemoteStream  = (SubscribeRemoteStream)event.obj;
					// In paint mode a removed stream that matches the picture-in-picture user also
					// removes that tile.
					if (isPaintMode) {
						if (subscribeRemoteStream.getUserId().equals(pipView.getPipVideoView().getUserId())) {
							onPipVideoRemoved(pipView.getPipVideoView());
						}
					}

					// Screen streams are unsubscribed, and the board's addStream runs in finally
					// so it still runs if unsubscribing throws.
					boolean isScreenStream = subscribeRemoteStream.getRemoteStream().isScreenStream();
					if (isScreenStream) {
						try {
							atlasClient.unSubscribeStream(subscribeRemoteStream.getRemoteStream(), null);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							boardView.addStream(subscribeRemoteStream);
						}
					} else if (subscribeRemoteStream.getRemoteStream().isInterCutVideo() || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {
						//判断是否是插音或者插视频
						boardView.closeStream(subscribeRemoteStream);
					} else {

						// Regular streams are removed from the top bar and from the board's map by
						// stream id, then any matching board video view is removed with mode 1.
						if (topView.getAllSubscribeRemoteStream().containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
							topView.removeRemoteStream(((SubscribeRemoteStream) event.obj), true);
						}

						if (boardView.getStreamVideoViews().containsKey(((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId())) {
							boardView.removeRemoteStream(((SubscribeRemoteStream) event.obj), 0);
						}

						VideoStreamView videoStreamView = null;
						for (VideoStreamView streamView : boardView.getVideoStreamViews()) {
							if (streamView.getStream().getRemoteStream() != null && ((SubscribeRemoteStream) event.obj).getRemoteStream().getStreamId().equals(streamView.getStream().getRemoteStream().getStreamId())) {
								videoStreamView = streamView;
								break;
							}
						}
						if (videoStreamView != null) {
							boardView.removeRemoteStream(videoStreamView.getStream(), 1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4114:
				try {
					SubscribeRemoteStream subscribeRemoteStream = (SubscribeRemoteStream) event.obj;
					// Screen streams go to the board's removeStream. Streams flagged with
					// getHasImprove are skipped in classType 1, and inter-cut audio or video is
					// subscribed on the board.
					boolean isScreenStream = subscribeRemoteStream.getRemoteStream().isScreenStream();
					if (isScreenStream) {//判断是否是屏幕共享
						boardView.removeStream(subscribeRemoteStream);
					} else if (!(subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == 1)) {
						if (subscribeRemoteStream.getRemoteStream().isInterCutVideo() || subscribeRemoteStream.getRemoteStream().isInterCutAudio()) {//判断是否是插音或者插视频
							if (boardView != null)
								boardView.subscribeStream(subscribeRemoteStream);
						} else {
							// In classType 0 an improve-flagged stream gets a "-10" suffix on its
							// user id so its id differs from the same user's main stream, and its
							// video allowance follows the assist-camera setting.
							if (subscribeRemoteStream.getRemoteStream().getHasImprove() && classType == 0) {
								subscribeRemoteStream.setUserName(subscribeRemoteStream.getUserName());
								subscribeRemoteStream.setUserId(subscribeRemoteStream.getUserId() + "-10");
								subscribeRemoteStream.setAllowVideo(CCAtlasClient.getInstance().getInteractBean().getAssistCamera());
							}

							// The presenter's stream id is kept in extraTag, and the top bar is
							// created on demand before the stream is added.
							if (subscribeRemoteStream.getUserRole() == CCAtlasClient.PRESENTER) {
								extraTag = subscribeRemoteStream.getStreamId();
							}
							Tools.log("ADDVIDEOVIEW", "1.onInteractEvent:" + subscribeRemoteStream.getUserId() + ":" + subscribeRemoteStream.getUserName() + ":" + subscribeRemoteStream.getUserRole() + ":" + subscribeRemoteStream.getStreamId());
							if (topView == null)
								setupTopViews();
							topView.addRemoteStream(subscribeRemoteStream);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 4135:
				showExitDialogOneBtn(Tools.getString(R.string.cc_saas_stream_remove));
				break;

			case 4200:
				// Shows the same camera and storage prompt that prepareTeacherStream posts after
				// its delay.
				PermissionDialogUtils.showPermissionDialog(SaasTeacherRoomActivity.this,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Tools.getString(R.string.permission_camera), new PermissionDialogAgreeListenter() {
							@Override
							public void onClickAgree() {
								TeacherRoomPermissions.requestCameraStoragePermission(SaasTeacherRoomActivity.this);
							}
						});
				break;

			case 4117:
				interactView.showCallName((Integer) event.obj);
				break;

			case 4118:
				interactView.dispatchEvent(event);
				break;

			case 4119:
				interactView.clearCountdownState();
				break;

			case 4099:
				// The user-list change notice goes only to menuView in classType 0.
				if (classType == 0) {
					if (menuView != null) {
						menuView.notifyUserListChanged();
					}
				}
				break;
		}

	}
}
