/*
 * Binds PlayMp4Contract.Model to PlayMp4Model, so injecting the interface yields a PlayMp4Model.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.PlayMp4Contract;
import com.zendavo.bedakid.mvp.model.PlayMp4Model;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlayMp4Module {

    @Binds
    abstract PlayMp4Contract.Model bindPlayMp4Model(PlayMp4Model model);

}
