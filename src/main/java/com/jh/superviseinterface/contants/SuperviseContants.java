/*
 * Holds two public, non-final static String keys for the supervise component.
 */
package com.jh.superviseinterface.contants;

public class SuperviseContants {
    // 操作视察员组件跳转显示基类跳转到子Fragment显示
    public static String SUPERVISECONTANTS = "supervisecom";
    public static String RESULT_MSG = "IntegralBaseResp";
}
