/*
 * Builds a single text-input row from one inflated layout: an edit field with a left icon, a clear
 * button, a show/hide-password toggle and a verify label. The view registers itself as the text
 * watcher, click handler and editor-action handler for its children, so all events come back into
 * this one object. Text edits keep the clear button visible only while there is text, and are
 * passed on to an optional EditClickListener. Keyboard DONE and NEXT actions are passed on to the
 * same listener. Callers configure the row through the setters, which all act on views found in
 * initView.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavo.bedakid.R;

/**
 * Implements all three listener interfaces itself, so one instance handles every event that
 * initView wires from its child views.
 */
public class EditLayout extends ConstraintLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    private EditText et;
    private ImageView ivIcon;
    private ImageView ivClear;
    private ImageView ivVisible;
    private TextView tvVerify;
    /**
     * Stays null until setOnEditClickListener is called, and every use checks for null first, so
     * events are simply not forwarded without a listener.
     */
    private EditClickListener onEditClickListener;

    /**
     * Every constructor calls initView after super, so the child fields are set before any setter
     * can be used.
     */
    public EditLayout(Context context) {
        super(context);
        initView(context);
    }

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the clear button in step with the final text. onAfterEdit fires after onEdit for
        // the same change, because TextWatcher calls onTextChanged before afterTextChanged.
        ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        if (onEditClickListener != null) {
            onEditClickListener.onAfterEdit();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s is the text before the edit, so the visibility set now can be briefly out of date
        // until onTextChanged runs.
        ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    public String getText() {
        // Never returns null; a missing Editable gives an empty string.
        return et.getText() == null ? "" : et.getText().toString();
    }

    /**
     * Inflates with this as the root, so the children attach straight to this ConstraintLayout.
     * The eye icon starts in the off state to match the password-hidden case that onClick toggles
     * from.
     */
    void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_edit_layout, this);
        et = view.findViewById(R.id.et);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivClear = view.findViewById(R.id.iv_clear);
        ivVisible = view.findViewById(R.id.iv_visible);
        tvVerify = view.findViewById(R.id.tv_verify);
        et.addTextChangedListener(this);
        et.setOnEditorActionListener(this);
        ivClear.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        ivVisible.setOnClickListener(this);
        ivVisible.setImageResource(R.drawable.sl_ic_visible_off);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing goes through setEtText, so the watcher hides the clear button and the
                // cursor moves to position 0 with focus.
                setEtText("");
                break;
            case R.id.iv_visible:
                TransformationMethod mTransformationMethod = et.getTransformationMethod();

                // Compares against the shared singleton by identity. Only a field that currently
                // shows plain text switches back to password mode. Any other method, including
                // none, switches to plain text, so the first tap on a password field reveals it.
                if (HideReturnsTransformationMethod.getInstance() == mTransformationMethod) {
                    ivVisible.setImageResource(R.drawable.sl_ic_visible_off);
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivVisible.setImageResource(R.drawable.sl_ic_visible);
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Refocuses the field and puts the cursor after the last character once the
                // display mode has changed.
                setSelection(et.getText().length());
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the action to the platform's default handling; returning true
        // consumes it.
        if (onEditClickListener == null) {
            return false;
        }
        // Only DONE and NEXT are consumed, even when the listener keeps the default no-op bodies.
        // Every other action id falls through to false.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            onEditClickListener.onDone();
            return true;
        }
        if (EditorInfo.IME_ACTION_NEXT == actionId) {
            onEditClickListener.onNext();
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        if (onEditClickListener != null) {
            // Fires on every change, before onAfterEdit.
            onEditClickListener.onEdit();
        }
    }

    public void setAction(int action) {
        // Takes an EditorInfo IME option. DONE or NEXT set here is what onEditorAction later
        // receives.
        et.setImeOptions(action);
    }

    public void setEtText(CharSequence text) {
        et.setText(text);
        // text must not be null because its length is read. For example, "abc" places the cursor
        // at 3 and focuses the field.
        setSelection(text.length());
    }

    public void setFilters(InputFilter[] filters) {
        et.setFilters(filters);
    }

    public void setHint(@StringRes int resId) {
        et.setHint(resId);
    }

    public void setInputType(int type) {
        et.setInputType(type);
    }

    public void setIvVisible(int visible) {
        ivVisible.setVisibility(visible);
    }

    public void setLeftIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setOnEditClickListener(EditClickListener listener) {
        onEditClickListener = listener;
    }

    /**
     * pos must lie between 0 and the current text length. The field is made focusable and focused
     * before the cursor moves.
     */
    public void setSelection(int pos) {
        et.setFocusable(true);
        et.requestFocus();
        et.setSelection(pos);
    }

    public void setText(CharSequence text) {
        // Unlike setEtText, this does not move the cursor or request focus; the watcher still
        // fires.
        et.setText(text);
    }

    public void setVerifyClickable(boolean clickable) {
        tvVerify.setClickable(clickable);
    }

    public void setVerifyColor(int color) {
        tvVerify.setTextColor(color);
    }

    public void setVerifyText(CharSequence text) {
        tvVerify.setText(text);
    }

    public void setVerifyVisible(int visible) {
        tvVerify.setVisibility(visible);
    }

    /**
     * onDone and onNext default to doing nothing, so implementers need only supply onEdit and
     * onAfterEdit.
     */
    public interface EditClickListener {
        default void onDone() {

        }

        default void onNext() {

        }

        void onAfterEdit();

        void onEdit();
    }
}
