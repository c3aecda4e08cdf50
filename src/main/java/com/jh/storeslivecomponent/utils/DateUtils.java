/*
 * Returns today's date from the device clock as a year-month-day string with Chinese unit
 * characters and no time part.
 */
package com.jh.storeslivecomponent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    //把显示日期后面的时间去掉
    public static String getThisDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
}
