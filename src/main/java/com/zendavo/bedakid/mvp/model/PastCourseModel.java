package com.zendavo.bedakid.mvp.model;

import com.zendavo.bedakid.mvp.contract.PastCourseContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * The past-lessons screen asks for nothing itself; its two tabs load their own lists.
 */
@ActivityScope
public class PastCourseModel extends BaseModel implements PastCourseContract.Model {

    @Inject
    public PastCourseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
