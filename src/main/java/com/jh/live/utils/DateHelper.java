/*
 * Converts between millisecond timestamps, the device's current time and strings in the yyyy-MM-dd
 * HH:mm:ss pattern, using the default time zone. Each method is static, builds its own Calendar
 * and SimpleDateFormat on every call and shares no state, so the methods can be called in any
 * order.
 */
package com.jh.live.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期相关操作
 */
public class DateHelper {

    /**
     * Returns true when now falls on a later calendar day than time. The year difference decides
     * first, and day-of-year is compared only within the same year, so 23:59 yesterday gives true,
     * earlier today gives false and a future time gives false.
     */
    public static boolean isAfterDay(long time) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(System.currentTimeMillis());
        int year = calDateB.get(Calendar.YEAR) - calDateA.get(Calendar.YEAR);
        if (year < 0) {
            return false;
        } else if (year > 0) {
            return true;
        } else {
            int day = calDateB.get(Calendar.DAY_OF_YEAR) - calDateA.get(Calendar.DAY_OF_YEAR);
            if (day > 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
	 * @methodDescribe        获取日期的显示
	 */
    public static String dayLebal(String time){
    	String label = "";
    	if(!TextUtils.isEmpty(time)){
    		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	try {
    			// A parse failure is logged and an empty label is returned.
    			format.parse(time);
    		} catch (ParseException e) {
    			e.printStackTrace();
    			return label;
    		}
        	Calendar yoCal = format.getCalendar();
        	int year = yoCal.get(Calendar.YEAR);
        	int month = yoCal.get(Calendar.MONTH);
        	int day = yoCal.get(Calendar.DAY_OF_MONTH);
        	Calendar cal = Calendar.getInstance();
        	int currentYear = cal.get(Calendar.YEAR);
        	int currentMonth = cal.get(Calendar.MONTH);
        	int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        	Calendar yesterday = Calendar.getInstance();
        	// Going back a day through add lets the calendar roll across month and year
        	// boundaries, so on the first of a month this still finds the last day of the month
        	// before.
        	yesterday.add(Calendar.DAY_OF_MONTH, -1);
        	
        	if(currentYear==year&&currentMonth==month&&currentDay == day){
        	    label = "今天";
        	}else if(yesterday.get(Calendar.YEAR)==year&&yesterday.get(Calendar.MONTH)==month&&yesterday.get(Calendar.DAY_OF_MONTH)==day){
        	    label = "昨天";
        	}else{
        	    // Calendar.MONTH counts from zero, so a parsed month field of 2 with day 5 yields
        	    // the label 3月5日.
        	    label = (month+1)+"月"+day+"日";
        	}
    	}
    	return label;
    }
    
    /**
	 * @methodDescribe        获取格式化以后得毫秒数
	 */
    public static Long getformatTime(String time){
    	Long longTime = 0L;
    	DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
    		format.parse(time);
    	} catch (ParseException e) {
    		e.printStackTrace();
    		return longTime;
    	}
    	
    	// The result is read from the format's calendar, not from the parsed Date; an
    	// unparseable input returns 0.
    	Calendar cal = format.getCalendar();
    	longTime = cal.getTimeInMillis();
    	return longTime;
    }
}
