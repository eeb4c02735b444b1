/*
 * Binds PreCoursewareContract.Model to PreCoursewareModel, so code injecting the interface
 * receives a PreCoursewareModel.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.PreCoursewareContract;
import com.zendavo.bedakid.mvp.model.PreCoursewareModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PreCoursewareModule {

    @Binds
    abstract PreCoursewareContract.Model bindPreCoursewareModel(PreCoursewareModel model);
}
