package com.zendavo.bedakid.mvp.model.entity.event;

/**
 * 登录状态变化（登录、切换或退出账号）
 */

public class LoginStateEvent {
}
