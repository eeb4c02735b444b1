// Small stand-in for the unserved MVP framework (com.jess.arms): the presenter contract.
package com.jess.arms.mvp;

public interface IPresenter {

    void onDestroy();
}
