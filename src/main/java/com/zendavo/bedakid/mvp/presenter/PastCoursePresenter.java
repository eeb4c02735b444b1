package com.zendavo.bedakid.mvp.presenter;

import com.zendavo.bedakid.mvp.contract.PastCourseContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * The past-lessons screen's presenter: the screen only hosts its two tabs, which have their own.
 */
@ActivityScope
public class PastCoursePresenter extends BasePresenter<PastCourseContract.Model, PastCourseContract.View> {

    @Inject
    public PastCoursePresenter(PastCourseContract.Model model, PastCourseContract.View rootView) {
        super(model, rootView);
    }
}
