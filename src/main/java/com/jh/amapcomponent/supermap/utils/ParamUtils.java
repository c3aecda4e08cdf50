/*
 * Static helpers that return common request parameters: the current user, app and org ids, a fixed
 * client type, and parts of the current date read from a new Calendar.
 */
package com.jh.amapcomponent.supermap.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

import java.util.Calendar;

public class ParamUtils {

    public static String getUserId() {
        return ContextDTO.getCurrentUserId();
    }

    public static String getAppId() {
        return AppSystem.getInstance().getAppId();
    }

    public static String getOrgId() {
        // Unlike getXmlOrgId, there is no fallback here, so a missing assets value is returned as
        // it is.
        return AppSystem.getInstance().readXMLFromAssets("appId.xml","orgId");
    }

    public static String getClientType() {
        // The client type is always the fixed string "1".
        return "1";
    }

    /**
     * Each date helper builds its own Calendar, so separate year and month calls made across a
     * year boundary can disagree; getNowMonth reads both from one instance.
     */
    public static String getYear(){//获取年
        Calendar a=Calendar.getInstance();
        int year=a.get(Calendar.YEAR);
        return year+"";
    }
    public static String getMonth(){//获取月份
        Calendar a=Calendar.getInstance();
        int month=a.get(Calendar.MONTH)+1;
        return month+"";
    }


    /**
     * Gives "year-month" with no zero padding, so March ends in "-3", not "-03".
     */
    public static String getNowMonth() {
        Calendar a = Calendar.getInstance();
        int year = a.get(Calendar.YEAR);
        int month = a.get(Calendar.MONTH) + 1;//为什么要加1，这是因为api是从0开始的，0代表1月
        return year + "-" + month;
    }

    public static int getNowYear(){//获取年
        Calendar a=Calendar.getInstance();
        int year=a.get(Calendar.YEAR);
        return year;
    }
    public static int getNowIntMonth(){//获取月份
        Calendar a=Calendar.getInstance();
        int month=a.get(Calendar.MONTH)+1;
        return month;
    }

}
