/*
 * Drives book reading, favorites, word tests and paper tests. Each public method sends one request
 * through the BookApi model and delivers the converted bean to a matching BookView callback. All
 * requests share one chain: RxUtils.applySchedulers bound to the view, then HttpConvertFunction to
 * produce the subscriber's bean type, then an ErrorHandleSubscriber on mErrorHandler. The five
 * list loads and getBookDetail call showLoading on the view before the request, and the others do
 * not. Apart from getBookDetail, only success reaches the view, while failures stay with the error
 * handler. No request state is kept between calls.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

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
import com.zendavo.bedakid.http.entity.ResultBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import com.zendavo.bedakid.mvp.contract.BookApi;
import com.zendavo.bedakid.mvp.contract.BookView;

import com.zendavo.bedakid.mvp.model.entity.event.BookDetailErrorEvent;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;

import okhttp3.MultipartBody;
import com.jess.arms.integration.AppManager;
import org.greenrobot.eventbus.EventBus;

public class BookPresenter extends BasePresenter<BookApi, BookView> {
    /**
     * Passed to every subscriber as its request starts. getBookDetail overrides onError, so its
     * failures skip the default error path.
     */
    RxErrorHandler mErrorHandler;
    AppManager mAppManager;
    ImageLoader mImageLoader;
    Application mApplication;

    public BookPresenter(BookApi model, BookView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then only these four injected fields are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Loads the page records of a book for one reading type and shows them with showRecords.
     */
    public void getReadRecord(int bookId, int readingType) {
        mModel.getAllPageRecords(bookId, readingType)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<BookReadRecordBean>(mErrorHandler) {
                    @Override
                    public void onNext(BookReadRecordBean bean) {
                        mRootView.showRecords(bean);
                    }
                });
    }

    /**
     * Uploads one recorded audio part for a page of a book. imgOrder and bizType are forwarded
     * unchanged, and only the URL from the upload result reaches the view.
     */
    public void uploadBookFile(int bookId, int imgOrder, int bizType, MultipartBody.Part part) {
        mModel.uploadPictureBookAudio(bookId, imgOrder, bizType, part)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<UrlUploadBean>(mErrorHandler) {
                    @Override
                    public void onNext(UrlUploadBean bean) {
                        mRootView.onRecordUploaded(bean.getUrl());
                    }
                });
    }

    /**
     * The response body is ignored and the view is told only that the progress is saved, with no
     * ids. The caller must remember which book and page it reported.
     */
    public void submitBookResult(int bookId, int pageNum) {
        // bookId and pageNum are forwarded as given; the presenter neither validates pageNum nor
        // stores it.
        mModel.updateReadingProgress(bookId, pageNum)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<ResultBean>(mErrorHandler) {
                    @Override
                    public void onNext(ResultBean bean) {
                        mRootView.notifyBookChanged();
                    }
                });
    }

    // Only the book id is sent; both values are handed back to the view with the result.
    public void switchFavorite(int levelId, int bookId) {
        // The presenter does not read the StatusBean; onFavoriteChanged decides what it means for
        // the view.
        mModel.addFavoriteBook(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<StatusBean>(mErrorHandler) {
                    @Override
                    public void onNext(StatusBean bean) {
                        mRootView.onFavoriteChanged(levelId, bookId, bean);
                    }
                });
    }

    /**
     * Calls the model's submitWordPaper for the book and shows the score bean with
     * showPictureTestScore.
     */
    public void getPictureTestSummary(int bookId) {
        mModel.submitWordPaper(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureTestScoreBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureTestScoreBean bean) {
                        mRootView.showPictureTestScore(bean);
                    }
                });
    }

    /**
     * Takes a chapter id, not a book id. The score goes to showWordScore, a different callback
     * from getPictureTestSummary, even though both carry a PictureTestScoreBean.
     */
    public void getPictureTestReport(int chapterId) {
        mModel.getWordPaperStats(chapterId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureTestScoreBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureTestScoreBean bean) {
                        mRootView.showWordScore(bean);
                    }
                });
    }

    /**
     * Loads the word paper detail for a book and passes it to showPictureWordTest.
     */
    public void getPictureWordTest(int bookId) {
        mModel.getWordPaperDetail(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureWordTestBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureWordTestBean bean) {
                        mRootView.showPictureWordTest(bean);
                    }
                });
    }

    /**
     * Only the two ids are sent. No answer payload travels with this call, unlike
     * submitPicturePaperTest, which also sends a data string.
     */
    public void submitPictureWordTest(int examId, int bookId) {
        mModel.submitWordPaperAnswer(examId, bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureWordTestResultBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureWordTestResultBean bean) {
                        mRootView.showPictureWordTestResult(bean);
                    }
                });
    }

    /**
     * Calls the model's addWordPaper for the book and reports the CommonBean through
     * onWordPaperCreated.
     */
    public void resetPictureTest(int bookId) {
        mModel.addWordPaper(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<CommonBean>(mErrorHandler) {
                    @Override
                    public void onNext(CommonBean bean) {
                        mRootView.onWordPaperCreated(bean);
                    }
                });
    }

    /**
     * Calls submitPaperTest and routes the score to onScoreLoaded. getPictureTestScore reads the
     * same bean type from getTestPaperStats but shows it with showTestScore, so the two results
     * land in different view callbacks.
     */
    public void getPictureTestResult(int bookId) {
        mModel.submitPaperTest(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureTestScoreBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureTestScoreBean bean) {
                        mRootView.onScoreLoaded(bean);
                    }
                });
    }

    public void getPictureTestScore(int bookId) {
        mModel.getTestPaperStats(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PictureTestScoreBean>(mErrorHandler) {
                    @Override
                    public void onNext(PictureTestScoreBean bean) {
                        mRootView.showTestScore(bean);
                    }
                });
    }

    /**
     * Loads the picture paper test for a book and passes it to onPaperLoaded.
     */
    public void getPicturePaperTest(int bookId) {
        mModel.getPaperTestDetail(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PicturePaperTestBean>(mErrorHandler) {
                    @Override
                    public void onNext(PicturePaperTestBean bean) {
                        mRootView.onPaperLoaded(bean);
                    }
                });
    }

    /**
     * id and the data string go to submitPaperTestAnswer unchanged; the presenter does not parse
     * or check data.
     */
    public void submitPicturePaperTest(int id, String data) {
        mModel.submitPaperTestAnswer(id, data)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<PicturePaperTestResultBean>(mErrorHandler) {
                    @Override
                    public void onNext(PicturePaperTestResultBean bean) {
                        mRootView.onResultLoaded(bean);
                    }
                });
    }

    /**
     * Sends the book id through the model's addPaperTest and reports the CommonBean through
     * onTestPaperCreated.
     */
    public void removeBook(int bookId) {
        mModel.addPaperTest(bookId)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<CommonBean>(mErrorHandler) {
                    @Override
                    public void onNext(CommonBean bean) {
                        mRootView.onTestPaperCreated(bean);
                    }
                });
    }

    /**
     * showLoading is called before the request is built, so it runs even when the request later
     * fails. In that case only mErrorHandler sees the failure, and nothing in this class calls the
     * view again. The params map goes to getMyTestBooks as given.
     */
    public void searchBooks(Map<String, String> params) {
        mRootView.showLoading();
        mModel.getMyTestBooks(params)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MyBookBean>(mErrorHandler) {
                    @Override
                    public void onNext(MyBookBean bean) {
                        mRootView.onTestLoaded(bean);
                    }
                });
    }

    /**
     * Follows the same pattern as searchBooks, but uses getAudioBooks and onRecordLoaded. Each of
     * the four MyBookBean loads has its own view callback, so the view knows which list a result
     * belongs to.
     */
    public void searchMyBooks(Map<String, String> params) {
        mRootView.showLoading();
        mModel.getAudioBooks(params)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MyBookBean>(mErrorHandler) {
                    @Override
                    public void onNext(MyBookBean bean) {
                        mRootView.onRecordLoaded(bean);
                    }
                });
    }

    /**
     * Loads the reading list: params go to getReadingBooks, and the MyBookBean goes to
     * onReadLoaded.
     */
    public void getBookList(Map<String, String> params) {
        mRootView.showLoading();
        mModel.getReadingBooks(params).compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MyBookBean>(mErrorHandler) {
                    @Override
                    public void onNext(MyBookBean bean) {
                        mRootView.onReadLoaded(bean);
                    }
                });
    }

    /**
     * Takes a writeType int instead of a params map, loads favorites through getFavoriteBooks and
     * reports to onFavLoaded.
     */
    public void getMyBook(int writeType) {
        mRootView.showLoading();
        mModel.getFavoriteBooks(writeType)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<MyBookBean>(mErrorHandler) {
                    @Override
                    public void onNext(MyBookBean bean) {
                        mRootView.onFavLoaded(bean);
                    }
                });
    }

    /**
     * Unlike the other list loads, this one yields an AllBooksBean, which is shown with showBooks.
     */
    public void getAllBooks(Map<String, String> params) {
        mRootView.showLoading();
        mModel.getAllBooks(params).compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<AllBooksBean>(mErrorHandler) {
                    @Override
                    public void onNext(AllBooksBean bean) {
                        mRootView.showBooks(bean);
                    }
                });
    }

    /**
     * Loads the words of a picture book by id without asking the view to show loading.
     */
    public void getWord(int id) {
        mModel.getPictureBookWord(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<WordBean>(mErrorHandler) {
                    @Override
                    public void onNext(WordBean bean) {
                        mRootView.showWords(bean);
                    }
                });
    }

    /**
     * This is the only request in the class whose failure reaches the view, through the onError
     * override below.
     */
    public void getBookDetail(int id) {
        mRootView.showLoading();
        mModel.getBookDetail(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .map(new HttpConvertFunction<>())
                .subscribe(new ErrorHandleSubscriber<BookDetailBean>(mErrorHandler) {
                    @Override
                    public void onNext(BookDetailBean bean) {
                        mRootView.showBookDetail(bean);
                    }

                    // Replaces the default error handling: posts an error event and tells the view.
                    @Override
                    public void onError(Throwable t) {
                        // The throwable is dropped. BookDetailErrorEvent is built with no arguments and
                        // carries nothing from t.
                        EventBus.getDefault().post(new BookDetailErrorEvent());
                        // The view is notified after the event is posted and receives nothing from
                        // the failure.
                        mRootView.onBookDetailError();
                    }
                });
    }
}
