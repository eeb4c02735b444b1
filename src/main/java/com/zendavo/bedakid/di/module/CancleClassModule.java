/*
 * Binds the CancleClassContract.Model interface to CancleClassModel, so injecting the interface
 * supplies that class.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.CancleClassContract;
import com.zendavo.bedakid.mvp.model.CancleClassModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CancleClassModule {

    @Binds
    abstract CancleClassContract.Model bindCancleClassModel(CancleClassModel model);
}
