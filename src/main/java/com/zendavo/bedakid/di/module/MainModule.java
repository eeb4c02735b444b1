/*
 * Binds MainContract.Model to MainModel, so code asking for the interface gets a MainModel
 * injected.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.MainContract;
import com.zendavo.bedakid.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainModule {

    /**
     * 将该model 与它的 contract 绑定
     */
    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);

}
