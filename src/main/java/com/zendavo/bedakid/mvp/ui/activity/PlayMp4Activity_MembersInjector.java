/*
 * Injects PlayMp4Activity's presenter: every injectMembers call pulls one presenter from the
 * provider and passes it, with the activity, to ActivityPresenterInjector.injectPresenter.
 */
package com.zendavo.bedakid.mvp.ui.activity;

import com.zendavo.bedakid.mvp.presenter.PlayMp4Presenter;
import app.base.ActivityPresenterInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayMp4Activity_MembersInjector implements MembersInjector<PlayMp4Activity> {
  private final Provider<PlayMp4Presenter> mPresenterProvider;

  public PlayMp4Activity_MembersInjector(Provider<PlayMp4Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayMp4Activity> create(
      Provider<PlayMp4Presenter> mPresenterProvider) {
    return new PlayMp4Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayMp4Activity instance) {
    // The provider is queried on every call, so whether activities share a presenter depends on
    // how that provider is scoped.
    ActivityPresenterInjector.injectPresenter(instance, mPresenterProvider.get());
  }
}
