/*
 * Wraps an exception's message in a new JHException and uses a fixed default text when that
 * message is null or empty.
 */
package com.jh.orgManage.utils;

import android.text.TextUtils;

import com.jh.exception.JHException;

/**
 * JH异常打印工具类
 */
public class JhExceptionUtils {

    /**
     * 异常返回封装JH异常
     *
     * @param exception
     * @return
     */
    public static JHException showException(Exception exception) {
        String exceptionInfo = exception.getMessage();

        if (TextUtils.isEmpty(exceptionInfo)){
            exceptionInfo = "数据请求异常";
        }
        return new JHException(exceptionInfo);
    }
}
