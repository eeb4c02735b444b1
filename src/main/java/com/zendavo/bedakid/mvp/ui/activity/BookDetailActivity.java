/*
 * Shows one book's details and is the way into its five study pages, each of which opens
 * BookLearnActivity with a page_type extra. initData reads the book id from the intent and asks
 * the presenter for details. showBookDetail stores the result and fills the views, and later
 * clicks, dialog confirmations and paper-creation callbacks all read the stored bookDetail,
 * bookResult, bookLevel and nextBookId. Practice and test taps branch on each paper's finished
 * flag and paper id: a finished paper fetches a score shown in a dialog, a missing id goes to the
 * presenter, otherwise the page opens directly. LearnStateEvent messages from the bus update those
 * flags, ids and badges.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.mvp.model.entity.event.LearnStateEvent;
import com.zendavo.bedakid.mvp.model.entity.event.FavStatusChangeEvent;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.common.ClickThrottle;
import app.common.DeviceUtil;
import app.common.FormatUtils;
import app.common.ImageLoaderHelper;
import app.common.JsonUtils;
import app.common.LoadingOverlay;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerBookComponent;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.dialog.ScoreDialog;
import com.blankj.utilcode.util.ToastUtils;

import callback.PrivacyDialogListener;

import com.zendavo.bedakid.mvp.contract.BookView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import com.jess.arms.utils.ArmsUtils;

public class BookDetailActivity extends BaseActivity<BookPresenter> implements BookView {

    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_lexile)
    TextView tvLexile;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_ws)
    TextView tvWs;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.group_high)
    Group groupHigh;
    @BindView(R.id.group_low)
    Group groupLow;
    @BindView(R.id.iv_learn_state)
    ImageView ivLearnState;
    @BindView(R.id.iv_read_state)
    ImageView ivReadState;
    @BindView(R.id.iv_record_state)
    ImageView ivRecordState;
    @BindView(R.id.iv_practise_state)
    ImageView ivPractiseState;
    @BindView(R.id.iv_test_state)
    ImageView ivTestState;

    /**
     * Id from the detail response; it is forwarded to the study page only when toNextBook is true,
     * otherwise 0 is sent.
     */
    private int nextBookId;
    /**
     * Read once in initData and true when the intent has no to_next extra; onNewIntent does not
     * refresh it.
     */
    private boolean toNextBook;


    /**
     * First entry of the detail's result list. It is null until showBookDetail runs, and every
     * click path and dialog confirm reads its id, so those paths need a loaded detail.
     */
    private BookDetailBean.ResultBean bookResult;
    /**
     * Set by showBookDetail to 0 for a basic book and 1 otherwise, and passed to the study page as
     * key_book_level.
     */
    private int bookLevel;                          //高级课程book_level=1

    /**
     * Whole detail response. Click handlers, paper callbacks and the event subscriber change its
     * paper-state objects in place, so these hold the current state rather than the values the
     * server first sent.
     */
    private BookDetailBean bookDetail;
    /**
     * 切换收藏
     */
    private void toggleFavorite(View v){
        // Plays the touch sound, then asks the presenter to flip the favorite for the loaded book;
        // the star changes only when onFavoriteChanged is called.
        SoundPlayer.getInstance().playTouchSound();
        presenter.switchFavorite(bookResult.getLevel_id(), bookResult.getId());
    }

    /**
     * A status of 0 means the book is now a favorite: the star is selected and the posted event
     * carries 1. Any other status deselects it and posts 0. For example, status 0 for book 7 at
     * level 3 posts FavStatusChangeEvent(3, 7, 1).
     */
    @Override
    public void onFavoriteChanged(int bookId, int levelId, StatusBean statusBean) {
        ivFavorite.setSelected(statusBean.getStatus() == 0);
        showMessage(getString(statusBean.getStatus() == 0 ? R.string.fuck_book_favorite_yes : R.string.fuck_book_favorite_no));
        // 觸發Event Bus廣播收藏更新
        EventBus.getDefault().post(new FavStatusChangeEvent(levelId, bookId, statusBean.getStatus() == 0 ? 1 : 0));
    }

    /**
     * Chooses basic or advanced from the word counts, then fills every text and badge from the
     * first result entry. The book is basic only when the word-count list is present and non-empty
     * and its first total is nonzero. A first total of 12 gives bookLevel 0 with the low group and
     * the learn and practise badges, while an empty list or a total of 0 gives bookLevel 1 with
     * the high group and the test badge. A finished value of 0 hides a badge and any other value
     * shows it.
     */
    @Override
    public void showBookDetail(BookDetailBean bookDetailBean) {
        this.bookDetail = bookDetailBean;
        //检查高级/基础
        if (bookDetailBean.getWordCount() != null && !bookDetailBean.getWordCount().isEmpty() && bookDetailBean.getWordCount().get(0).getTotal_num() != 0){         //基础课程
            bookLevel = 0;
            groupLow.setVisibility(View.VISIBLE);
            groupHigh.setVisibility(View.GONE);
            ivLearnState.setVisibility(bookDetailBean.getWordAudioState().getFinished() == 0 ? View.GONE : View.VISIBLE);
            ivPractiseState.setVisibility(bookDetailBean.getWordPaperState().getFinished() == 0 ? View.GONE : View.VISIBLE);
        } else {
            bookLevel = 1;
            groupLow.setVisibility(View.GONE);
            groupHigh.setVisibility(View.VISIBLE);
            ivTestState.setVisibility(bookDetailBean.getTestPaperState().getFinished() == 0 ? View.GONE : View.VISIBLE);
        }
        this.nextBookId = bookDetailBean.getNext_pb_id();

        bookResult = bookDetailBean.getResult().get(0);
        tvBookName.setText(bookResult.getTitle());
        ImageLoaderHelper.getInstance().loadImage(this, bookResult.getCover().getUrl(), ivBookCover);
        ivFavorite.setSelected(bookDetailBean.isFavorite());
        // The star's listener is attached only here, so taps on it before the first load do
        // nothing and toggleFavorite always finds a bookResult.
        ivFavorite.setOnClickListener(this::toggleFavorite);
        tvType.setText(getString(bookResult.getType() == 1 ? R.string.book_type_mine : R.string.book_type_official));
        tvLevel.setText(String.format(getString(R.string.book_level), FormatUtils.padTwoDigits(bookResult.getLevel_id())));
        tvWords.setText(String.format(getString(R.string.book_display_name), bookResult.getVocabulary()));
        // Equal minimum and maximum show one number, otherwise a range: 500 and 500 give "500",
        // and 400 and 600 give "400-600". Either result goes into the same format string.
        tvLexile.setText(bookResult.getLexile_min() == bookResult.getLexile_max() ?
                String.format(getString(R.string.fuck_book_lexile_item), String.valueOf(bookResult.getLexile_max())) :
                String.format(getString(R.string.fuck_book_lexile_item), bookResult.getLexile_min() + "-" + bookResult.getLexile_max()));
        tvPm.setText(bookResult.getPm_min() == bookResult.getPm_max() ?
                String.format(getString(R.string.fuck_book_pm_item), String.valueOf(bookResult.getPm_max())) :
                String.format(getString(R.string.fuck_book_pm_item), bookResult.getPm_min() + "-" + bookResult.getPm_max()));
        tvWs.setText(String.format(getString(R.string.fuck_book_ws_item), String.valueOf(bookResult.getWs_level())));
        tvReadNum.setText(String.format(getString(R.string.fuck_book_read_num), FormatUtils.formatNumber(bookResult.getReader_count())));
        tvDesc.setText(bookResult.getDesc());
        ivRecordState.setVisibility(bookDetailBean.getPageAudioState().getFinished() == 0 ? View.GONE : View.VISIBLE);
        ivReadState.setVisibility(bookDetailBean.getPageReadState().getFinished() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the practice score; confirming the dialog asks the presenter to reset the picture test
     * for the current book.
     */
    @Override
    public void showWordScore(PictureTestScoreBean pictureTestScoreBean) {
        PictureTestScoreBean.Result result = pictureTestScoreBean.getResult();
        ScoreDialog dialog = ScoreDialog.createWithScores(result.getScore(), result.getTotal(), result.getF());
        dialog.showDialog(getSupportFragmentManager());
        dialog.setListener(new PrivacyDialogListener() {
            @Override
            public void onConfirm() {
                //重置
                presenter.resetPictureTest(bookResult.getId());
            }
        });
    }

    /**
     * Same dialog for the test score. Confirming calls the presenter's removeBook with the current
     * book id, which is also the call a test tap makes when no test paper exists.
     */
    @Override
    public void showTestScore(PictureTestScoreBean pictureTestScoreBean) {
        PictureTestScoreBean.Result result = pictureTestScoreBean.getResult();
        ScoreDialog dialog = ScoreDialog.createWithScores(result.getScore(), result.getTotal(), result.getF());
        dialog.showDialog(getSupportFragmentManager());
        dialog.setListener(new PrivacyDialogListener() {
            @Override
            public void onConfirm() {
                //重置
                presenter.removeBook(bookResult.getId());
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The value is -1 when the extra is missing, and it goes to the presenter unchanged.
        int bookId = intent.getIntExtra("intent_key", -1);
        toNextBook = intent.getBooleanExtra("to_next", true);

        presenter.getBookDetail(bookId);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Sets the hide-navigation and immersive flags on the window each time the layout id is
        // requested, before the layout is returned.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(params);
        return R.layout.activity_book_detail_main;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    /**
     * One handler for back and the five study buttons. After the throttle check and the touch
     * sound, back closes the page and a missing network shows a toast. The other buttons build a
     * BookLearnActivity intent with the shared extras and add a page_type: 0 learn, 1 practise, 2
     * read, 3 record, 4 test.
     */
    @OnClick(value = {R.id.iv_back, R.id.iv_test, R.id.iv_practise, R.id.iv_learn, R.id.iv_read, R.id.iv_record})
    public void onClick(@NonNull View v){
        // Returns early when ClickThrottle reports a repeat click on this id; this check comes on
        // top of the binding's debouncing listener.
        if (ClickThrottle.isRepeatClickLong(v.getId())) return;
        SoundPlayer.getInstance().playTouchSound();
        // Back closes the page and returns here, so the checks below never run for it.
        if (v.getId() == R.id.iv_back) {
            closePage();
            return;
        }
        if (!DeviceUtil.isNetworkAvailable(this)){
            showMessage(getString(R.string.fuck_tips_network_error));
            return;
        }
        Intent intent = new Intent(this, BookLearnActivity.class);
        intent.putExtra("key_book_level", bookLevel);
        // For example, with to_next absent and a next_pb_id of 42, 42 is sent; with to_next false,
        // 0 is sent.
        intent.putExtra("key_next_book_id", toNextBook ? nextBookId : 0);
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(bookResult));
        switch (v.getId()){
            case R.id.iv_learn:
                intent.putExtra("page_type", 0);
                break;
            case R.id.iv_practise:
                //如果已经完成,调用接口获取成绩
                if (bookDetail.getWordPaperState().getFinished() == 1){
                    presenter.getPictureTestReport(bookDetail.getWordPaperState().getStu_paper_id());
                    return;
                }
                // break如果没有完成正常进入
                if (bookDetail.getWordPaperState().getStu_paper_id() <= 0) {
                    presenter.resetPictureTest(bookResult.getId());
                    return;
                }
                intent.putExtra("test_id", bookDetail.getWordPaperState().getStu_paper_id());
                intent.putExtra("page_type", 1);
                // Practice and test set intent_key to 1 next to test_id; the other pages leave it
                // unset.
                intent.putExtra("intent_key", 1);
                break;
            case R.id.iv_test:{
                //如果已经完成,调用接口获取成绩
                if (bookDetail.getTestPaperState().getFinished() == 1){
                    presenter.getPictureTestScore(bookDetail.getTestPaperState().getStu_paper_id());
                    return;
                }
                // break如果没有完成正常进入
                if (bookDetail.getTestPaperState().getStu_paper_id() <= 0) {
                    presenter.removeBook(bookResult.getId());
                    return;
                }
                intent.putExtra("test_id", bookDetail.getTestPaperState().getStu_paper_id());
                intent.putExtra("page_type", 4);
                intent.putExtra("intent_key", 1);
            }
            break;
            case R.id.iv_record:{
                intent.putExtra("page_type", 3);
            }
            break;
            case R.id.iv_read:{
                intent.putExtra("page_type", 2);
            }
            break;
            // Any id without a case returns without starting an activity.
            default:
                return;
        }
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int bookId = intent.getIntExtra("intent_key", -1);
        presenter.getBookDetail(bookId);
    }

    @Override
    public void onTestPaperCreated(CommonBean commonBean) {
        ivTestState.setVisibility(View.GONE);
        bookDetail.getTestPaperState().setStu_paper_id(commonBean.getId());
        bookDetail.getTestPaperState().setFinished(0);

        Intent intent = new Intent(this, BookLearnActivity.class);
        intent.putExtra("key_book_level", bookLevel);
        intent.putExtra("key_next_book_id", toNextBook ? nextBookId : 0);
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(bookResult));
        intent.putExtra("page_type", 4);
        intent.putExtra("test_id", commonBean.getId());
        intent.putExtra("intent_key", 1);
        ArmsUtils.startActivity(intent);
    }
    @Override
    public void onWordPaperCreated(CommonBean commonBean) {
        ivPractiseState.setVisibility(View.GONE);
        bookDetail.getWordPaperState().setStu_paper_id(commonBean.getId());
        bookDetail.getWordPaperState().setFinished(0);

        Intent intent = new Intent(this, BookLearnActivity.class);
        intent.putExtra("key_book_level", bookLevel);
        intent.putExtra("key_next_book_id", toNextBook ? nextBookId : 0);
        intent.putExtra("pb_detail", JsonUtils.getInstance().toJson(bookResult));
        intent.putExtra("page_type", 1);
        intent.putExtra("test_id", commonBean.getId());
        intent.putExtra("intent_key", 1);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Delivered on the main thread by the bus. Type 1 updates the practice paper and its badge,
     * and any other type updates the test paper. The finished flag and badge always follow the
     * event, but the stored paper id changes only for ids above 0: a finished event with id 0
     * shows the badge and keeps the old id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccount(LearnStateEvent event){
        if (event.getType() == 1){
            if (event.isFinished()) {
                ivPractiseState.setVisibility(View.VISIBLE);
                bookDetail.getWordPaperState().setFinished(1);
            } else {
                ivPractiseState.setVisibility(View.GONE);
                bookDetail.getWordPaperState().setFinished(0);
            }

            if (event.getPaperId() <= 0) return;
            bookDetail.getWordPaperState().setStu_paper_id(event.getPaperId());
        } else {
            if (event.isFinished()) {
                ivTestState.setVisibility(View.VISIBLE);
                bookDetail.getTestPaperState().setFinished(1);
            } else {
                ivTestState.setVisibility(View.GONE);
                bookDetail.getTestPaperState().setFinished(0);
            }

            if (event.getPaperId() <= 0) return;
            bookDetail.getTestPaperState().setStu_paper_id(event.getPaperId());
        }
    }

    @Override
    public void showLoading() {
        // Covers the content root with the loading overlay, tinted with the main_layer_mask color.
        LoadingOverlay.getInstance().showWithColor((ViewGroup) findViewById(android.R.id.content), R.color.main_layer_mask);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through the Dagger component and passes this activity to the
        // module.
        DaggerBookComponent.builder().appComponent(appComponent).bookModule(this).build().injectBookDetailActivity(this);
    }
}
