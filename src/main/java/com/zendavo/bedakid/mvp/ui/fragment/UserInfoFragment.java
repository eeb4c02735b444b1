/*
 * Shows the first student of the logged-in account and lets the user change one profile field at a
 * time. A tap opens an edit dialog whose callback ignores unchanged input. Otherwise it records
 * the field being edited in editType, keeps the new value in a pending field and asks the
 * presenter to submit it. onInfoSubmitted receives the result: on success it copies the pending
 * value into the label and the student object and saves the account, and on failure it shows a
 * message. Only one editType is kept, so a result is applied to whichever edit was started last.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.injection.MainComponent;

import app.component.AppComponent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.AccountManager;
import app.base.BaseFragment;
import app.common.ImageLoaderHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.Success;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.presenter.MainPresenter;
import com.zendavo.bedakid.mvp.ui.dialog.StuInfoEditDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.blankj.utilcode.util.ToastUtils;

import com.zendavo.bedakid.mvp.contract.MainView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;


public class UserInfoFragment extends BaseFragment<MainPresenter> implements MainView {
    @BindView(R.id.riv_user_icon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.tv_en_name)
    TextView tvEnName;
    @BindView(R.id.tv_zh_name)
    TextView tvZhName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * Set by initData from the account's first student and updated in place after each successful
     * submit. Every click handler reads it, so they need initData to have set it.
     */
    private UserInfoBean.StudentsBean student;

    private int editType; //0，英文名；1，中文名；2，性别；3，生日


    /**
     * Values waiting for the server's answer. Only the one matching editType is read in
     * onInfoSubmitted, and after a failed submit it stays until the next edit overwrites it.
     */
    private String pendingEnName;
    private String pendingZhName;
    private String pendingBirthday;
    private int pendingGender;

    public static UserInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the account's whole student list with a one-entry list holding the edited student,
     * then saves the account info through AccountManager. Any other students in that list are
     * dropped.
     */
    private void saveStudentInfo() {
        UserInfoBean userInfo = AccountManager.getInstance().getUserInfo();
        userInfo.setStudents(CollectionUtils.newArrayList(student));
        AccountManager.getInstance().saveUserInfo(userInfo);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    /**
     * Builds the MainComponent with this fragment as its module and injects into it. Every edit
     * callback calls presenter, so this must have run before a dialog result arrives.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        MainComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    /**
     * On success, editType picks which pending value to apply. Example: after a gender edit to 1,
     * editType is 2, the label shows the BoY string and the student's gender becomes 1. An
     * editType outside 0–3 changes nothing but still saves.
     */
    @Override
    public void onInfoSubmitted(Success success) {
        if (success.isSuccess()) {
            //更新界面，并存储结果
            switch (editType) {
                case 0:
                    //修改英文名
                    tvEnName.setText(pendingEnName);
                    student.setEn_name(pendingEnName);
                    break;
                case 1:
                    //修改中文名
                    tvZhName.setText(pendingZhName);
                    student.setZh_name(pendingZhName);
                    break;
                case 2:
                    //修改性别
                    tvSex.setText(pendingGender == 1 ? getString(R.string.BoY) : getString(R.string.GiRL));
                    student.setGender(pendingGender);
                    break;
                case 3:
                    //修改生日
                    tvBirthday.setText(pendingBirthday);
                    student.setBirthday(pendingBirthday);
                    break;
                default:
                    break;
            }
            saveStudentInfo();
        } else {
            //提交失败，提示
            showMessage(getString(R.string.Information_fail));
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without user info nothing is bound and student stays null. The student list must hold at
        // least one entry, since only missing info and a null first entry return early.
        if (AccountManager.getInstance().getUserInfo() == null) {
            return;
        }
        student = AccountManager.getInstance().getUserInfo().getStudents().get(0);
        if (student == null) {
            return;
        }

        ImageLoaderHelper.getInstance().loadErrorImage(context, AccountManager.getInstance().getUserHeader(), R.drawable.default_avatar_f, rivUserIcon);

        tvEnName.setText(student.getEn_name());
        tvZhName.setText(student.getZh_name());

        // When StringUtils.isEmpty holds for the stored birthday, an empty label is shown instead.
        tvBirthday.setText(StringUtils.isEmpty(student.getBirthday()) ? "" : student.getBirthday());
        // Gender 1 shows the BoY string; every other value, unset included, shows GiRL.
        tvSex.setText(student.getGender() == 1 ? getString(R.string.BoY) : getString(R.string.GiRL));
    }

    /**
     * Each field has two targets, its text and its civ view, and both open the same dialog.
     */
    @OnClick({R.id.tv_en_name, R.id.civ_en_name, R.id.tv_zh_name, R.id.civ_zh_name, R.id.tv_sex, R.id.civ_sex, R.id.tv_birthday, R.id.civ_user_birthday})
    public void onClick(View view) {
        StuInfoEditDialog dialog;
        switch (view.getId()) {
            case R.id.tv_en_name:
            case R.id.civ_en_name:
                dialog = StuInfoEditDialog.createNameDialog(getString(R.string.English_Name), student.getEn_name(), 1);
                dialog.setCallback(new StuInfoEditDialog.EditResultListener() {
                    @Override
                    public void onNameVerified(String content) {
                        // equals is called on the stored name, so the student must already have an
                        // English name. An unchanged value sends nothing.
                        if (student.getEn_name().equals(content)) {
                            //两面内容一样，无需修改
                            return;
                        }
                        //提交数据
                        editType = 0;
                        pendingEnName = content;
                        // The English name goes in the second argument of submitInfo, while the
                        // Chinese-name edit uses the first.
                        presenter.submitInfo(null, content, null, null);
                    }
                });
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.tv_zh_name:
            case R.id.civ_zh_name:
                dialog = StuInfoEditDialog.createNameDialog(getString(R.string.Chinese_name), student.getZh_name(), 2);
                dialog.setCallback(new StuInfoEditDialog.EditResultListener() {
                    @Override
                    public void onNameInput(String content) {
                        if (student.getZh_name().equals(content)) {
                            //两面内容一样，无需修改
                            return;
                        }
                        //提交数据
                        editType = 1;
                        pendingZhName = content;
                        presenter.submitInfo(content, null, null, null);
                    }
                });
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.tv_sex:
            case R.id.civ_sex:
                dialog = StuInfoEditDialog.createGenderDialog(getString(R.string.Choose_gender), student.getGender());
                dialog.setCallback(new StuInfoEditDialog.EditResultListener() {
                    @Override
                    public void onGenderSelected(int gender) {
                        // A value equal to the stored one sends no request, so editType and
                        // pendingGender keep their previous values.
                        if (student.getGender() == gender) {
                            return;
                        }
                        //提交数据
                        editType = 2;
                        pendingGender = gender;
                        presenter.submitInfo(null, null, gender, null);
                    }
                });
                dialog.showDialog(getFragmentManager());
                break;
            case R.id.tv_birthday:
            case R.id.civ_user_birthday:
                // When StringUtils.isEmpty holds, the picker starts at 2000-01-01, which split("-") turns into
                // {"2000", "01", "01"}. A stored birthday must use the same dash-separated form.
                String birthday = StringUtils.isEmpty(student.getBirthday()) ? "2000-01-01" : student.getBirthday();
                dialog = StuInfoEditDialog.createBirthdayDialog(getString(R.string.Date_of_birth), birthday.split("-"));
                dialog.setCallback(new StuInfoEditDialog.EditResultListener() {
                    @Override
                    public void onBirthdaySelected(String string) {
                        // TextUtils.equals accepts a null stored birthday, so with none stored any
                        // non-null selection is submitted.
                        if (TextUtils.equals(student.getBirthday(), string)) {
                            //两面内容一样，无需修改
                            return;
                        }
                        //提交数据
                        editType = 3;
                        pendingBirthday = string;
                        presenter.submitInfo(null, null, null, string);
                    }
                });
                dialog.showDialog(getFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Part of MainView. onInfoSubmitted also uses it to report a failed submit as a short toast.
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Every message goes to ToastUtils.checkMessage before it is toasted.
        ToastUtils.showShort(message);
    }
}
