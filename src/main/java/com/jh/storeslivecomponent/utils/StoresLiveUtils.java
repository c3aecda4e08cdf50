/*
 * Small display helpers: distance and count formatting for store lists, a shared page size, and
 * forcing the soft keyboard open.
 */
package com.jh.storeslivecomponent.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

public class StoresLiveUtils {
    /**
     * Page size used by HttpUtils.getSearchMapUrl; it is a mutable static.
     */
    public static int BASECOUNT = 75;
    public static String changeDiatanceNew(String distance) {
        String mDistanceStr=null;
        // Empty or null input gives an empty string; non-numeric text throws NumberFormatException
        // from parseDouble.
        if (TextUtils.isEmpty(distance)) {
            mDistanceStr = "";
        } else {
            double parseDouble = Double.parseDouble(distance);
            // Below 1000 meters the value is rounded to whole meters, so "850.6" gives "851m".
            // From 1000 up it shows kilometers with one decimal, so "1234" gives "1.2km".
            if (parseDouble < 1000) {
                DecimalFormat zheng = new DecimalFormat("0");
                mDistanceStr = zheng.format(parseDouble) + "m";
            } else if (parseDouble >= 1000) {
                DecimalFormat xiao = new DecimalFormat("0.0");
                mDistanceStr = xiao.format(parseDouble / 1000) + "km";
            }
        }
        return mDistanceStr;
    }

    /**
     * 粉丝数，关注数大于10000的转换
     */
    public static String changeNum(int num) {
        String realDistance = Integer.toString(num);
        if (num >= 10000) {
            DecimalFormat xiao = new DecimalFormat("0");
            // Integer division by 1000 happens before formatting, so 12345 gives "12k"; values
            // under 10000 are returned unchanged.
            realDistance = xiao.format(num / 1000) + "k";
        }
        return realDistance;
    }
    
    /**
     * 显示键盘
     * @param mContext
     * @param view
     */
    public static void showInputMethod(Context mContext, View view){
    	InputMethodManager imm = (InputMethodManager)
    			mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
