/*
 * Formats dates for display and queries, and starts camera captures that stamp a watermark.
 * getBeginTime and getEndTime turn a year and month into the first and last second of that month
 * as text. chageDataStr reformats a server timestamp to a dotted date. The OpenWaterMark variants
 * pass a CameraImpl a five-string caption that starts with the current time from getNowDate and
 * the logged-in user name.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.MFragment_Photograph;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PatrolStrUtils {

	public static String getNowDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * @param year 年份
	 * @param month 月份，限制在1到12之间
	 * @return
	 */
	public static String getEndTime(int year, int month){
		// Out-of-range months are clamped rather than rejected: 0 becomes January and 13 becomes
		// December.
		if (month < 1) {
			month = 1;
		}
		if (month > 12) {
			month = 12;
		}
		Calendar c = Calendar.getInstance();
		// 先定到1号，避免当前日期超出目标月天数时跳到下个月
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.MONTH, month -1);
		c.set(Calendar.YEAR, year);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//当月的最后一天 
	    int lastMonthMaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);//本月最后一天

        //当月的最后一天最后时间 
	    c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), lastMonthMaxDay, 23, 59, 59);

	    return sdf1.format(c.getTime());
	}

	public static String getBeginTime(int year, int month){
		if (month < 1) {
			month = 1;
		}
		if (month > 12) {
			month = 12;
		}
		Calendar c = Calendar.getInstance();
		// 先定到1号，避免当前日期超出目标月天数时跳到下个月
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.YEAR, year);
		//当月的最后一天
	    int lastMonthMaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);//本月最后一天

        //当月的最后一天最后时间
	    c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), lastMonthMaxDay, 23, 59, 59);
	    // The pattern hardcodes day 01 and midnight, so only the calendar's year and month reach
	    // the output; the last-day step above does not change it.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-01 00:00:00");
	    return sdf.format(c.getTime());
	}

	public static String chageDataStr(String data) {
		String str = "";
		// Null, empty or text not matching yyyy-MM-dd HH:mm:ss all yield an empty string instead
		// of an exception.
		if (TextUtils.isEmpty(data)) {
			return str;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dateData = sdf.parse(data);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
			str = formatter.format(dateData);
		} catch (Exception e) {
			return str;
		}
		return str;
	}

	public static void OpenWaterMarkAutomatic(CameraImpl ci, String flag, String trueName,
			String comeFrom, String address) {
		// A null camera makes each capture method do nothing; the "" + prefix turns a null
		// argument into the text "null" on the watermark.
		if (ci != null){
			ci.photograph(1, new String[] { "" + getNowDate(), ContextDTO.getUserName(),
                    comeFrom, "" + trueName, "" + address }, flag);
		}
	}

	public static void OpenWaterMark(CameraImpl ci, String flag, String trueName,
			String comeFrom, String address) {
		if (ci != null){
			ci.photographByNewInterfaceFaceRecognition(2, new String[] { "" + getNowDate(), ContextDTO.getUserName(),
                    comeFrom, "" + trueName, "" + address }, flag);
		}

	}

	public static void OpenWaterMark(CameraImpl ci, Object object, String storeName,
			String userName, String num) {
		if (ci != null){
			ci.photographByNewInterfaceFaceRecognition(2, new String[] { "" + getNowDate(), ContextDTO.getUserName(),
                    userName, "" + storeName, "" + num }, object);
		}

	}

	public static void OpenWaterMarkCustomized(MFragment_Photograph fragment_Photograph,CameraImpl ci,int count, Object object, String storeName,
											   String userName, String num) {
		if (ci != null){
			ci.photographByNewInterfaceFaceRecognition1(fragment_Photograph,count, new String[] { "" + getNowDate(), ContextDTO.getUserName(),
					userName, "" + storeName, "" + num }, object,true);
		}

	}

}
