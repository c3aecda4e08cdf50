/*
 * Static helpers that supply common request values: current user id, app id, org id and a fixed
 * client type. They also give the current year and month from the default Calendar in several
 * formats.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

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


    /**
     * Asks AppSystem on every call to read key orgId from the appId.xml asset; nothing is cached
     * here.
     */
    public static String getOrgId() {
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
    }

    public static String getClientType(){
        return "1";
    }

    public static String getYear() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return year + "";
    }


    public static String getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: in March the calendar gives 2 and this
        // returns "3".
        int month = cal.get(Calendar.MONTH) + 1;
        return month + "";
    }


    public static String getNowMonth() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // No zero padding: in March this gives the year, a dash and "3", not "03".
        return year + "-" + month;
    }

    public static int getNowYear() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return year;
    }

    public static int getNowIntMonth() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        return month;
    }

}
