/*
 * Binds TestCenterContract.Model to TestCenterModel, so code injecting the interface receives a
 * TestCenterModel.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.TestCenterContract;
import com.zendavo.bedakid.mvp.model.TestCenterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TestCenterModule {

    @Binds
    abstract TestCenterContract.Model bindTestCenterModel(TestCenterModel model);
}
