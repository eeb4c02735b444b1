/*
 * Supplies PastCourseActivity with its presenter: each injectMembers call takes one presenter from
 * the provider and hands it, together with the activity, to
 * ActivityPresenterInjector.injectPresenter.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.PastCoursePresenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastCourseActivity_MembersInjector implements MembersInjector<PastCourseActivity> {
  private final Provider<PastCoursePresenter> mPresenterProvider;

  public PastCourseActivity_MembersInjector(Provider<PastCoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as a
   * MembersInjector.
   */
  public static MembersInjector<PastCourseActivity> create(
      Provider<PastCoursePresenter> mPresenterProvider) {
    return new PastCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PastCourseActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
