// Placeholder for src/main/java/com/zendavo/bedakid/mvp/ui/fragment/ConchFragment.java, which is not in the
// build yet: it lets MainComponent compile. Delete it when the real page comes in.
package com.zendavo.bedakid.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.component.AppComponent;

import com.zendavo.bedakid.mvp.contract.MainModule;
import com.zendavo.bedakid.mvp.presenter.MainPresenter;

public class ConchFragment extends BaseFragment<MainPresenter> implements MainModule {

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
    }
}
