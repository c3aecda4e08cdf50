/*
 * Static helpers for the patrol screens: pulling one piece out of an http or https address,
 * underlining a TextView, trimming numbers to two decimals, formatting and converting date
 * strings, and starting the watermark camera. Parse failures are swallowed and come back as an
 * empty string. The three camera methods all put the text from getNowDate and the current user
 * name on each photo, so they share that formatter.
 */
package com.jh.precisecontrolcom.patrol.utils;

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
     * 获取url最后一段路径或指定的查询参数
     */
    public static String getUrlParam(String url, String param, boolean lastPathSegment) {
        // Stays "" unless the url is non-empty and contains an http or https scheme; the Uri
        // getters can return null when there is no path segment or no such query parameter.
        String param1 = "";
        if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
            Uri parse = Uri.parse(url);
            if (lastPathSegment) {
                param1 = parse.getLastPathSegment();
            } else {
                param1 = parse.getQueryParameter(param);
            }
        }
        return param1;
    }

    public static void addTextLine(TextView viewsMonitorContent) {
        // setFlags replaces every paint flag, so anti-aliasing is cleared here and must be turned
        // back on by the next line.
        viewsMonitorContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        viewsMonitorContent.getPaint().setAntiAlias(true);
    }

    public static String StringFormat(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // "#0.##" keeps at most two decimals and drops trailing zeros: "5.0" gives "5" and
        // "3.14159" gives "3.14". Text that is not a number ends as "".
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        String result_scan = "";
        try {
            result_scan = decimalFormat.format(Double.parseDouble(text));
        } catch (NumberFormatException e) {
        }
        return result_scan;
    }

    //获取当前访问时间
    public static String getNowDate() {
        String date;
        // Uses the default locale and time zone; the result is the first entry of every watermark
        // text array below.
        SimpleDateFormat sdfSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        date = sdfSimpleDateFormat.format(now);
        return date;
    }

    /**
     * 调用水印照相机-自动版
     */
    public static void OpenWaterMarkAutomatic(CameraImpl camera, String tag, String shopName, String comeFrom, String address) {
        if (camera != null) {
            // Watermark text order is time, user name, comeFrom, shopName, address. The "" +
            // prefix turns a null shop name or address into "null", but a null comeFrom is passed
            // as null.
            camera.photograph(1, new String[]{"" + StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom, "" + shopName, "" + address}, tag);
        }
    }

    /**
     * 调用水印照相机-自动版
     */
    public static void OpenWaterMarkAutomaticNoFace(CameraImpl camera, String tag, String shopName, String comeFrom, String address) {
        if (camera != null) {
            camera.photograph(1, new String[]{"" + StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom, "" + shopName, "" + address}, tag);
        }
    }

    /**
     * 调用水印照相机-人脸识别
     */
    public static void OpenWaterMark(CameraImpl camera, String tag, String shopName, String comeFrom, String address) {
        if (camera != null) {
            camera.photographByNewInterfaceFaceRecognition(2, new String[]{"" + StrUtils.getNowDate(), ContextDTO.getUserName(), comeFrom, "" + shopName, "" + address}, tag);
        }
    }

    /**
     * 转换日期
     */
    public static String turnDateFormat(String startTime) {
        String date = "";
        if (startTime.length() < 8) {
            return date;
        }
        try {
            // Drops the first 6 and last 7 characters and reads the rest as epoch milliseconds, so
            // "/Date(1500000000000+0800)/" gives 1500000000000. Lengths 8 to 13 leave nothing
            // valid to parse, and the swallowed exception returns "".
            String substring = startTime.substring(6, startTime.length() - 7);
            Date d = new Date(Long.parseLong(substring));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = sdf.format(d);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 转换时间格式
     */
    public static String StringToDate(String date, String fromPattern, String pattern) {
        String str = "";
        try {
            // Only ParseException is caught, so unparseable text gives "" but an invalid pattern
            // throws to the caller.
            SimpleDateFormat format = new SimpleDateFormat(fromPattern);
            Date d = format.parse(date);
            SimpleDateFormat NewSdf = new SimpleDateFormat(pattern);
            str = NewSdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return str;
    }
}
