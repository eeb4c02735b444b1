/*
 * Runs the exercises of one book module and moves between modules. initData takes the module list,
 * the chosen module type, the config, the number and the stroke address from the intent, picks the
 * first module of that type and asks the presenter for its questions. The presenter replies
 * through onQuestionByIndex and onExerciseFinished. onQuestionByIndex either shows the finish page
 * for a finished module or picks a start question and shows a fragment chosen by question type.
 * The public methods nextQuestion, showFinishFragment, retryWrongQuestions, reloadExercise and
 * goToNextModule move the flow on, and they all read or change currentModule, moduleId,
 * currentIndex, questionList and totalCount.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.injection.DaggerBookExerciseComponent;

import com.zendavo.bedakid.mvp.model.entity.event.BookStatusChangeEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.http.entity.CommonBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseAudioRecordFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseColorFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFindFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseFinishFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseSelectFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseStrokeFragment;
import com.zendavo.bedakid.mvp.ui.fragment.BookExerciseTalkFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.common.ClickThrottle;
import app.common.JsonUtils;
import app.common.SoundPlayer;
import app.common.SpeechEvaluator;

import app.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

public class BookExerciseDetailActivity extends BaseActivity<BookExercisePresenter> implements BookExerciseView {

    @BindView(R.id.cl_book_exercise_detail)
    ConstraintLayout clBookExerciseDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Full module list from the intent; goToNextModule walks it to find the next module whose
     * status is below 3.
     */
    private ArrayList<BookExerciseModuleBean.BookExerciseModule> moduleList;
    private BookExerciseModuleBean.BookExerciseModule currentModule;
    private int moduleType;//模块类型
    private int moduleId;//模块ID
    private boolean finished;//当前模块是否已完成
    private int historyQuestionId;//上次退出位置的题目ID
    /**
     * Questions of the current module, replaced on every onQuestionByIndex; currentIndex indexes
     * into it.
     */
    public List<BookExerciseQuestionBean.Result> questionList;
    /**
     * Kept by showFinishFragment from its argument; when onQuestionByIndex opens the finish page
     * for a finished module, it is the same list as questionList.
     */
    public List<BookExerciseQuestionBean.Result> resultList;
    private int questionType;//题目类型
    public String gameConfigJson;//配置
    private float number;//数字
    private String strokeUrl;//笔顺地址
    public String aliOssUrl;
    private boolean isFinishShown;//是否显示了完成页面
    /**
     * Once true, leaving the page posts BookStatusChangeEvent. A save, a retry, a module switch or
     * a type 1 finish page sets it.
     */
    public boolean needsRefresh;//是否需要刷新
    private int totalCount;//题目总数
    /**
     * nextQuestion reads questionList at the incremented index, so a following question must exist
     * when it is called.
     */
    private int currentIndex = 0;//当前题目下标
    private boolean isRetrying;//是否是重新练习当前模块
    /**
     * Filled by loadStrokeJson only when the loaded question list holds a type 8 question.
     */
    public Map<String, Object> paramsMap;//笔顺参数

    /**
     * 设置模块信息
     */
    private void refreshModuleInfo() {
        // Copies the id, the finished flag and the resume point from currentModule. It must run
        // whenever currentModule changes or gets a new status, and before questions are requested,
        // because onQuestionByIndex reads finished and historyQuestionId.
        moduleId = currentModule.getId();
        // Only status 3 counts as finished. onExerciseFinished sets status 2 and goToNextModule sets
        // status 3.
        finished = currentModule.getStatus() == 3;
        historyQuestionId = currentModule.getHistoryStuQuId();
        tvTitle.setText(currentModule.getName());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The "data" extra must be present; otherwise the loop below has no list to walk.
        moduleList = (ArrayList<BookExerciseModuleBean.BookExerciseModule>) intent.getSerializableExtra("data");
        //模块类型
        moduleType = intent.getIntExtra("module", 4);
        // If no module matches moduleType, currentModule stays null and refreshModuleInfo fails,
        // so the caller must pass a module type that is in the list.
        for (BookExerciseModuleBean.BookExerciseModule module : moduleList) {
            if (module.getModule() == moduleType) {
                currentModule = module;
                break;
            }
        }
        //模块的配置参数
        gameConfigJson = intent.getStringExtra("config");
        number = intent.getFloatExtra("number", 1);
        //顺序题目笔顺地址
        strokeUrl = intent.getStringExtra("url");
        refreshModuleInfo();
        SpeechEvaluator.getInstance(this).initEngine();
        //请求题目
        presenter.getQuestionByIndex(moduleId, null);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_exercise_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBookExerciseComponent.builder().appComponent(appComponent).bookExerciseModule(this).build().injectBookExerciseDetailActivity(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(@NonNull View view) {
        // Checked first, so a throttled tap plays no sound and opens no dialog.
        if (ClickThrottle.isRepeatClickLong(view.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        // On the finish page, back needs no confirmation: the refresh event is posted and the page
        // closes at once.
        if (isFinishShown) {
            postUpdateEvent();
            closePage();
            return;
        }
        if (view.getId() == R.id.iv_back) {
            SimpleDialog dialog = SimpleDialog.create(getString(R.string.ensure_exit_book_exercise), null, getString(R.string.cancel), getString(R.string.ensure), R.drawable.btn_exercise_dialog_cancel, R.drawable.btn_exercise_dialog_ensure);
            dialog.setListener(() -> onExitConfirmed(dialog));
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 退出
     */
    private void onExitConfirmed(SimpleDialog dialog) {
        // Posts the event before closing, as the finish-page path of onClick does.
        postUpdateEvent();
        closePage();
        dialog.dismiss();
    }

    /**
     * 发送答题结束事件
     */
    private void postUpdateEvent() {
        if (needsRefresh) {
            EventBus.getDefault().post(new BookStatusChangeEvent());
        }
    }

    /**
     * 根据模块和题目类型设置布局背景
     */
    private void setLayoutBackground(ConstraintLayout view, boolean show) {
        // For a type 8 question, show true keeps finish_7 and show false uses the stroke
        // background, whatever the module. Modules 4 to 6 each have their own finish and question
        // pair. Module 7 and above share the finish_7 and question_7 pair; for example, module 9
        // with show false gets question_7. Any other module below 7 keeps its background. The
        // method reads the question at currentIndex, so questionList must already be loaded.
        int bgId = R.drawable.bg_exercise_finish_7;
        //顺序题（类型8）使用单独的背景，否则按模块类型设置
        int type = questionList.get(currentIndex).getQuestion().getType();
        if (type == 8) {
            if (!show) {
                bgId = R.drawable.bg_exercise_stroke;
            }
            view.setBackgroundResource(bgId);
            return;
        }
        switch (moduleType) {
            case 4:
                bgId = show ? R.drawable.bg_exercise_finish_4 : R.drawable.bg_exercise_question_4;
                view.setBackgroundResource(bgId);
                break;
            case 5:
                bgId = show ? R.drawable.bg_exercise_finish_5 : R.drawable.bg_exercise_question_5;
                view.setBackgroundResource(bgId);
                break;
            case 6:
                bgId = show ? R.drawable.bg_exercise_finish_6 : R.drawable.bg_exercise_question_6;
                view.setBackgroundResource(bgId);
                break;
            default:
                if (moduleType < 7) {
                    return;
                }
                if (!show) {
                    bgId = R.drawable.bg_exercise_question_7;
                }
                view.setBackgroundResource(bgId);
                break;
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment, Bundle bundle) {
        // The shared keys are put after the caller's type-specific ones, so index, module, id,
        // aliOssUrl and total overwrite any entries of the same name in the bundle.
        bundle.putInt("index", currentIndex);
        bundle.putInt("module", moduleType);
        bundle.putInt("id", moduleId);
        bundle.putString("aliOssUrl", aliOssUrl);//所有的题目都需要
        bundle.putInt("total", totalCount);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_exercise_container, fragment);
        // Commits at once and even after the state is saved, so the new fragment is in place
        // before the background, title and progress below are updated.
        fragmentTransaction.commitNowAllowingStateLoss();
        // This flag changes what the back button does in onClick.
        isFinishShown = fragment instanceof BookExerciseFinishFragment;
        //替换布局背景
        setLayoutBackground(clBookExerciseDetail, isFinishShown);
        tvTitle.setText(isFinishShown ? String.format("%s %s", currentModule.getName(), "已完成") : currentModule.getName());
        tvProgress.setVisibility(isFinishShown ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示当前题目
     */
    private void showCurrentQuestion() {
        showQuestion(new Bundle());
    }

    /**
     * 按题目类型显示题目
     */
    private void showQuestion(Bundle bundle) {
        // Progress is 1-based: with currentIndex 2 and 10 questions it shows 3/10.
        tvProgress.setText(String.format("%s/%s", currentIndex + 1, totalCount));
        BaseFragment<BookExercisePresenter> fragment;
        // questionType must be set before this call. A type outside 1 to 9 creates no fragment, so
        // only the progress text changes.
        switch (questionType) {
            case 1:
            case 2:
            case 3:
            case 4:
                fragment = new BookExerciseSelectFragment();
                switchFragment(fragment, bundle);
                break;
            case 5:
                fragment = new BookExerciseAudioRecordFragment();
                switchFragment(fragment, bundle);
                break;
            case 6:
                fragment = new BookExerciseTalkFragment();
                switchFragment(fragment, bundle);
                break;
            case 7:
                fragment = new BookExerciseFindFragment();
                switchFragment(fragment, bundle);
                break;
            case 8:
                fragment = new BookExerciseStrokeFragment();
                bundle.putString("url", strokeUrl);
                switchFragment(fragment, bundle);
                break;
            case 9:
                fragment = new BookExerciseColorFragment();
                bundle.putFloat("number", number);
                switchFragment(fragment, bundle);
                break;
            default:
                break;
        }
    }

    //保存答案后回调
    @Override
    public void onExerciseFinished(CommonBean bean) {
        // A positive id means the save worked. The module takes the returned id, status 2 (which
        // refreshModuleInfo does not count as finished) and no resume point, so the reload below
        // starts again at question one instead of showing the finish page.
        if (bean.getId() > 0) {
            currentModule.setId(bean.getId());//保存后返回的模块ID
            currentModule.setStatus(2);
            currentModule.setHistoryStuQuId(0);
            moduleId = bean.getId();
            refreshModuleInfo();//刷新
            needsRefresh = true;
            presenter.getQuestionByIndex(moduleId, null);//重载开始做
        } else {
            showMessage(getString(R.string.commit_error));
            //保存失败直接退出
            closePage();
        }
    }

    /**
     * 重新练习当前模块
     */
    public void retryWrongQuestions() {
        needsRefresh = true;
        // isRetrying lets onQuestionByIndex show questions even when the module is already finished.
        isRetrying = true;
        historyQuestionId = 0;
        presenter.getQuestionByIndex(moduleId, 1);
    }

    @Override
    public void onQuestionByIndex(BookExerciseQuestionBean bean) {
        // A missing or empty list closes the page and returns, so the steps below always see at
        // least one question.
        questionList = bean.getResult();
        if (questionList == null || questionList.isEmpty()) {
            showMessage(getString(R.string.no_data));
            closePage();
            return;
        }
        //判断是否有顺序内容,如有则需加载笔顺
        boolean hasStroke = false;
        // Stroke data is loaded once per response, and only if any question is type 8, before any
        // fragment is created.
        for (BookExerciseQuestionBean.Result question : questionList) {
            if (question.getQuestion().getType() == 8) {
                hasStroke = true;
                break;
            }
        }
        if (hasStroke) {
            loadStrokeJson();
        }
        aliOssUrl = bean.getAlioss_url();
        totalCount = questionList.size();
        //完成后直接展示完成页面
        if (finished && !isRetrying) {
            showFinishFragment(2, bean.getResult());
            return;
        }
        int index = 0;
        BookExerciseQuestionBean.Result startQuestion = null;
        // Resumes at the question whose id matches the saved one. If none matches, it starts at
        // the first question.
        if (historyQuestionId > 0) {
            for (int i = 0; i < totalCount; i++) {
                BookExerciseQuestionBean.Result question = questionList.get(i);
                if (question.getId() == historyQuestionId) {
                    currentIndex = i;
                    startQuestion = question;
                    break;
                }
            }
            //未找到上次的题目则从第一题开始
            if (startQuestion == null) {
                currentIndex = 0;
                startQuestion = questionList.get(index);
            }
        } else {
            currentIndex = 0;
            startQuestion = questionList.get(index);
        }
        // showCurrentQuestion dispatches on questionType, so questionType must be set first.
        questionType = startQuestion.getQuestion().getType();
        showCurrentQuestion();
    }

    /**
     * 加载顺序数据相关的笔顺数据
     */
    private void loadStrokeJson() {
        // Reads stroke.json from the app's private files line by line, dropping line breaks, and
        // parses it into a map. openFileInput throws FileNotFoundException, an IOException, when
        // the file is absent, so a missing file also shows the error and closes the page.
        StringBuilder stringBuilder = new StringBuilder();
        //加载json文本
        try (FileInputStream inputStream = openFileInput("stroke.json");
             BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            Type t = new TypeToken<Map<String, Object>>() {
            }.getType();
            paramsMap = JsonUtils.getInstance().fromJsonType(stringBuilder.toString(), t);
            paramsMap.put("gameConfigJson", gameConfigJson);
        } catch (IOException e) {
            showMessage(getString(R.string.bd_data_error));
            closePage();
        }
    }

    /**
     * 重做当前模块
     */
    public void reloadExercise() {
        // With isRetrying cleared, a later reload of a module that is now finished shows the
        // finish page again instead of the questions.
        isRetrying = false;
        historyQuestionId = 0;
        presenter.finishExercise(moduleId);
    }

    /**
     * Advances one question and takes the new question's type before showing it; the caller must
     * not call this on the last question.
     */
    public void nextQuestion() {
        currentIndex++;
        int type = questionList.get(currentIndex).getQuestion().getType();
        questionType = type;
        showCurrentQuestion();
    }

    /**
     * 切换到下一个未完成的模块
     */
    public void goToNextModule() {
        // Marks the current module finished, then collects, in list order, the positions of
        // modules with the current type plus every other module with status below 3. Example:
        // statuses [3, 2, current, 0] give dataList [1, 2, 3], so the current position 2 leads to
        // 3; if the current module were last, the choice would wrap to dataList[0]. Matching is by
        // type, so currentPosition ends on the last module of that type.
        needsRefresh = true;
        currentModule.setStatus(3);
        List<Integer> dataList = new ArrayList<>();
        int currentPosition = -1;//当前模块在list中的位置
        for (int i = 0; i < moduleList.size(); i++) {
            BookExerciseModuleBean.BookExerciseModule module = moduleList.get(i);
            if (module.getModule() == moduleType) {
                dataList.add(i);
                currentPosition = i;
            } else if (module.getStatus() < 3) {
                dataList.add(i);
            }
        }
        //只剩自己模块没有完成则退出
        if (dataList.size() == 1) {
            postUpdateEvent();
            showMessage(getString(R.string.all_module_finished));
            closePage();
            return;
        }
        //切换模块
        int nextIndex = -1;
        for (int i = 0; i < dataList.size(); i++) {
            //当前模块在模块列表中的下标
            int position = dataList.get(i);
            if (position == currentPosition) {
                //当前模块在数据列表中的下标不是最后一个，需切换到下一个模块；是最后一个，则切换到下标为0的模块
                nextIndex = i < dataList.size() - 1 ? dataList.get(i + 1) : dataList.get(0);
            }
        }
        // moduleType follows the new module so backgrounds and fragment arguments use it.
        // refreshModuleInfo then loads the new id, finished flag and resume point before the
        // questions are requested.
        currentModule = moduleList.get(nextIndex);
        isRetrying = false;
        historyQuestionId = 0;
        moduleType = currentModule.getModule();
        refreshModuleInfo();
        presenter.getQuestionByIndex(moduleId, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine initialised in initData.
        SpeechEvaluator.getInstance(BookExerciseDetailActivity.this).release();
    }

    /**
     * Type 1 marks the list for refresh. onQuestionByIndex passes 2 for a module that is already
     * finished. The type reaches the finish fragment under "type".
     */
    public void showFinishFragment(int type, List<BookExerciseQuestionBean.Result> resultList) {
        this.resultList = resultList;
        if (type == 1) {
            needsRefresh = true;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        switchFragment(new BookExerciseFinishFragment(), bundle);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Shows the message as a centred toast.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    @Override
    public void closePage() {
        finish();
    }
}
