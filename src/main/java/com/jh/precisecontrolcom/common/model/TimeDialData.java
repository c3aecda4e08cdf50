package com.jh.precisecontrolcom.common.model;

/**
 * 时间圆环控件 model
 */
public class TimeDialData {

    //小时
    public int hour;

    //分钟
    public int min;
}
