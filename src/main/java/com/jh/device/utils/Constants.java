/*
 * Integer status codes for an outcome: success, failure, or a notification.
 */
package com.jh.device.utils;

public class Constants {

	public final static int SUCCESS = 0;

	public final static int FAIL = 1;

	public final static int NOTIFY = 2;

}
