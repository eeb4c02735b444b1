/*
 * Customizes the one-to-one classroom screen by overriding hooks of its parent activity. It adds a
 * dismissible slide tip, sizes the draggable divider between the video column and the whiteboard,
 * and recomputes whiteboard and video-menu geometry from surfaceVideoWidth and mLayoutState. It
 * also toggles title-bar controls by class state and role. Shared state is the "slide_tip_guide"
 * flag in the "RoomNuberAndNick" preferences, which hideSlideTip writes and showSlideTipGuide
 * reads. bindListener dereferences the views that addSlideTips creates, so it relies on that
 * inflation having happened.
 */
package com.obnovex.customized.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.classroomsdk.Constant;
import com.classroomsdk.bean.ShareDoc;
import com.classroomsdk.manage.WhiteBoardConfig;
import com.classroomsdk.utils.TKLog;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.dialog.CourseDialog;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;
import com.obnovex.customized.R;

//一对一界面
public class NewOnetoOneActivity extends OneToOneActivity {

    /**
     * Checkbox inside the inflated tip; its state is copied into slideTipHidden and is only
     * persisted when the tip is clicked away.
     */
    private CheckBox hideCheckBox;

    /**
     * Value written to the preference on dismissal; once it is stored as true, showSlideTipGuide
     * returns early in later sessions.
     */
    private boolean slideTipHidden = false;
    /**
     * Guards showSlideTipGuide so the tip is shown and its layout listener registered at most once
     * per activity instance.
     */
    private boolean slideTipShown  = false;

    /**
     * Hides the container and stores the checkbox choice synchronously with commit; storing false
     * leaves the guide eligible to appear again.
     */
    private void hideSlideTip() {
        mRootHolder.tk_rlyt_slide.setVisibility(View.GONE);
        SharedPreferences sp = getSharedPreferences("RoomNuberAndNick", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("slide_tip_guide", slideTipHidden);
        editor.commit();
    }

    /**
     * Scales a base of 5 on pads and 4 otherwise by screen width; the same value sets the divider
     * widths, the tip offset and the whiteboard spacing, so they stay consistent.
     */
    private int getScaledSlideMargin() {
        return ScreenScale.getScaleValueByWidth(this,Tools.isPad(this) ? 5 : 4);
    }

    private void addSlideTips() {
        // When the layout has no slide container, nothing is inflated and hideCheckBox stays null.
        if (mRootHolder.tk_rlyt_slide != null) {
            // Clearing first keeps repeated calls from stacking tip views.
            mRootHolder.tk_rlyt_slide.removeAllViews();;
            View slideTipView = LayoutInflater.from(this).inflate(R.layout.layout_slide_tips, mRootHolder.tk_rlyt_slide, false);
            // A generated id lets the inflated view be found again through the container and
            // stored in the holder.
            slideTipView.setId(View.generateViewId());
            mRootHolder.tk_rlyt_slide.addView(slideTipView);
            mRootHolder.rlyt_slide_tips = mRootHolder.tk_rlyt_slide.findViewById(slideTipView.getId());
            hideCheckBox = slideTipView.findViewById(R.id.bd_cb_hide);
        }
    }

    private void onSlideTipHideChanged(CompoundButton button, boolean checked) {
        slideTipHidden = checked;
    }

    private void onSlideTipClick(View view) {
        hideSlideTip();
    }

    /**
     * Runs from a global layout listener, so getMeasuredWidth is the laid-out width. The tip's
     * centre lands surfaceVideoWidth plus the scaled margin from the chosen edge: video 300, tip
     * 200 and margin 8 give margin 208 and a centre 308 from the edge.
     */
    private void layoutSlideTips() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRootHolder.rlyt_slide_tips.getLayoutParams();
        // Both side rules are removed first because the listener can run again after the layout
        // state has switched sides.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        layoutParams.topMargin = hid / 2 + TKBaseActivity.heightStatusBar;
        // State 0 anchors to the right edge and state 1 to the left; any other state leaves no
        // side rule.
        if (mLayoutState == 0) {
            layoutParams.rightMargin = surfaceVideoWidth - mRootHolder.rlyt_slide_tips.getMeasuredWidth() / 2 + getScaledSlideMargin();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (mLayoutState == 1) {
            layoutParams.leftMargin = surfaceVideoWidth - mRootHolder.rlyt_slide_tips.getMeasuredWidth() / 2 + getScaledSlideMargin();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        mRootHolder.rlyt_slide_tips.setLayoutParams(layoutParams);
    }

    /**上课后学生选择相册权限可用**/
    private void updateChoosePhotoVisibility() {
        // The upload-photo button shows only during class, for a student, when the room allows
        // image upload; otherwise any open upload popup is dismissed too.
        if (RoomSession.isClassBegin && TKUserUtil.mySelf_isStudent() && RoomControler.isShowUploadImageCourse()) {
            titleBarView.cb_choose_photo.setVisibility(View.VISIBLE);
        } else {
            titleBarView.cb_choose_photo.setVisibility(View.GONE);
            UploadPhotoPopupWindowUtils.getInstance().setDismiss();
        }
    }

    /**
     * Passes 2 once class has begun and 0 before; the pager is made visible either way, but only
     * if it exists.
     */
    private void updatePagesViewState() {
        if (pagesViewTemp != null) {
            if( RoomSession.isClassBegin){
                pagesViewTemp.initStudentCanPage(2);
            }else {
                pagesViewTemp.initStudentCanPage(0);
            }
            pagesViewTemp.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void acceptSignalingClassBegin(boolean classBegin) {
        // The photo button is re-evaluated after the parent has handled the class-begin signal.
        super.acceptSignalingClassBegin(classBegin);
        updateChoosePhotoVisibility();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // Both views come from addSlideTips, so the tip must have been inflated before listeners
        // are bound.
        hideCheckBox.setOnCheckedChangeListener((button,checked) -> onSlideTipHideChanged(button, checked));
        mRootHolder.rlyt_slide_tips.setOnClickListener(view -> onSlideTipClick(view));

        mRootHolder.view_line_slide.setOnTouchListener(new View.OnTouchListener() {
            int lastDelta = 0;
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Raw screen coordinates are used so the moving divider does not shift the
                        // reference point.
                        slideX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();

                        // The sign flips with the side: slideX 500 moving to 480 gives -20 in
                        // state 0 and +20 in state 1; other states reuse the previous lastDelta.
                        if (mLayoutState == 0) {
                            lastDelta = x - slideX;
                        } else if (mLayoutState == 1) {
                            lastDelta = slideX - x;
                        }
                        // slideX advances on every move, so each delta is incremental rather than
                        // measured from the down point.
                        slideX = x;
                        setSlideSize(lastDelta);

                        break;
                }

                // Returning true for every event keeps the rest of the drag gesture coming to this
                // view.
                return true;
            }
        });
    }

    @Override
    public void changePPtRemark(String currentFileID, String currentPageInfo, int currentisDynamic) {
        super.changePPtRemark(currentFileID, currentPageInfo, currentisDynamic);
        updatePagesViewState();
    }

    @Override
    public void initData() {

        SharePreferenceUtil.putBoolean(NewOnetoOneActivity.this,"tkChangeLayoutToast",true);

        super.initData();
        updateChoosePhotoVisibility();
    }

    @Override
    public void initVideoItemLayoutMargin(int type) {
        // Only states 0 and 1 are handled; other states leave both menus untouched.
        if (mLayoutState == 0 || mLayoutState == 1) {
            RelativeLayout.LayoutParams layoutParams;
            if (mLayoutState == 0) {
                if (type == 0) {
                    layoutParams = ter_par_menu;

                    // In state 0 the menu starts after the screen width minus the video width, two
                    // margins, and two status-bar heights when isHaiping. With width 2000, video
                    // 400, margin 0 and isHaiping false, leftMargin is 1600.
                    layoutParams.leftMargin = TKBaseActivity.mScreenValueWidth - ( !TKBaseActivity.isHaiping ? 0 : TKBaseActivity.heightStatusBar*2) - surfaceVideoWidth - TKBaseActivity.allMargin *2;
                } else {
                    stu_par_menu.leftMargin = TKBaseActivity.mScreenValueWidth - ( !TKBaseActivity.isHaiping ? 0 : TKBaseActivity.heightStatusBar*2) - surfaceVideoWidth - TKBaseActivity.allMargin *2;
                }
            } else {
                if (type == 2) {
                    // State 1 pins the chosen menu to the left edge; the right rule is removed so
                    // the two side rules don't conflict.
                    stu_par_menu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    stu_par_menu.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams = stu_par_menu;
                } else {
                    ter_par_menu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ter_par_menu.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams = ter_par_menu;
                }

                layoutParams.leftMargin = TKBaseActivity.allMargin;
            }
            // Stacking depends on role: a teacher gets the student menu at the top and the teacher
            // menu one video height plus two margins below, while other roles get the reverse.
            if (TKUserUtil.mySelf_isTeacher()) {
                if (type == 0) {
                    ter_par_menu.topMargin = surfaceVideoHeight + TKBaseActivity.allMargin * 2;
                } else {
                    stu_par_menu.topMargin = 0;
                }
            } else {
                if (type == 0) {
                    ter_par_menu.topMargin = 0;
                } else {
                    stu_par_menu.topMargin = surfaceVideoHeight + TKBaseActivity.allMargin * 2;
                }
            }
        }
    }

    @Override
    public void initViewByRoomTypeAndTeacher(boolean isTeacher) {
        super.initViewByRoomTypeAndTeacher(isTeacher);
        titleBarView.cb_layout.setVisibility(View.GONE);
        titleBarView.ivRefreshRoom.setVisibility(View.VISIBLE);
    }
      //去除小窗口的边距
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // allMargin is static, so zeroing it changes every later calculation that reads it,
        // including the pad default width and the whiteboard margins.
        allPadding =0;
        TKBaseActivity.allMargin =0;
        addSlideTips();
        //平板端默认值
        if(isDevicePad) {
            // A stored width of 0 means none was saved yet. Then six twenty-seconds of wid is
            // saved, since the margins are now 0; for example, wid 2200 gives 600.
            if (getSharedPreferences("RoomNuberAndNick", MODE_PRIVATE).getInt("surfaceview_width", 0) == 0) {
                setSaveSurfaceWidth(((wid - TKBaseActivity.allMargin * 6)*6)/22);
            }
        }
    }

    @Override
    public void onRoomDocChange(boolean isOnRoom, boolean isSwitch, ShareDoc document) {
        // Null documents are ignored entirely, before any dialog update.
        if (document == null) return;
        // Document data goes to the course dialog only when the change is not a switch; the pager
        // and the course list are refreshed in both cases.
        if (!isSwitch) {
            CourseDialog.getInstance().changDocData(document);
        }
        updatePagesViewState();
        CourseDialog.getInstance().onUpdateRvCourse(WhiteBoardConfig.getsInstance().getDocList());
    }

    @Override
    public void setFilePersonMediaList() {
        // Students, auditors and parents hide the list once class begins, in state 3, or always
        // for a parent; any other role hides it only in state 3.
        boolean isLive = (TKUserUtil.mySelf_isStudent()
                || TKUserUtil.mySelf_isAuditors()
                || TKUserUtil.mySelf_isParent())
                ? (RoomSession.isClassBegin
                || TKUserUtil.mySelf_isParent()
                || mLayoutState == 3) : (mLayoutState == 3);
        if (isLive) {
            titleBarView.cb_file_person_media_list.setVisibility(View.GONE);
        } else {
            titleBarView.cb_file_person_media_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNoReadChatMessage( int no_read_message) {
        // The unread badge is hidden whatever count is passed.
        mRootHolder.tv_no_read_message_number.setVisibility(View.GONE);
    }

    @Override
    public void setViewSize() {
        super.setViewSize();
        RelativeLayout.LayoutParams slide_line1 = (RelativeLayout.LayoutParams) mRootHolder.view_line_slide.getLayoutParams();
        RelativeLayout.LayoutParams slide_line2 = (RelativeLayout.LayoutParams) mRootHolder.view_line_slide1.getLayoutParams();
        // The touch strip is twice the scaled margin wide and the drawn line once, so the drag
        // target is wider than the visible line.
        slide_line1.width = getScaledSlideMargin() * 2;
        slide_line2.width = getScaledSlideMargin();
        mRootHolder.view_line_slide.setLayoutParams(slide_line1);
        mRootHolder.view_line_slide.setAlpha(1f);
        mRootHolder.view_line_slide1.setLayoutParams(slide_line2);
        mRootHolder.view_line_slide1.setBackground(getDrawable(R.drawable.bd_bg_line));
    }

    /**
     * The board width is the measured rel_wb width minus two scaled margins, the video width, and
     * two status-bar heights when isHaiping; for example, 2000 - 8 - 400 gives 1592. The height is
     * hid less the toolbar.
     */
    @Override
    public void setWhiteBoardSize(int width, int height, boolean islandVertical, boolean isAlign) {
        //获取白板宽度
        int whiteboardWidth = (((TKBaseRootHolder)mRootHolder).rel_wb.getMeasuredWidth() - getScaledSlideMargin() * 2 - surfaceVideoWidth - (!TKBaseActivity.isHaiping ? 0 : TKBaseActivity.heightStatusBar*2));
        // The size is logged only while class is running.
        if(RoomSession.isClassBegin) {
            TKLog.uploadLog("setWhiteBoardSize:"+whiteboardWidth +" VideoWidth:"+surfaceVideoWidth);
        }
        //获取白板高度
        int toolBoxHeight = hid - TKBaseActivity.toolBarHeight;

        mRootHolder.rel_wb_container.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams whiteboardRl = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
        // Zoom fills the screen width (less status bars when isHaiping) and hid, then marks the
        // whiteboard config as full screen.
        if(isZoom) {
            width = TKBaseActivity.mScreenValueWidth - (TKBaseActivity.isHaiping ? TKBaseActivity.heightStatusBar * 2 : 0);
            height = hid;
            whiteboardRl.width = width;
            whiteboardRl.height = height;
            mRootHolder.rel_wb_container.setLayoutParams(whiteboardRl);
            mRootHolder.weiqi_rl.setLayoutParams(whiteboardRl);
            super.setWhiteBoardCanvasSize(whiteboardRl.width, whiteboardRl.height);
            WhiteBoardConfig.getsInstance().setPaintFaceShareFullScreen(isZoom);
        } else {
            whiteboardRl.width = whiteboardWidth;
            whiteboardRl.height = toolBoxHeight;

            // Clearing the rules first makes the side rule chosen below the only one.
            removeRules(whiteboardRl);

            int rootWidth = whiteboardRl.width;
            int rootHeight = whiteboardRl.height;

            whiteboardRl.setMargins(TKBaseActivity.allMargin, TKBaseActivity.allMargin, TKBaseActivity.allMargin, TKBaseActivity.allMargin);

            // islandVertical places the board at the left edge, otherwise at the right, with the
            // status-bar offset added when isHaiping.
            if (islandVertical) {
                whiteboardRl.leftMargin = TKBaseActivity.allMargin + (TKBaseActivity.isHaiping ? TKBaseActivity.heightStatusBar : 0);
                whiteboardRl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                whiteboardRl.leftMargin = 0;
                whiteboardRl.rightMargin = TKBaseActivity.allMargin + (TKBaseActivity.isHaiping ? TKBaseActivity.heightStatusBar : 0);
                whiteboardRl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            mRootHolder.rel_wb_container.setLayoutParams(whiteboardRl);
            mRootHolder.weiqi_rl.setLayoutParams(whiteboardRl);

            RelativeLayout.LayoutParams black_border_rl = (RelativeLayout.LayoutParams) mRootHolder.rlyt_black_bord.getLayoutParams();
            // The black board is three quarters of the height plus 2; a height of 900 gives a
            // width of 677.
            black_border_rl.width = (whiteboardRl.height * 3 / 4) + 2;
            black_border_rl.height = whiteboardRl.height;
            mRootHolder.rlyt_black_bord.setLayoutParams(black_border_rl);

            mRootHolder.black_bord_paint.setDrawSize(black_border_rl.width, black_border_rl.height);

            setWhiteBoardCanvasSize(rootWidth, rootHeight);

            // Space left beyond the board, the student menu and 10 is halved, or is 0 when they
            // already fill wid; with isHaiping the status bar is subtracted first. For example,
            // wid 2000, board 1500 and menu 300 give (2000 - 1810) / 2 = 95.
            webandsufwidth = rootWidth + stu_par_menu.width + 10 >= wid ? 0 : (isHaiping ? (wid - (rootWidth + stu_par_menu.width + 10) - ScreenScale.getStatusBarHeight(this)) : wid - (rootWidth + stu_par_menu.width + 10)) / 2;
            if(pagesViewTemp != null)
                pagesViewTemp.setFull(isZoom, isAlign);
        }
    }

    @Override
    public void showSlideTipGuide() {
        // This returns early once a dismissal stored true.
        if (getSharedPreferences("RoomNuberAndNick", MODE_PRIVATE).getBoolean("slide_tip_guide", false)) return;

        /* Not shown in customized builds */
        if (Constant.IS_CUSTOMZIED) return;

        // The tip appears only on pads, for a teacher or a student, and only once per instance.
        if (!slideTipShown && Tools.isPad(this) && (TKUserUtil.mySelf_isTeacher() || TKUserUtil.mySelf_isStudent())) {
            slideTipShown = true;
            mRootHolder.tk_rlyt_slide.setVisibility(View.VISIBLE);
            // Positioning waits for layout because layoutSlideTips needs the measured width; the
            // listener stays registered and repositions the tip on later layout passes.
            mRootHolder.rlyt_slide_tips.getViewTreeObserver().addOnGlobalLayoutListener(() -> layoutSlideTips());
        }
    }

    @Override
    public void updateTurnPageState() {
        // Clears the static sync flag before refreshing the pager, then re-enables whiteboard
        // touch when a fragment exists.
        PagesViewTemp.courseWorkSync = false;
        updatePagesViewState();
        if (WhiteBoardConfig.getsInstance().getWbFragment() != null)
            WhiteBoardConfig.getsInstance().getWbFragment().setEnableTouch(true);
    }
}
