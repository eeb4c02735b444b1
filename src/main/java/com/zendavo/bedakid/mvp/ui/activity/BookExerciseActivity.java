/*
 * Shows a book exercise's four practice modules and opens the detail screen for the one tapped.
 * initData reads the title and exercise id from the launching Intent and asks the presenter for
 * the modules. The result arrives through onExerciseModule, which fills the four slots, keeps the
 * game config and directory, and may start a download of stroke.json. onClick packs those stored
 * values into an Intent for BookExerciseDetailActivity, so a tap before the result arrives finds
 * empty slots. A BookStatusChangeEvent only sets needReload, and the next onResume re-requests the
 * modules with the same exerciseId.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import app.injection.DaggerBookExerciseComponent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.BookExerciseModuleBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import app.base.BaseActivity;

import app.common.ClickThrottle;
import app.common.FileUtils;
import app.common.JsonUtils;
import app.common.SoundPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

import app.component.AppComponent;

import com.zendavo.bedakid.mvp.model.entity.event.BookStatusChangeEvent;

public class BookExerciseActivity extends BaseActivity<BookExercisePresenter> implements BookExerciseView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOneProgress)
    TextView tvOneProgress;
    @BindView(R.id.ivOneStatus)
    ImageView ivOneStatus;
    @BindView(R.id.tvOneStatus)
    TextView tvOneStatus;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwoProgress)
    TextView tvTwoProgress;
    @BindView(R.id.ivTwoStatus)
    ImageView ivTwoStatus;
    @BindView(R.id.tvTwoStatus)
    TextView tvTwoStatus;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThreeProgress)
    TextView tvThreeProgress;
    @BindView(R.id.ivThreeStatus)
    ImageView ivThreeStatus;
    @BindView(R.id.tvThreeStatus)
    TextView tvThreeStatus;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFourProgress)
    TextView tvFourProgress;
    @BindView(R.id.ivFourStatus)
    ImageView ivFourStatus;
    @BindView(R.id.tvFourStatus)
    TextView tvFourStatus;
    @BindView(R.id.tvFour)
    TextView tvFour;
    /**
     * Full list from the last load; it is sent whole to the detail screen, even though only the
     * first four modules get a slot.
     */
    private ArrayList<BookExerciseModuleBean.BookExerciseModule> modules;
    /**
     * Slots one to four hold the first four modules in list order; each stays null until a load
     * supplies that many, and onClick refuses a null slot with a toast.
     */
    private BookExerciseModuleBean.BookExerciseModule moduleOne;
    private BookExerciseModuleBean.BookExerciseModule moduleTwo;
    private BookExerciseModuleBean.BookExerciseModule moduleThree;
    private BookExerciseModuleBean.BookExerciseModule moduleFour;
    /**
     * Read once in initData (0 when the extra is absent) and reused for every reload.
     */
    private int exerciseId;
    /**
     * Set by onStatus, then cleared and acted on in onResume.
     */
    public boolean needReload;
    /**
     * Raw JSON of the first letterNumberGames entry; loadStrokeConfig parses it, and onClick
     * forwards it unparsed as the "config" extra.
     */
    private String gameConfig;
    /**
     * Taken from androidColorWidth and sent as the "number" extra.
     */
    private float strokeWidth;
    /**
     * Base directory from the module bean; it prefixes the stroke path and is sent as the "url"
     * extra.
     */
    private String gameDir;


    /**
     * Runs from the downloadAndSave callback and stores the config's updateTime as stroke_time;
     * the int cast drops the fraction, so 12.9 is stored as 12.
     */
    private void saveStrokeTime(double updateTime, String path) {
        DataHelper.setIntergerSF(this, "stroke_time", (int) updateTime);
    }

    /**
     * Parses gameConfig as a generic map and decides whether stroke.json must be fetched from
     * strokePath. Both keys must be present and hold Double values: a missing key fails on
     * unboxing, and any other number type fails the cast.
     */
    private void loadStrokeConfig(String strokePath) {
        // An anonymous TypeToken subclass keeps the generic Map type available at runtime for
        // parsing.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> gameConfigMap = (Map<String, Object>) JsonUtils.getInstance().fromJsonType(gameConfig, type);
        strokeWidth = ((Double) gameConfigMap.get("androidColorWidth")).floatValue();
        int lastTime = DataHelper.getIntergerSF(this, "stroke_time");
        double updateTime = (Double) gameConfigMap.get("updateTime");
        // 笔画配置未保存过或有更新时，重新获取 stroke.json
        if (lastTime == -1 || updateTime > lastTime) {
            // For example, a stored 5 with updateTime 6.0 downloads, while 5 with 5.0 does not,
            // because 5.0 > 5 is false.
            FileUtils.downloadAndSave(this, strokePath, "stroke.json", false,
                    path -> saveStrokeTime(updateTime, path));
        }
    }

    @Override
    public void onExerciseModule(BookExerciseModuleBean module) {
        // Replaces the list; a slot beyond the new list's size keeps the module from the previous
        // load.
        modules = module.getResult();
        // Only the first game config is used; an empty list throws here, and the cast requires
        // that element to be a GameConfig.
        BookExerciseModuleBean.GameConfig config = (BookExerciseModuleBean.GameConfig) module.getLetterNumberGames().get(0);
        gameConfig = config.getConfig();
        gameDir = module.getGameDir();
        // gameDir must be stored before this call, because the stroke path is gameDir followed by
        // the config's path.
        loadStrokeConfig(gameDir + config.getPath());
        // index runs from 1 so each of the first four modules lands in its own slot; a fifth or
        // later module only advances the counter.
        int index = 1;
        for (BookExerciseModuleBean.BookExerciseModule bean : modules) {
            if (index == 1) {
                moduleOne = bean;
                // Progress reads correct over question count, so 3 and 10 give "3 / 10"; the
                // status icon and text show only for status 3, otherwise GONE removes them from
                // the layout.
                tvOneProgress.setText(String.format("%s / %s", moduleOne.getCorrect(), moduleOne.getqNum()));
                ivOneStatus.setVisibility(moduleOne.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvOneStatus.setVisibility(moduleOne.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvOne.setText(moduleOne.getName());
            } else if (index == 2) {
                moduleTwo = bean;
                tvTwoProgress.setText(String.format("%s / %s", moduleTwo.getCorrect(), moduleTwo.getqNum()));
                ivTwoStatus.setVisibility(moduleTwo.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvTwoStatus.setVisibility(moduleTwo.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvTwo.setText(moduleTwo.getName());
            } else if (index == 3) {
                moduleThree = bean;
                tvThreeProgress.setText(String.format("%s / %s", moduleThree.getCorrect(), moduleThree.getqNum()));
                ivThreeStatus.setVisibility(moduleThree.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvThreeStatus.setVisibility(moduleThree.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvThree.setText(moduleThree.getName());
            } else if (index == 4) {
                moduleFour = bean;
                tvFourProgress.setText(String.format("%s / %s", moduleFour.getCorrect(), moduleFour.getqNum()));
                ivFourStatus.setVisibility(moduleFour.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvFourStatus.setVisibility(moduleFour.getStatus() == 3 ? View.VISIBLE : View.GONE);
                tvFour.setText(moduleFour.getName());
            }
            index++;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        // Without an "id" extra the request goes out for exercise 0.
        exerciseId = intent.getIntExtra("id", 0);
        presenter.getExerciseModule(exerciseId);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_exercise;
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * 返回按钮，或进入对应的练习模块
     */
    @OnClick({R.id.ivBack, R.id.model1, R.id.tvOneProgress, R.id.ivOneStatus, R.id.tvOneStatus,
            R.id.model2, R.id.tvTwoProgress, R.id.ivTwoStatus, R.id.tvTwoStatus,
            R.id.model3, R.id.tvThreeProgress, R.id.ivThreeStatus, R.id.tvThreeStatus,
            R.id.model4, R.id.tvFourProgress, R.id.ivFourStatus, R.id.tvFourStatus,})
    public void onClick(@NonNull View view) {
        // When ClickThrottle reports a repeat for this view id, the tap is ignored entirely,
        // before the sound plays.
        if (ClickThrottle.isRepeatClickLong(view.getId())) return;

        // The touch sound plays for every accepted tap, including back and taps on empty slots.
        SoundPlayer.getInstance().playTouchSound();
        if (view.getId() == R.id.ivBack) {
            closePage();
            return;
        }
        // The shared extras are filled before the switch picks the module; a null slot returns
        // before the activity is started.
        Intent intent = new Intent(this, BookExerciseDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole list goes in as a Serializable, so the detail screen receives every module,
        // not only the chosen one.
        bundle.putSerializable("data", modules);
        bundle.putString("config", gameConfig);
        intent.putExtras(bundle);
        // strokeWidth stays 0 if onExerciseModule has not run yet.
        intent.putExtra("number", strokeWidth);
        intent.putExtra("url", gameDir);
        // The four ids of a row (container, progress, icon, status) lead to the same module, and
        // the "module" extra is the only difference between rows.
        switch (view.getId()) {
            case R.id.model1:
            case R.id.ivOneStatus:
            case R.id.tvOneProgress:
            case R.id.tvOneStatus:
                if (moduleOne == null) {
                    showMessage(getString(R.string.nodata));
                    return;
                }
                intent.putExtra("module", moduleOne.getModule());
                break;
            case R.id.model2:
            case R.id.ivTwoStatus:
            case R.id.tvTwoProgress:
            case R.id.tvTwoStatus:
                if (moduleTwo == null) {
                    showMessage(getString(R.string.nodata));
                    return;
                }
                intent.putExtra("module", moduleTwo.getModule());
                break;
            case R.id.model3:
            case R.id.ivThreeStatus:
            case R.id.tvThreeProgress:
            case R.id.tvThreeStatus:
                if (moduleThree == null) {
                    showMessage(getString(R.string.nodata));
                    return;
                }
                intent.putExtra("module", moduleThree.getModule());
                break;
            case R.id.model4:
            case R.id.ivFourStatus:
            case R.id.tvFourProgress:
            case R.id.tvFourStatus:
                if (moduleFour == null) {
                    showMessage(getString(R.string.nodata));
                    return;
                }
                intent.putExtra("module", moduleFour.getModule());
                break;
        }
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before the request means that several status events since the last
        // resume cause a single reload, and later resumes skip it until another event arrives.
        if (needReload) {
            needReload = false;
            presenter.getExerciseModule(exerciseId);
        }
    }

    /**
     * 状态变化事件，标记页面在恢复时重新加载
     * @param event 状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(final BookStatusChangeEvent event) {
        needReload = true;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages appear as a toast centred on the screen.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies presenter, which initData and onResume use for their requests.
        DaggerBookExerciseComponent.builder().appComponent(appComponent).bookExerciseModule(this).build().injectBookExerciseActivity(this);
    }
}
