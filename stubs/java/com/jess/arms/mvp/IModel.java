// Small stand-in for the unserved MVP framework (com.jess.arms): the model contract.
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
