/*
 * Hosts the book learning flow in one frame and swaps full-page fragments by page type: learn,
 * practice, two read-record modes, test and finish. initData parses the book detail JSON from the
 * intent into resultBean, opens the page type the intent asks for and starts the speech engine.
 * routeByResult maps a step's result to the next page or opens the next book. Getters and setters
 * expose resultBean, entry mode, test id, the completion flag and the page type that the finish
 * page receives. onDestroy releases media playback and the speech engine.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.mvp.ui.fragment.BookFinishFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookLearnFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookPracticeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookReadRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookTestFragment;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.common.JsonUtils;
import app.common.MediaPlayerManager;
import app.common.SpeechEvaluator;

import app.component.AppComponent;

import com.jess.arms.utils.ArmsUtils;

public class BookLearnActivity extends BaseActivity {
    @BindView(R.id.main_frame)
    FrameLayout frameLayout;
    /**
     * Set only through setPageType and passed to the finish page; showPage's own argument never
     * updates it.
     */
    private int pageType;
    /**
     * Read from intent_key; 2 makes openNextBook close this page after starting the next book.
     */
    private int entryMode;
    private int testId;
    private String detailJson;
    private boolean completed;
    private BookDetailBean.ResultBean resultBean;
    /**
     * 0 when the extra is absent; a positive value means routeByResult can open a next book.
     */
    private int nextBookId;
    private int bookLevel;

    public BookDetailBean.ResultBean getResultBean() {
        return resultBean;
    }

    public int getEntryMode() {
        return entryMode;
    }

    public int getTestId() {
        return testId;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        detailJson = intent.getStringExtra("pb_detail");
        nextBookId = intent.getIntExtra("key_next_book_id", 0);
        bookLevel = intent.getIntExtra("key_book_level", 0);
        resultBean = JsonUtils.getInstance().fromJson(detailJson, BookDetailBean.ResultBean.class);
        testId = intent.getIntExtra("test_id", 0);
        entryMode = intent.getIntExtra("intent_key", 0);
        // Result -1 means that a page type 5 in the intent draws nothing here.
        showPage(intent.getIntExtra("page_type", 0), -1);
        SpeechEvaluator.getInstance(BookLearnActivity.this).initEngine();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Hides the navigation bar in immersive mode by setting the window flags before the layout
        // id is returned.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
        return R.layout.activity_book_learn;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    /**
     * Each case replaces the frame's content. Case 5 needs result 0 or above and otherwise returns
     * before commit. An unknown type commits an empty transaction. commit runs the change later
     * and throws if called after the activity state is saved.
     */
    public void showPage(int pageType,int result) {
        BaseFragment fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        switch (pageType) {
            case 0:
                fragment = BookLearnFragment.newInstance();
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            case 1:
                fragment = BookPracticeFragment.newInstance();
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            case 2:
                fragment = BookReadRecordFragment.newInstance(1);
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            case 3:
                fragment = BookReadRecordFragment.newInstance(2);
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            case 4:
                fragment = BookTestFragment.newInstance();
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            case 5:
                if(result<0){
                  return;
                }
                // The finish page gets the stored pageType, not this method's argument, which is
                // always 5 here.
                fragment = BookFinishFragment.newInstance(result,this.pageType,bookLevel,nextBookId);
                fragmentTransaction.replace(R.id.main_frame, fragment);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    public void routeByResult(int result) {
        // Results 0 to 2 step to pages 1 to 3. For result 3, a level 0 book with a next book skips
        // the test and opens it; for example, bookLevel 0 and nextBookId 12 open book 12.
        // Otherwise result 3 shows the test. Result 4 opens a next book only if one exists, and
        // other results do nothing.
        switch (result) {
            case 0:
                showPage(1,-1);
                break;
            case 1:
                showPage(2,-1);
                break;
            case 2:
                showPage(3,-1);
                break;
            case 3:
                if(bookLevel==0&&nextBookId>0){
                    openNextBook();
                    return;
                }
                //进入测试页
                showPage(4, -1);
                break;
            case 4:
                if (nextBookId > 0) {
                    openNextBook();
                }
                break;
        }
    }

    private void openNextBook() {
        // Passes nextBookId as intent_key with to_next set. Only entry mode 2 finishes this page;
        // in other modes it stays below the new one.
        Intent intent = new Intent(this, BookDetailActivity.class);
        intent.putExtra("intent_key", nextBookId);
        intent.putExtra("to_next", true);
        ArmsUtils.startActivity(intent);
        if (entryMode == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.getInstance().release();
        SpeechEvaluator.getInstance(BookLearnActivity.this).release();

    }
}
