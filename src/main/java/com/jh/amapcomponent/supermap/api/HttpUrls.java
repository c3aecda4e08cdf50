/*
 * Builds endpoint URLs by appending fixed API paths to base addresses read from AddressConfig
 * under the keys "MapConfig" and "PatrolCheckAddress". Each call reads the address again, so a
 * changed configuration applies to the next URL built. The paths carry no leading slash, so the
 * configured base is expected to end with one.
 */
package com.jh.amapcomponent.supermap.api;

import com.jh.common.app.application.AddressConfig;

/**
 * 网络接口
 */
public class HttpUrls {
    public static String getBaseAddress() {
        return AddressConfig.getInstance().getAddress("MapConfig");
    }

    public static String getPatrolCheckBaseAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    /**
     * 角色
     */
    public static String getCategoryUrl() {
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }

    /**
     * 获取是否需要登录
     */
    public static String GetIsNeedLogin() {
        return getBaseAddress() + "api/MapConfig/GetIsNeedLogin";
    }

    /**
     * 获取地图列表 GetMapList
     */
    public static String GetMapList() {
        return getBaseAddress() + "api/MapConfig/GetMapList";
    }
    /**
     * 根据坐标获取所有在该坐标内的小区列表
     */
    public static String getCommunityListByLocationId() {
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }

    /**
     * 加入小区列表
     */
    public static String addToCommunity() {
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }
    /**
     * 从单个商户页面的”任务“征集tab页调入
     */
    public static String getSingleViewTab() {
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }
    /**
     * 加入商家—>招商页面
     */
    public static String getSingleStoreTask() {
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }

    /**
     * 角色
     */
    public static String getRoleUrl() {
        // Same path as getCategoryUrl, but on the patrol-check base address.
        return getPatrolCheckBaseAddress() + "api/UserManage/GetRoleInfo";
    }
}
