package com.jh.net;

import com.jh.exception.JHException;

/**
 * 没有访问权限（未登录）
 */
public class JHPermissionException extends JHException {
	public JHPermissionException() {
		super("no permission");
	}
}
