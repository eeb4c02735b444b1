/*
 * Binds LoginContract.Model to LoginModel, so injecting the interface yields a LoginModel
 * instance.
 */
package com.zendavo.bedakid.di.module;

import com.zendavo.bedakid.mvp.contract.LoginContract;
import com.zendavo.bedakid.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginModule {

    @Binds
    abstract LoginContract.Model bindLoginModel(LoginModel model);

}
