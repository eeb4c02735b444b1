/*
 * A text overlay for a help request that counts characters as they are typed, caps the text at 30,
 * and passes it to a CommitListener when the commit button is pressed. Every visibility change
 * goes through the overridden setVisibility, which shows or hides the soft keyboard. As a result,
 * each way of closing (backdrop, cancel, commit) also hides the keyboard. The text watcher is
 * removed when the view is detached.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.sskt.base.common.util.SoftKeyboardUtil;

public class RequestHelpInputView extends FrameLayout {

    private static final int MAX_TEXT_LENGTH = 30;
    private EditText inputEdit;
    /**
     * Keeps the counter in step with the text. Pasting 35 characters makes the first pass cut the
     * text to 30 and call setText. That re-enters this watcher, and the second pass sees 30 and
     * only updates the counter.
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
            String inputStr = s.toString();
            // TextUtils.isEmpty treats an empty string as length 0, which selects the empty-state
            // counter and colour.
            int length = TextUtils.isEmpty(inputStr) ? 0 : inputStr.length();
            if (length == 0) {
                numberText.setText("0");
                numberText.setTextColor(Color.parseColor("#73ffffff"));
            } else {
                numberText.setTextColor(Color.parseColor("#FF9502"));
                if (length <= MAX_TEXT_LENGTH) {
                    numberText.setText(String.valueOf(length));
                } else {
                    // Cut the input back to the maximum length
                    numberText.setText(String.valueOf(MAX_TEXT_LENGTH));
                    inputStr = inputStr.substring(0, MAX_TEXT_LENGTH);
                    inputEdit.setText(inputStr);
                    // setText puts the cursor back at the start, so it is moved to the end of the
                    // kept text.
                    inputEdit.setSelection(inputStr.length());
                }
            }
        }
    };

    private TextView numberText;
    /**
     * Created in initView and used by setVisibility to move the soft keyboard along with the
     * overlay.
     */
    private SoftKeyboardUtil keyboardUtil;

    private CommitListener commitListener;

    public RequestHelpInputView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RequestHelpInputView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RequestHelpInputView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.cc_request_help_input_view, this);
        inputEdit = inflate.findViewById(R.id.et_input);
        numberText = inflate.findViewById(R.id.input_num);
        inputEdit.addTextChangedListener(textWatcher);
        // Must be set before anything calls setVisibility, since the override uses it unchecked.
        keyboardUtil = new SoftKeyboardUtil(context);
        inputEdit.setBackground(Tools.getGradientDrawable(Color.parseColor("#1AFFFFFF"), 4));
        // The backdrop and the cancel button both close without calling the listener, so the typed
        // text stays in the field.
        inflate.findViewById(R.id.view_alpha).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        inflate.findViewById(R.id.btn_commit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String prompt = inputEdit.getText().toString();
                if (TextUtils.isEmpty(prompt)) {
                    prompt = "";
                }
                // The overlay hides first, so the keyboard is already down when the listener runs;
                // an empty prompt is still committed.
                setVisibility(GONE);
                if (commitListener != null) {
                    commitListener.onCommit(prompt);
                }
            }
        });
    }

    /**
     * The watcher is both removed and nulled, and initView does not run again, so the character
     * counter stops working if the view is attached again.
     */
    @Override
    public void onDetachedFromWindow() {
        if (inputEdit != null) {
            inputEdit.removeTextChangedListener(textWatcher);
        }
        this.textWatcher = null;
        super.onDetachedFromWindow();
    }

    public void setOnRequestHelpCommitListener(CommitListener listener) {
        this.commitListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Runs on every call, including GONE on an already hidden view, before the framework
        // changes the visibility.
        if (visibility == VISIBLE) {
            keyboardUtil.showKeyboard(inputEdit);
        } else {
            keyboardUtil.hideKeyboard(inputEdit);
        }
        super.setVisibility(visibility);
    }

    public interface CommitListener {
        void onCommit(String prompt);
    }
}
