/*
 * Binds TestResultContract.Model to TestResultModel, so code injecting the interface receives a
 * TestResultModel.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.TestResultContract;
import com.zendavo.bedakid.mvp.model.TestResultModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TestResultModule {

    @Binds
    abstract TestResultContract.Model bindTestResultModel(TestResultModel model);

}
