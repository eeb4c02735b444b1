/*
 * Injects TestDetailActivity's presenter, fetching it from the provider at injection time rather
 * than at construction, so the provider is not asked until injectMembers runs.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.TestDetailPresenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestDetailActivity_MembersInjector implements MembersInjector<TestDetailActivity> {
  private final Provider<TestDetailPresenter> mPresenterProvider;

  public TestDetailActivity_MembersInjector(Provider<TestDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory form of the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TestDetailActivity> create(
      Provider<TestDetailPresenter> mPresenterProvider) {
    return new TestDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestDetailActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
