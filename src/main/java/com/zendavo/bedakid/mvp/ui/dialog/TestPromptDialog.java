/*
 * A BaseDialog subclass whose layout id, data setup and full-screen choice each throw
 * AbstractMethodError when called.
 */
package com.zendavo.bedakid.mvp.ui.dialog;

import app.base.BaseDialog;

public class TestPromptDialog extends BaseDialog {


  @Override
  protected int getLayoutId() {
    throw new AbstractMethodError();
  }

  @Override
  protected void initData() {
    throw new AbstractMethodError();
  }

  @Override
  protected boolean isFullScreen() {
    throw new AbstractMethodError();
  }
}
