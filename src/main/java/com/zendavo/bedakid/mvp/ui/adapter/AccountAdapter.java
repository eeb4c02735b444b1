/*
 * Shows the student accounts, each with avatar, English name, masked phone number and a status
 * icon whose role depends on a manage-mode flag. createViewHolder makes an AccountServiceHolder
 * for each row, and bindData fills it from a StudentsBean. In manage mode the icon becomes a tap
 * target that reports the student through the inherited item click listener. setManageMode only
 * stores the flag, so rows change only when they are bound again.
 */
package com.zendavo.bedakid.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavo.bedakid.R;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import app.base.BaseAdapter2;
import app.base.BaseViewHolder;

import app.common.ImageLoaderHelper;

/**
 * 切换账号适配器
 */
public class AccountAdapter extends BaseAdapter2<UserInfoBean.StudentsBean> {
    private boolean manageMode;
    /**
     * This is the same list reference given to the base class; its size is read at bind time to
     * detect a single-student list.
     */
    private List<UserInfoBean.StudentsBean> students;

    public AccountAdapter(List<UserInfoBean.StudentsBean> studentList) {
        super(studentList);
        this.students = studentList;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_account_service;
    }

    @NonNull
    @Override
    public BaseViewHolder<UserInfoBean.StudentsBean> createViewHolder(@NonNull View view, int viewType) {
        return new AccountServiceHolder(view);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public class AccountServiceHolder extends BaseViewHolder<UserInfoBean.StudentsBean> {
        @BindView(R.id.riv_header)
        RoundedImageView rivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.iv_manager)
        ImageView ivManager;

        public AccountServiceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(@NonNull UserInfoBean.StudentsBean data, int position) {
            ImageLoaderHelper.getInstance().loadErrorImage(rivHeader.getContext(), data.getUser_header(), R.drawable.ic_teacher_default_header, rivHeader);
            tvName.setText(data.getEn_name());
            // Keeps the first three and last four word characters and replaces the middle with
            // exactly four asterisks. For example, 13812345678 becomes 138****5678. A string with
            // fewer than seven word characters is left unchanged.
            tvPhone.setText(data.getPhone().replaceAll("(\\w{3})\\w*(\\w{4})", "$1****$2"));
            // In manage mode, the icon is an unselected, tappable mark only for students that are
            // not enabled, and only when the list has more than one student. Outside manage mode,
            // it marks the enabled student as selected and ignores taps.
            if (manageMode) {
                ivManager.setVisibility(View.GONE);
                if (students.size() == 1 || data.isEnable()) {
                    ivManager.setVisibility(View.GONE);
                } else {
                    ivManager.setVisibility(View.VISIBLE);
                    ivManager.setSelected(false);
                    ivManager.setOnClickListener(v -> onAccountClick(data, position, v));
                }
            } else if (data.isEnable()) {
                ivManager.setVisibility(View.VISIBLE);
                ivManager.setSelected(true);
                ivManager.setOnClickListener(null);
            } else {
                ivManager.setVisibility(View.GONE);
            }
        }

        private void onAccountClick(UserInfoBean.StudentsBean data, int position, View view) {
            if (itemClickListener != null) {
                // Taps on the icon are reported with view type 1.
                itemClickListener.onItemClick(view, 1, data, position);
            }
        }
    }
}
