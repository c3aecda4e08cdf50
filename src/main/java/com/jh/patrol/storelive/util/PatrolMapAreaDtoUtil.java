/*
 * Decides whether moving from a current area code to another code leaves the current area. It
 * loads area records through DBHelper and compares code prefixes according to the area's level.
 * Level 1 uses a two-character prefix, level 2 uses four characters, and deeper levels need an
 * exact match.
 */
package com.jh.patrol.storelive.util;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.patrol.storelive.model.DBHelper;

/**
 * 巡店地图选择地点dto工具类
 */

public class PatrolMapAreaDtoUtil {
    /**
     * 是本地的code 返回false
     */
    public static boolean checkIsAlertChangeArea(String currentCode, String changeCode){
        // Starts as true, so a null or empty current code always asks for an alert.
        boolean isAlert = true;
        if(currentCode != null && !TextUtils.isEmpty(currentCode)){
            AreaDto selectAreaDto = getAreaByCode(currentCode);
            // An unknown current code gives false here, while the AreaDto overload returns true
            // for a null area.
            if( selectAreaDto == null){
                isAlert = false;
            }else {
                System.out.println("");
                if(selectAreaDto.getLevel ()==1){
                    // For example, current "110000" at level 1 and change "110105" share the
                    // prefix "11", so no alert is raised. currentCode needs at least two
                    // characters and changeCode must not be null.
                    if (changeCode.equals(currentCode) || changeCode.startsWith(currentCode.substring(0,2))) {
                        isAlert = false;
                    }
                }else if (selectAreaDto.getLevel ()==2){
                    if (changeCode.equals(currentCode) || changeCode.startsWith(currentCode.substring(0,4))) {
                        isAlert = false;
                    }
                }else {
                    if (changeCode.equals(currentCode)) {
                        isAlert = false;
                    }
                }


            }
        }
        return isAlert;
    }

    /**
     * 查询县市 区
     */
    public static AreaDto getAreaByCode(String areaCode){
        // Opens a fresh DBHelper on the application context for every lookup.
        DBHelper dbHelper = new DBHelper (AppSystem.getInstance().getContext());
        return dbHelper.getAreaByCode(areaCode);
    }
    /**
     * 查询上级县市 区
     */
    public static AreaDto getParentArea(String areaCode){
        DBHelper dbHelper = new DBHelper (AppSystem.getInstance().getContext());
        return dbHelper.selectParentArea (areaCode);
    }


    /**
     * 是否不是当前的区域dto
     */
    public static boolean isNotCurrentArea(String changeCode,AreaDto areaDto){
        boolean isAlert = true;
        String currentCode = areaDto.getCode();
        // Applies the same level-based prefix rules as the code-based overload, and areaDto must
        // not be null.
        if(areaDto.getLevel()==1){
            if (changeCode.equals(currentCode) || changeCode.startsWith(currentCode.substring(0,2))) {
                isAlert = false;
            }
        }else if (areaDto.getLevel ()==2){
            if (changeCode.equals(currentCode) || changeCode.startsWith(currentCode.substring(0,4))) {
                isAlert = false;
            }
        }else {
            if (changeCode.equals(currentCode)) {
                isAlert = false;
            }
        }
        return isAlert;
    }
    public static boolean checkIsAlertChangeArea(String changeCode,AreaDto areaDto){
        // A missing area always counts as a change of area.
        if(areaDto == null) return true;
        return isNotCurrentArea(changeCode,areaDto) ;

    }


}
