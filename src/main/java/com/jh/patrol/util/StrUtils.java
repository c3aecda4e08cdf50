package com.jh.patrol.util;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.utils.watermark.CameraImpl;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StrUtils {

	/**
	 * 获取url参数
	 * @param url
	 * @param paramName
	 * @param isLast
	 * @return
	 */
	public static String getUrlParam(final String url, final String paramName,boolean isLast)
	{   
		String paramValue = "";
		// Anything without an http or https scheme yields an empty string; a missing query
		// parameter yields null.
		if(!TextUtils.isEmpty(url) && (url.contains("http://")||(url.contains("https://"))))
		{
			Uri uri = Uri.parse(url);
			if (isLast) {
				paramValue = uri.getLastPathSegment();
			} else {
				paramValue = uri.getQueryParameter(paramName);
			}
		}
		return paramValue;
	}
	/**
	 * 添加下划线
	 * @param textView
	 */
	 public static void addTextLine(TextView textView) {
			textView.getPaint().setFlags((Paint.UNDERLINE_TEXT_FLAG));
			textView.getPaint().setAntiAlias(true);
   }
	 /**
	  * 格式化数字，最多保留两位小数
	  * @return
	  */
	 public static String StringFormat(String priceUnit1){
		String priceUnit="";
		if(TextUtils.isEmpty(priceUnit1)){
			priceUnit="";
		}else{
			// "#0.##" keeps at most two decimals and drops trailing zeros: "3.456" becomes "3.46",
			// "2.50" becomes "2.5".
			DecimalFormat decimal2=new DecimalFormat("#0.##");
			try {
				// Unparseable input falls back to an empty string.
				priceUnit=decimal2.format(Double.parseDouble(priceUnit1));
			} catch (NumberFormatException e) {
			}
		}
		return priceUnit;
		
	}
	 
	 /**
	  * 获取当前时间：格式-yyyy年MM月dd日 HH:mm:ss
	  * @return
	  */
	 public static String getNowDate(){
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			String currTime=sdf.format(date);
			return currTime;
	 }

	 /**
	  * 开启自动水印
	  * @param camImpl
	  * @param flag
	  * @param trueName
	  * @param comeFrom
	  * @param address
	  */
	 public static void  OpenWaterMarkAutomatic(CameraImpl camImpl,String flag,
			 String trueName,String comeFrom,String address){
		 
		 if(camImpl != null){
			 // The watermark lines are time, user name, source, name and address in that order;
			 // "" + turns null into "null".
			 camImpl.photograph(1, new String[] { ""+StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom,""+trueName,""+address },flag);
		 }
		 
	 }
	 
	 /**
	  * 开启自动水印无人脸识别
	  * @param camImpl
	  * @param flag
	  * @param trueName
	  * @param comeFrom
	  * @param address
	  */
	 public static void  OpenWaterMarkAutomaticNoFace(CameraImpl camImpl,String flag,
			 String trueName,String comeFrom,String address){
		 
		 if(camImpl != null){
			 // Same arguments and mode as OpenWaterMarkAutomatic.
			 camImpl.photograph(1, new String[] { ""+StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom,""+trueName,""+address },flag);
		 }
		 
	 }
	 
	 
	 /**
	  * 开启水印
	  * @param camImpl
	  * @param flag
	  * @param trueName
	  * @param comeFrom
	  * @param address
	  */
	 public static void  OpenWaterMark(CameraImpl camImpl,String flag,
			 String trueName,String comeFrom,String address){
		 
		 if(camImpl != null){
			 // Mode 2 goes through the face recognition interface, unlike the two automatic
			 // variants.
			 camImpl.photographByNewInterfaceFaceRecognition(2, new String[] { ""+StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom,""+trueName,""+address },flag);
		 }
		 
	 }
	 /**
	  * 时间处理
	  * @param createTime
	  * @return
	  */
	public static String turnDateFormat(String createTime){
		String time="";
		// A null createTime throws here; strings shorter than 8 characters give an empty result.
		if(createTime.length() < 8){
			return time;
		}
			try {
				// Strips six leading and seven trailing characters to leave epoch milliseconds,
				// for example "/Date(1500000000000+0800)/" gives "1500000000000".
				String longTime=createTime.substring(6, createTime.length()-7);
				Date date = new Date(Long.parseLong(longTime));
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				time = simpleDateFormat.format(date);
			} catch (Exception e) {
			}
		return time;
		
	}
	/**
	 * 时间转换
	 * @param strDate
	 * @param dateFormater1
	 * @param dateFormater2
	 * @return
	 */
	public static String  StringToDate(String strDate,String dateFormater1,String dateFormater2){
		 Date date=null;  
		 String date1="";
	        try {
	        // Parses with the first pattern and reformats with the second; a parse failure returns
	        // an empty string.
	        SimpleDateFormat formatter1 = new SimpleDateFormat(dateFormater1);  
	        //将字符串转换为date类型
	        date = formatter1.parse(strDate);
	        SimpleDateFormat formatter2 = new SimpleDateFormat(dateFormater2);
	        //date类型转换为String
	         date1 = formatter2.format(date);
	        } catch (ParseException e) {
	        	date1 = "";
	            e.printStackTrace();
	        }  
	return date1;  
	 
	}
	
	 

}
