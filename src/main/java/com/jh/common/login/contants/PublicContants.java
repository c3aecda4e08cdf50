/*
 * Holds a single static int request code that callers read by name.
 */
package com.jh.common.login.contants;

/**
 * 常量
 */
public class PublicContants {

	public static int SHOPPINGCART_REQUSETCODE = 1612;

}
