package com.zendavo.bedakid.mvp.model;

import com.zendavo.bedakid.mvp.contract.PlayMp4Contract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * The replay player asks for nothing itself; it plays and saves the address it was opened with.
 */
@ActivityScope
public class PlayMp4Model extends BaseModel implements PlayMp4Contract.Model {

    @Inject
    public PlayMp4Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
