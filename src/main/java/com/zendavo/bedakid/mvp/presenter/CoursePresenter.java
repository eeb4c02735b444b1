/*
 * Drives the course screens: each public method issues one model request, ties it to the view's
 * lifecycle, converts the response to a typed bean and hands the result to one view callback. All
 * requests report failures through the shared errorHandler by way of ErrorHandleSubscriber, so
 * that handler must be assigned before any method runs. Several methods add a view step after the
 * default error handling, such as calling onBack or dismissing the waiting state. getReplay is the
 * one path that reads the raw result code itself instead of converting it. The methods are
 * independent and may be called in any order; onDestroy drops the held references.
 */
package com.zendavo.bedakid.mvp.presenter;

import android.app.Application;

import com.zendavo.bedakid.http.entity.Comment1v2Bean;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseBookUnitsBean;
import com.zendavo.bedakid.http.entity.CourseBooksBean;
import com.zendavo.bedakid.http.entity.CoursePreviewBean;
import com.zendavo.bedakid.http.entity.EvaluationBean;
import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.entity.JoinClassBean;
import com.zendavo.bedakid.http.entity.JoinOcClassBean;
import com.zendavo.bedakid.http.entity.ReplayBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.StudyBookUnitBean;
import com.zendavo.bedakid.http.entity.StudySpeakBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.TranslationBean;
import com.zendavo.bedakid.http.entity.UrlUploadBean;
import com.zendavo.bedakid.http.entity.WordBean;
import com.zendavo.bedakid.http.rx.HttpNoNetException;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;

import com.zendavo.bedakid.mvp.contract.CourseModel;
import com.zendavo.bedakid.mvp.contract.CourseView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MultipartBody;

import com.jess.arms.http.rx.HttpConvertFunction;
import com.jess.arms.http.rx.RxUtils;
import com.jess.arms.integration.AppManager;

public class CoursePresenter extends BasePresenter<CourseModel, CourseView> {
    /**
     * Each ErrorHandleSubscriber captures this value when its request is subscribed, so it must be
     * assigned before the first request method is called.
     */
    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public CoursePresenter(CourseModel model, CourseView rootView) {
        super(model, rootView);
    }

    /**
     * Fetches the units of one book and passes the converted bean straight to onBookUnitsLoaded;
     * on failure only the shared error handler runs and the view gets no callback.
     */
    public void getStudyBookUnit(int book_id) {
        // bindToLifecycle ties the subscription to the view's lifecycle, so the request is ended
        // along with the view rather than outliving it.
        mModel.getStudyBookUnit(book_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<StudyBookUnitBean>())
                .subscribe(new ErrorHandleSubscriber<StudyBookUnitBean>(errorHandler) {
                    @Override
                    public void onNext(StudyBookUnitBean bean) {
                        mRootView.onBookUnitsLoaded(bean);
                    }
                });
    }

    /**
     * Loads a user's books; the model call takes a fixed second argument of 100 alongside the id,
     * and the result goes to onBooksLoaded.
     */
    public void getCourseBooks(int user_id) {
        mModel.getUserBooks(user_id, 100)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<CourseBooksBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBooksBean>(errorHandler) {
                    @Override
                    public void onNext(CourseBooksBean bean) {
                        mRootView.onBooksLoaded(bean);
                    }
                });
    }

    /**
     * Requests getCanceledCourses for the given index and reports the bean to onCourseLoaded.
     */
    public void getCourse(int index) {
        // Only index 1 shows the loading indicator first; a call with index 2 or any other value
        // fetches without it.
        if (1 == index) mRootView.showLoading();
        mModel.getCanceledCourses(index)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<CourseBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBean>(errorHandler) {
                    @Override
                    public void onNext(CourseBean bean) {
                        mRootView.onCourseLoaded(bean);
                    }
                });
    }

    /**
     * Issues the same getComment1v2 request as getCommentDetail; the two differ only in the view
     * callback, which here is showComment.
     */
    public void getComment(int user_id, Integer book_id) {
        mModel.getComment1v2(user_id, book_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<Comment1v2Bean>())
                .subscribe(new ErrorHandleSubscriber<Comment1v2Bean>(errorHandler) {
                    @Override
                    public void onNext(Comment1v2Bean bean) {
                        mRootView.showComment(bean);
                    }
                });
    }

    /**
     * Same request as getComment, but the bean goes to showCommentTranslation, so the view decides
     * how the shared result is presented.
     */
    public void getCommentDetail(int user_id, Integer book_id) {
        mModel.getComment1v2(user_id, book_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<Comment1v2Bean>())
                .subscribe(new ErrorHandleSubscriber<Comment1v2Bean>(errorHandler) {
                    @Override
                    public void onNext(Comment1v2Bean bean) {
                        mRootView.showCommentTranslation(bean);
                    }
                });
    }

    /**
     * Fetches the preview for a course and hands only its preview URL to openPreview, not the
     * whole bean.
     */
    public void loadPreview(int course_id) {
        mModel.getPreviewVideoUrl(course_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<CoursePreviewBean>())
                .subscribe(new ErrorHandleSubscriber<CoursePreviewBean>(errorHandler) {
                    @Override
                    public void onNext(CoursePreviewBean bean) {
                        mRootView.openPreview(bean.getPreviewUrl());
                    }
                });
    }

    /**
     * Requests getTeacherComment for the user and passes the resulting EvaluationBean to
     * showEvaluation.
     */
    public void getEvaluation(int user_id) {
        mModel.getTeacherComment(user_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<EvaluationBean>())
                .subscribe(new ErrorHandleSubscriber<EvaluationBean>(errorHandler) {
                    @Override
                    public void onNext(EvaluationBean bean) {
                        mRootView.showEvaluation(bean);
                    }
                });
    }

    /**
     * Requests getFinishedCourses and delivers the bean to onCoursesLoaded, a different callback
     * from the onCourseLoaded used by getCourse.
     */
    public void getCourseDetail(int course_id) {
        // The loading indicator appears only when course_id equals 1, the same test getCourse
        // applies to its index.
        if (1 == course_id) mRootView.showLoading();
        mModel.getFinishedCourses(course_id)
                   .compose(RxUtils.bindToLifecycle(mRootView))
                   .map(new HttpConvertFunction<CourseBean>())
                   .subscribe(new ErrorHandleSubscriber<CourseBean>(errorHandler) {
                       @Override
                       public void onNext(CourseBean bean) {
                           mRootView.onCoursesLoaded(bean);
                       }
                   });
    }

    /**
     * Calls reportPlayRecord and keeps the raw HttpResult without conversion so the result code
     * can be checked here.
     */
    public void getReplay(int class_id) {
        mModel.reportPlayRecord(class_id)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber<HttpResult<ReplayBean>>(errorHandler) {
                @Override
                public void onNext(HttpResult<ReplayBean> dat) {
                    // Code 0 delivers the inner ReplayBean to onReplayLoaded; any other code, for
                    // example 1, shows the server message in an error dialog instead of passing
                    // through the error handler.
                    if (dat.getCode() == 0) {
                        mRootView.onReplayLoaded(dat.getData());
                    } else {
                        mRootView.showErrorDialog(dat.getMsg());
                }
            }
        });
    }

    /**
     * Loads the spoken exercise for a unit and passes it to onStudySpeakLoaded.
     */
    public void getStudySpeak(int unit_id) {
        mModel.getSpokenExercise(unit_id)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .map(new HttpConvertFunction<StudySpeakBean>())
            .subscribe(new ErrorHandleSubscriber<StudySpeakBean>(errorHandler) {
                @Override
                public void onNext(StudySpeakBean unitBean) {
                    mRootView.onStudySpeakLoaded(unitBean);
                }

                @Override
                public void onError(Throwable e) {
                    // The default handling runs first, then the view's onBack is called, so a
                    // failed load does not leave the view waiting on data.
                    super.onError(e);
                    mRootView.onBack();
                }
            });
    }

    /**
     * Loads the test exercise for a unit; on failure, as with the spoken exercise, default
     * handling is followed by onBack.
     */
    public void getTest(int unit_id) {
        mModel.getTestExercise(unit_id)
            .compose(RxUtils.bindToLifecycle(mRootView))
            .map(new HttpConvertFunction<TestBean>())
            .subscribe(new ErrorHandleSubscriber<TestBean>(errorHandler) {
                @Override
                public void onNext(TestBean testBean) {
                    mRootView.onTestLoaded(testBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mRootView.onBack();
                }
            });
    }

    /**
     * Loads the test for another unit through getTestExercise on the unit's id; the caller's unit
     * and book are captured by the subscriber and used once the test arrives.
     */
    public void changeUnit(CourseBookUnitsBean.BookUnitsBean unit, StudyBookBean book) {
        mModel.getTestExercise(unit.getId())
            .compose(RxUtils.bindToLifecycle(mRootView))
            .map(new HttpConvertFunction<TestBean>())
            .subscribe(new ErrorHandleSubscriber<TestBean>(errorHandler) {
                @Override
                public void onNext(TestBean testBean) {
                    // The test is delivered before fillBookInfo, so the view has the new test by
                    // the time it updates the unit and book details.
                    mRootView.onTestLoaded(testBean);
                    mRootView.fillBookInfo(unit, book);
                }

                // Unlike getTest, an error here only runs the default handling and does not call
                // onBack.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }

    /**
     * Requests getTeacherTranslation for a unit and passes the bean to showTranslation.
     */
    public void getTranslation(int unit_id) {
        mModel.getTeacherTranslation(unit_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<TranslationBean>())
                .subscribe(new ErrorHandleSubscriber<TranslationBean>(errorHandler) {
                    @Override
                    public void onNext(TranslationBean translationBean) {
                        mRootView.showTranslation(translationBean);
                    }
                });
    }

    /**
     * Always shows the loading indicator, then fetches courses via getComingCourses into
     * onCourseLoaded, the same callback getCourse uses.
     */
    public void loadCourseList() {
        mRootView.showLoading();
        mModel.getComingCourses()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<CourseBean>())
                .subscribe(new ErrorHandleSubscriber<CourseBean>(errorHandler) {
                    @Override
                    public void onNext(CourseBean list) {
                        mRootView.onCourseLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the default handling, an HttpNoNetException also switches the view
                        // to its no-network state; other errors get only the default handling.
                        if (e instanceof HttpNoNetException) mRootView.showNoNetwork();
                    }
                });
    }

    /**
     * Loads the word exercise for the given id; on failure default handling is followed by onBack,
     * as with the other exercises.
     */
    public void getWord(int word_id) {
        mModel.getWordsExercise(word_id)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<WordBean>())
                .subscribe(new ErrorHandleSubscriber<WordBean>(errorHandler) {
                    @Override
                    public void onNext(WordBean wordBean) {
                        mRootView.onWordsLoaded(wordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onBack();
                    }
                });
    }

    /**
     * Requests entry to a class and routes the result to one of four view entry paths, or back out
     * of the waiting state.
     */
    public void joinClass(int classId) {
        mModel.joinClass(classId)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<JoinClassBean>())
                .subscribe(new ErrorHandleSubscriber<JoinClassBean>(errorHandler) {
                    @Override
                    public void onNext(JoinClassBean bean) {
                        // A null bean means no classroom data came back, so a toast reports the
                        // failure and the waiting state is dismissed without any entry attempt.
                        if (bean == null) {
                            ToastUtils.make().show("进入教室失败，未查询到教室信息！");
                            mRootView.onWaitingDismissed();
                            return;
                        }
                        // The id is stored on the bean first so every branch below receives it.
                        bean.setClassId(classId);
                        // Branch order matters: any non-zero notice_code goes to checkUpgrade
                        // whatever eclass is; only with notice_code 0 does eclass choose, 2 to
                        // startClassActivity, 3 to startRtcRoom, and any other value, such as 1,
                        // to joinClassRoom.
                        if (bean.getNotice_code() != 0) {
                            mRootView.checkUpgrade(bean);
                        } else if (2 == bean.getEclass()) {
                            mRootView.startClassActivity(bean);
                        } else if (3 == bean.getEclass()) {
                            mRootView.startRtcRoom(bean);
                        } else {
                            mRootView.joinClassRoom(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismisses the waiting state on failure too, so both the null case and
                        // errors release it.
                        mRootView.onWaitingDismissed();
                    }
                });
    }

    /**
     * Passes account and ocID through unchanged and hands the bean to joinOcRoom; errors get only
     * the default handling.
     */
    public void joinOcClass(String account, String ocID) {
        mModel.joinOcClass(account, ocID)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<JoinOcClassBean>())
                .subscribe(new ErrorHandleSubscriber<JoinOcClassBean>(errorHandler) {
                    @Override
                    public void onNext(JoinOcClassBean bean) {
                        mRootView.joinOcRoom(bean);
                    }
                });
    }

    /**
     * Uploads a recorded audio part with its type, student course id and book id; only the
     * returned URL reaches onRecordPath.
     */
    public void uploadFile(int type, int student_course_id, int book_id, MultipartBody.Part fileBody) {
        mModel.uploadExerciseAudio(type, student_course_id, book_id, fileBody)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .map(new HttpConvertFunction<UrlUploadBean>())
                .subscribe(new ErrorHandleSubscriber<UrlUploadBean>(errorHandler) {
                    @Override
                    public void onNext(UrlUploadBean bean) {
                        mRootView.onRecordPath(bean.getUrl());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the held references are cleared; a request subscribed
        // after this point would capture a null errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
