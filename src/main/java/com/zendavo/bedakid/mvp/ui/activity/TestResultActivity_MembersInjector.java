/*
 * Fills TestResultActivity's presenter through ActivityPresenterInjector.injectPresenter, using a
 * presenter fetched from the provider each time injectMembers is called.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.TestResultPresenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Kept final and read only during injection, so one injector can serve repeated injections of
 * different activity instances.
 */
public final class TestResultActivity_MembersInjector implements MembersInjector<TestResultActivity> {
  private final Provider<TestResultPresenter> mPresenterProvider;

  public TestResultActivity_MembersInjector(Provider<TestResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestResultActivity> create(
      Provider<TestResultPresenter> mPresenterProvider) {
    return new TestResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestResultActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
