package com.jh.common.login;

/**
 * 登录成功通知C+的处理者，由PublicApplication保存
 */
public interface ILoginSuccessNotifyCCP {
}
