/*
 * Collects a free-text answer to a brainstorm question in a dialog that the back key and outside
 * touches cannot close. The constructor stores the question and a submit listener, then show()
 * runs onCreate. onCreate inflates the layout and calls initView, which wires the close button,
 * text watcher, touch handler and commit button. The watcher caps the text at 1000 characters,
 * updates the counter and enables commit only when text exists. Commit rejects blank input;
 * otherwise it hands the raw text to the listener and dismisses. disableInput can later lock the
 * input and the commit button.
 */
package com.bokecc.room.drag.view.interact;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.DragUtils;
import com.bokecc.sskt.base.bean.BrainStom;
import com.bokecc.room.drag.view.dialog.WrapContentDialog;

/**
 * 头脑风暴
 */
public class BrainStormDialog extends WrapContentDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tipText, contentText,countText;
    private BrainStom brainStorm;
    private Button commitButton;
    private EditText inputEdit;
    private BrainStormSubmitListener listener;
    /**
     * Character cap enforced in afterTextChanged and shown as the denominator of the counter.
     */
    private static final int MAX_LENGTH=1000;

    public BrainStormDialog(Context context, BrainStom brainStorm, BrainStormSubmitListener listener) {
        super(context);
        this.brainStorm = brainStorm;
        this.listener = listener;
        show();
    }

    /**
     * Reports whether the text is taller than its visible area. scrollRange is the text layout
     * height minus the view height without compound paddings: layout 500, view 300 and paddings 10
     * and 10 give 500 - 280 = 220, and scrollY 0 yields true because 0 < 219. With short text,
     * such as a layout of 100, the range is -180 and scrollY 0 yields false.
     */
    private boolean canScroll(EditText editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText},this,changeQuickRedirect,false,2090,new Class[]{EditText.class},Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                        .getCompoundPaddingBottom());
        if (scrollRange == 0){
            return false;
        }else {
            return scrollY > 0 || scrollY < scrollRange - 1;
        }
    }

    private void initView() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2088,new Class[]{},Void.TYPE).isSupported) return;
        findViewById(R.id.id_brain_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭头脑风暴框
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2091,new Class[]{View.class},Void.TYPE).isSupported) return;
                dismiss();
            }
        });
        tipText = (TextView) findViewById(R.id.id_brain_tip);
        contentText = (TextView)findViewById(R.id.id_brain_content);
        inputEdit = (EditText)findViewById(R.id.text_info);
        countText = (TextView)findViewById(R.id.tv_right_num);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(PatchProxy.proxy(new Object[]{s},this,changeQuickRedirect,false,2092,new Class[]{Editable.class},Void.TYPE).isSupported) return;
                // Commit is enabled whenever the field is non-empty, so whitespace-only text also
                // enables it; such text is rejected on click.
                if (s.length()!=0) {
                    commitButton.setEnabled(true);
                }else {
                    commitButton.setEnabled(false);
                }
                // Pasting past the cap deletes the tail; that delete fires this watcher again,
                // which then sees exactly 1000 characters.
                if(s.length()>MAX_LENGTH){
                    s.delete(MAX_LENGTH,s.length());
                }
                // MAX_LENGTH - number equals the current length, so 1005 pasted characters end up
                // shown as "1000/1000".
                int number=MAX_LENGTH-s.length();
                countText.setText(String.valueOf(MAX_LENGTH-number)+"/"+MAX_LENGTH);
            }
        });
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event},this,changeQuickRedirect,false,2093,new Class[]{View.class, MotionEvent.class},Boolean.TYPE);
                if (result.isSupported) return (Boolean) result.result;
                if (view.getId() == R.id.text_info) {
                    // While the text can scroll, the parent is asked not to intercept the gesture
                    // so the drag scrolls the text; the request is lifted on ACTION_UP.
                    if (canScroll(inputEdit)){
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        commitButton = (Button) findViewById(R.id.id_brain_commit); //提交头脑风暴
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2094,new Class[]{View.class},Void.TYPE).isSupported) return;
                // Blank or whitespace-only input only shows a toast. Otherwise the untrimmed text
                // goes to the listener, which must be non-null, and the dialog then dismisses.
                if (TextUtils.isEmpty(inputEdit.getText()) || inputEdit.getText().toString().trim().isEmpty()){
                    DragUtils.showToast(Tools.getString(R.string.cc_saas_chat_send_empty));
                }else {
                    listener.submit(inputEdit.getText().toString());
                    dismiss();
                }
            }
        });
        tipText.setText(Tools.getString(R.string.cc_saas_theme)+"：" + brainStorm.getTileName());
        contentText.setText(brainStorm.getContent());
        // commitButton is already assigned here, so clearing the text fires the watcher, which
        // disables commit and sets the counter to "0/1000"; the next line disables commit again.
        if (inputEdit.getText() != null) {
            inputEdit.setText("");
        }
        commitButton.setEnabled(false);
    }

    /**
     * Locks typing and commit clicks while the close button keeps working. The views already exist
     * after construction, because show() in the constructor has run initView.
     */
    public void disableInput(){
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2089,new Class[]{},Void.TYPE).isSupported) return;
        inputEdit.setEnabled(false);
        commitButton.setClickable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,2087,new Class[]{Bundle.class},Void.TYPE).isSupported) return;
        this.setContentView(R.layout.cc_dialog_brain_stom_layout);
        this.setCanceledOnTouchOutside(false);
        super.onCreateWrapContent(savedInstanceState, false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consuming the back key keeps the dialog open until commit or the close button
                // dismisses it.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:

                        return true;
                    default:
                        return false;
                }

            }
        });
        initView();
    }

    public interface BrainStormSubmitListener{
        void submit(String answer);
    }
}
