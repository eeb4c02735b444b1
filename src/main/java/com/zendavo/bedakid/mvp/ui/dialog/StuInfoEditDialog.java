/*
 * Edits one piece of student information per instance, chosen by the type that each create method
 * writes into the arguments: a name typed into a text field, a gender picked with two image
 * toggles, or a birthday picked with year, month and day wheels. initData shows only the controls
 * for that type and seeds them. The ensure button hands the edited value to the EditResultListener
 * set through setCallback and then dismisses, while the close button only dismisses. The day
 * wheel's maximum follows the chosen year and month.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseDialog;
import com.bokecc.room.drag.R;

public class StuInfoEditDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_select_male)
    ImageView ivSelectMale;
    @BindView(R.id.iv_select_female)
    ImageView ivSelectFemale;
    @BindView(R.id.group_gender)
    Group groupGender;

    @BindView(R.id.np_year)
    NumberPicker npYear;
    @BindView(R.id.np_month)
    NumberPicker npMonth;
    @BindView(R.id.np_day)
    NumberPicker npDay;

    @BindView(R.id.group_birthday)
    Group groupBirthday;

    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * 0-女 1-男
     */
    private int gender;

    /**
     * 1-名称 2-性别 3-出生日期
     */
    private int type;

    /**
     * 1-回调 onNameVerified，其他-回调 onNameInput
     */
    private int nameType;

    private EditResultListener callback;

    /**
     * On the keyboard's Done action this hides the soft keyboard and consumes the event; any other
     * action returns false, so the text field handles it as usual.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_DONE){
            ((InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etName.getWindowToken(),0);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_user_info_edit;
    }

    @Override
    protected void initData() {
        // The arguments must come from one of the create methods; the birthday case also needs a
        // year, month and day string.
        Bundle data = getArguments();

        type=data.getInt("type");

        tvTitle.setText(data.getString("title"));

        switch (type){
            case 1://名称
                etName.setVisibility(View.VISIBLE);
                groupGender.setVisibility(View.GONE);
                groupBirthday.setVisibility(View.GONE);

                nameType =data.getInt("nameType");
                etName.setText(data.getString("name"));
                etName.setImeOptions(EditorInfo.IME_ACTION_DONE);//行为：完成
                etName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                etName.setOnEditorActionListener((view,actionId,event)->onEditorAction(view,actionId,event));
                break;
            case 2://性别
                etName.setVisibility(View.GONE);
                groupGender.setVisibility(View.VISIBLE);
                groupBirthday.setVisibility(View.GONE);

                // A value other than 0 or 1 selects neither image until the user taps one.
                gender = data.getInt("gender");
                updateGenderSelection(gender);

                ivSelectMale.setOnClickListener(view -> onMaleSelected(view));
                ivSelectFemale.setOnClickListener(view -> onFemaleSelected(view));
                break;
            case 3://年龄/出生日期
                etName.setVisibility(View.GONE);
                groupGender.setVisibility(View.GONE);
                groupBirthday.setVisibility(View.VISIBLE);

                npYear.setWrapSelectorWheel(false);
                //以当前年份向前推50年
                int mYear= Calendar.getInstance().get(Calendar.YEAR);
                npYear.setMinValue(mYear-50);
                npYear.setMaxValue(mYear);
                String[] date =data.getStringArray("birthday");
                // Each entry is parsed as an int, so the array needs at least three numeric
                // strings or parsing throws.
                npYear.setValue(Integer.parseInt(date[0]));

                npMonth.setFormatter(value -> formatMonthText(value));
                npMonth.setMinValue(1);
                npMonth.setMaxValue(12);
                npMonth.setValue(Integer.parseInt(date[1]));

                npDay.setFormatter(value -> formatDayText(value));
                npDay.setMinValue(1);
                // The maximum starts at 31 so any stored day can be set before updateDayRange
                // trims it to the real month length.
                npDay.setMaxValue(31);
                npDay.setValue(Integer.parseInt(date[2]));
                updateDayRange();
                // Only the year and month change a month's length, so the day wheel needs no
                // listener of its own.
                npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
                npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());

                btnEnsure.setOnClickListener(view -> onDateConfirmClick(view));
        }


        // Wired for every type; onEnsureClick reads type to choose which callback runs.
        btnEnsure.setOnClickListener(view -> onEnsureClick(view));
        ivClose.setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public static StuInfoEditDialog createNameDialog(String title,String content,int inputType){
        Bundle data=new Bundle();
        data.putInt("type",1);
        data.putString("title",title);
        data.putString("name",content);
        data.putInt("nameType",inputType);

        StuInfoEditDialog dialog=new StuInfoEditDialog();
        dialog.setArguments(data);

        return dialog;
    }

    public static StuInfoEditDialog createGenderDialog(String title,int gender){
        Bundle data=new Bundle();
        data.putInt("type",2);
        data.putString("title",title);
        data.putInt("gender",gender);

        StuInfoEditDialog dialog=new StuInfoEditDialog();
        dialog.setArguments(data);

        return dialog;
    }

    /**
     * @param birthday 数组，依次包含年、月、日
     */
    public static StuInfoEditDialog createBirthdayDialog(String title,String[] birthday){
        Bundle data=new Bundle();
        data.putInt("type",3);
        data.putString("title",title);
        data.putStringArray("birthday",birthday);

        StuInfoEditDialog dialog=new StuInfoEditDialog();
        dialog.setArguments(data);

        return dialog;
    }

    public void setCallback(EditResultListener callback) {
        this.callback = callback;
    }

    private void onMaleSelected(View view){
        gender = 1;
        updateGenderSelection(gender);
    }

    private void onFemaleSelected(View view){
        gender = 0;
        updateGenderSelection(gender);
    }

    private static void onDateConfirmClick(View view){

    }

    /**
     * setCallback must have been called first. The dialog is dismissed after every type, including
     * a type that no case matches.
     */
    private void onEnsureClick(View view){
        switch (type){
            case 1://名称
                if (nameType ==1){
                    callback.onNameVerified(etName.getText().toString().trim());
                }else {
                    callback.onNameInput(etName.getText().toString().trim());
                }
                break;
            case 2://性别
                callback.onGenderSelected(gender);
                break;
            case 3://年龄/出生日期
                // Month and day are zero-padded to two digits: for year Y, month 3 and day 12 the
                // string is Y-03-12.
                callback.onBirthdaySelected(String.format("%d-%s-%s",npYear.getValue(),
                        npMonth.getValue()<10?"0"+npMonth.getValue():""+npMonth.getValue(),
                        npDay.getValue()<10?"0"+npDay.getValue():""+npDay.getValue()));
                break;
        }

        dismiss();
    }

    private void onCloseClick(View view){
        dismiss();
    }

    /**
     * Marks the male image selected for 1 and the female image for 0, so exactly one image shows
     * as selected for those two values.
     */
    private void updateGenderSelection(int gender){
        ivSelectMale.setSelected(gender==1);
        ivSelectFemale.setSelected(gender==0);
    }

    /**
     * Sets the day wheel's maximum to the length of the chosen month. clear drops the current
     * time's fields before set, and the month is lowered by 1 because Calendar months start at 0.
     * For example, month 2 in a leap year yields 29. A current day above the new maximum is
     * lowered to it by NumberPicker.
     */
    private void updateDayRange(){
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Pads to two digits for display, so 5 shows as 05 while 10 to 12 show unchanged.
     */
    private static String formatMonthText(int num){
        return num<10?"0"+num:String.valueOf(num);
    }

    private static String formatDayText(int num){
        return num<10?"0"+num:String.valueOf(num);
    }

    /**
     * Every method has an empty default, so an implementer overrides only the result it needs.
     */
    public interface EditResultListener{
        default void onNameInput(String nickName){};
        default void onNameVerified(String nickName){};
        default void onGenderSelected(int gender){};
        default void onBirthdaySelected(String birthday){};
    }
}
