/*
 * Hands TestCenterActivity a presenter: every injectMembers call gets a presenter from the
 * provider and passes it, with the activity, to ActivityPresenterInjector.injectPresenter.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.TestCenterPresenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestCenterActivity_MembersInjector implements MembersInjector<TestCenterActivity> {
  private final Provider<TestCenterPresenter> mPresenterProvider;

  public TestCenterActivity_MembersInjector(Provider<TestCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider, the same as calling the constructor but typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<TestCenterActivity> create(
      Provider<TestCenterPresenter> mPresenterProvider) {
    return new TestCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestCenterActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
