// Plain stand-in for the other classroom's one-to-one class screen (its SDK and cloud are not available).
// No stream comes: the screen shows the room's parameters it was opened with on the whiteboard, the
// teacher's and the student's video places beside it, and a divider that resizes them. It runs the steps a
// customised screen hooks into: on creation its data, listeners, views by role and sizes, once laid out the
// places of the videos and the whiteboard, and on a signal of the teacher's client (onSignal) the class
// beginning, a shared document or a slide's remark. Its refresh button opens the refresh screen, which the
// room that opens next closes.
package com.zalnotra.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.classroomsdk.bean.ShareDoc;
import com.classroomsdk.manage.WhiteBoardConfig;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.TransparentActivity;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.BlackBoardView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TitleBarView;
import com.zalnotra.utils.TKUserUtil;

import java.util.List;

public class OneToOneActivity extends TKBaseActivity {
    private static final String PREFS = "RoomNuberAndNick";
    protected TKBaseRootHolder mRootHolder = new TKBaseRootHolder();
    protected TitleBarView titleBarView;
    protected PagesViewTemp pagesViewTemp;
    protected TextView teacherVideo;
    protected TextView studentVideo;
    private TextView board;
    private ShareDoc document;
    protected RelativeLayout.LayoutParams ter_par_menu;
    protected RelativeLayout.LayoutParams stu_par_menu;
    protected int wid;
    protected int hid;
    protected int surfaceVideoWidth;
    protected int surfaceVideoHeight;
    protected int mLayoutState;
    protected int slideX;
    protected int allPadding = 4;
    protected int webandsufwidth;
    protected boolean isDevicePad;
    protected boolean isZoom;
    private boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TransparentActivity.m_Activity != null) {
            TransparentActivity.m_Activity.finsh();
        }
        isDevicePad = Tools.isPad(this);
        wid = mScreenValueWidth;
        hid = getResources().getDisplayMetrics().heightPixels - heightStatusBar;
        int saved = getSharedPreferences(PREFS, MODE_PRIVATE).getInt("surfaceview_width", 0);
        surfaceVideoWidth = saved > 0 ? saved : wid / 5;
        surfaceVideoHeight = surfaceVideoWidth * 3 / 4;

        RelativeLayout root = new RelativeLayout(this);
        titleBarView = new TitleBarView(this);
        titleBarView.setId(View.generateViewId());
        titleBarView.tv_title.setText("Class " + getIntent().getStringExtra("serial"));
        titleBarView.ivRefreshRoom.setOnClickListener(v -> startActivity(
                new Intent(this, TransparentActivity.class).putExtra("transition", "explode")));
        root.addView(titleBarView, new RelativeLayout.LayoutParams(-1, toolBarHeight));

        mRootHolder.rel_wb = new RelativeLayout(this);
        RelativeLayout.LayoutParams boardArea = new RelativeLayout.LayoutParams(-1, -1);
        boardArea.addRule(RelativeLayout.BELOW, titleBarView.getId());
        root.addView(mRootHolder.rel_wb, boardArea);

        mRootHolder.rel_wb_container = new RelativeLayout(this);
        mRootHolder.rel_wb_container.setBackgroundColor(Color.WHITE);
        board = new TextView(this);
        board.setPadding(24, 24, 24, 24);
        board.setText(roomFields());
        mRootHolder.rel_wb_container.addView(board);
        pagesViewTemp = new PagesViewTemp(this);
        RelativeLayout.LayoutParams pages = new RelativeLayout.LayoutParams(-2, -2);
        pages.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pages.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb_container.addView(pagesViewTemp, pages);
        mRootHolder.rel_wb.addView(mRootHolder.rel_wb_container, new RelativeLayout.LayoutParams(-1, -1));
        mRootHolder.weiqi_rl = new RelativeLayout(this);
        mRootHolder.rel_wb.addView(mRootHolder.weiqi_rl, new RelativeLayout.LayoutParams(-1, -1));
        mRootHolder.rlyt_black_bord = new RelativeLayout(this);
        mRootHolder.rlyt_black_bord.setVisibility(View.GONE);
        mRootHolder.black_bord_paint = new BlackBoardView(this);
        mRootHolder.rlyt_black_bord.addView(mRootHolder.black_bord_paint);
        mRootHolder.rel_wb.addView(mRootHolder.rlyt_black_bord, new RelativeLayout.LayoutParams(-2, -2));

        ter_par_menu = new RelativeLayout.LayoutParams(surfaceVideoWidth, surfaceVideoHeight);
        stu_par_menu = new RelativeLayout.LayoutParams(surfaceVideoWidth, surfaceVideoHeight);
        teacherVideo = addVideo("Teacher", Color.rgb(0x45, 0x5A, 0x64), ter_par_menu);
        studentVideo = addVideo(getIntent().getStringExtra("nickname"), Color.rgb(0x5D, 0x40, 0x37), stu_par_menu);

        mRootHolder.view_line_slide = new View(this);
        mRootHolder.rel_wb.addView(mRootHolder.view_line_slide, new RelativeLayout.LayoutParams(8, -1));
        mRootHolder.view_line_slide1 = new View(this);
        mRootHolder.rel_wb.addView(mRootHolder.view_line_slide1, new RelativeLayout.LayoutParams(4, -1));

        mRootHolder.tv_no_read_message_number = new TextView(this);
        root.addView(mRootHolder.tv_no_read_message_number);
        mRootHolder.tk_rlyt_slide = new RelativeLayout(this);
        mRootHolder.tk_rlyt_slide.setVisibility(View.GONE);
        mRootHolder.tk_rlyt_slide.setBackgroundColor(0x80000000);
        root.addView(mRootHolder.tk_rlyt_slide, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    private TextView addVideo(String name, int colour, RelativeLayout.LayoutParams place) {
        TextView video = new TextView(this);
        video.setBackgroundColor(colour);
        video.setTextColor(Color.WHITE);
        video.setText(name);
        mRootHolder.rel_wb.addView(video, place);
        return video;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (started) {
            return;
        }
        started = true;
        initData();
        bindListener();
        initViewByRoomTypeAndTeacher(TKUserUtil.mySelf_isTeacher());
        setViewSize();
        setFilePersonMediaList();
        setNoReadChatMessage(0);
        updateTurnPageState();
        showSlideTipGuide();
        mRootHolder.rel_wb.post(this::placeViews);
    }

    /** Places the videos and the whiteboard in the board area as it is measured now. */
    private void placeViews() {
        initVideoItemLayoutMargin(0);
        initVideoItemLayoutMargin(2);
        teacherVideo.setLayoutParams(ter_par_menu);
        studentVideo.setLayoutParams(stu_par_menu);
        setWhiteBoardSize(mRootHolder.rel_wb.getMeasuredWidth(), mRootHolder.rel_wb.getMeasuredHeight(), mLayoutState == 0, false);
        RelativeLayout.LayoutParams board = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
        for (View line : new View[]{mRootHolder.view_line_slide, mRootHolder.view_line_slide1}) {
            RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) line.getLayoutParams();
            place.leftMargin = board.leftMargin + board.width;
            line.setLayoutParams(place);
        }
    }

    /** A signal of the teacher's client: classBegin, docChange (the shared document's name) or remark (the slide's). */
    public void onSignal(String name, String text) {
        if ("classBegin".equals(name)) {
            RoomSession.isClassBegin = true;
            titleBarView.tv_title.append(" - class begins");
            acceptSignalingClassBegin(true);
            setFilePersonMediaList();
        } else if ("docChange".equals(name)) {
            List<ShareDoc> docs = WhiteBoardConfig.getsInstance().getDocList();
            document = new ShareDoc(String.valueOf(docs.size() + 1), text);
            docs.add(document);
            board.setText(roomFields() + "\n\nDocument: " + text);
            onRoomDocChange(true, false, document);
        } else if ("remark".equals(name)) {
            board.append("\nRemark: " + text);
            changePPtRemark(document == null ? "" : document.getFileid(), text, 0);
        }
    }

    public void initData() {
    }

    public void bindListener() {
    }

    public void initViewByRoomTypeAndTeacher(boolean isTeacher) {
    }

    public void acceptSignalingClassBegin(boolean classBegin) {
    }

    public void changePPtRemark(String currentFileID, String currentPageInfo, int currentisDynamic) {
    }

    public void onRoomDocChange(boolean isOnRoom, boolean isSwitch, ShareDoc document) {
    }

    public void updateTurnPageState() {
    }

    public void setFilePersonMediaList() {
    }

    public void setNoReadChatMessage(int noReadMessage) {
    }

    public void showSlideTipGuide() {
    }

    /** Each video place gets the video size. */
    public void setViewSize() {
        ter_par_menu.width = stu_par_menu.width = surfaceVideoWidth;
        ter_par_menu.height = stu_par_menu.height = surfaceVideoHeight;
    }

    /** type 0 is the teacher's video place, any other the student's: right of the board, the teacher's on top. */
    public void initVideoItemLayoutMargin(int type) {
        RelativeLayout.LayoutParams place = type == 0 ? ter_par_menu : stu_par_menu;
        place.leftMargin = wid - surfaceVideoWidth;
        place.topMargin = type == 0 ? 0 : surfaceVideoHeight;
    }

    public void setWhiteBoardSize(int width, int height, boolean islandVertical, boolean isAlign) {
        RelativeLayout.LayoutParams board = (RelativeLayout.LayoutParams) mRootHolder.rel_wb_container.getLayoutParams();
        board.width = width - surfaceVideoWidth;
        board.height = height;
        mRootHolder.rel_wb_container.setLayoutParams(board);
        setWhiteBoardCanvasSize(board.width, board.height);
    }

    public void setWhiteBoardCanvasSize(int width, int height) {
        mRootHolder.weiqi_rl.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public void removeRules(RelativeLayout.LayoutParams params) {
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /** Keeps the video width (and the 4:3 height) for the next class. */
    public void setSaveSurfaceWidth(int width) {
        surfaceVideoWidth = width;
        surfaceVideoHeight = width * 3 / 4;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("surfaceview_width", width).apply();
    }

    /** A drag of the divider by delta towards the videos makes them that much narrower. */
    public void setSlideSize(int delta) {
        setSaveSurfaceWidth(Math.max(wid / 8, Math.min(surfaceVideoWidth - delta, wid / 2)));
        setViewSize();
        placeViews();
    }
}
