package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 切换了账号，刷新当前用户的界面
 */

public class LoginStateEvent {
}
