/*
 * Holds the sign-in component's name as a mutable static string.
 */
package com.jh.signininterface.contants;

public class SignInContants {

	public static String SIGNINCONTANTS = "signincom";		//签到组件名

}
