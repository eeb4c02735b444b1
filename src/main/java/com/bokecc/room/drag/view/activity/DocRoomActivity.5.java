package com.bokecc.room.drag.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import ble.pen.PenStreamManager;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.CCUserRequestTimeComparator;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.common.utils.ToastHelper;
import com.bokecc.room.drag.manager.DocAreaSizeManager;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.BaseDialog;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InteractDialogController;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DocRoomActivity extends CCRoomActivity {

    private RelativeLayout rootLayout;

    /** 画板 */
    protected CCBoardViewGroup boardView;

    /** 视频区域 */
    protected CCTopView topView;

    /** 画中画 */
    protected CCPipView pipView;

    protected MenuView menuView;

    protected int userRole;

    /** 互动类弹窗 */
    protected InteractDialogController interactView;

    private boolean chatMessageReceived;

    protected int boardWidth;

    protected int boardHeight;

    private int sideMargin;

    private boolean hasDrawAuth;

    protected int pageIndex;

    private CCSmartPenDialog smartPenDialog;

    protected LitterBoardDrawView litterBoardDrawView;

    private ImageView backgroundImage;

    protected int boardLeftMargin;

    protected int boardMarginTop;

    protected int marginLeft;

    protected int boardWidth2;

    protected int boardHeight2;

    protected int boardBaseTop;

    private CCLowBatteryDialog lowBatteryDialog;

    private BackgroundTask adapterListener;

    protected int classType = 0;

    /**
     * aspectRatio is set only by calcLayoutSize and is then read by the classType 0 layout.
     */
    protected double aspectRatio;

    protected VideoStreamView localVideoView;

    protected boolean isAudioOnly;

    private BoardListener boardListener;

    private DocPaintSuperView.PaintCallback paintListener;

    /** 自己的画笔权限变化时同步到画板 */
    public void updateAuthDraw(String userId, boolean authDraw) {
        try {
            boolean isSelf = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            // In classType 0 the menu is refreshed for any user's change before the self check;
            // classType 1 ignores other users, and any other classType ignores every change.
            if (classType == 1) {
                if (!isSelf) {
                    return;
                }
            } else if (classType == 0) {
                if (menuView != null) {
                    menuView.updateMenuState();
                }
                if (!isSelf) {
                    return;
                }
            } else {
                return;
            }
            // setAuthDraw is pushed only on a real change of the cached permission, and never when
            // boardView is null.
            if (boardView == null || authDraw == hasDrawAuth) {
                return;
            }
            hasDrawAuth = authDraw;
            boardView.setAuthDraw(authDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 计算自己在上台学生中的位置 */
    public void sortLianmaiUsers(ArrayList<CCUser> list) {
        ArrayList<CCUser> data = new ArrayList<>();
        for (CCUser user : list) {
            // Only users with lianmai status 1 or 2 count toward the position.
            if (user.getLianmaiStatus() != 1 && user.getLianmaiStatus() != 2) {
                continue;
            }
            data.add(user);
        }

        Collections.sort(data, new CCUserRequestTimeComparator());
        // pageIndex is a 1-based position in request-time order. If the own user is not found, it
        // ends at data.size()+1 and the mic status is left unchanged.
        pageIndex = 1;
        for (CCUser user : data) {
            if (user.getUserId().equals(atlasClient.getUserIdInPusher())) {
                setOnMicStatus(2);
                break;
            }
            pageIndex += 1;
        }
    }

    /**
     * A null array or null entries are skipped, and only visible dialogs are dismissed.
     */
    public void dismissDialogs(BaseDialog... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (BaseDialog dialog : dialogs) {
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        }
    }

    public void leaveRoom() {
        CCAtlasClient.getInstance().setClearUserCache(false);
        // isAudioOnly is set before leaving, so a pending refreshVideoViews run skips removing
        // views.
        isAudioOnly = true;
        CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                onLeaveSucceeded(aVoid);
            }

            @Override
            public void onFailure(int i, String s) {
                dismissLoading();
                Tools.log(TAG, "refreshRoomStatus leave onFailure errCode = "
                    + i + "& errMsg = " + s);
            }

            private void onLeaveSucceeded(Void aVoid) {
                isAudioOnly = true;
                isInitialized = false;
                dismissLoading();
                releaseViewData();
                Intent intent = new Intent();
                // Each role value picks its room activity; role values other than these leave the
                // intent without a target class.
                if (userRole == 1) {
                    intent.setClass(getApplicationContext(),
                        SaasStudentRoomActivity.class);
                } else if (userRole == 0) {
                    intent.setClass(getApplicationContext(),
                        SaasTeacherRoomActivity.class);
                } else if (userRole == 3) {
                    intent.setClass(getApplicationContext(),
                        SaasInspectorRoomActivity.class);
                } else if (userRole == 4) {
                    intent.setClass(getApplicationContext(),
                        SaasAssistantRoomActivity.class);
                }
                intent.putExtra("SeesionidKey",
                    CCAtlasClient.getInstance().getmSessionId());
                intent.putExtra("RoomIdKey",
                    CCAtlasClient.getInstance().getRoomId());
                intent.putExtra("UserAccountKey",
                    CCAtlasClient.getInstance().getAccountId());
                intent.putExtra("AreaCodeKey", areaCode);
                intent.putExtra("KeyLayoutMode", roomType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public void registerRoomListener() {
        chatMessageReceived = false;
        // A single listener instance is kept and reused for every scan.
        if (adapterListener == null) {
            adapterListener = new BackgroundTask();
        }
        PenStreamManager.getInstance().scanDevices(adapterListener);
    }

    public void showNoPermission() {
        chatMessageReceived = false;
        Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
    }

    public void calcLayoutSize() {
        int widthScreen = DensityUtil.getWidth(this);
        int heightScreen = DensityUtil.getHeight(this)
            - DensityUtil.dp2px(context, 38.0F);

        int h = Tools.dipToPixel(4.0F);
        // The video column is sized from the document area share of the usable height, with a 4:3
        // width plus a small gap. For example, with heightScreen 1000, a share of 0.2 and h 8,
        // heightLlVideo is 200 and widthLlVideo is 200*4/3+8 = 274.
        int heightLlVideo = (int) (heightScreen * DocAreaSizeManager.getInstance().getDocAreaSize());
        int widthLlVideo = heightLlVideo * 4 / 3 + h;

        // boardMarginTop and marginLeft are used as the width and height of the top video view in
        // setupTopViews. For example, (200+8)*2 = 416 for marginLeft.
        boardMarginTop = widthLlVideo;
        marginLeft = (heightLlVideo + h) * 2;
        boardHeight2 = heightScreen;
        // Only roomType 1, 2 and 3 set the board width and aspectRatio; any other value leaves
        // both at their previous values, which start at 0.
        if (roomType == 1) {
            boardWidth2 = heightScreen * 16 / 9;
            aspectRatio = 16.0 / 9.0;
        } else if (roomType == 2 || roomType == 3) {
            aspectRatio = 4.0 / 3.0;
            boardWidth2 = heightScreen * 4 / 3;
        }
        int availableWidth = widthScreen - widthLlVideo;
        // The board may not run into the video column, so its width is clamped and the height is
        // recomputed at the same ratio. For example, 1777 wide with 1646 available gives 1646 x
        // 925 at 16:9.
        if (boardWidth2 > availableWidth) {
            boardWidth2 = availableWidth;
            if (roomType == 1) {
                boardHeight2 = availableWidth * 9 / 16;
            } else if (roomType == 2 || roomType == 3) {
                boardHeight2 = availableWidth * 3 / 4;
            }
        }
        // The board is centred in the width left beside the video column; this is 0 when the width
        // was clamped.
        boardLeftMargin = (widthScreen - widthLlVideo - boardWidth2) / 2;
        boardBaseTop = (DensityUtil.getHeight(this)
            - DensityUtil.dp2px(context, 38.0F)
            - boardHeight2) / 2;
        // This keeps the top offset from going negative.
        if (boardBaseTop < 0) {
            boardBaseTop = 0;
        }
    }

    public void layoutBoard() {
        if (classType == 1) {
            calcLayoutSize();

            // The bottom vote margin is the space left below the board plus 39dp.
            interactView.setVoteMargins(boardLeftMargin,
                boardMarginTop + boardLeftMargin, DensityUtil.getHeight(this)
                    - DensityUtil.dp2px(context, 38.0F) - boardHeight2 - boardBaseTop
                    + Tools.dipToPixel(39.0F));

            boardView.initBoard(context, userRole, true, boardWidth2, boardHeight2,
                aspectRatio, paintListener);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) litterBoardDrawView
                .getLayoutParams();
            lp.width = boardWidth2;
            lp.height = boardHeight2;
            lp.leftMargin = boardLeftMargin;
            // This 38dp offset matches the 38dp subtracted from the screen height in
            // calcLayoutSize, so the draw view lines up with the board.
            lp.topMargin = boardBaseTop + DensityUtil.dp2px(context, 38.0F);
            litterBoardDrawView.setLayoutParams(lp);

            int w = boardWidth2;
            if (smartPenDialog != null) {
                smartPenDialog.setSize(w, boardLeftMargin);
            }
            if (lowBatteryDialog != null) {
                lowBatteryDialog.setDialogSize(w, boardLeftMargin);
            }

        } else if (classType == 0) {

            int topMargin = topView.getTopVideoHeight();
            int realScreenHeight = DensityUtil.getRealHeight(this).y;
            Tools.log(TAG, "screenHeight:" + realScreenHeight
                + ", topMargin:" + topMargin);
            // The 20dp bar allowance is reserved only when the real screen height is at least 1080
            // px.
            int sysBarHeight = (DensityUtil.getRealHeight(this).y
                >= 1080
                ? DensityUtil.dp2px(this, 20.0F) : 0);
            int availHeight = realScreenHeight - topMargin;
            int realBoardHeight = availHeight - sysBarHeight;
            int boardWidthByHeight = (int) (realBoardHeight * aspectRatio);
            int realBoardWidth = DensityUtil.getWidth(this);
            int extraTopMargin;
            // If the width fitted to the height overflows the screen, the board is fitted to the
            // width instead and centred vertically. For example, availHeight 900 at 16/9 gives
            // 1600 > 1280, so the height becomes 720 and extraTopMargin becomes 90.
            if (boardWidthByHeight > realBoardWidth) {
                realBoardHeight = (int) (realBoardWidth / aspectRatio);
                extraTopMargin = (availHeight - realBoardHeight) / 2;
            } else {
                extraTopMargin = 0;
                realBoardWidth = boardWidthByHeight;
            }

            boardView.initBoard(context, userRole, false, realBoardWidth, realBoardHeight,
                aspectRatio, paintListener);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) litterBoardDrawView
                .getLayoutParams();
            lp.width = realBoardWidth;
            lp.height = realBoardHeight;
            lp.topMargin = topMargin;
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            litterBoardDrawView.setLayoutParams(lp);

            // The same padding goes above and below; it is 0 when the board was fitted to the
            // height.
            rootLayout.setPadding(0, extraTopMargin, 0, extraTopMargin);
        }
        boardView.initSendText(context, boardListener);
        boardView.setWhiteboardBgColor(CCAtlasClient.getInstance()
            .getInteractBean().getWhiteboardBgColor());
    }

    public void clearBoardPages() {
        MeetingRoomPermissions.requestCameraPermission(this);
    }

    public void showPhotoMenu() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        chatMessageReceived = true;
        List<String> options = new ArrayList<>();
        options.add(Tools.getString(R.string.cc_saas_take_photo));
        options.add(Tools.getString(R.string.cc_saas_photo_album));
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(
            this, options, true);
        bottomMenuDialog
            .setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onClick(String data, int position) {
                    if (position == 0) {
                        CCAtlasClient.getInstance().disableVideo(false);
                        ImageSelectHelper.openCamera(DocRoomActivity.this, 2);
                    } else if (position == 1) {
                        ImageSelectHelper.openGallery(DocRoomActivity.this, 1);
                    }
                }
            });
    }

    public void startTakePhoto() {
        if (!CCAtlasClient.getInstance().isRoomLive()) {
            Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
            return;
        }
        chatMessageReceived = true;
        ImageSelectHelper.openGallery(this, 4);
    }

    public void setupTopViews() {
        try {
            FrameLayout.LayoutParams params = null;
            if (classType == 1) {
                if (topView != null && roomType != 3) {
                    params = new FrameLayout.LayoutParams(boardMarginTop, marginLeft);
                    params.gravity = 5;
                    params.rightMargin = boardLeftMargin;
                } else if (topView != null) {
                    params = new FrameLayout.LayoutParams(boardMarginTop, 0);
                    params.gravity = 5;
                    params.rightMargin = boardLeftMargin;
                }
                // The top view sits 34dp plus boardBaseTop from the top.
                params.topMargin = DensityUtil.dp2px(context, 34.0F) + boardBaseTop;
                // 占位用户：角色 0 与角色 1
                CCUser teacher = new CCUser();
                teacher.setUserRole(0);
                CCUser student = new CCUser();
                student.setUserRole(1);
                topView.addPlaceholder(teacher);
                topView.addUserView(student, true);
                Tools.log(TAG, "W_DOC:" + boardWidth2 + ", H_DOC:" + boardHeight2);
                // Zero sizes mean calcLayoutSize has not run yet, so they are computed here before
                // the board is sized.
                if (boardWidth2 == 0 || boardHeight2 == 0) {
                    calcLayoutSize();
                }
                Tools.log(TAG, "W_DOC:" + boardWidth2 + ", H_DOC:" + boardHeight2);
                boardView.setBoardSize(boardWidth2, boardHeight2);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boardView.getLayoutParams();
                layoutParams.leftMargin = boardLeftMargin;
                // This uses the same 38dp offset as the draw view in layoutBoard.
                layoutParams.topMargin = boardBaseTop + DensityUtil.dp2px(context, 38.0F);
                boardView.setLayoutParams(layoutParams);
                boardView.setVisibility(0);
            } else if (classType == 0) {
                calcBoardSize();
                interactView.setVoteMargins(sideMargin, sideMargin,
                    DensityUtil.getRealHeight(this).y - boardHeight - topView.getTopVideoHeight()
                        + Tools.dipToPixel(35.0F));
                params = new FrameLayout.LayoutParams(-1, topView.getTopVideoHeight());
                params.gravity = 1;
                boardView.setBoardSize(boardWidth, boardHeight);
                boardView.setVisibility(0);
            }
            addToContainer(topView, params);
            topView.setOnPipTopVideoListerening(new CCTopView.OnPipTopVideoListener() {
                @Override
                public void onPipTopVideo(VideoStreamView view, int position) {
                    try {
                        switchToPip(view);
                    } catch (Exception e) {
                        Tools.handleException(e);
                    }
                }
            });
            // The restore-from-pip listener is installed only for roles other than 0 and 4.
            if (CCAtlasClient.getInstance().getRole() != 0 && 4 != CCAtlasClient.getInstance().getRole()) {
                pipView.setOnRestorePipListerening(new CCPipView.OnRestorePipListener() {
                    @Override
                    public void onRestorePip(PipVideoView view) {
                        try {
                            restoreFromPip(view);
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                });
            }
            CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
            String roomBackgroundUrl = interactBean.getRoomBackgroundUrl();
            String roomBackgroundColor = interactBean.getRoomBackgroundColor();
            // The background is applied only when both colour and URL are non-empty; an unparsable
            // colour throws IllegalArgumentException, which the outer catch absorbs.
            if (!TextUtils.isEmpty(roomBackgroundColor) && !TextUtils.isEmpty(roomBackgroundUrl)) {
                backgroundImage.setBackgroundColor(Color.parseColor(roomBackgroundColor));
                CCGlide.with(context).load(roomBackgroundUrl).into(backgroundImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unpublishStream() {
        localVideoView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                onStreamUnpublished();
                // Only classType 0 clears the stream on the local view.
                if (classType == 0) {
                    localVideoView.setStream(null);
                }
                refreshVideoViews();
            }

            @Override
            public void onFailure(int i, String s) {
                ToastHelper.showError(s);
                refreshVideoViews();
            }
        });
    }

    public void refreshVideoViews() {
        setOnMicStatus(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isAudioOnly is read when the runnable executes, not when it is posted.
                if (!isAudioOnly) {
                    if (topView != null && localVideoView != null) {
                        topView.removeVideoView(localVideoView);
                    }
                }
                if (!isAudioOnly) {
                    if (boardView != null) {
                        // The local view is removed from both stream slots, 0 and 1.
                        boardView.removeStreamView(localVideoView, 0);
                        boardView.removeStreamView(localVideoView, 1);
                    }
                }
            }
        });
    }
}
