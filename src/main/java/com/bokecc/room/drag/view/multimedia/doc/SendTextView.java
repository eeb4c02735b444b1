/*
 * A text-input panel that wraps an EditText and a send button and hands text to a SendListener.
 * Sending rejects blank input with a toast. Otherwise it passes the text to the listener, clears
 * the field and hides the keyboard. Keyboard handling runs through SoftKeyboardUtil: showKeyboard
 * starts observing keyboard changes for the host Activity and opens the keyboard. Visibility
 * reports then show or hide the input row and are forwarded to the listener, and a hide also stops
 * the observation. setCallback must come before showKeyboard, because observation uses the
 * Activity it stores.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.common.util.SoftKeyboardUtil;

public class SendTextView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "SendTextView";
    /**
     * Host Activity passed to setCallback. It is used both to start and to stop observing keyboard
     * changes.
     */
    private Activity activity;
    private TextView sendButton;
    private EditText inputEditText;
    private RelativeLayout layout;
    private SendListener listener; // 发送消息的监听
    /**
     * Updated only by the keyboard-change callback and false until the first report. It decides
     * whether a touch on the root view closes the keyboard.
     */
    private boolean isKeyboardShowing; // 是否显示键盘
    /**
     * Created by observeKeyboard on the first showKeyboard and reused afterwards. hideKeyboard,
     * and so a successful send, use it directly, so showKeyboard must have run before them.
     */
    private SoftKeyboardUtil softKeyboardUtil;

    public SendTextView(@NonNull Context context) {
        super(context);
        // Every constructor ends in init, so the layout is inflated whichever way the view is
        // created.
        init(context);

    }

    public SendTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 发送消息
     */
    private void sendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String text = inputEditText.getText().toString();
            // Blank means empty or whitespace only. For example, "  " is rejected with a toast,
            // while " hi " passes and is sent untrimmed.
            if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
                DragUtils.showToast(Tools.getString(R.string.cc_saas_chat_send_empty));
            } else {
                if (listener != null) {
                    // With no listener the text is dropped, but the field is still cleared and the
                    // keyboard hidden.
                    listener.onSend(text);
                }
                inputEditText.setText("");
                hideKeyboard();
            }
        } catch (Exception e) {
            // Any exception thrown while sending, including one from the listener, is shown as a
            // toast with its message instead of propagating.
            DragUtils.showToast(Tools.getString(R.string.cc_saas_chat_send_error) + "：" + e.getMessage());
        }
    }


    /**
     * 初始化
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3138, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // 加载视图
        LayoutInflater.from(context).inflate(R.layout.cc_saas_view_doc_send_text_layout, this, true);

        // 键盘显示时按下空白区域隐藏键盘
        findViewById(R.id.rootView).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 3144, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                // The touch is consumed only on ACTION_DOWN while the keyboard is up. Returning
                // false otherwise lets the event reach other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN && isKeyboardShowing) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        // Input row whose visibility follows the keyboard: it is shown when the keyboard opens and
        // hidden when it closes.
        layout = (RelativeLayout) findViewById(R.id.room_chat_layout);
        // 初始化聊天输入控件
        inputEditText = findViewById(R.id.room_chat_input);
        sendButton = findViewById(R.id.room_chat_send);
        GradientDrawable drawable = Tools.getGradientDrawable(Color.parseColor("#FF9502"), 13);
        sendButton.setBackground(drawable);
        // 设置聊天发送按钮监听事件
        sendButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3145, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendMessage();
            }
        });

        GradientDrawable drawable1 = Tools.getGradientDrawable(Color.parseColor("#0AFFFFFF"), 2);
        inputEditText.setBackground(drawable1);

        // 输入框文字监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3146, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // Reports the full current text after every edit. This includes the clearing
                    // done by sendMessage, which arrives as an empty string.
                    listener.onInputChanged(s.toString());
                }
            }
        });
    }

    private void observeKeyboard(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3142, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first call creates the util, and later calls reuse it.
        if (softKeyboardUtil == null) {
            softKeyboardUtil = new SoftKeyboardUtil(context);
        }
        softKeyboardUtil.observeSoftKeyboard(activity, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible, int keyboardHeight) {
                if (PatchProxy.proxy(new Object[]{softKeybardHeight, visible ? (byte) 1 : (byte) 0, keyboardHeight}, this, changeQuickRedirect, false, 3147, new Class[]{Integer.TYPE, boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Stored before the listener is told, so isKeyboardShowing() already returns the
                // new state inside onKeyboardVisibilityChanged.
                isKeyboardShowing = visible;
                if (visible) {
                    layout.setVisibility(VISIBLE);
                } else {
                    layout.setVisibility(GONE);
                    // Observation stops when the keyboard closes, so the next showKeyboard
                    // registers it again through observeKeyboard.
                    removeKeyboardListener();
                }
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(visible);
                }

            }
        });
    }

    /**
     * 设置宿主 Activity 和发送消息的监听
     */
    public void setCallback(Activity context, SendListener listener) {
        // Both values are kept as given. With a null listener, sends and text changes go
        // unreported.
        this.activity = context;
        this.listener = listener;
    }

    /**
     * 键盘状态
     *
     * @return 键盘是否显示
     */
    public boolean isKeyboardShowing() {
        return isKeyboardShowing;
    }


    /**
     * 显示键盘
     */
    public void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Observation starts before the keyboard is asked to open, so the opening itself arrives
        // as a visibility change.
        observeKeyboard(this.activity);
        softKeyboardUtil.showKeyboard(inputEditText);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        softKeyboardUtil.hideKeyboard(inputEditText);
    }

    /**
     * 移除键盘监听
     */
    public void removeKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (softKeyboardUtil != null) {
            // The null check makes this call do nothing when showKeyboard has never run.
            softKeyboardUtil.removeGlobalOnLayoutListener(activity);
        }
    }

    /**
     * 发送消息的监听
     */
    public interface SendListener {
        void onSend(String text);

        void onInputChanged(String text);

        void onKeyboardVisibilityChanged(boolean visible);
    }
}
