/*
 * Permission entry for a single device: its id and a comma-separated list of department ids
 * allowed on it.
 */
package com.jh.live.auth.dtos.result;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

/**
 *
 * Description：用户对设备拥有的权限返回的单个设备权限数据
 *
 */
public class ResLiveAuthDataEquipAuthDto extends BaseDto{
    /**
     * EquipmentId : 3E6E59C4-8FBD-4264-0044-E0B32C7699BD
     * DepartmentIds : 66148308-7D45-43F4-A4AD-C0AC00381E19,70D5BCFA-32D7-4584-8753-C21E007D4D84,28AAFDA0-ECFB-4A6A-AC5A-C5CE0083EAB9,6BAB6A68-1DB6-44F0-9E9C-78A7BEB8E145,20D49CDE-8877-45D0-925B-6E1BEC532230,147AF2BC-21CF-4729-B82A-8FD2C2860B39,B5518712-094F-4CB0-8410-F8FB86C26EA9,FDED6577-3D0A-40A8-A944-B8FE34B7C8D6
     */

    private String EquipmentId;
    private String DepartmentIds;

    public String getDepartmentIds() {
        // Never returns null: null or empty becomes "", and anything else is lower-cased whole,
        // e.g. "D1,D2" gives "d1,d2"; the equipment id, by contrast, is returned unchanged.
        return TextUtils.isEmpty(DepartmentIds)?"":DepartmentIds.toLowerCase();
    }

    public void setDepartmentIds(String departmentIds) {
        DepartmentIds = departmentIds;
    }

    public String getEquipmentId() {
        return EquipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        EquipmentId = equipmentId;
    }
}
