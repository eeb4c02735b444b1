/*
 * Runs a word practice screen for the book held by BookLearnActivity. initData asks the presenter
 * for the book's words, showWords turns them into a list of two-option questions, and
 * showCurrentPage puts the question at pageIndex into flPractise. For each word it builds three
 * questions that share one randomly chosen other word as the wrong option, then groups the list by
 * question type. The arrows move pageIndex, next stays disabled until the shown question has a
 * selected option, and next on the last page hands control back to the activity through
 * switchStep.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.contract.book.BookView;
import com.zendavo.bedakid.di.component.FragmentComponent;
import com.zendavo.bedakid.di.component.FragmentComponentFactory;
import com.zendavo.bedakid.mvp.model.entity.AllBooksBean;
import com.zendavo.bedakid.mvp.model.entity.BookDetailBean;
import com.zendavo.bedakid.mvp.model.entity.BookPractiseBean;
import com.zendavo.bedakid.mvp.model.entity.BookReadRecordBean;
import com.zendavo.bedakid.mvp.model.entity.BookTestBean;
import com.zendavo.bedakid.mvp.model.entity.BookWordBean;
import com.zendavo.bedakid.mvp.model.entity.MyBookBean;
import com.zendavo.bedakid.mvp.model.entity.StatusBean;
import com.zendavo.bedakid.mvp.presenter.BookPresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookLearnActivity;
import com.zendavo.bedakid.mvp.ui.widget.PractiseTopicView;
import app.base.BaseFragment;
import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.utils.a0;
import com.jess.arms.utils.b0;

import app.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookPractiseFragment extends BaseFragment<BookPresenter> implements BookView {
    @BindView(R.id.flPractise)
    FrameLayout flPractise;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    /**
     * Zero-based index into practiseList of the question on screen. showCurrentPage displays it
     * one-based, so index 0 shows as 1.
     */
    private int pageIndex = 0;
    /**
     * Created empty in initData and filled by buildPractiseList with three entries per word, so a
     * book of 4 words gives 12 questions.
     */
    private List<BookPractiseBean> practiseList;
    /**
     * The question view currently inside flPractise. It is kept so it can be released before being
     * replaced and again in onDestroy.
     */
    private PractiseTopicView practiseView;

    /**
     * Builds one question of the given type from two words. Type 2 puts picture links in the
     * options with option type 1; types 0 and 1 put the audio text in the options with option type
     * 0. The question's own picture and audio come from correctWord for every type.
     */
    private BookPractiseBean createPractise(int type, BookWordBean.ResultBean correctWord, BookWordBean.ResultBean ranWord) {
        BookPractiseBean bean = new BookPractiseBean();
        List<BookPractiseBean.OptionBean> optionList = new ArrayList<>();
        BookPractiseBean.OptionBean optionBean1 = new BookPractiseBean.OptionBean();
        BookPractiseBean.OptionBean optionBean2 = new BookPractiseBean.OptionBean();
        bean.setType(type);
        bean.setPic_url(correctWord.getPic_url());
        bean.setAudio_url(correctWord.getAudio_url());
        if (type == 2) {
            optionBean1.setType(1);
            optionBean2.setType(1);
            // Math.random() * 10 lies in [0, 10). The correct answer goes first when r exceeds 5
            // and second otherwise, so r = 7.3 puts it first and r = 5.0 puts it second.
            double r = Math.random() * 10;
            if (r > 5) {
                optionBean1.setContent(correctWord.getPic_url());
                optionBean1.setRight(true);
                optionBean2.setContent(ranWord.getPic_url());
            } else {
                optionBean1.setContent(ranWord.getPic_url());
                optionBean2.setContent(correctWord.getPic_url());
                optionBean2.setRight(true);
            }
        } else {
            optionBean1.setType(0);
            optionBean2.setType(0);
            double r = Math.random() * 10;
            if (r > 5) {
                optionBean1.setContent(correctWord.getAudio_txt());
                optionBean1.setRight(true);
                optionBean2.setContent(ranWord.getAudio_txt());
            } else {
                optionBean1.setContent(ranWord.getAudio_txt());
                optionBean2.setContent(correctWord.getAudio_txt());
                optionBean2.setRight(true);
            }
        }
        // List order is the option order, so the position of the right answer follows the draw
        // above.
        optionList.add(optionBean1);
        optionList.add(optionBean2);
        bean.setOptionList(optionList);
        return bean;
    }

    /**
     * Adds questions to whatever practiseList already holds; it does not replace them. A null or
     * empty result leaves both the list and the progress bar untouched.
     */
    private void buildPractiseList(BookWordBean bean) {
        if (bean.getResult() == null || bean.getResult().isEmpty()) {
            return;
        }
        List<BookWordBean.ResultBean> bookWordBean = bean.getResult();
        int size = bookWordBean.size();
        for (int i = 0; i < size; i++) {
            // pick another word as the wrong option
            double r = Math.random();
            // floor(r * size) with r in [0, 1) gives an index from 0 to size - 1. For example,
            // size 5 and r = 0.42 give index 2.
            int ranPos = (int) Math.floor(r * size);
            // Draws again until the wrong word sits at a different position from the current one.
            // With a single word the loop is skipped, so that word fills both options.
            while (i == ranPos && size > 1) {
                r = Math.random();
                ranPos = (int) Math.floor(r * size);
            }
            BookWordBean.ResultBean correctWord = bookWordBean.get(i);
            BookWordBean.ResultBean ranWord = bookWordBean.get(ranPos);
            // All three question types for this word reuse the same wrong word.
            BookPractiseBean type0 = createPractise(0, correctWord, ranWord);
            BookPractiseBean type1 = createPractise(1, correctWord, ranWord);
            BookPractiseBean type2 = createPractise(2, correctWord, ranWord);
            practiseList.add(type0);
            practiseList.add(type1);
            practiseList.add(type2);
        }
        // Collections.sort is stable, so grouping by type 0, 1, 2 keeps word order inside each
        // group. With two words the order becomes w1-0, w2-0, w1-1, w2-1, w1-2, w2-2.
        Collections.sort(practiseList, (o1, o2) -> o1.getType() - o2.getType());
        // The maximum equals the question count, so progress pageIndex + 1 reaches it on the last
        // page.
        progressBar.setMax(practiseList.size());
    }

    /**
     * The arguments bundle is empty. The book is read from the host activity in initData instead.
     */
    public static BookPractiseFragment newInstance() {
        Bundle bundle = new Bundle();
        BookPractiseFragment fragment = new BookPractiseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes the counter, the progress bar, the question view and both arrows for pageIndex.
     * Callers must have filled practiseList and kept pageIndex inside it, otherwise get throws.
     */
    private void showCurrentPage() {
        progressBar.setProgress(pageIndex + 1);
        // Counter text is the current number, a slash, then the total. Only the current number is
        // styled, with colour R.color.color_676B77 and font size 12 in dp.
        tvPageNum.setText(new SpanUtils()
                .append(b0.b(pageIndex + 1)).setForegroundColor(getResources().getColor(R.color.color_676B77)).setFontSize(12, true)
                .append("/").append(b0.b(practiseList.size()))
                .create());
        // The previous question view is released before it is removed, so each replaced view is
        // released once.
        if (practiseView != null)
            practiseView.release();
        flPractise.removeAllViews();
        // A new view is built from the stored question bean on every page change; views are not
        // reused.
        practiseView = new PractiseTopicView(mContext, practiseList.get(pageIndex));
        // Re-checks the next arrow on each selection callback, enabling it when the view reports a
        // selected option and disabling it otherwise.
        practiseView.setOnSelectListener(() -> {
            a0.b().a();
            if (practiseView.isOptionSelected()) {
                ivNext.setClickable(true);
                ivNext.setImageResource(R.mipmap.ic_arrow_next);
            } else {
                ivNext.setClickable(false);
                ivNext.setImageResource(R.mipmap.ic_disable_right_arrow);
            }
        });
        flPractise.addView(practiseView);
        // Previous is disabled only on the first page.
        if (pageIndex > 0) {
            ivPrevious.setClickable(true);
            ivPrevious.setImageResource(R.mipmap.ic_arrow_last);
        } else {
            ivPrevious.setClickable(false);
            ivPrevious.setImageResource(R.mipmap.ic_disable_left_arrow);
        }
        // Same check as in the listener, applied to the starting state of the new view.
        if (practiseView.isOptionSelected()) {
            ivNext.setClickable(true);
            ivNext.setImageResource(R.mipmap.ic_arrow_next);
        } else {
            ivNext.setClickable(false);
            ivNext.setImageResource(R.mipmap.ic_disable_right_arrow);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_practice, container, false);
    }

    /**
     * Closes the screen through the host's back handling. It casts the host to BookLearnActivity,
     * so any other host throws ClassCastException.
     */
    @Override
    public void killMyself() {
        ((BookLearnActivity) mContext).onBackPressed();
    }

    @Override
    public void showStatus(int code, int page, StatusBean data) {
        BookView.super.showStatus(code, page, data);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requires the host to be BookLearnActivity with a book set. practiseList is created
        // before the request so that showWords can add to it.
        int bookId = ((BookLearnActivity) mContext).getBook().getId();
        practiseList = new ArrayList<>();
        presenter.getBookWords(bookId);
    }

    @Override
    public void showAllBooks(AllBooksBean bean) {
        BookView.super.showAllBooks(bean);
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {
        BookView.super.showBookDetail(bean);
    }

    @Override
    public void showReadRecord(BookReadRecordBean bean) {
        BookView.super.showReadRecord(bean);
    }

    @Override
    public void showTest(BookTestBean bean) {
        BookView.super.showTest(bean);
    }

    /**
     * Receives the result of getBookWords. Nothing is shown when the data produced no questions.
     */
    @Override
    public void showWords(BookWordBean bean) {
        buildPractiseList(bean);
        if (practiseList.isEmpty()) return;
        showCurrentPage();
    }

    @Override
    public void showMyBook(MyBookBean bean) {
        BookView.super.showMyBook(bean);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        FragmentComponent.Builder builder = FragmentComponentFactory.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void showLoading() {
        BookView.super.showLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateMyBook(MyBookBean bean) {
        BookView.super.updateMyBook(bean);
    }

    @Override
    public void hideLoading() {
        BookView.super.hideLoading();
    }

    @Override
    public void showMyBookList(MyBookBean bean) {
        BookView.super.showMyBookList(bean);
    }

    @Override
    public void onEmpty() {
        BookView.super.onEmpty();
    }

    /**
     * ivBack, ivPrevious and ivNext share this handler; the clicks are wired in
     * BookPractiseFragment_ViewBinding.
     */
    @OnClick({R.id.ivPrevious, R.id.ivNext, R.id.ivBack})
    public void onClick(@NonNull View view) {
        a0.b().a();
        int index;
        switch (view.getId()) {
            case R.id.ivBack:
                killMyself();
                break;
            case R.id.ivPrevious:
                index = pageIndex;
                // Guards against paging before the first question, in addition to the arrow being
                // unclickable there.
                if (index == 0) return;
                pageIndex = index - 1;
                showCurrentPage();
                break;
            case R.id.ivNext:
                index = pageIndex;
                // On the last question, next does not advance. It passes 5 and 1 to the activity's
                // switchStep and returns without redrawing.
                if (index == practiseList.size() - 1) {
                    index = 5;
                    int unit = 1;
                    ((BookLearnActivity) mContext).switchStep(index, unit);
                    return;
                }
                pageIndex = index + 1;
                showCurrentPage();
                break;
        }
    }

    /**
     * Releases the question view still on screen, after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (practiseView != null)
            practiseView.release();
    }
}
