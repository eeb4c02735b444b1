/*
 * Lists the accounts saved by AccountManager, each shown as the first student of that account's
 * stored user info. Tapping an item switches the active account, and in manage mode an item can be
 * deleted after a confirmation dialog. initData builds the students list from the accounts list
 * and hands it to AccountAdapter. The adapter's item callback drives onAccountItemAction, which
 * edits both lists, calls AccountManager and then notifies the adapter. The managing flag, flipped
 * in onClick, both blocks item taps and switches the adapter's display mode.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.av.xrtc.R;
import com.zendavo.bedakid.http.entity.AccountsBean;
import com.zendavo.bedakid.http.entity.UserInfoBean;
import com.zendavo.bedakid.mvp.ui.adapter.AccountAdapter;
import com.zendavo.bedakid.mvp.ui.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.base.BaseActivity;
import app.common.SoundPlayer;
import app.component.AppComponent;

public class AccountsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.clManagerAccount)
    ConstraintLayout clManagerAccount;
    @BindView(R.id.rvAccounts)
    RecyclerView recyclerView;
    @BindView(R.id.ivAddAccount)
    ImageView ivAddAccount;
    @BindView(R.id.tvAddAccount)
    TextView tvAddAccount;

    /**
     * Accounts from AccountManager. An account without loadable user info has no entry in
     * students, so the two lists can differ in length and are matched by phone, not by index.
     */
    List<AccountsBean> accounts;
    /**
     * Backs the adapter built in initData; each change here is followed by notifyDataSetChanged.
     */
    List<UserInfoBean.StudentsBean> students = new ArrayList<>();

    private AccountAdapter adapter;

    /**
     * Set only when initData finds an enabled account or an item is switched to; an item whose
     * phone equals it counts as already active.
     */
    private String selectedPhone;//当前正在使用的账户，切换时使用

    /**
     * 是否正在管理账户状态
     */
    private boolean managing = false;

    /**
     * 返回 Activity 界面的布局 ID
     *
     * @return 布局 ID
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_accounts;
    }

    /**
     * Runs from the confirmation dialog's listener: it drops the account from AccountManager
     * first, then from both local lists, then refreshes the adapter and closes the dialog.
     */
    private void deleteAccount(AccountManager manager, int position, SimpleDialog dialog) {
        String phone = students.get(position).getPhone();
        manager.removeAccount(phone);
        students.remove(position);
        // Only the first account with this phone is removed, and the loop breaks right after
        // removal so the shifted indices are never read.
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getPhone().equals(phone)) {
                accounts.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    private void onAccountItemAction(AccountManager manager, View view, int actionType, Object data, int position) {
        // In manage mode a plain item tap does nothing, while delete taps (action 1) still pass
        // through.
        if (managing && actionType == 0) {
            return;
        }

        if (actionType == 0) {//点击 item
            UserInfoBean.StudentsBean student = students.get(position);
            // Tapping the already active account skips the switch and the refresh.
            if (student.getPhone().equals(selectedPhone)) {
                return;
            }

            //更新选中状态
            for (int i = 0; i < students.size(); i++) {
                UserInfoBean.StudentsBean t = students.get(i);
                // Only the tapped student ends up enabled, and its phone becomes the new
                // selection.
                if (i == position) {
                    selectedPhone = t.getPhone();
                    t.setEnable(true);
                } else {
                    t.setEnable(false);
                }
            }

            // Accounts are flagged by phone, so their enabled state stays in step with the
            // students even when the lists are not index-aligned.
            for (AccountsBean accountsBean : accounts) {
                if (accountsBean.getPhone().equals(selectedPhone)) {
                    accountsBean.setEnable(true);
                } else {
                    accountsBean.setEnable(false);
                }
            }

            //切换账号
            manager.switchAccount(this, selectedPhone);

            adapter.notifyDataSetChanged();
        } else if (actionType == 1) { //点击删除
            // Deletion happens only when the dialog calls its listener, and the position it uses
            // is the one captured here when the dialog is created.
            SimpleDialog dialog = SimpleDialog.create(
                    getString(R.string.sure_to_delete_account),
                    null,
                    getString(R.string.cancel),
                    getString(R.string.sure),
                    R.drawable.dialog_sure_btn_green,
                    R.drawable.dialog_cancel_btn_green);
            dialog.setListener(() -> deleteAccount(manager, position, dialog));
            dialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Rebuilds the students list from scratch, so running initData again does not duplicate
        // entries.
        students = new ArrayList<>();
        AccountManager manager = AccountManager.getInstance();
        accounts = manager.getAccounts();
        for (AccountsBean account : accounts) {
            // If several accounts are enabled, the last one in the list becomes the selection.
            if (account.isEnable()) {
                selectedPhone = account.getPhone();
            }
            // Accounts whose user info loads as null are skipped. Only the first student of each
            // user info is shown, and it carries the account's enabled flag.
            UserInfoBean userInfo = manager.loadUserInfo(account.getPhone());
            if (userInfo != null) {
                UserInfoBean.StudentsBean student = userInfo.getStudents().get(0);
                student.setEnable(account.isEnable());
                students.add(student);
            }
        }
        adapter = new AccountAdapter(students);
        adapter.setManageMode(managing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The manager instance is captured here so every item action reuses it.
        adapter.setItemClickListener((view, action, data, position) -> onAccountItemAction(manager, view, action, data, position));
        // Adding is offered only while fewer than three accounts are shown: 2 students show the
        // add controls, and 3 hide them.
        setAddAccountVisible(students.size() < 3);
    }

    /**
     * Shows or hides the add icon and its label together.
     */
    private void setAddAccountVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        ivAddAccount.setVisibility(visibility);
        tvAddAccount.setVisibility(visibility);
    }

    /**
     * 无需注入依赖，不做处理
     *
     * @param appComponent 应用组件
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack, R.id.clManagerAccount, R.id.ivAddAccount, R.id.tvAddAccount})
    public void onClick(@NonNull View view) {
        // Every handled click plays the touch sound before branching.
        SoundPlayer.getInstance().playTouchSound();
        switch (view.getId()) {
            case R.id.ivBack://返回
                // Back first leaves manage mode, restoring the title, the adapter mode, the manage
                // button and the add controls; only a back press outside manage mode closes the
                // screen.
                if (managing) {
                    tvTitle.setText(getString(R.string.account_manage));
                    managing = false;
                    adapter.setManageMode(false);
                    adapter.notifyDataSetChanged();
                    clManagerAccount.setVisibility(View.VISIBLE);
                    setAddAccountVisible(students.size() < 3);
                } else {
                    finish();
                }
                break;
            case R.id.clManagerAccount://管理账号
                // The manage button hides itself once manage mode starts, so manage mode is left
                // through the back button rather than a second tap here.
                managing = !managing;
                if (managing) {
                    tvTitle.setText(getString(R.string.finished));
                    adapter.setManageMode(true);
                    adapter.notifyDataSetChanged();
                    clManagerAccount.setVisibility(View.GONE);
                    setAddAccountVisible(false);
                }
                break;
            case R.id.ivAddAccount://添加账号
            case R.id.tvAddAccount:
                Intent intent = new Intent(this, LoginActivity.class);
                // LoginActivity receives 1 under intent_key.
                intent.putExtra("intent_key", 1);
                startActivity(intent);
                break;
        }
    }
}
