/*
 * Declares the picture-book requests. Each returns an RxJava Observable of HttpResult, so callers
 * subscribe and read code and data from the wrapper. The list calls take a Map of string query
 * values, and the others take ids. Word papers and test papers each have a parallel set of calls:
 * one creating the paper that returns CommonBean, a detail call, a per-answer call, a submit call,
 * and a stats call. The submit and stats calls both return PictureTestScoreBean.
 */
package com.zendavo.bedakid.mvp.contract;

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
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 绘本的 Model: 列表、我的绘本、详情、单词、朗读录音、单词练习和测评试卷
 */
public interface BookApi extends IModel {

    /**
     * Every parameter travels as a String in the map, so callers turn numbers into text before
     * passing them.
     */
    Observable<HttpResult<AllBooksBean>> getAllBooks(Map<String, String> map);

    Observable<HttpResult<MyBookBean>> getReadingBooks(Map<String, String> map);

    Observable<HttpResult<MyBookBean>> getAudioBooks(Map<String, String> map);

    Observable<HttpResult<MyBookBean>> getMyTestBooks(Map<String, String> map);

    /**
     * Takes only a page number, unlike the other list calls, which take a map of query values.
     */
    Observable<HttpResult<MyBookBean>> getFavoriteBooks(int page);

    Observable<HttpResult<StatusBean>> addFavoriteBook(int bookId);

    Observable<HttpResult<BookDetailBean>> getBookDetail(int bookId);

    Observable<HttpResult<WordBean>> getPictureBookWord(int bookId);

    Observable<HttpResult<BookReadRecordBean>> getAllPageRecords(int bookId, int readWay);

    Observable<HttpResult<ResultBean>> updateReadingProgress(int bookId, int pageNum);

    /**
     * Sends the recording as one multipart part along with three int fields; the answer wraps the
     * stored file's URL.
     */
    Observable<HttpResult<UrlUploadBean>> uploadPictureBookAudio(int audioType, int fkId, int score, MultipartBody.Part part);

    Observable<HttpResult<CommonBean>> addWordPaper(int bookId);

    Observable<HttpResult<PictureWordTestBean>> getWordPaperDetail(int paperId);

    /**
     * Word-paper answers are sent as an int, but test-paper answers in submitPaperTestAnswer are
     * sent as a String.
     */
    Observable<HttpResult<PictureWordTestResultBean>> submitWordPaperAnswer(int id, int answer);

    Observable<HttpResult<PictureTestScoreBean>> submitWordPaper(int paperId);

    /**
     * Returns the same score type as submitWordPaper, so one score view can show either a fresh or
     * a stored result.
     */
    Observable<HttpResult<PictureTestScoreBean>> getWordPaperStats(int paperId);

    Observable<HttpResult<CommonBean>> addPaperTest(int bookId);

    Observable<HttpResult<PicturePaperTestBean>> getPaperTestDetail(int paperId);

    Observable<HttpResult<PicturePaperTestResultBean>> submitPaperTestAnswer(int id, String answer);

    Observable<HttpResult<PictureTestScoreBean>> submitPaperTest(int paperId);

    Observable<HttpResult<PictureTestScoreBean>> getTestPaperStats(int paperId);
}
