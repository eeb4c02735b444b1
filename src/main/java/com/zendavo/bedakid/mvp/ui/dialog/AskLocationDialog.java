/*
 * Declares a BaseDialog subclass whose three overrides each throw AbstractMethodError as soon as
 * they are called.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import app.base.BaseDialog;

public class AskLocationDialog extends BaseDialog {

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected void initData() {
        throw new AbstractMethodError();
    }

    protected boolean isFullScreen() {
        throw new AbstractMethodError();
    }
}
