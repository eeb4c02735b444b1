package com.zendavo.bedakid.mvp.contract;

import com.zendavo.bedakid.http.entity.AllBooksBean;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.BookReadRecordBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.MyBookBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestResultBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.http.entity.PictureWordTestBean;
import com.zendavo.bedakid.http.entity.PictureWordTestResultBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.jess.arms.mvp.IView;

/**
 * 绘本各页面共用的 View; each screen overrides the answers it shows.
 */
public interface BookView extends IView {

    default void showBooks(AllBooksBean books) {
    }

    /** status 0: the book is now a favourite. */
    default void onFavoriteChanged(int levelId, int bookId, StatusBean status) {
    }

    default void onReadLoaded(MyBookBean bean) {
    }

    default void onRecordLoaded(MyBookBean bean) {
    }

    default void onTestLoaded(MyBookBean bean) {
    }

    default void onFavLoaded(MyBookBean bean) {
    }

    default void showBookDetail(BookDetailBean bean) {
    }

    default void onBookDetailError() {
    }

    default void showWords(WordBean bean) {
    }

    default void showRecords(BookReadRecordBean records) {
    }

    /** The uploaded recording's URL. */
    default void onRecordUploaded(String url) {
    }

    /** The reading progress is saved. */
    default void notifyBookChanged() {
    }

    default void onWordPaperCreated(CommonBean bean) {
    }

    default void showPictureWordTest(PictureWordTestBean bean) {
    }

    default void showPictureWordTestResult(PictureWordTestResultBean bean) {
    }

    /** The word paper is submitted and scored. */
    default void showPictureTestScore(PictureTestScoreBean bean) {
    }

    /** The score of a finished word paper. */
    default void showWordScore(PictureTestScoreBean bean) {
    }

    default void onTestPaperCreated(CommonBean bean) {
    }

    default void onPaperLoaded(PicturePaperTestBean bean) {
    }

    default void onResultLoaded(PicturePaperTestResultBean bean) {
    }

    /** The test paper is submitted and scored. */
    default void onScoreLoaded(PictureTestScoreBean bean) {
    }

    /** The score of a finished test paper. */
    default void showTestScore(PictureTestScoreBean bean) {
    }

    /** The screens' own ways out. */
    default void closeActivity() {
    }

    default void closePage() {
    }

    default void goBack() {
    }

    default void onExit() {
    }
}
