package com.jh.common.login.event;

/**
 * 登录后组织登录成功
 */
public class LoginSuccessNotifyCCPEvent {
}
