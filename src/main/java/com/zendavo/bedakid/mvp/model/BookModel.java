/*
 * Wraps the picture-book requests, covering book lists, details, favourites, reading progress,
 * word papers and paper tests, as Observables taken straight from StudentApiService. Each request
 * method asks the repository manager for the service and returns its Observable untouched. Ids are
 * not stored between calls, so the caller carries book, paper, word and result ids from one
 * response into the next request. The only values this class adds are the fixed page size in
 * getFavoriteBooks. The Gson and Application fields are set by BookModelInjector and cleared in
 * onDestroy.
 */
package com.zendavo.bedakid.mvp.model;

import android.app.Application;

import com.zendavo.bedakid.mvp.contract.BookApi;
import com.jess.arms.integration.IRepositoryManager;
import app.net.student.StudentApiService;

import com.zendavo.bedakid.http.entity.AllBooksBean;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.BookReadRecordBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.HttpResult;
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
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 绘本
 */

public class BookModel extends BaseModel implements BookApi {

    Gson gson;
    Application application;

    public BookModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HttpResult<BookDetailBean>> getBookDetail(int bookId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getBookDetail(bookId);
    }

    @Override
    public Observable<HttpResult<MyBookBean>> getReadingBooks(Map<String, String> map) {
        // The query map is passed through as built by the caller, so its keys and values must
        // already match what the service expects; the same holds for the test-book, all-book and
        // audio-book lists.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getReadingBooks(map);
    }

    @Override
    public Observable<HttpResult<MyBookBean>> getFavoriteBooks(int page) {
        // Only the page number comes from the caller; the page size is fixed at 10 here. Changing
        // it also changes which items a given page number covers. For example, with 10 per page,
        // page 3 starts ten items later than it would with 20.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getFavoriteBooks(page, 10);
    }

    @Override
    public Observable<HttpResult<MyBookBean>> getMyTestBooks(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getMyTestBooks(map);
    }

    @Override
    public Observable<HttpResult<AllBooksBean>> getAllBooks(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getAllBooks(map);
    }

    @Override
    public Observable<HttpResult<MyBookBean>> getAudioBooks(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getAudioBooks(map);
    }

    @Override
    public Observable<HttpResult<BookReadRecordBean>> getAllPageRecords(int bookId, int pageNum) {
        // Both the book id and the page number are forwarded as given; no bounds are checked here,
        // so an out-of-range page reaches the server unchanged.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getAllPageRecords(bookId, pageNum);
    }

    @Override
    public Observable<HttpResult<StatusBean>> addFavoriteBook(int bookId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).addFavoriteBook(bookId);
    }

    @Override
    public Observable<HttpResult<CommonBean>> addWordPaper(int bookId) {
        // The word paper and the paper test are both created from a book id. Each returns a plain
        // CommonBean, whose content the caller reads to go on.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).addWordPaper(bookId);
    }

    @Override
    public Observable<HttpResult<CommonBean>> addPaperTest(int bookId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).addPaperTest(bookId);
    }

    @Override
    public Observable<HttpResult<ResultBean>> updateReadingProgress(int bookId, int progress) {
        // progress is sent as given, with no clamping here, so any range rule lies with the caller
        // or the server.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).updateReadingProgress(bookId, progress);
    }

    @Override
    public Observable<HttpResult<PictureWordTestBean>> getWordPaperDetail(int paperId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getWordPaperDetail(paperId);
    }

    @Override
    public Observable<HttpResult<PicturePaperTestBean>> getPaperTestDetail(int paperId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPaperTestDetail(paperId);
    }

    @Override
    public Observable<HttpResult<WordBean>> getPictureBookWord(int exerciseId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getPictureBookWord(exerciseId);
    }

    @Override
    public Observable<HttpResult<PictureTestScoreBean>> submitWordPaper(int paperId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitWordPaper(paperId);
    }

    @Override
    public Observable<HttpResult<PicturePaperTestResultBean>> submitPaperTestAnswer(int paperId, String result) {
        // The paper-test answer goes as one string, while a word-paper answer below is an int per
        // word id; the caller must encode each in the form the service expects.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitPaperTestAnswer(paperId, result);
    }

    @Override
    public Observable<HttpResult<PictureWordTestResultBean>> submitWordPaperAnswer(int wordId, int result) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitWordPaperAnswer(wordId, result);
    }

    @Override
    public Observable<HttpResult<PictureTestScoreBean>> submitPaperTest(int paperId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).submitPaperTest(paperId);
    }

    @Override
    public Observable<HttpResult<PictureTestScoreBean>> getWordPaperStats(int resultId) {
        // Both stats requests take a result id rather than a paper id and return the same score
        // type as the submit calls.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getWordPaperStats(resultId);
    }

    @Override
    public Observable<HttpResult<PictureTestScoreBean>> getTestPaperStats(int resultId) {
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).getTestPaperStats(resultId);
    }

    @Override
    public Observable<HttpResult<UrlUploadBean>> uploadPictureBookAudio(int pictureBookId, int type, int id, MultipartBody.Part part) {
        // The audio part is built by the caller; pictureBookId, type and id are forwarded in this
        // order and are not checked here.
        return mRepositoryManager.obtainRetrofitService(StudentApiService.class).uploadPictureBookAudio(pictureBookId, type, id, part);
    }


    @Override
    public void onDestroy() {
        // Runs the base teardown, then drops the injected references so the destroyed model no
        // longer holds the Application.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
