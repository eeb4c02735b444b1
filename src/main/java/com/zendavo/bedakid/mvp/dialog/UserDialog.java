/*
 * Shows a shared card for the current user's first student: names, birthday, gender icon and
 * label, and an avatar loaded asynchronously. Each time the view is built it reads UserManager
 * again, so reopening shows current data. The avatar is fetched by asking QuickApi for the image
 * name, parsing the response data as JSON and passing its "url" to the image loader. A close view
 * dismisses the card, and the window wraps its content.
 */
package com.zendavo.bedakid.mvp.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.mvp.manager.UserManager;
import com.zendavo.bedakid.mvp.model.entity.BaseBean;
import com.zendavo.bedakid.mvp.model.entity.UserBean;
import com.zendavo.bedakid.mvp.tools.QuickApi;
import com.zendavo.bedakid.mvp.tools.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.classroomsdk.tools.ScreenScale;
import com.jess.arms.http.imageloader.ImageLoaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDialog extends DialogFragment {
    /**
     * A shared instance reused across shows.
     */
    private static UserDialog mInstance;

    public static UserDialog getInstance() {
        synchronized (UserDialog.class) {
            if (mInstance == null) {
                mInstance = new UserDialog();
            }
            return mInstance;
        }
    }

    @BindView(R.id.riv_user_icon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.tv_en_name)
    TextView tvEnName;
    @BindView(R.id.tv_zh_name)
    TextView tvZhName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * The close view's click listener is set by hand in onCreateView.
     */
    @BindView(R.id.v_close)
    View vClose;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_dialog, container, false);
        ScreenScale.scaleView(view, DialogFragment.class.getSimpleName() + view.getId());
        unbinder = ButterKnife.bind(this, view);

        // Fills the card only if a user exists, the student list is non-empty and its first entry
        // is non-null; otherwise the layout defaults remain.
        if (UserManager.getInstance().getUserBean() != null && !UserManager.getInstance().getUserBean().getStudents().isEmpty() && UserManager.getInstance().getUserBean().getStudents().get(0) != null) {
            UserBean.StudentsBean studentsBean = UserManager.getInstance().getUserBean().getStudents().get(0);
            // Fetches the avatar only when a non-empty image name exists; otherwise the layout's
            // default image stays.
            if (studentsBean.getHeadImg() != null && !StringUtils.isEmpty(studentsBean.getHeadImg().getName())) {
                QuickApi.ins().getUserIcon(studentsBean.getHeadImg().getName(), new QuickApi.SimpleOnResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        super.onSuccess(bean);
                        try {
                            // The response data must be a JSON object with a "url" key; bad JSON
                            // or a missing key throws JSONException, which is caught and leaves
                            // the avatar unchanged.
                            JSONObject jsonObject = new JSONObject(bean.getData().toString());
                            ImageLoaderUtils.getInstance().onLoadImage(jsonObject.getString("url"), rivUserIcon);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
            tvEnName.setText(studentsBean.getEn_name());
            tvZhName.setText(studentsBean.getZh_name());
            tvBirthday.setText(studentsBean.getBirthday());
            // Gender 0 gets the first icon and label; any other value gets the other icon and
            // label.
            ivSex.setImageResource(studentsBean.getGender() == 0 ? R.drawable.bd_user_dialog_sex_0 : R.drawable.bd_user_dialog_sex_1);
            tvSex.setText(studentsBean.getGender() == 0 ? "女" : "男");

        }
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        this.getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // Width follows the content rather than a fixed size.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;       //显示的位置
        window.setAttributes(params);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is destroyed.
        unbinder.unbind();
    }
}
