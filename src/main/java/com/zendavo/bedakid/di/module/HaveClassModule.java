/*
 * Binds HaveClassContract.Model to HaveClassModel, so whatever injects the interface receives a
 * HaveClassModel.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.HaveClassContract;
import com.zendavo.bedakid.mvp.model.HaveClassModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HaveClassModule {

    @Binds
    abstract HaveClassContract.Model bindHaveClassModel(HaveClassModel model);
}
