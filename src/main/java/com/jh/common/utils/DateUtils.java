/*
 * Formats and parses dates and turns a past moment into a short display label. The relative-label
 * methods subtract the moment from the current clock and walk a ladder of millisecond thresholds,
 * reading the label text from string resources through the passed context or the application
 * context from AppSystem. getStringTime and getStringTime_NoYear instead compare against local
 * midnight from getFirstSecondOfToday to pick today or yesterday. The _NoYear variants build on
 * those results and trim the leading year when it is not wanted. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.jh.common.utils;

import android.content.Context;
import android.text.format.Time;

import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The class relies on deprecated Date getters, the Date(int,int,int) constructor and
 * android.text.format.Time.
 */
@SuppressWarnings("deprecation")
public class DateUtils {

	
	public static final int CONNECION_TIMEOUT = 30 * 1000;
	public static final int SLEEP_TIME = 3 * 1000;
	/**
	 * Date.getYear() counts from 1900, so getTimeWithSecond adds this to print the full year.
	 */
	public static final double YEAR_BASE = 1900;
	
	public static String getDateToString(String format,Date date){
		// SimpleDateFormat throws IllegalArgumentException for an invalid pattern.
		SimpleDateFormat sf = new SimpleDateFormat(format);
		return sf.format(date);
	}
	
	/**
	 * 获取两个时间之中间的时间差(分钟)
	 */
	public static long getDateInterval(Date frist,Date end){
		// Integer division truncates toward zero: 90 000 ms gives 1 minute, and an end before the
		// start gives a negative count.
		long join = (end.getTime() - frist.getTime())/1000/60;
		return join;
	}

	/**10分钟之内显示“刚刚”, 10-20分钟显示“10分钟前”，20-30分钟显示“20分钟前”，30分钟-1小时显示“30分钟前”，1小时-3小时显示“1小时前”，3小时-5小时显示“3小时前”，
	*/ 
	public static String getTime(Date datee, Context activity) {
		String timeString = "";
		if(!"".equals(datee)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			long commentTime = datee.getTime();
			long timeCofigSet = currentTime - commentTime;
	
			Date nowDate = new Date();
	
			// Checks run in order: an earlier year, then an earlier month, then an earlier day of
			// the month more than 24 hours back all print the date as yyyy-MM-dd before any
			// relative label is tried.
			if (datee.getYear() < nowDate.getYear()) {
				timeString = format.format(datee);
			} else if (datee.getMonth() < nowDate.getMonth()) {
				timeString = format.format(datee);
			} else if (datee.getDate() < nowDate.getDate() && timeCofigSet > 24*60*60*1000) {
				timeString = format.format(datee);
			} else if (timeCofigSet < 60*10*1000) {
				timeString = activity.getString(R.string.ganggang);
			} else if (timeCofigSet < 60*20*1000 && timeCofigSet > 60*10*1000) {
				timeString = activity.getString(R.string.fz10);
			} else if (timeCofigSet < 60*30*1000 && timeCofigSet > 60*20*1000) {
				timeString = activity.getString(R.string.fz20);
			} else if (timeCofigSet < 60*40*1000 && timeCofigSet > 60*30*1000) {
				timeString = activity.getString(R.string.fz30);
			} else if (timeCofigSet < 60*50*1000 && timeCofigSet > 60*40*1000) {
				timeString = activity.getString(R.string.fz40);
			} else if (timeCofigSet < 60*60*1000 && timeCofigSet > 60*50*1000) {
				timeString = activity.getString(R.string.fz50);
			} else if (timeCofigSet < 60*60*3*1000 && timeCofigSet > 60*60*1000) {
				timeString = activity.getString(R.string.xs1);
			} else if (timeCofigSet < 60*60*5*1000 && timeCofigSet > 60*60*3*1000) {
				timeString = activity.getString(R.string.xs3);
			} else if (timeCofigSet < 60*60*10*1000 && timeCofigSet > 60*60*5*1000) {
				timeString = activity.getString(R.string.xs5);
			} else if (timeCofigSet < 60*60*20*1000 && timeCofigSet > 60*60*10*1000) {
				timeString = activity.getString(R.string.xs10);
			} else if (timeCofigSet < 60*60*24*1000 && timeCofigSet > 60*60*20*1000) {
				timeString = activity.getString(R.string.xs20);
			} 
		}
		return timeString;
	}
	
	
	public static String setCommentReplyTime(String time) {
		String timeString = "";
		if(!"".equals(time)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			// The text is epoch milliseconds; Long.parseLong throws NumberFormatException for
			// anything non-numeric, including null.
			long commentTime = Long.parseLong(time);
			long timeCofigSet = currentTime - commentTime;
			
			if (timeCofigSet < 60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.ganggang);
			} else if (timeCofigSet < 60*20*1000 && timeCofigSet > 60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz10);
			} else if (timeCofigSet < 60*30*1000 && timeCofigSet > 60*20*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz20);
			} else if (timeCofigSet < 60*40*1000 && timeCofigSet > 60*30*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz30);
			} else if (timeCofigSet < 60*50*1000 && timeCofigSet > 60*40*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz40);
			} else if (timeCofigSet < 60*60*1000 && timeCofigSet > 60*50*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz50);
			} else if (timeCofigSet < 60*60*3*1000 && timeCofigSet > 60*60*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs1);
			} else if (timeCofigSet < 60*60*5*1000 && timeCofigSet > 60*60*3*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs3);
			} else if (timeCofigSet < 60*60*10*1000 && timeCofigSet > 60*60*5*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs5);
			} else if (timeCofigSet < 60*60*20*1000 && timeCofigSet > 60*60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs10);
			} else if (timeCofigSet < 60*60*24*1000 && timeCofigSet > 60*60*20*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs20);
			} else if (timeCofigSet > 60*60*24*1000) {
				timeString = format.format(new Date(commentTime));
			} 
		}
		return timeString;
	}
	
	
	public static String setCommentReplyTime(Date date) {
		String timeString = "";
		// A null date returns the empty string.
		if(date != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			long commentTime = date.getTime();
			long timeCofigSet = currentTime - commentTime;
	
			Date nowDate = new Date();
	
			if (date.getYear() < nowDate.getYear()) {
				timeString = format.format(date);
			} else if (date.getMonth() < nowDate.getMonth()) {
				timeString = format.format(date);
			}else if (date.getDate() < nowDate.getDate()) {
				timeString = format.format(date);
			}  else if (timeCofigSet < 60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.ganggang);
			} else if (timeCofigSet < 60*20*1000 && timeCofigSet > 60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz10);
			} else if (timeCofigSet < 60*30*1000 && timeCofigSet > 60*20*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz20);
			} else if (timeCofigSet < 60*40*1000 && timeCofigSet > 60*30*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz30);
			} else if (timeCofigSet < 60*50*1000 && timeCofigSet > 60*40*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz40);
			} else if (timeCofigSet < 60*60*1000 && timeCofigSet > 60*50*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.fz50);
			} else if (timeCofigSet < 60*60*3*1000 && timeCofigSet > 60*60*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs1);
			} else if (timeCofigSet < 60*60*5*1000 && timeCofigSet > 60*60*3*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs3);
			} else if (timeCofigSet < 60*60*10*1000 && timeCofigSet > 60*60*5*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs5);
			} else if (timeCofigSet < 60*60*20*1000 && timeCofigSet > 60*60*10*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs10);
			} else if (timeCofigSet < 60*60*24*1000 && timeCofigSet > 60*60*20*1000) {
				timeString = AppSystem.getInstance().getContext().getString(R.string.xs20);
			} else if (timeCofigSet > 60*60*24*1000) {
				timeString = format.format(date);
			} 
		}
		return timeString;
	}

	/**
	 * Millisecond spans; getTimeWithSecond measures its one-hour and twelve-hour windows with
	 * time_1h.
	 */
	public static final long time_10m = 10 * 60 * 1000;
	public static final long time_20m = 20 * 60 * 1000;
	public static final long time_30m = 30 * 60 * 1000;
	public static final long time_40m = 40 * 60 * 1000;
	public static final long time_50m = 50 * 60 * 1000;
	public static final long time_1h = 60 * 60 * 1000;
	public static final long time_3h = 60 * 60 * 3 * 1000;
	public static final long time_5h = 60 * 60 * 5 * 1000;
	public static final long time_10h = 60 * 60 * 10 * 1000;
	public static final long time_20h = 60 * 60 * 20 * 1000;
	public static final long time_24h = 60 * 60 * 24 * 1000;

	public static String getTimeWithSecond(Date date) {
		String timeString;
		// 当前时间
		Date now = new Date();
		// Null or future dates give an empty string rather than a label.
		if (date == null || date.after(now)) {
			// 传入为空，或者传入时间晚于当前时间，返回空
			timeString = "";
		} else {
			long currentTime = now.getTime();

			// Up to one second old counts as just now.
			if (date.getTime() + 1000 >= currentTime) {
				// 1秒内显示 刚刚
				timeString = AppSystem.getInstance().getContext()
						.getString(R.string.ganggang);
			} else if (date.getTime() + time_1h >= currentTime) {
				// 一小时 ,一小时内显示 n分钟前
				int n = (int) Math.round((currentTime - date.getTime())
						/ (double) (60 * 1000));
				// n is minutes rounded to nearest: 20 s rounds to 0 and falls back to the just-now
				// text, 30 s rounds to 1, 90 s rounds to 2.
				timeString = n == 0 ? AppSystem.getInstance().getContext()
						.getString(R.string.ganggang) : String
						.format("%d"
								+ AppSystem.getInstance().getContext()
										.getString(R.string.beforefz), n);
			} else if (date.getTime() + 12 * time_1h >= currentTime) {
				// 在12小时以内显示 n小时前
				int n = (int) Math.round((currentTime - date.getTime())
						/ (double) (60 * 60 * 1000));
				// Hours rounded to nearest, so 5.4 hours shows 5 and 5.5 hours shows 6; this
				// window reaches 12 hours inclusive.
				timeString = String
						.format("%d"
								+ AppSystem.getInstance().getContext()
										.getString(R.string.beforexs), n);
			} else {
				// 超过12小时，
				if (date.getYear() == now.getYear()) {
					// 同年，显示 01-13 10:10
					timeString = String.format("%02d-%02d  %02d:%02d",
							date.getMonth() + 1, date.getDate(),
							date.getHours(), date.getMinutes());
				} else {
					//2013-01-13  10:10
					timeString = String.format("%04d-%02d-%02d  %02d:%02d",
							date.getYear() + (int) YEAR_BASE, date.getMonth() + 1, date.getDate(),
							date.getHours(), date.getMinutes());
				}
			}

		}
		return timeString;
	}

	public static String dealDate2String(Date date, String patten) {
		// A null pattern falls back to the 24-hour yyyy-MM-dd HH:mm:ss.
		if (patten == null) {
			patten = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(patten);
		return formatter.format(date);
	}
	
	public static Date dealString2Date(String s, String patten){
		if(patten==null){
			patten="yyyy-MM-dd HH:mm:ss";
		}
		// Null text returns null; unparsable text logs the ParseException and also returns null,
		// so callers cannot tell the two apart.
		if(s==null)
			return null;
		SimpleDateFormat formatter = new SimpleDateFormat(patten);
		try {
			return formatter.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String SimpleDateFormat(String pattern, Date date) {
		SimpleDateFormat dateformat = new SimpleDateFormat(pattern);
		return dateformat.format(date);
	}
	
	
	/**
	 * 将string转换成date (如果不能正确转化会抛出异常)
	 * 
	 * @param pattern 日期格式
	 * @param string 日期字符串
	 * @return Date
	 * @throws Exception
	 */
	public static Date SimpleDateFormatToDate(String pattern, String string)
			throws Exception {
		// Unlike dealString2Date, a ParseException reaches the caller.
		SimpleDateFormat dateformat = new SimpleDateFormat(pattern);
		return dateformat.parse(string);
	}
	
	public static Date getUpdateDate() 
    { 
        // The deprecated constructor adds 1900 to the year argument and counts months from zero,
        // so month 1 is the second month.
        return new Date(1000, 1, 1);  
    }
	
	public static boolean isToday(Date date){
		
		boolean ret = false;
		if(date != null){
			Date now = new Date();
			// Compares year, month and day of month in the device's default time zone, ignoring
			// the time of day.
			if(date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()){
				
				ret = true;
				
			}
		}
		
		return ret;
		
	}
	
	
	 /**
	  * One day in milliseconds, 24 × 3600 × 1000 = 86 400 000.
	  */
	 private static long DAY_IN_MILLIS = 24 * 3600 * 1000;
   	 
	 public static String getStringTime(long date) {
		  long todayDate = getFirstSecondOfToday();
		  SimpleDateFormat df=new SimpleDateFormat("yyyy.MM.dd");
		  String cDateTime=df.format(date);//将long类型转换成日期格式  
		  // Today means strictly after local midnight and less than a day later; a value exactly
		  // at midnight matches neither test and keeps the yyyy.MM.dd text.
		  if(date - todayDate > 0 && date - todayDate < DAY_IN_MILLIS){
			  cDateTime = AppSystem.getInstance().getContext().getString(R.string.today);
		  }
		  // Yesterday is the open span of one day before midnight; the two tests cannot both hold,
		  // so their order does not matter.
		  if(date < todayDate && date > todayDate - DAY_IN_MILLIS){
			  cDateTime = AppSystem.getInstance().getContext().getString(R.string.yesterday);
		  }
		  return cDateTime;
	 }
	 
	 /**
	  * Local midnight of the current day: setToNow, then hour, minute and second are zeroed and
	  * toMillis converts back to epoch milliseconds.
	  */
	 private static long getFirstSecondOfToday() { 
	     Time t = new Time();
	     t.setToNow();
	     t.hour = 0;
	     t.minute = 0;
	     t.second = 0;
	     long todayDate = t.toMillis(false);
	     return todayDate;
	 }
	 
	 private static final int onenum=1;
	 private static final int threenum=3;
	 private static final int fivenum=5;
	 private static final int tennum=10;
	 private static final int twentynum=20;
	 private static final int thirtynum=30;
	 private static final int fortynum=40;
	 private static final int fiftynum=50;
	 private static final int sixtynum=60;
	 /**
		 * 获取创建时间
		 * @return
		 */
		public static String GetCreenDate() {
			// Current local date as eight digits, year then month then day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date curDate = new Date(System.currentTimeMillis());
			return sdf.format(curDate);
			
		}
		
		/**
		 * 获取创建时间
		 * @param patten
		 * @return
		 */
		public static String GetCreenDate(String patten) {
			if (patten == null) {
				// The default pattern uses hh, the 12-hour hour field.
				patten = "yyyy-MM-dd hh:mm:ss";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(patten);
			Date curDate = new Date(System.currentTimeMillis());
			return sdf.format(curDate);
			
		}
	
		public static String setCommentReplyTime_NoYear(Date date,boolean isShowLastYear) {
			String temp = "";
			
			try {
				// Any exception while building the label yields the empty string.
				temp = setCommentReplyTime(date);
			}catch(Exception e) {
				e.printStackTrace();
				return temp;
			}
			
			// 相对时间(含"刚"或"前")直接返回
			if(temp.contains("\u521a") || temp.contains("\u524d")) {
				return temp;
			}
			
			// With isShowLastYear, a moment from an earlier calendar year keeps its full date; in
			// every other case the first five characters, the year and its dash, are cut to leave
			// MM-dd.
			if(isShowLastYear) {
				Calendar cal = Calendar.getInstance();
		        int yearnow=cal.get(Calendar.YEAR);
		        cal.setTime(date);
		        int yearcomment=cal.get(Calendar.YEAR);
		        if(yearnow>yearcomment) {
		        	return temp;
		        }else {
		        	return temp.substring(5, temp.length()); 
		        }
			}else {
				return temp.substring(5, temp.length()); 
			}
		}
		
		public static String getStringTime_NoYear(long date,boolean isShowLastYear) {
			long todayDate = getFirstSecondOfToday();
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy.MM.dd");
			String cDateTime = df2.format(date);//将long类型转换成日期格式
			// Same today and yesterday rules as getStringTime.
			if (date - todayDate > 0 && date - todayDate < DAY_IN_MILLIS) {
				cDateTime = AppSystem.getInstance().getContext().getString(R.string.today);
			}
			if (date < todayDate && date > todayDate - DAY_IN_MILLIS) {
				cDateTime = AppSystem.getInstance().getContext().getString(R.string.yesterday);
			}	
			
			// 今天/昨天(含"天")直接返回
			if(cDateTime.contains("\u5929")) {
				return cDateTime;
			}
			
			// Trimming works as in setCommentReplyTime_NoYear: cutting five characters turns
			// yyyy.MM.dd into MM.dd, and an earlier year keeps the full text only when
			// isShowLastYear is set.
			if(isShowLastYear) {
				Calendar cal = Calendar.getInstance();
		        int yearnow=cal.get(Calendar.YEAR);
		        cal.setTimeInMillis(date);
		        int yearcomment=cal.get(Calendar.YEAR);
		        if(yearnow>yearcomment) {
		        	return cDateTime;
		        }else {
		        	return cDateTime.substring(5, cDateTime.length()); 
		        }
			}else {
				return cDateTime.substring(5, cDateTime.length()); 
			}
		}
}
