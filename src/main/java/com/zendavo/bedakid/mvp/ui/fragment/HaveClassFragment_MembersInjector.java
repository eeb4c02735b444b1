/*
 * Supplies the fragment's presenter during Dagger injection. injectMembers takes an instance from
 * the provider and hands it, with the fragment, to FragmentPresenterInjector.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import com.zendavo.bedakid.mvp.presenter.HaveClassPresenter;
import app.base.FragmentPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HaveClassFragment_MembersInjector implements MembersInjector<HaveClassFragment> {
  private final Provider<HaveClassPresenter> mPresenterProvider;

  public HaveClassFragment_MembersInjector(Provider<HaveClassPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HaveClassFragment> create(
      Provider<HaveClassPresenter> mPresenterProvider) {
    return new HaveClassFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HaveClassFragment instance) {
    // The provider is queried on every injection, so each call may receive a fresh presenter.
    FragmentPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
