/*
 * Lists finished courses in a horizontal, paged list inside ReviewCourseActivity and lets the user
 * open a course's test or play its class replay. initData builds the adapter and asks the
 * presenter for page 1; onCoursesLoaded appends each page and switches between the list and an
 * empty view, and onLoadMore asks for the next page while totalCount exceeds the pages already
 * loaded. Adapter callbacks start two flows. onPreviewBook stores studyBook and requests its test,
 * which onTestLoaded opens in CourseStudyActivity. onEnterClassroom builds courseKey and requests
 * the replay, which onReplayLoaded plays directly or offers in a PlayBackDialog, choosing by the
 * replay's eclass value. courseKey is shared between onEnterClassroom, the playback helpers and
 * playVideo.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.DaggerCourseComponent;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.CourseBean;
import com.zendavo.bedakid.http.entity.CourseCombBean;
import com.zendavo.bedakid.http.entity.ReplayBean;
import com.zendavo.bedakid.http.entity.StudyBookBean;
import com.zendavo.bedakid.http.entity.TestBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.presenter.CoursePresenter;
import com.zendavo.bedakid.mvp.ui.activity.CourseStudyActivity;
import com.zendavo.bedakid.mvp.ui.activity.ReviewCourseActivity;
import com.zendavo.bedakid.mvp.ui.activity.VideoPlayerActivity;
import com.zendavo.bedakid.mvp.ui.adapter.CourseAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.BDOptionDialog;
import com.zendavo.bedakid.mvp.ui.dialog.PlayBackDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zalnotra.room.RoomClient;
import com.example.xdysdk.ClassActivity;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pritalio.libclass.RtcEngineManager;

import com.zendavo.bedakid.mvp.contract.CourseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseFragment;

import app.common.LoadingOverlay;
import app.common.CourseCombUtil;
import app.common.JsonUtils;

import com.jess.arms.utils.ArmsUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.account.AccountManager;
import app.component.AppComponent;
import com.jess.arms.integration.AppManager;
import rtc.RtcLauncher;

public class FinishCourseFragment extends BaseFragment<CoursePresenter> implements CourseView, CourseAdapter.CourseActionListener, OnLoadMoreListener {
    @BindView(R.id.srl_course)
    SmartRefreshHorizontal srlCourse;
    @BindView(R.id.tv_no_course)
    TextView tvNoCourse;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;

    /**
     * Combined course items handed to the adapter; this fragment appends to and clears it, then
     * calls notifyDataSetChanged.
     */
    private List<CourseCombBean> courses;
    private CourseAdapter courseAdapter;
    /**
     * 1-based page last requested; pages are assumed to hold ten courses.
     */
    private int page = 1;
    /**
     * Server's total course count; stays 0 until a response carries a total.
     */
    private int totalCount;
    /**
     * Book chosen in onPreviewBook, kept until onTestLoaded sends it to CourseStudyActivity.
     */
    private StudyBookBean studyBook;
    /**
     * Name passed to the video player; built per classroom and extended with a part number when
     * one of several replays is picked.
     */
    private String courseKey;

    public static FinishCourseFragment newInstance() {
        return new FinishCourseFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finish_course, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvNoCourse.setText(getString(R.string.no_course2));
        // The contact link requires the host to be ReviewCourseActivity.
        tvContact.setOnClickListener(this::onContactClick);
        courses = new ArrayList<>();
        courseAdapter = new CourseAdapter(getContext(), courses);
        courseAdapter.setMode(1);
        courseAdapter.setListener(this);
        // Pull-to-refresh is off, so the layout only drives onLoadMore; onRefresh does not come
        // from the pull gesture.
        srlCourse.setEnableRefresh(false);
        srlCourse.setRefreshFooter(new ClassicsFooter(context));
        srlCourse.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCourse.setLayoutManager(linearLayoutManager);
        rvCourse.setAdapter(courseAdapter);
        // Adds 48 dp left of the first item only and 16 dp right of every item.
        rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = ArmsUtils.dip2px(getContext(), 48);
                }
                outRect.right = ArmsUtils.dip2px(getContext(), 16);
            }
        });
        presenter.getCourseDetail(page);
    }

    private void onContactClick(View view) {
        ReviewCourseActivity activity = (ReviewCourseActivity) context;
        activity.navigateToMainOption();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourseComponent.builder()
                .appComponent(appComponent)
                .courseModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.make().show(message);
    }

    @Override
    public void showLoading() {
        LoadingOverlay.getInstance().showOverView(srlCourse);
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.getInstance().hideOverlay();
    }

    /**
     * Resets paging and reloads page 1. The no-more-data state is reset before the guard, which
     * returns when initData has not built the list and adapter yet.
     */
    public void onRefresh() {
        srlCourse.resetNoMoreData();
        if (courses == null || courseAdapter == null) {
            return;
        }
        clEmpty.setVisibility(View.GONE);
        courses.clear();
        courseAdapter.notifyDataSetChanged();
        page = 1;
        presenter.getCourseDetail(page);
    }

    /**
     * E.g. totalCount 25 on page 2: 25 > 20, so page 3 is requested; on page 3, 25 > 30 fails and
     * the footer reports no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages hold 10 courses each
        if (totalCount > page * 10) {
            ++page;
            presenter.getCourseDetail(page);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onPreviewBook(StudyBookBean bookBean) {
        studyBook = bookBean;
        presenter.getTest(bookBean.getId());
    }

    /**
     * The full-screen overlay is shown before the replay request.
     */
    @Override
    public void onEnterClassroom(CourseBean.DatebooksBean datebooksBean) {
        LoadingOverlay.getInstance().showFullScreen();
        // Key of the replay: date, time and tutor name without separators
        courseKey = String.format("%s-%s-%s",
                datebooksBean.getClass_date().replaceAll("-", ""),
                datebooksBean.getClass_time().replace(":", ""),
                datebooksBean.getTutor().getName().replaceAll("\\s*", ""));
        presenter.getReplay(datebooksBean.getId());
    }

    @Override
    public void onCoursesLoaded(CourseBean courseBean) {
        // Ends the footer's loading state before the new items are handled.
        srlCourse.finishLoadMore();
        // Only ever turns the study group on; a false value leaves the activity unchanged.
        if (courseBean.isLearnWs()) {
            ReviewCourseActivity activity = (ReviewCourseActivity) context;
            activity.setStudyGroupVisible(courseBean.isLearnWs());
        }
        if (courseBean.getTotal() != null) {
            totalCount = courseBean.getTotal().get(0).getTotal_num();
        }
        // Items from every page are appended, so the empty view shows only when all pages so far
        // were empty.
        List<CourseCombBean> courseCombBeans = CourseCombUtil.combineCourseItems(courseBean);
        courses.addAll(courseCombBeans);
        if (courses.isEmpty()) {
            srlCourse.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        } else {
            srlCourse.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
        }
        courseAdapter.setCourseParams(courseBean.getServer_time(), courseBean.getAlioss_url());
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTestLoaded(TestBean testBean) {
        // Only a test with at least one question opens the study screen, with studyBook as JSON
        // under CourseStudyActivity's simple name and page_type 3.
        if (testBean.getResult() == null || testBean.getResult().isEmpty()) {
            return;
        }
        Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), CourseStudyActivity.class);
        intent.putExtra(CourseStudyActivity.class.getSimpleName(), JsonUtils.getInstance().toJson(studyBook));
        intent.putExtra("page_type", 3);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onReplayLoaded(ReplayBean replayBean) {
        // Picks the replay source by eclass; each case that finds nothing playable falls out of
        // the switch to the no-replay message.
        switch (replayBean.getEclass()) {
            case 2:
                String url = replayBean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The check ignores case, so a URL ending in .MP4 also goes to the video
                    // player; other URLs open in the web class activity.
                    if (url.toLowerCase().endsWith(".mp4")) {
                        playVideo(url, 2);
                    } else {
                        RtcEngineManager.getInstance().launchWebActivity((ReviewCourseActivity) context,
                                ClassActivity.class, url);
                    }
                    return;
                }
                break;
            case 3:
                List<Map<String, String>> urls = replayBean.getUrls();
                if (urls != null && !urls.isEmpty()) {
                    if (urls.size() == 1) {
                        Map<String, String> urlItem = urls.get(0);
                        String urlOrPath = urlItem.get("url");
                        // An item with a videoid plays in the video player; otherwise its URL goes
                        // to the RTC launcher.
                        if (urlItem.get("videoid") != null) {
                            playVideo(urlOrPath, 3);
                        } else {
                            RtcLauncher.getInstance().launch(getContext(), urlOrPath);
                        }
                    } else {
                        // Several items: the dialog offers one choice per item and passes the
                        // picked index to playUrlItem.
                        PlayBackDialog pbDialog = PlayBackDialog.newInstance(urls.size());
                        pbDialog.setListener(index -> playUrlItem(urls, index));
                        pbDialog.showDialog(getFragmentManager());
                    }
                    return;
                }
                break;
            default:
                int mp4Size = 0;
                if (replayBean.getMp4_path() != null && !replayBean.getMp4_path().isEmpty()) {
                    mp4Size = replayBean.getMp4_path().size();
                }
                int recordpathSize = 0;
                if (replayBean.getRecordpath() != null && !replayBean.getRecordpath().isEmpty()) {
                    recordpathSize = replayBean.getRecordpath().size();
                }
                // Reached when either list has entries; the mp4 list takes priority over record
                // paths.
                if (mp4Size != 0 || recordpathSize != 0) {
                    // If the list used (mp4 when any exists, else record paths) has exactly one
                    // entry, the first mp4 plays when any mp4 exists, and record path 0 joins otherwise.
                    if ((mp4Size > 0 ? mp4Size : recordpathSize) == 1) {
                        if (mp4Size > 0) {
                            ReplayBean.Mp4PathBean mp4PathBean = replayBean.getMp4_path().get(0);
                            playVideo(mp4PathBean.getPlaypath_mp4(), 1);
                        } else {
                            joinPlayback(replayBean, 0);
                        }
                    } else {
                        // mp4Size is reassigned above, so the lambda needs this effectively final
                        // copy.
                        int count = mp4Size > 0 ? mp4Size : recordpathSize;
                        int mp4Count = mp4Size;
                        PlayBackDialog playBackDialog = PlayBackDialog.newInstance(count);
                        playBackDialog.setListener(index -> playReplayAt(mp4Count, replayBean, index));
                        playBackDialog.showDialog(getFragmentManager());
                    }

                    return;
                }
                break;
        }
        showMessage(getString(R.string.no_replay_found));
    }

    /**
     * For a video, the part number is appended to the current courseKey, e.g. key K with index 0
     * becomes K-1.
     */
    private void playUrlItem(List<Map<String, String>> urls, int index) {
        Map<String, String> urlItem = urls.get(index);
        String urlOrPath = urlItem.get("url");
        if (urlItem.get("videoid") != null) {
            courseKey = String.format("%s-%d", courseKey, index + 1);
            playVideo(urlOrPath, 3);
        } else {
            RtcLauncher.getInstance().launch(getContext(), urlOrPath);
        }
    }

    /**
     * mp4Size decides the source: with any mp4 the indexed mp4 plays under courseKey plus part
     * number, else the indexed record path joins.
     */
    private void playReplayAt(int mp4Size, ReplayBean replayBean, int index) {
        if (mp4Size > 0) {
            ReplayBean.Mp4PathBean mp4PathBean = replayBean.getMp4_path().get(index);
            courseKey = String.format("%s-%d", courseKey, index + 1);
            playVideo(mp4PathBean.getPlaypath_mp4(), 1);
        } else {
            joinPlayback(replayBean, index);
        }
    }

    /**
     * Opens the video player with the URL and the current courseKey.
     */
    private void playVideo(String url, int type) {
        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("intent_key", courseKey);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Builds the room map for playback: host only when non-empty, path as webhost plus recordpath
     * only when recordpath is non-empty, and nickname from the first student's English name, so
     * the user must have at least one student.
     */
    private void joinPlayback(ReplayBean replayBean, int index) {
        Map room = new HashMap<>();
        if (!TextUtils.isEmpty(replayBean.getHost())) {
            room.put("host", replayBean.getHost());
        }
        ReplayBean.RecordpathBean recordpathBean = replayBean.getRecordpath().get(index);
        if (!TextUtils.isEmpty(recordpathBean.getRecordpath())) {
            room.put("path", recordpathBean.getWebhost() + recordpathBean.getRecordpath());
        }
        UserInfoBean userInfo = AccountManager.getInstance().getUserInfo();
        List<UserInfoBean.StudentsBean> students = userInfo.getStudents();
        UserInfoBean.StudentsBean student = students.get(0);
        String nickName = student.getEn_name();
        room.put("nickname", nickName);
        room.put("password", replayBean.getPassword());
        room.put("serial", recordpathBean.getSerial());
        room.put("recordtitle", recordpathBean.getRecordtitle());
        RoomClient.getInstance().joinPlayBackRoom(getActivity(), room);
    }

    @Override
    public void showErrorDialog(String msg) {
        // Clears any loading overlay first so the dialog is not left under it.
        hideLoading();
        BDOptionDialog errorDialog = BDOptionDialog.newInstanceWithContent(msg);
        // Only the confirm button shows; confirming just dismisses the dialog.
        errorDialog.setCancelHidden(true);
        errorDialog.setListener(() -> {
            dismissDialog(errorDialog);
        });
        errorDialog.showDialog(getFragmentManager());
    }

    private static void dismissDialog(BDOptionDialog dialog) {
        dialog.dismiss();
    }
}
