/*
 * Binds TestDetailContract.Model to TestDetailModel, so code injecting the interface receives a
 * TestDetailModel.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.TestDetailContract;
import com.zendavo.bedakid.mvp.model.TestDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TestDetailModule {

    @Binds
    abstract TestDetailContract.Model bindTestDetailModel(TestDetailModel model);
}
