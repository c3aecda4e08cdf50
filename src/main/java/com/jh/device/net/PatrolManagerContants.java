/*
 * Builds full web-service URLs by joining a base address to a fixed service path. The base is
 * looked up by key in AddressConfig on every call and never cached, so a changed configuration
 * takes effect on the next call. Most methods use the patrol base key, and getLiveTitleInfo uses a
 * store base key instead.
 */
package com.jh.device.net;

import com.jh.common.app.application.AddressConfig;

public class PatrolManagerContants {

    /**
     * This is the base for every IntelligentDeviceSV path below. Nothing is inserted between base
     * and path, and getLiveTitleInfo is the only method here that does not use this base.
     */
    private static String GetPIPAddress() {
        return AddressConfig.getInstance().getAddress("PatrolBusinessAddress");
    }

    public static String GetDeviceTypeList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/GetDeviceTypeList";
    }
    public static String getLiveTitleInfo(){
        // Uses a different base key; like the patrol paths, the address ends with the slash.
        return AddressConfig.getInstance().getAddress("IuStoreAddress")+ "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo";
    }

    /**
     * 添加或编辑智能设备信息
     *
     * @return
     */
    public static String AddOrUpdateIntelligentDeviceInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/AddOrUpdateIntelligentDeviceInfo";
    }

    /**
     * 获取智能设备列表
     *
     * @return
     */
    public static String GetIntelligentDeviceList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/GetIntelligentDeviceList";
    }

    /**
     * 删除智能设备
     *
     * @return
     */
    public static String DeleteIntelligentDeviceById() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/DeleteIntelligentDeviceById";
    }

    /**
     * 巡店设备列表
     *
     * @return
     */
    public static String GetPlaceIntelligentDeviceList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/GetPlaceIntelligentDeviceList";
    }

}
