/*
 * A floating feedback widget that takes a screenshot of the app, lets the user pick an issue type
 * and add text, and then reports it to the server. The confirm layer or the feedback icon starts a
 * MediaProjection request. The host activity's result leads to captureScreen, which hands one
 * frame to handleImage; that frame fills the preview and opens the form. On commit, the screenshot
 * is saved as a JPEG, uploaded through ImageSelectHelper, and the returned URL is sent with the
 * chosen issue. A second panel holds a WebView feedback page; its microphone and file-chooser
 * requests go to the host through FeedbackListener and come back through grantPermission,
 * denyPermission and onFileChosen.
 */
package com.bokecc.room.drag.view.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.FeedBackIssueRequest;
import com.bokecc.room.drag.common.network.FeedBackListRequest;
import com.bokecc.room.drag.common.utils.ImageSelectHelper;
import com.bokecc.room.drag.model.FeedBackInfo;
import com.bokecc.room.drag.view.widget.FeedBackAdapter;
import com.bokecc.room.drag.view.widget.NoScrollGridView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CustomFeedBackInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import permissions.dispatcher.PermissionUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class CCFeedBackView extends FrameLayout {
    private static final String TAG = "CCFeedBackView";

    /**
     * Cool-down in milliseconds before the commit button is re-enabled after a submission.
     */
    public static final int CLICK_DELAY_MS = 3000;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    /**
     * Sent as the type field of every issue report built in uploadCutView.
     */
    private int type = TYPE_DEFAULT;
    /**
     * Bound to the main looper, so the commit cool-down and the ImageReader callback both run on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View flOnFeedBackLayout;
    private View flFeedBack;
    private ImageView ivFeedback;
    private View btnCancel;
    private View btnConfirm;
    private ImageView feedBackClose;
    private ImageView ivCutView;
    private NoScrollGridView gridView;
    private TextView tvMaxCount;
    private EditText etOtherQuestion;
    private FeedBackAdapter feedBackAdapter;
    /**
     * The list the grid's adapter and its selection logic index into. A successful question-list
     * load replaces the whole object.
     */
    private ArrayList<FeedBackInfo> feedBackInfos = new ArrayList<>();

    /**
     * Latest screenshot from handleImage, kept until the next capture replaces it. submitFeedBack
     * sends nothing while it is null.
     */
    private Bitmap cutBitmap;
    /**
     * Overwritten on every submission by saveCutBitmap, then read back by path for the upload.
     */
    File cutPicFile = new File(getContext().getFilesDir().getAbsolutePath() + "cutPic.jpg");

    //自定义反馈
    private View customFeedBackView;
    private TextView customFeedBackTitle;
    private TextView customFeedBackButton;
    private View customFeedBackClose;
    private WebView customWebView;
    /**
     * Microphone request from the web page, held until the host answers through grantPermission or
     * denyPermission.
     */
    private PermissionRequest permissionRequest;
    /**
     * Callback from the web page's file input, answered by onFileChosen once the host's chooser
     * returns.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private FeedbackListener feedbackListener;

    /**
     * Character limit for the free-text question, enforced by textWatcher and shown in the
     * counter.
     */
    private static final int MAX_TEXT_LENGTH = 200;
    private TextView countText;

    /**
     * Implemented by the host, which alone can show the runtime-permission dialog and launch the
     * chooser intent for a result.
     */
    public interface FeedbackListener {
        void onRequestRecordPermission();
        void onFileChooser(Intent intent);
    }

    public CCFeedBackView(Context context) {
        super(context);
        initView(context);
    }

    public CCFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCFeedBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CCFeedBackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout, wires every click handler and sets up the WebView. The Context is cast
     * to Activity inside the listeners, so the view must be created with an Activity.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_feed_back_layout, this);

        flOnFeedBackLayout = findViewById(R.id.fl_on_feed_back_layout);
        customFeedBackView = findViewById(R.id.custom_feed_back_view);
        customFeedBackTitle = (TextView) findViewById(R.id.custom_feed_back_title);
        customFeedBackButton = (TextView) findViewById(R.id.custom_feed_back_button);
        customFeedBackClose = findViewById(R.id.custom_feed_back_close);
        customWebView = (WebView) findViewById(R.id.custom_feed_back_webView);
        initWebView();

        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);

        customFeedBackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customFeedBackView.setVisibility(GONE);
            }
        });

        customFeedBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCustomView();
            }
        });

        // Both buttons get rounded backgrounds with a 13dp radius: translucent grey for cancel,
        // orange for confirm.
        btnCancel.setBackground(Tools.getGradientDrawable(Color.parseColor("#33e8e9eb"), Tools.dipToPixel(13.0F)));
        btnConfirm.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), Tools.dipToPixel(13.0F)));

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flOnFeedBackLayout.setVisibility(GONE);
            }
        });
        // Hides the confirm layer first, then asks for screen capture, so the layer itself is not
        // part of the screenshot.
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flOnFeedBackLayout.setVisibility(GONE);
                openFeedBack((Activity) context);
            }
        });

        ivFeedback = findViewById(R.id.iv_feedback);
        feedBackClose = findViewById(R.id.feed_back_close);
        flFeedBack = findViewById(R.id.fl_feed_back);
        ivCutView = findViewById(R.id.iv_cut_view);
        gridView = findViewById(R.id.grid_view);
        tvMaxCount = findViewById(R.id.tv_max_count);
        countText = findViewById(R.id.tv_count);
        etOtherQuestion = findViewById(R.id.et_other_question);

        // Renders the limit as "/200" beside the live count.
        tvMaxCount.setText(String.format("/%d", MAX_TEXT_LENGTH));
        etOtherQuestion.addTextChangedListener(textWatcher);
        // Starts the capture directly, skipping the confirm layer.
        ivFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedBack((Activity)context);
            }
        });

        feedBackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flFeedBack.setVisibility(GONE);
            }
        });

        feedBackAdapter = new FeedBackAdapter(context, feedBackInfos);
        gridView.setAdapter(feedBackAdapter);
        // The grid's tag stores the selected position, with -1 meaning nothing is selected yet.
        gridView.setTag(-1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one item is marked at a time. With item 0 selected, tapping 2 clears 0,
                // marks 2 and sets the tag to 2.
                int lastSelectedPos = (int) gridView.getTag();
                if (lastSelectedPos != -1 ) {
                    feedBackInfos.get(lastSelectedPos).setSelectFeedBack(false);
                }

                feedBackInfos.get(position).setSelectFeedBack(true);

                gridView.setTag(position);
                feedBackAdapter.notifyDataSetChanged();
            }
        });

        final View commitButton = findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of -1 stops the submission here, with a prompt, before the cool-down
                // starts.
                int selectPos = (int) gridView.getTag();
                if (selectPos == -1) {
                    Tools.showToast("请选择问题类型");
                    return;
                }

                // While the button is disabled this check is false, so a repeated click only
                // repaints it grey and sends nothing.
                if (commitButton.isClickable()) {
                    submitFeedBack(context, selectPos);
                    // After 3000 ms the button becomes clickable again and gets its orange
                    // background back.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commitButton.setClickable(true);
                            commitButton.setBackgroundResource(R.drawable.cc_btn_bg_orange);
                        }
                    },CLICK_DELAY_MS);
                }

                // Runs on every click that passes the selection check, putting the button into its
                // grey, disabled state.
                commitButton.setClickable(false);
                commitButton.setBackground(Tools.getGradientDrawable(Color.GRAY, Tools.dipToPixel(14.0F)));
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Configures the custom feedback page: scaled to fit, DOM storage, UTF-8, content and file
        // access, mixed http/https content and JavaScript.
        WebSettings webSettings = customWebView.getSettings();

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setDomStorageEnabled(true);

        //设置编码方式
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //支持缩放，默认为true
        webSettings.setSupportZoom(true);

        //在Android从5.0开始， 默认情况下android不允许http与https混合使用
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);


        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        customWebView.setWebViewClient(new WebViewClient());
        customWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only audio capture is handled. For any other resource type the loop takes no
                // action.
                String[] permissions = request.getResources();
                for (String permission : permissions) {
                    switch (permission) {
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            //如果已经获得权限，就同意
                            if (PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                                // With RECORD_AUDIO already granted to the app, every resource the
                                // page asked for is granted at once.
                                request.grant(request.getResources());
                            } else {
                                // Otherwise the request is kept so the host's later permission
                                // result can be applied to it.
                                CCFeedBackView.this.permissionRequest = request;
                                if (feedbackListener != null) {
                                    feedbackListener.onRequestRecordPermission();
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only the latest callback is kept. A new chooser request replaces any earlier
                // one.
                CCFeedBackView.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                if (feedbackListener != null) {
                    feedbackListener.onFileChooser(intent);
                }
                // Returning true tells the WebView that the result will arrive later through the
                // callback.
                return true;
            }
        });
    }

    /**
     * Fetches the issue types for the current account and room. On failure the message is shown
     * and logged, and the old list stays.
     */
    private void getFeedBackQuestionList() {
        new FeedBackListRequest(CCAtlasClient.getInstance().getAccountId(),
                CCAtlasClient.getInstance().getRoomId(),
                new CCRequestCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        Tools.showToast(message);
                        Tools.log(TAG, "getFeedBackQuestionList " + message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The adapter receives the same new list, so clicks and submissions index
                        // into what is shown.
                        feedBackInfos = (ArrayList<FeedBackInfo>) result;
                        // The last issue type is preselected, and the tag is set to match, so the
                        // commit check passes without a tap.
                        feedBackInfos.get(feedBackInfos.size() - 1).setSelectFeedBack(true);
                        gridView.setTag(feedBackInfos.size() - 1);
                        feedBackAdapter.setData(feedBackInfos);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public Bitmap handleImage(Image image){
        if (image == null) {
            Tools.showToast("image 为空");
            return null;
        }
        int width, height;
        Bitmap bitmap = null;
        ByteBuffer buffer;
        width = image.getWidth();
        height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();

        buffer = planes[0].getBuffer();

        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Extra bytes per row beyond the pixels. For width 1080, pixelStride 4 and rowStride 4352,
        // this is 4352 - 4320 = 32.
        int rowPadding = rowStride - pixelStride * width;

        // The bitmap is widened by the padding in pixels, here 32 / 4 = 8, giving 1088 columns.
        // This makes its row size equal the buffer's row stride, so copyPixelsFromBuffer reads
        // each row in line.
        bitmap = Bitmap.createBitmap((width + rowPadding / pixelStride), height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // The pixels are already copied, so the image goes back to the reader.
        image.close();

        cutBitmap = bitmap;

        ivCutView.setImageBitmap(bitmap);
        flFeedBack.setVisibility(VISIBLE);
        return bitmap;
    }

    /**
     * No new capture starts while the form is still showing, so an open preview is not replaced.
     */
    public void openFeedBack(Activity activity){
        if (flFeedBack.getVisibility() != VISIBLE) {
            startScreenCapture(activity);
        }
    }


    /**
     * Mirrors the screen into an ImageReader sized to the default display, at density 1. Needs a
     * MediaProjection, which this class does not create itself.
     */
    public void captureScreen(MediaProjection mediaProjection, Activity activity) {
        WindowManager wm = activity.getWindowManager();
        final int width = wm.getDefaultDisplay().getWidth();
        final int height = wm.getDefaultDisplay().getHeight();
        // RGBA_8888 matches the ARGB_8888 bitmap that handleImage builds from the single plane.
        ImageReader imgReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 60);
        final VirtualDisplay vd = mediaProjection.createVirtualDisplay("screen", width, height,
                1,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imgReader.getSurface(), null, null);

        // The first frame is taken on the UI thread as soon as the mirrored display delivers it,
        // without blocking the caller. The virtual display and the reader are released right
        // after that frame, so only a single screenshot is captured per call.
        imgReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // Removing the listener first stops later frames from running this again while the
                // display is being torn down.
                reader.setOnImageAvailableListener(null, null);
                Image image = reader.acquireLatestImage();
                // The display is released before the image is processed, so no new frames arrive.
                vd.release();
                handleImage(image);
                // The reader is closed only after handleImage has copied and closed the image it
                // acquired.
                reader.close();
            }
        }, handler);
    }

    private void startScreenCapture(Activity activity) {
        requestScreenCaptureIntent(activity);
    }

    /**
     * Shows the system screen-capture consent. The answer goes to the activity's onActivityResult
     * under request code 3. Nothing happens if the service is unavailable.
     */
    private void requestScreenCaptureIntent(Activity activity) {
        MediaProjectionManager mMediaProjectionManager =
                (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        if (mMediaProjectionManager != null) {
            Intent intent = mMediaProjectionManager.createScreenCaptureIntent();
            activity.startActivityForResult(intent, 3);
        }
    }

    /**
     * Writes the bitmap to cutPicFile as a JPEG at quality 100, replacing the previous file.
     */
    private void saveCutBitmap(Bitmap b) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(cutPicFile));
            // JPEG at quality 100. If writing fails, the error is logged and the file is removed,
            // so no upload goes ahead with it.
            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                throw new IOException("compress failed");
            }
            // Flushes and closes on success. The catch branch closes the stream on failure.
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Tools.log(Arrays.toString(e.getStackTrace()));
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            cutPicFile.delete();
        }
    }

    /**
     * A two-step upload: ImageSelectHelper uploads the saved file and returns its URL, then the
     * issue report is sent with that URL.
     */
    private void uploadCutView(final Context context, final FeedBackInfo info, final String text) {

        new ImageSelectHelper((Activity) context, cutPicFile.getAbsolutePath(),
                new ImageSelectHelper.PhotoSelectCallback() {
                    @Override
                    public void onImageReady(String url, int w, int h) {
                        Tools.log(TAG, "upLoadCutView handleUrl start");
                        // The report combines account, room, chosen issue id, free text, image
                        // URL, the user's pusher id and type.
                        new FeedBackIssueRequest(CCAtlasClient.getInstance().getAccountId(),
                                CCAtlasClient.getInstance().getRoomId(),
                                info.getIssueId(), text, url,
                                CCAtlasClient.getInstance().getUserIdInPusher(),
                                type, new CCRequestCallback() {
                            @Override
                            public void onFailure(int code, String message) {
                                Tools.showToast("异常上报失败，请重试!");
                            }

                            @Override
                            public void onSuccess(Object result) {
                                // Only a successful report closes the form. On failure it stays
                                // open with its content, so the user can retry.
                                flFeedBack.setVisibility(GONE);
                                Tools.showToast(getResources().getString(R.string.cc_collection_submit_success));
                            }
                        });
                    }
                });
    }

    /**
     * Reads the free text and chosen issue, then saves and uploads the screenshot. Without a
     * screenshot nothing is sent.
     */
    private void submitFeedBack(final Context context, final int selectPos) {
        String otherQuestionText = etOtherQuestion.getText().toString();

        if (TextUtils.isEmpty(otherQuestionText)) {
            otherQuestionText = "";
        }

        final FeedBackInfo feedBackInfo = feedBackInfos.get(selectPos);

        if(cutBitmap != null) {
            saveCutBitmap(cutBitmap);
            // The file exists only if saveCutBitmap succeeded, because a failed write deletes it.
            if (cutPicFile.exists()) {
                uploadCutView(context, feedBackInfo, otherQuestionText);
            } else {
                Tools.showToast("保存图片失败，请检查是否授予存储权限");
            }
        }
    }

    /**
     * Hands the host's chooser result back to the web page's file input.
     */
    public void onFileChosen(Uri[] uri) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
        }
    }

    /**
     * Called by the host after the user allows recording. It grants every resource in the held
     * request.
     */
    public void grantPermission() {
        if (permissionRequest != null) {
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    /**
     * Called by the host after the user refuses recording.
     */
    public void denyPermission() {
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
    }

    /**
     * Reloads the issue types on every call and applies the room's feedback settings. With
     * isClaimed false, icon and button visibility are left as they are.
     */
    public void updateViews(boolean isClaimed) {
        getFeedBackQuestionList();

        CCInteractBean ccInteractBean = CCAtlasClient.getInstance().getInteractBean();
        if(isClaimed) {
            ivFeedback.setVisibility(ccInteractBean.isAllow_feedback() ? VISIBLE : GONE);
        }

        //自定义反馈显示
        CustomFeedBackInfo customInfo = ccInteractBean.getCustomFeedBackInfo();
        // The custom entry is set up only when its config exists, is open and has button text.
        // That text is used for both the button and the panel title.
        if(customInfo != null && customInfo.isOpen() && !TextUtils.isEmpty(customInfo.getButton())) {
            customFeedBackButton.setText(customInfo.getButton());
            if(isClaimed) {
                customFeedBackButton.setVisibility(VISIBLE);
            }

            // Loads the configured page even when the button stays hidden, so it is ready when the
            // panel opens.
            customWebView.loadUrl(customInfo.getAddress());
            customFeedBackTitle.setText(customInfo.getButton());
        }
    }

    /**
     * Opens the custom feedback panel if it is hidden, and closes it if it is showing.
     */
    public void toggleCustomView() {
        customFeedBackView.setVisibility(customFeedBackView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * Shows the confirm layer and hides any open form, so a confirm always leads to a new capture.
     */
    public void showFeedBackPanel() {
        flOnFeedBackLayout.setVisibility(VISIBLE);
        flFeedBack.setVisibility(GONE);
    }

    /**
     * Same as updateViews(true), which also applies the visibility settings.
     */
    public void initData() {
        updateViews(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already added the watcher. Removing it first keeps it registered once after a
        // detach and reattach.
        etOtherQuestion.removeTextChangedListener(textWatcher);
        etOtherQuestion.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach; onAttachedToWindow registers it again.
        etOtherQuestion.removeTextChangedListener(textWatcher);
    }

    public void setFeedbackViewListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    /**
     * Enforces MAX_TEXT_LENGTH and updates the counter after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached during its own edits, because setText would otherwise call afterTextChanged
            // again.
            etOtherQuestion.removeTextChangedListener(textWatcher);

            // A paste that brings the text to 205 characters is cut to 200, the counter shows 200
            // in translucent white, and the cursor moves to the end. At 200 or fewer, the counter
            // shows the length in orange.
            if(s.length() > MAX_TEXT_LENGTH) {
                s = (Editable) s.subSequence(0, MAX_TEXT_LENGTH);
                countText.setText(String.valueOf(MAX_TEXT_LENGTH));
                countText.setTextColor(Color.parseColor("#A6FFFFFF"));
                etOtherQuestion.setText(s);
                etOtherQuestion.setSelection(s.length());
            } else {
                countText.setTextColor(Color.parseColor("#FF9502"));
                countText.setText(String.valueOf(s.length()));
            }

            // Registered again once the truncation is done, ready for the next edit.
            etOtherQuestion.addTextChangedListener(textWatcher);
        }
    };
}
