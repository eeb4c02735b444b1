/*
 * Gives PreCoursewareActivity its presenter, which initData then uses to request the courseware.
 * injectMembers takes one presenter from the provider per call and passes it to
 * ActivityPresenterInjector.injectPresenter.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.PreCoursewarePresenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreCoursewareActivity_MembersInjector implements MembersInjector<PreCoursewareActivity> {
  /**
   * Source of presenters, held for the injector's lifetime and read once per injection.
   */
  private final Provider<PreCoursewarePresenter> mPresenterProvider;

  public PreCoursewareActivity_MembersInjector(Provider<PreCoursewarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreCoursewareActivity> create(
      Provider<PreCoursewarePresenter> mPresenterProvider) {
    return new PreCoursewareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PreCoursewareActivity instance) {
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
