/*
 * Data part of the device-permission reply: a comma-separated string of super role ids and, for
 * each device, the departments allowed on it. The id getters return lower-cased text and turn null
 * or empty into an empty string, as ResLiveAuthDataEquipAuthDto and ResUserLiveAuthDto do, so ids
 * taken from these types compare equal whatever case the server sent.
 */
package com.jh.live.auth.dtos.result;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 *
 * Description：用户对设备拥有的权限返回的Data
 *
 */
public class ResLiveAuthDataDto extends BaseDto{

    /**
     * SuperRoleIds : 3E6E59C4-8FBD-4264-0044-E0B32C7699BD,3E6E59C4-8FBD-4264-0044-E0B32C7699BD,3E6E59C4-8FBD-4264-0044-E0B32C7699BD
     * EquipAuthDepartsLst : [{"EquipmentId":"3E6E59C4-8FBD-4264-0044-E0B32C7699BD","DepartmentIds":"66148308-7D45-43F4-A4AD-C0AC00381E19,70D5BCFA-32D7-4584-8753-C21E007D4D84,28AAFDA0-ECFB-4A6A-AC5A-C5CE0083EAB9,6BAB6A68-1DB6-44F0-9E9C-78A7BEB8E145,20D49CDE-8877-45D0-925B-6E1BEC532230,147AF2BC-21CF-4729-B82A-8FD2C2860B39,B5518712-094F-4CB0-8410-F8FB86C26EA9,FDED6577-3D0A-40A8-A944-B8FE34B7C8D6"},{"EquipmentId":"050D1B58-AC94-435B-99C0-EC975CD1B981","DepartmentIds":"66148308-7D45-43F4-A4AD-C0AC00381E19,70D5BCFA-32D7-4584-8753-C21E007D4D84,28AAFDA0-ECFB-4A6A-AC5A-C5CE0083EAB9,6BAB6A68-1DB6-44F0-9E9C-78A7BEB8E145,20D49CDE-8877-45D0-925B-6E1BEC532230,147AF2BC-21CF-4729-B82A-8FD2C2860B39,B5518712-094F-4CB0-8410-F8FB86C26EA9,FDED6577-3D0A-40A8-A944-B8FE34B7C8D6"},{"EquipmentId":"C0C3A66F-AE46-4224-A9F0-FDB05D46A1E2","DepartmentIds":"66148308-7D45-43F4-A4AD-C0AC00381E19,70D5BCFA-32D7-4584-8753-C21E007D4D84,28AAFDA0-ECFB-4A6A-AC5A-C5CE0083EAB9,6BAB6A68-1DB6-44F0-9E9C-78A7BEB8E145,20D49CDE-8877-45D0-925B-6E1BEC532230,147AF2BC-21CF-4729-B82A-8FD2C2860B39,B5518712-094F-4CB0-8410-F8FB86C26EA9,FDED6577-3D0A-40A8-A944-B8FE34B7C8D6"}]
     */

    private String SuperRoleIds;
    /**
     * One entry per device; unlike the id strings, this list is returned as stored and may be
     * null.
     */
    private List<ResLiveAuthDataEquipAuthDto> EquipAuthDepartsLst;

    public List<ResLiveAuthDataEquipAuthDto> getEquipAuthDepartsLst() {
        return EquipAuthDepartsLst;
    }

    public void setEquipAuthDepartsLst(List<ResLiveAuthDataEquipAuthDto> equipAuthDepartsLst) {
        EquipAuthDepartsLst = equipAuthDepartsLst;
    }

    public String getSuperRoleIds() {
        // Null or empty yields ""; otherwise the whole string is lower-cased, e.g. "AB,Cd" becomes
        // "ab,cd"; it is not split into ids.
        return TextUtils.isEmpty(SuperRoleIds) ? "" : SuperRoleIds.toLowerCase();
    }

    public void setSuperRoleIds(String superRoleIds) {
        SuperRoleIds = superRoleIds;
    }
}
