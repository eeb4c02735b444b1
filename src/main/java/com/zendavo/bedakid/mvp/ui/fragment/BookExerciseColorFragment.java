/*
 * Shows one coloring question inside BookExerciseDetailActivity, which every cast of `context`
 * assumes is the host. `initData` reads the exercise id, question index, total count and stroke
 * width from the arguments. It takes the question from the activity's `questionList`, downloads
 * its SVG and, on the UI thread, hands it to the coloring view `cv`. It also builds a two-row,
 * 16-color palette. Palette circles and the eraser change both `cv`'s fill color and
 * `selectedColorIndex`. Save renders `cv` into a PNG under DCIM; commit asks the presenter to
 * submit, and `onAnswerResult` then either moves to the next question or fetches results for the
 * finish screen.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.base.BaseFragment;
import app.common.ClickThrottle;
import app.common.DateUtils;
import app.common.FileUtils;
import app.common.SoundPlayer;
import app.component.AppComponent;
import app.injection.DaggerBookExerciseComponent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.AnswerResultBean;
import com.zendavo.bedakid.http.entity.BookExerciseQuestionBean;
import com.zendavo.bedakid.mvp.presenter.BookExercisePresenter;
import com.zendavo.bedakid.mvp.ui.activity.BookExerciseDetailActivity;
import com.zendavo.bedakid.mvp.ui.widget.CaverockColoringView;
import com.zendavo.bedakid.mvp.ui.widget.ColorCircleView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import com.zendavo.bedakid.mvp.contract.BookExerciseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookExerciseColorFragment extends BaseFragment<BookExercisePresenter> implements BookExerciseView {

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.cv)
    CaverockColoringView cv;
    @BindView(R.id.colorPickerContainer)
    LinearLayout colorPickerContainer;
    @BindView(R.id.colorPickerContainerTwo)
    LinearLayout colorPickerContainerTwo;
    @BindView(R.id.ivEraser)
    ImageView ivEraser;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Filled from the "id", "index" and "total" arguments; questionIndex equal to totalCount - 1
     * marks the last question, e.g. index 4 of 5.
     */
    private int exerciseId, questionIndex, totalCount;
    /**
     * Shown in tvTip and also embedded in the saved image's file name.
     */
    private String tip;
    /**
     * Assigned in saveBitmap before the stream is opened, then passed to the media scanner in the
     * finally block.
     */
    private String savedImagePath;
    /**
     * Set true in onSaveClick before capturing and reset in saveBitmap's finally block, so taps
     * during a save only show a wait message.
     */
    private boolean saving;
    
    // 颜色选择相关
    private List<ColorCircleView> colorCircles = new ArrayList<>();
    /**
     * Index into colorPalette, or -1 while the eraser is active; setupColoringView maps -1 to
     * white.
     */
    private int selectedColorIndex = 0; // 默认选中第一个颜色
    
    // 预定义的颜色调色板
    private final int[] colorPalette = {
        // 第一行
        0xFF00C1FF, // 天蓝色
        0xFF6DCC2A, // 草绿色
        0xFF0066AC, // 深蓝色
        0xFF00B381, // 青绿色
        0xFFFF8E00, // 橙色
        0xFFB77221, // 棕色
        0xFFFF0000, // 红色
        0xFFFF6B98, // 粉红色
        // 第二行
        0xFF00FF00, // 绿色
        0xFFFFF100, // 黄色
        0xFF000000, // 黑色
        0xFF999999, // 灰色
        0xFFF000FF, // 品红色
        0xFF6C00D0, // 紫色
        0xFF0D3BFF, // 蓝色
        0xFFFF9595  // 浅红色
    };


    /**
     * FileUtils.download reports the local path through a callback, and onSvgLoaded treats an
     * empty path as a failed download; checked exceptions from onSvgLoaded are rethrown unchecked
     * because the lambda cannot declare them.
     */
    private void downloadSvg(String svgUrl, float mStrokeWidth) {
        FileUtils.download(context, svgUrl, (svgPath) -> {
            try {
                onSvgLoaded(mStrokeWidth, svgPath);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private void refreshColoringView() {
        cv.refreshSvg();
    }

    /**
     * Order matters: stroke width and SVG are set before the color, and the refresh is posted to
     * cv's message queue so it runs after the current UI work instead of inline.
     */
    private void setupColoringView(float mStrokeWidth, String svgPath) {
        cv.setStrokeWidth(mStrokeWidth);
        cv.setSvg(svgPath);
        // A -1 index (eraser) selects white; otherwise the palette entry, e.g. index 0 gives
        // 0xFF00C1FF.
        cv.setSelectedColor(selectedColorIndex >= 0 ? colorPalette[selectedColorIndex] : context.getColor(R.color.white));
        cv.post(this::refreshColoringView);
    }

    /**
     * An empty path shows a failure toast and closes the page; otherwise setup is forced onto the
     * UI thread with runOnUiThread, whatever thread the download callback uses.
     */
    private void onSvgLoaded(float mStrokeWidth, String svgPath) throws Exception {
        // 检查文件是否下载成功
        if (StringUtils.isEmpty(svgPath)) {
            showMessage(getString(R.string.download_failed_please_retry));
            ((BookExerciseDetailActivity)this.context).closePage();
        }else {
            Activity activity = (BookExerciseDetailActivity) this.context;
            if (activity != null) {
                activity.runOnUiThread(() -> setupColoringView(mStrokeWidth, svgPath));
            }
        }
    }


    /**
     * The throttle is keyed on the commit view's id; only the result id is submitted, with a null
     * answer, since the coloring itself is not sent.
     */
    private void onCommitClick(BookExerciseQuestionBean.Result result, View view) {
        if (ClickThrottle.isRepeatClickLong(ivCommit.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        presenter.submitAnswer(result.getId(), null);
    }

    /**
     * Two guards apply: the long-click throttle on btnSave's id, then the saving flag, which stays
     * true until saveBitmap finishes.
     */
    private void onSaveClick(View view) {
        if (ClickThrottle.isRepeatClickLong(btnSave.getId())) {
            return;
        }
        SoundPlayer.getInstance().playTouchSound();
        if (this.saving) {
            showMessage(getString(R.string.msg_is_saving_please_wait));
        } else {
            this.saving = true;
            captureColoringView();
        }
    }
    
    //将着色后的图保存本地图库
    private void captureColoringView() {
        // The bitmap takes cv's current laid-out size, so cv must already have nonzero width and
        // height; draw copies the view's current coloring into it.
        Bitmap bitmap = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        cv.draw(canvas);
        saveBitmap(bitmap);
    }
    
    /**
     * Repeating the current index is a no-op; passing -1 clears every highlight because no circle
     * index equals -1. This only updates the highlights, so callers set cv's color themselves.
     */
    private void selectColor(int i) {
        if (selectedColorIndex == i){
            return;
        }
        selectedColorIndex = i;
        // 更新选中状态
        for (int j = 0; j < colorCircles.size(); j++) {
            ColorCircleView circle = colorCircles.get(j);
            circle.setSelected(j == selectedColorIndex);
        }
    }
    
    /**
     * The containers and colorCircles are cleared first so a rebuild cannot duplicate circles.
     * Indices 0–7 go in the first row and 8–15 in the second. Circles are added in palette order,
     * so a circle's position in colorCircles equals its palette index, which is what selectColor
     * relies on.
     */
    private void buildColorPickers() {
        colorPickerContainer.removeAllViews();
        colorPickerContainerTwo.removeAllViews();
        colorCircles.clear();
        
        
        // 创建并添加颜色圆圈
        for (int i = 0; i< colorPalette.length / 2; i++) {
            final int colorIndex = i;
            ColorCircleView circle = new ColorCircleView(context);
            circle.setColor(colorPalette[i]);
            circle.setSelected(i == selectedColorIndex);
            
            final ColorCircleView circleRef = circle;
            circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cv takes the circle's color first, then the highlight moves; the index is
                    // captured per iteration through colorIndex.
                    cv.setSelectedColor(circleRef.getColor());
                    selectColor(colorIndex);
                }
            });
            colorPickerContainer.addView(circle);
            colorCircles.add(circle);
        }

        // With 16 colors this loop starts at 8 and fills the second row.
        for (int i = colorPalette.length / 2 ; i < colorPalette.length; i++) {
            final int colorIndex = i;
            ColorCircleView circle = new ColorCircleView(context);
            circle.setColor(colorPalette[i]);
            circle.setSelected(i == selectedColorIndex);

            final ColorCircleView circleRef = circle;
            circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cv.setSelectedColor(circleRef.getColor());
                    selectColor(colorIndex);
                }
            });
            colorPickerContainerTwo.addView(circle);
            colorCircles.add(circle);
        }
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_exercise_video_choice, container, false);
    }
    
    /**
     * 获取问题详情信息
     */
    @Override
    public void onExerciseQuestion(BookExerciseQuestionBean bookExerciseQuestionBean) {
        // Reached only after the last answer, through presenter.getExerciseQuestion; on success
        // the activity shows the finish screen with mode 1 and the fetched result.
        if (bookExerciseQuestionBean.isSuccess()) {
            ((BookExerciseDetailActivity) this.context).showFinishFragment(1, bookExerciseQuestionBean.getResult());
        } else {
            showMessage(getString(R.string.load_failed));
        }
    }
    
    /**
     * 作答结果
     */
    @Override
    public void onAnswerResult(AnswerResultBean answerResultBean) {
        // On success needsRefresh is set on the activity before branching, so it holds on both
        // paths.
        if (!answerResultBean.isSuccess()) {
            showMessage(getString(R.string.load_failed));
            return;
        }
        BookExerciseDetailActivity activity = (BookExerciseDetailActivity) this.context;
        activity.needsRefresh = true;
        
        // After the last question, the exercise results are fetched, and onExerciseQuestion
        // opens the finish screen. Otherwise the activity moves to the next question. needsRefresh
        // is set on both paths.
        if (questionIndex == (totalCount - 1)) {
            presenter.getExerciseQuestion(exerciseId);
        } else {
            activity.nextQuestion();
        }
    }
    
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view of the module, which injects
        // the presenter used for submitting and fetching.
        DaggerBookExerciseComponent.builder().appComponent(appComponent).bookExerciseModule(this).build().injectBookExerciseColorFragment(this);
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 获得 exerciseId 和当前question
        Bundle arguments = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle carrying these keys.
        exerciseId = arguments.getInt("id");
        questionIndex = arguments.getInt("index");
        totalCount = arguments.getInt("total");
        // The "number" argument is used as the coloring stroke width.
        float mStrokeWidth = arguments.getFloat("number");
        // questionIndex must be a valid index into the activity's questionList.
        BookExerciseQuestionBean.Result result = ((BookExerciseDetailActivity) context).questionList.get(questionIndex);
        BookExerciseQuestionBean.Result.Question question = result.getQuestion();
        tip = question.getTip();
        tvTip.setText(tip);
        String svgUrl = question.getGamePath();
        // The download is asynchronous, so the palette is built and listeners attached before the
        // SVG arrives; the initial highlight follows selectedColorIndex, which starts at 0.
        downloadSvg(svgUrl, mStrokeWidth);
        buildColorPickers();
        ivCommit.setOnClickListener(view -> this.onCommitClick(result, view));
        btnSave.setOnClickListener(view -> this.onSaveClick(view));
    }
    
    @Override
    public void showMessage(@NonNull String message) {
        // Shows the message as a centered toast.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message);
    }

    public void saveBitmap(Bitmap bitmap) {
        FileOutputStream fos = null;
        int messageRes = R.string.save_success;
        try {
            // The name is a 14-digit timestamp, then the tip with any of \ / : * ? " < > |
            // replaced by "_", e.g. tip "cat/dog?" gives "<timestamp>-cat_dog_.png"; a null tip
            // becomes "null".
            String fileName = String.format("%s-%s.png", DateUtils.formatNow("yyyyMMddHHmmss"), String.valueOf(tip).replaceAll("[\\\\/:*?\"<>|]", "_"));
            // Files go straight into the public DCIM directory under the computed name.
            savedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + fileName;
            fos = new FileOutputStream(savedImagePath);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            messageRes = R.string.save_failed;
        } finally {
            // Runs on success and on failure: the saving flag is cleared, the result toast shown,
            // a media scan requested and the stream closed.
            saving = false;
            showMessage(getString(messageRes));
            // 让系统媒体库刷新图片显示
            MediaScannerConnection.scanFile(context, new String[]{savedImagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * 橡皮擦：取消选中颜色并改用白色
     */
    @OnClick({R.id.ivEraser})
    public void onClick(View v) {
        SoundPlayer.getInstance().playTouchSound();
        if (v.getId() == R.id.ivEraser) {
            selectColor(-1);
            cv.setSelectedColor(v.getContext().getColor(R.color.white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理所有颜色圆圈的资源
        for (ColorCircleView circle : colorCircles) {
            // Each palette circle built in buildColorPickers gets cleanup() when the fragment is
            // destroyed.
            circle.cleanup();
        }
    }
}
