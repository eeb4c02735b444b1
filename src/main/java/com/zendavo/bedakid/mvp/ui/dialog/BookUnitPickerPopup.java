/*
 * Shows a bottom popup with a list of books and a paged list of the chosen book's units, and
 * reports choices through BookUnitPickerListener. A book tap goes to onBookSelected, and units
 * then arrive through clearUnits, setUnits and updateLoadState. Reaching the end of the unit list
 * calls requestMoreUnits while totalCount exceeds pageSize times ten. setPageSize must come before
 * updateLoadState, which reads it. Confirm passes the unit at selectedUnitIndex to
 * onUnitConfirmed, and showPopup dims the activity window, which every dismissal undims.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.mvp.ui.adapter.CourseBookAdapter;
import com.zendavo.bedakid.mvp.ui.adapter.CourseUnitAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import app.common.SoundPlayer;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jess.arms.utils.ArmsUtils;

public class BookUnitPickerPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private RecyclerView bookList;
    private CourseBookAdapter bookAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView unitList;
    private CourseUnitAdapter unitAdapter;
    /**
     * Backs the unit adapter; it is only cleared and refilled in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<CourseBookUnitsBean.BookUnitsBean> units;
    /**
     * Row picked in the unit list, 0 until a tap or selectUnit; clearUnits resets it to 0.
     */
    private int selectedUnitIndex;
    private BookUnitPickerListener listener;
    /**
     * Unit count last passed to updateLoadState, read again by onLoadMore.
     */
    private int totalCount;
    private int pageSize;
    // Units a page, as the callers request them; pageSize holds the page number last requested.
    private int pageMultiplier = 10;

    public void setListener(BookUnitPickerListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public interface BookUnitPickerListener {
        void onBookSelected(int index);
        void onUnitConfirmed(CourseBookUnitsBean.BookUnitsBean item);
        void requestMoreUnits();
    }

    public BookUnitPickerPopup(Activity activity, List<CourseBooksBean.BooksBean> items) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_book_select, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setTouchable(true);
        // Focusable with outside touch off, so taps outside the popup do not close it.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.BottomDialogAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the screen except a 108 dp strip; on a 1920 px screen at density 3 that is 1920 -
        // 324 = 1596 px.
        this.setHeight(ArmsUtils.getScreenHeight(activity) -
                ArmsUtils.dip2px(activity, 108f));
        // Whichever way the popup closes, including dismiss in onClick, this resets the window
        // alpha and dim flag set by showPopup.
        this.setOnDismissListener(() -> BookUnitPickerPopup.restoreWindowAlpha(activity));

        this.activity = activity;

        bookList = view.findViewById(R.id.rv_book);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        bookAdapter = new CourseBookAdapter(items);
        bookAdapter.setItemClickListener(this::onBookItemClick);
        bookList.setLayoutManager(new LinearLayoutManager(activity));
        bookList.setAdapter(bookAdapter);

        refreshLayout = view.findViewById(R.id.rf_unit_list);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Pull-down refresh is off and only the load-more footer is used, which does not trigger
        // while the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        units = new ArrayList<>();
        unitList = view.findViewById(R.id.rv_unit);

        unitAdapter = new CourseUnitAdapter(units);
        unitAdapter.setItemClickListener(this::onUnitItemClick);
        unitList.setLayoutManager(new LinearLayoutManager(activity));
        unitList.setAdapter(unitAdapter);

    }

    private static void restoreWindowAlpha(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f; //0.0-1.0
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void onBookItemClick(View view, int param, Object extra, int index) {
        SoundPlayer.getInstance().playTouchSound();
        // The listener is told before the highlight moves; this popup does not load units itself.
        listener.onBookSelected(index);
        bookAdapter.setSelectedPosition(index);
    }

    private void onLoadMore(RefreshLayout layout) {
        // With pageSize 2 and totalCount 25, 25 > 20 asks for another page; with totalCount 20 the
        // footer is set to no more data.
        if (totalCount > pageSize * 10) {
            listener.requestMoreUnits();
        }
        else {
            refreshLayout.setNoMoreData(true);
        }
    }

    private void onUnitItemClick(View view, int param, Object extra, int index) {
        SoundPlayer.getInstance().playTouchSound();
        // Only records the choice; nothing is reported until the confirm button is tapped.
        selectedUnitIndex = index;
        unitAdapter.setSelectedPosition(index);
    }

    public void clearUnits() {
        // Selection returns to the first row, so a confirm after new units arrive picks index 0.
        units.clear();
        selectedUnitIndex = 0;
        unitAdapter.setSelectedPosition(0);
        unitAdapter.notifyDataSetChanged();
    }

    public void selectBook(int index) {
        // Scrolls so the highlighted row comes into view; unlike a tap, the listener is not
        // notified.
        bookList.scrollToPosition(index);
        bookAdapter.setSelectedPosition(index);
    }

    public void selectUnit(int index) {
        selectedUnitIndex = index;
        unitList.scrollToPosition(index);
        unitAdapter.setSelectedPosition(index);
    }

    public void updateLoadState(int totalCount) {
        this.totalCount = totalCount;
        // Both flags come from one comparison: with pageSize 1 and totalCount 10, 10 <= 10 marks
        // no more data and disables loading, while totalCount 11 enables it.
        refreshLayout.setNoMoreData(totalCount <= pageSize * pageMultiplier);
        refreshLayout.setEnableLoadMore(totalCount > pageSize * pageMultiplier);
    }

    public void setUnits(List<CourseBookUnitsBean.BookUnitsBean> units) {
        // Ends the footer's loading state after a requestMoreUnits call; the list is then replaced
        // wholesale, so a list holding only the newest page replaces the earlier rows.
        refreshLayout.finishLoadMore();

        this.units.clear();
        this.units.addAll(units);
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance().playTouchSound();
        // Only the cancel and confirm views register this listener, in the constructor.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The chosen unit, if it lies within units, is handed over before closing.
                if (selectedUnitIndex < units.size()) {
                    listener.onUnitConfirmed(units.get(selectedUnitIndex));
                }
                dismiss();
                break;
        }
    }

    public void showPopup(View view) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Halves the activity window alpha and sets FLAG_DIM_BEHIND; restoreWindowAlpha undoes
        // both on dismiss.
        lp.alpha = 0.5f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        showAtLocation(view, Gravity.BOTTOM, 0,0);
    }
}
