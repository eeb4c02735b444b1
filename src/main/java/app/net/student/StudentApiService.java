package app.net.student;

import com.zendavo.bedakid.http.entity.AllBooksBean;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookDetailBean;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.BookReadRecordBean;
import com.zendavo.bedakid.http.entity.Comment1v2Bean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.http.entity.ConchBean;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.zendavo.bedakid.http.entity.EvaluationBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.JYTokenBean;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.JoinOcClassBean;
import com.zendavo.bedakid.http.entity.MsgBean;
import com.zendavo.bedakid.http.entity.MyBookBean;
import com.zendavo.bedakid.http.entity.MyPagerBean;
import com.zendavo.bedakid.http.entity.MyTestBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestBean;
import com.zendavo.bedakid.http.entity.PicturePaperTestResultBean;
import com.zendavo.bedakid.http.entity.PictureTestScoreBean;
import com.zendavo.bedakid.http.entity.PictureWordTestBean;
import com.zendavo.bedakid.http.entity.PictureWordTestResultBean;
import com.zendavo.bedakid.http.entity.RegLoginBean;
import com.zendavo.bedakid.http.entity.ReplayBean;
import com.zendavo.bedakid.http.entity.ResultBean;
import com.zendavo.bedakid.http.entity.StatusBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.SuccessBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.TestDetailBean;
import com.zendavo.bedakid.http.entity.TestRedoBean;
import com.zendavo.bedakid.http.entity.TestScoreBean;
import com.zendavo.bedakid.http.entity.TranslationBean;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.http.entity.VcodeBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 学生端 API 服务接口
 */
public interface StudentApiService {

    // ==================== 账号登录与注册 ====================

    /**
     * 发送登录验证码(API)
     * GET /visitor/smscode/login_and_reg
     */
    @GET("/visitor/smscode/login_and_reg")
    Observable<HttpResult<VcodeBean>> requestLoginSmsCode(
            @Query("phone") String phone,
            @Query("token") String token,
            @Query("challenge") String challenge,
            @Query("validate") String validate,
            @Query("seccode") String seccode);

    /**
     * 获取极验相关信息(API)
     * GET /visitor/gt/register
     */
    @GET("/visitor/gt/register")
    Observable<HttpResult<JYTokenBean>> registerGeetest();

    /**
     * 学生登录(API)
     * POST /visitor/student/login
     */
    @FormUrlEncoded
    @POST("/visitor/student/login")
    Observable<HttpResult<RegLoginBean>> loginStudent(
            @Field("input") String phone,
            @Field("password") String password,
            @Field("os") int os,
            @Field("version") int version,
            @Field("uuid") String uuid);

    /**
     * 二次校验验证码(API)
     * POST /visitor/login/gt/verify
     */
    @FormUrlEncoded
    @POST("/visitor/login/gt/verify")
    Observable<HttpResult<SuccessBean>> verifyGeetestLogin(
            @Field("token") String token,
            @Field("challenge") String challenge,
            @Field("validate") String validate,
            @Field("seccode") String seccode,
            @Field("usertype") String usertype,
            @Field("username") String username,
            @Field("cType") int cType);

    /**
     * 学生登录(无需密码)(API)
     * POST /visitor/stu/login_and_reg
     */
    @FormUrlEncoded
    @POST("/visitor/stu/login_and_reg")
    Observable<HttpResult<RegLoginBean>> loginOrRegisterStudent(
            @Field("phone") String phone,
            @Field("token") String token,
            @Field("code") String code,
            @Field("os") int os,
            @Field("version") int version,
            @Field("uuid") String uuid);

    /**
     * 获取重置密码短信验证码(API)
     * POST /visitor/findpwd/get_smscode
     */
    @FormUrlEncoded
    @POST("/visitor/findpwd/get_smscode")
    Observable<HttpResult<VcodeBean>> requestResetSmsCode(
            @Field("phone") String phone,
            @Field("token") String token,
            @Field("challenge") String challenge,
            @Field("validate") String validate,
            @Field("seccode") String seccode);

    /**
     * 验证重置短信验证码(API)
     * POST /visitor/findpwd/validate_smscode
     */
    @FormUrlEncoded
    @POST("/visitor/findpwd/validate_smscode")
    Observable<HttpResult<SuccessBean>> validateSmsCode(
            @Field("phone") String phone,
            @Field("token") String token,
            @Field("code") String code);

    /**
     * 重置密码(API)
     * POST /visitor/findpwd/set_new_pwd
     */
    @FormUrlEncoded
    @POST("/visitor/findpwd/set_new_pwd")
    Observable<HttpResult<SuccessBean>> resetPassword(
            @Field("phone") String phone,
            @Field("token") String token,
            @Field("newPwd") String newPwd,
            @Field("confirmPwd") String confirmPwd);

    /**
     * 获取在线客服地址
     * GET /visitor/onlinekf/url
     */
    @GET("/visitor/onlinekf/url")
    Observable<HttpResult<UrlUploadBean>> getOnlineServiceUrl();

    // ==================== APP 相关 ====================

    /**
     * 查询最新版本信息(API)
     * GET /api/student/app/version/new
     */
    @GET("/api/student/app/version/new")
    Observable<HttpResult<RegLoginBean>> getLatestAppVersion(
            @Query("os") int os,
            @Query("version") int version);

    /**
     * 获取app版本自动检测
     * GET /api/student/app/version
     */
    @GET("/api/student/app/version")
    Observable<HttpResult<RegLoginBean>> getAppVersion(
            @Query("os") int os,
            @Query("version") int version);

    /**
     * 获取课程读本列表
     * GET /api/user/books
     */
    @GET("/api/user/books")
    Observable<HttpResult<CourseBooksBean>> getUserBooks(
            @Query("seriesIds") int seriesIds,
            @Query("status") int status,
            @Query("pageSize") int pageSize,
            @Query("maxPageSize") int maxPageSize);

    // ==================== 推送相关 ====================

    /**
     * 上报设备信息(API)
     * POST /api/student/push/device/report
     */
    @FormUrlEncoded
    @POST("/api/student/push/device/report")
    Observable<HttpResult<SuccessBean>> reportPushDevice(
            @Field("onoff") int onoff,
            @Field("deviceType") int deviceType,
            @Field("deviceId") String deviceId);

    /**
     * 拉取推送消息列表(API)
     * GET /api/student/push/record/query
     */
    @GET("/api/student/push/record/query")
    Observable<HttpResult<MsgBean>> getPushRecords(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 标记消息已读(API)
     * POST /api/student/push/record/read
     */
    @POST("/api/student/push/record/read")
    Observable<HttpResult<SuccessBean>> markPushRecordRead(@Query("id") int id);

    // ==================== 课程相关 ====================

    /**
     * 查询待上课的课程列表(API)
     * GET /api/student/myCourse/coming
     */
    @GET("/api/student/myCourse/coming")
    Observable<HttpResult<CourseBean>> getComingCourses();

    /**
     * 查询已取消的课程列表(API)
     * GET /api/student/myCourse/canceled
     */
    @GET("/api/student/myCourse/canceled")
    Observable<HttpResult<CourseBean>> getCanceledCourses(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 获取课程回放播放地址(API)
     * POST /api/student/course/playrecord/app
     */
    @FormUrlEncoded
    @POST("/api/student/course/playrecord/app")
    Observable<HttpResult<ReplayBean>> reportPlayRecord(
            @Field("id") int id,
            @Field("os") int os,
            @Field("version") int version);

    /**
     * 学生教室上课(API)
     * POST /api/student/course/joinclass
     */
    @FormUrlEncoded
    @POST("/api/student/course/joinclass")
    Observable<HttpResult<JoinClassBean>> joinClass(
            @Field("id") int id,
            @Field("uuid") String uuid,
            @Field("dName") String dName,
            @Field("model") String model,
            @Field("os_version") String osVersion,
            @Field("os") int os,
            @Field("version") int version);

    /**
     * 学生教室上课(API2)
     * POST /api/student/course/joinocclass
     */
    @FormUrlEncoded
    @POST("/api/student/course/joinocclass")
    Observable<HttpResult<JoinOcClassBean>> joinOcClass(
            @Field("roomId") String roomId,
            @Field("password") String password,
            @Field("uuid") String uuid,
            @Field("dName") String dName,
            @Field("model") String model,
            @Field("os_version") String osVersion,
            @Field("os") int os,
            @Field("version") int version);

    /**
     * 获取系列课列表
     * GET /api/user/bookUnits
     */
    @GET("/api/user/bookUnits")
    Observable<HttpResult<CourseBookUnitsBean>> getUserBookUnits(
            @Query("bookIds") int bookIds,
            @Query("status") int status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 学生已上完课程列表查询(API)
     * GET /api/student/myCourse/finished
     */
    @GET("/api/student/myCourse/finished")
    Observable<HttpResult<CourseBean>> getFinishedCourses(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 获取学生预览资料列表(API)
     * GET /api/student/datebook/preview/doc_url
     */
    @GET("/api/student/datebook/preview/doc_url")
    Observable<HttpResult<CoursePreviewBean>> getPreviewDocUrl(@Query("buId") int buId);

    /**
     * 获取学生预览资料列表(API)
     * GET /api/student/datebook/preview/video_url
     */
    @GET("/api/student/datebook/preview/video_url")
    Observable<HttpResult<CoursePreviewBean>> getPreviewVideoUrl(@Query("buId") int buId);

    /**
     * 获取老师点评(API)
     * GET /api/student/comment/tea
     */
    @GET("/api/student/comment/tea")
    Observable<HttpResult<EvaluationBean>> getTeacherComment(@Query("datebookId") int datebookId);

    /**
     * 获取翻译(API)
     * GET /api/student/comment/tea/translate
     */
    @GET("/api/student/comment/tea/translate")
    Observable<HttpResult<TranslationBean>> getTeacherTranslation(@Query("datebookId") int datebookId);

    // ==================== 学习系统 ====================

    /**
     * 查询读本列表及学习进度(API)
     * GET /api/student/bookExercise/bookUnit/query
     */
    @GET("/api/student/bookExercise/bookUnit/query")
    Observable<HttpResult<StudyBookUnitBean>> getStudyBookUnit(@Query("bookId") int bookId);

    /**
     * 查询单词练习(API)
     * GET /api/student/bookExercise/wordsExercise/query
     */
    @GET("/api/student/bookExercise/wordsExercise/query")
    Observable<HttpResult<WordBean>> getWordsExercise(@Query("bookUnitId") int bookUnitId);

    /**
     * 查询口语练习(API)
     * GET /api/student/bookExercise/spokenExercise/query
     */
    @GET("/api/student/bookExercise/spokenExercise/query")
    Observable<HttpResult<StudySpeakBean>> getSpokenExercise(@Query("bookUnitId") int bookUnitId);

    /**
     * 查询阅读练习(API)
     * GET /api/student/bookExercise/testExercise/query
     */
    @GET("/api/student/bookExercise/testExercise/query")
    Observable<HttpResult<TestBean>> getTestExercise(@Query("bookUnitId") int bookUnitId);

    /**
     * 上传口语练习(API)
     * POST /api/user/upload/bookExercise/stuaudio/upload
     */
    @Multipart
    @POST("/api/user/upload/bookExercise/stuaudio/upload")
    Observable<HttpResult<UrlUploadBean>> uploadExerciseAudio(
            @Query("audioType") int audioType,
            @Query("wordOrSpokenId") int wordOrSpokenId,
            @Query("score") int score,
            @Part MultipartBody.Part file);

    /**
     * 查看报告模块列表(API)
     * GET /api/student/bookExercise/lookSee/stu/module/list
     */
    @GET("/api/student/bookExercise/lookSee/stu/module/list")
    Observable<HttpResult<BookExerciseModuleBean>> getExerciseModules(@Query("book_exercise_id") int bookExerciseId);

    /**
     * 查看报告模块题目(API)
     * GET /api/student/bookExercise/lookSee/stu/module/ques
     */
    @GET("/api/student/bookExercise/lookSee/stu/module/ques")
    Observable<HttpResult<BookExerciseQuestionBean>> getExerciseQuestion(
            @Query("stu_module_id") int stuModuleId,
            @Query("doWrong") Integer doWrong);

    /**
     * 提交读本模块(API)
     * POST /api/student/bookExercise/lookSee/stu/module/submit
     */
    @FormUrlEncoded
    @POST("/api/student/bookExercise/lookSee/stu/module/submit")
    Observable<HttpResult<BookExerciseQuestionBean>> submitExerciseModule(@Field("stu_module_id") int stuModuleId);

    /**
     * 重做题库模块(API)
     * POST /api/student/bookExercise/lookSee/stu/module/redo
     */
    @FormUrlEncoded
    @POST("/api/student/bookExercise/lookSee/stu/module/redo")
    Observable<HttpResult<CommonBean>> redoExerciseModule(@Field("stu_module_id") int stuModuleId);

    /**
     * 提交练习答案(API)
     * POST /api/student/bookExercise/lookSee/stu/module/answer
     */
    @FormUrlEncoded
    @POST("/api/student/bookExercise/lookSee/stu/module/answer")
    Observable<HttpResult<AnswerResultBean>> submitExerciseAnswer(
            @Field("id") int id,
            @Field("stu_answer") String stuAnswer);

    /**
     * 提交口语问答(API)
     * POST /api/student/bookExercise/lookSee/stu/module/answer
     */
    @Multipart
    @POST("/api/student/bookExercise/lookSee/stu/module/answer")
    Observable<HttpResult<AnswerResultBean>> uploadExerciseAnswer(
            @Query("id") int id,
            @Query("audio_score") Integer audioScore,
            @Part MultipartBody.Part file);

    /**
     * 获取绘本详情页脚本
     * GET file/student/book_detail.js
     */
    @GET("file/student/book_detail.js")
    Call<ResponseBody> getBookDetailScript();

    // ==================== 口语测试 ====================

    /**
     * 上传绘本音频(API)
     * POST /api/user/upload/picturebook/stuaudio/upload
     */
    @Multipart
    @POST("/api/user/upload/picturebook/stuaudio/upload")
    Observable<HttpResult<UrlUploadBean>> uploadPictureBookAudio(
            @Query("audioType") int audioType,
            @Query("fkId") int fkId,
            @Query("score") int score,
            @Part MultipartBody.Part file);

    // ==================== 口语成绩 ====================

    /**
     * 查询1v2老师批注(API)
     * GET /api/student/comment1v2/query
     */
    @GET("/api/student/comment1v2/query")
    Observable<HttpResult<Comment1v2Bean>> getComment1v2(
            @Query("datebookId") int datebookId,
            @Query("translate") Integer translate);

    // ==================== 通用 ====================

    /**
     * 获取下载地址(API)
     * GET /api/user/down/accessurl
     */
    @GET("/api/user/down/accessurl")
    Observable<HttpResult<UrlUploadBean>> getDownloadUrl(@Query("key") String key);

    // ==================== 我的绘本 ====================

    /**
     * 我的内容绘本
     * GET /api/student/picturebook/list/query
     */
    @GET("/api/student/picturebook/list/query")
    Observable<HttpResult<AllBooksBean>> getAllBooks(@QueryMap Map<String, String> params);

    /**
     * 收藏绘本(API)
     * POST /api/student/favorites/picturebook/add
     */
    @FormUrlEncoded
    @POST("/api/student/favorites/picturebook/add")
    Observable<HttpResult<StatusBean>> addFavoriteBook(@Field("pb_id") int pb_id);

    /**
     * 我的收藏
     * GET /api/student/picturebook/favorites/query
     */
    @GET("/api/student/picturebook/favorites/query")
    Observable<HttpResult<MyBookBean>> getFavoriteBooks(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 我的听读
     * GET /api/student/picturebook/audios/query
     */
    @GET("/api/student/picturebook/audios/query")
    Observable<HttpResult<MyBookBean>> getAudioBooks(@QueryMap Map<String, String> params);

    /**
     * 我的阅读
     * GET /api/student/picturebook/readings/query
     */
    @GET("/api/student/picturebook/readings/query")
    Observable<HttpResult<MyBookBean>> getReadingBooks(@QueryMap Map<String, String> params);

    /**
     * 添加测评练习(API)
     * POST /api/student/picturebook/testpaper/add
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/testpaper/add")
    Observable<HttpResult<CommonBean>> addPaperTest(@Field("pb_id") int pb_id);

    /**
     * 获取绘本详情(API)
     * GET /api/student/picturebook/detail/query
     */
    @GET("/api/student/picturebook/detail/query")
    Observable<HttpResult<BookDetailBean>> getBookDetail(@Query("id") int id);

    /**
     * 获取绘本利用到的单词(API)
     * GET /api/student/picturebook/word
     */
    @GET("/api/student/picturebook/word")
    Observable<HttpResult<WordBean>> getPictureBookWord(@Query("pb_id") int pb_id);

    /**
     * 获取每页朗读音频(API)
     * GET /api/student/picturebook/all/page
     */
    @GET("/api/student/picturebook/all/page")
    Observable<HttpResult<BookReadRecordBean>> getAllPageRecords(
            @Query("pb_id") int pb_id,
            @Query("readWay") int readWay);

    /**
     * 上报用户阅读进度(API)
     * POST /api/student/picturebook/reading/update
     */
    @POST("/api/student/picturebook/reading/update")
    Observable<HttpResult<ResultBean>> updateReadingProgress(
            @Query("pb_id") int pb_id,
            @Query("pageNum") int pageNum);

    /**
     * 查询绘本考试练习(API)
     * GET /api/student/picturebook/mytests/query
     */
    @GET("/api/student/picturebook/mytests/query")
    Observable<HttpResult<MyBookBean>> getMyTestBooks(@QueryMap Map<String, String> params);

    /**
     * 提交绘本答案(API)
     * POST /api/student/picturebook/testpaper/answer
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/testpaper/answer")
    Observable<HttpResult<PicturePaperTestResultBean>> submitPaperTestAnswer(
            @Field("id") int id,
            @Field("answer") String answer);

    /**
     * 绘本提交试卷(API)
     * POST /api/student/picturebook/testpaper/submit
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/testpaper/submit")
    Observable<HttpResult<PictureTestScoreBean>> submitPaperTest(@Field("stu_paper_id") int stu_paper_id);

    /**
     * 绘本查询试卷详情(API)
     * GET /api/student/picturebook/testpaper/detail
     */
    @GET("/api/student/picturebook/testpaper/detail")
    Observable<HttpResult<PicturePaperTestBean>> getPaperTestDetail(@Query("stu_paper_id") int stu_paper_id);

    /**
     * 绘本查询试卷统计(API)
     * GET /api/student/picturebook/testpaper/stats
     */
    @GET("/api/student/picturebook/testpaper/stats")
    Observable<HttpResult<PictureTestScoreBean>> getTestPaperStats(@Query("stu_paper_id") int stu_paper_id);

    /**
     * 添加单词练习(API)
     * POST /api/student/picturebook/wordpaper/add
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/wordpaper/add")
    Observable<HttpResult<CommonBean>> addWordPaper(@Field("pb_id") int pb_id);

    /**
     * 查询单词练习(API)
     * GET /api/student/picturebook/wordpaper/detail
     */
    @GET("/api/student/picturebook/wordpaper/detail")
    Observable<HttpResult<PictureWordTestBean>> getWordPaperDetail(@Query("stu_paper_id") int stu_paper_id);

    /**
     * 提交单词练习答案(API)
     * POST /api/student/picturebook/wordpaper/answer
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/wordpaper/answer")
    Observable<HttpResult<PictureWordTestResultBean>> submitWordPaperAnswer(
            @Field("id") int id,
            @Field("answer") int answer);

    /**
     * 绘本提交单词测试(API)
     * POST /api/student/picturebook/wordpaper/submit
     */
    @FormUrlEncoded
    @POST("/api/student/picturebook/wordpaper/submit")
    Observable<HttpResult<PictureTestScoreBean>> submitWordPaper(@Field("stu_paper_id") int stu_paper_id);

    /**
     * 绘本查询单词测试统计(API)
     * GET /api/student/picturebook/wordpaper/stats
     */
    @GET("/api/student/picturebook/wordpaper/stats")
    Observable<HttpResult<PictureTestScoreBean>> getWordPaperStats(@Query("stu_paper_id") int stu_paper_id);

    // ==================== 海螺 ====================

    /**
     * 查询海螺日志(API)
     * GET /api/student/conch/query
     */
    @GET("/api/student/conch/query")
    Observable<HttpResult<ConchBean>> getConchRecords(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // ==================== 我的 ====================

    /**
     * 查询学生个人信息(API)
     * GET /api/student/personal
     */
    @GET("/api/student/personal")
    Observable<HttpResult<UserInfoBean>> getPersonalInfo();

    /**
     * 修改学生信息(API)
     * POST /api/student/account/basic/edit
     */
    @FormUrlEncoded
    @POST("/api/student/account/basic/edit")
    Observable<HttpResult<Success>> editBasicInfo(
            @Field("zhName") String zhName,
            @Field("enName") String enName,
            @Field("gender") Integer gender,
            @Field("birthday") String birthday);

    // ==================== 考试报告 ====================

    /**
     * 考试重做(API)
     * POST /api/student/mytest/redo
     */
    @FormUrlEncoded
    @POST("/api/student/mytest/redo")
    Observable<HttpResult<TestRedoBean>> redoTest(@Field("id") int id);

    /**
     * 查看我的考试(API)
     * GET /api/student/mytest/isfinish/query
     */
    @GET("/api/student/mytest/isfinish/query")
    Observable<HttpResult<MyTestBean>> getMyTests(
            @Query("paperType") int paperType,
            @Query("isFinish") boolean isFinish,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 查看考试(API)
     * GET /api/student/mytest/paperitem
     */
    @GET("/api/student/mytest/paperitem")
    Observable<HttpResult<TestDetailBean>> getTestPaperItem(@Query("id") int id);

    /**
     * 提交考试答案(API)
     * POST /api/student/mytest/answer
     */
    @FormUrlEncoded
    @POST("/api/student/mytest/answer")
    Observable<HttpResult<SuccessBean>> submitTestAnswer(
            @Field("id") int id,
            @Field("answer") String answer);

    /**
     * 提交考试试卷(API)
     * POST /api/student/mytest/submitpaper
     */
    @FormUrlEncoded
    @POST("/api/student/mytest/submitpaper")
    Observable<HttpResult<TestScoreBean>> submitTestPaper(@Field("id") int id);

    /**
     * 查看试卷(API)
     * GET /api/student/mytest/papers
     */
    @GET("/api/student/mytest/papers")
    Observable<HttpResult<MyPagerBean>> getTestPapers(
            @Query("id") int id,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 查看考试报告(API)
     * GET /api/student/mytest/paperreport
     */
    @GET("/api/student/mytest/paperreport")
    Observable<HttpResult<TestDetailBean>> getTestReport(@Query("id") int id);

    // ==================== 工单 ====================

    /**
     * 查询工单问题列表
     * GET /api/student/workorder/questions
     */
    @GET("/api/student/workorder/questions")
    Observable<HttpResult<JsonObject>> getWorkOrderQuestions();
}
