/*
 * Supplies a CancleClassFragment with its presenter. Each injectMembers call takes one presenter
 * from the provider and passes it, with the fragment, to FragmentPresenterInjector.
 */
package com.zendavo.bedakid.mvp.ui.fragment;

import com.zendavo.bedakid.mvp.presenter.CancleClassPresenter;
import app.base.FragmentPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancleClassFragment_MembersInjector implements MembersInjector<CancleClassFragment> {
  private final Provider<CancleClassPresenter> mPresenterProvider;

  public CancleClassFragment_MembersInjector(Provider<CancleClassPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static factory equivalent to the constructor, returning the injector typed as a
   * MembersInjector.
   */
  public static MembersInjector<CancleClassFragment> create(
      Provider<CancleClassPresenter> mPresenterProvider) {
    return new CancleClassFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancleClassFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
