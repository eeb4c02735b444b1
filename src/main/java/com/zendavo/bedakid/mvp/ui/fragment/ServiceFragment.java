/*
 * Lists the people a student can contact and opens the matching contact screen on a tap. initData
 * first adds a fixed head-teacher entry of type 0. When the stored user info has at least one
 * student, it then adds that student's head teacher as type 1 and a copy of the advisor as type 2,
 * so the list has one or three entries. A tap on type 0 opens an in-app chat popup. Any other type
 * opens a dialog with the entry's WeChat QR code name.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import app.account.AccountManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.ui.adapter.CustomServiceAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.AddWeChatDialog;

import app.component.AppComponent;

import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import app.chat.ImChatPopup;

import app.common.SoundPlayer;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built from this list, and the positions it reports are used directly as
     * indexes into it.
     */
    List<UserInfoBean.StudentsBean.HeadTeacherBean> teachers = new ArrayList<>();

    /**
     * Plays the touch sound, then branches on the entry's type. Types 1 and 2 both reach the
     * dialog, which gets null when the entry has no QR code.
     */
    private void showContactDialog(int position) {
        SoundPlayer.getInstance().playTouchSound();

        if (teachers.get(position).getType() == 0) {
            ImChatPopup chatPopup = new ImChatPopup(getContext());
            chatPopup.showAsDropDown(recyclerView, 0, 0, Gravity.CENTER);
        } else {
            // The dialog is shown through the child fragment manager, so this fragment owns it.
            AddWeChatDialog.newInstance(getString(R.string.add_contact_way),
                    teachers.get(position).getWx_qrcode() == null ? null
                            : teachers.get(position).getWx_qrcode().getName())
                    .show(getChildFragmentManager());
        }
    }

    public static ServiceFragment newInstance() {
        Bundle args = new Bundle();

        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This first entry is built from string resources alone, not from user info.
        UserInfoBean.StudentsBean.HeadTeacherBean headBean = new UserInfoBean.StudentsBean.HeadTeacherBean();
        headBean.setType(0);
        headBean.setName(getString(R.string.head_teacher_name));
        headBean.setPhone(getString(R.string.head_teacher_number));
        teachers.add(headBean);
        // getUserInfo must not return null here. When there are several students, only the first
        // is used.
        UserInfoBean userInfoBean = AccountManager.getInstance().getUserInfo();
        if (userInfoBean.getStudents() != null && !userInfoBean.getStudents().isEmpty()) {
            UserInfoBean.StudentsBean studentsBean = userInfoBean.getStudents().get(0);
            UserInfoBean.StudentsBean.HeadTeacherBean headTeacher = studentsBean.getHeadTeacher();

            // A missing head teacher still gets a row as an empty bean. Either way its type
            // becomes 1 and its phone becomes the R.string.zanwu text.
            if (headTeacher == null)
                headTeacher = new UserInfoBean.StudentsBean.HeadTeacherBean();
            headTeacher.setType(1);
            headTeacher.setPhone(getString(R.string.zanwu));
            teachers.add(headTeacher);

            UserInfoBean.StudentsBean.AdvisorBean advisor = studentsBean.getAdvisor();
            // The advisor is copied field by field into a HeadTeacherBean, so all rows share one
            // item type. Without an advisor, the row carries only type 2.
            UserInfoBean.StudentsBean.HeadTeacherBean customBean = new UserInfoBean.StudentsBean.HeadTeacherBean();
            customBean.setType(2);
            if (advisor != null) {
                customBean.setId(advisor.getId());
                customBean.setName(advisor.getName());
                customBean.setPhone(advisor.getPhone());
                customBean.setUser_name(advisor.getUser_name());
                customBean.setWork_number(advisor.getWork_number());
                customBean.setWx_id(advisor.getWx_id());
                customBean.setWx_qrcode(advisor.getWx_qrcode());
            }
            teachers.add(customBean);
        }

        CustomServiceAdapter adapter = new CustomServiceAdapter(teachers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ArmsUtils.dip2px(getContext(), 8.0F);
            }
        });

        adapter.setListener((position) -> {
            showContactDialog(position);
        });
    }
}
