/*
 * Binds PastCourseContract.Model to PastCourseModel, so injecting the interface supplies a
 * PastCourseModel instance.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.PastCourseContract;
import com.zendavo.bedakid.mvp.model.PastCourseModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PastCourseModule {

    @Binds
    abstract PastCourseContract.Model bindPastCourseModel(PastCourseModel model);
}
