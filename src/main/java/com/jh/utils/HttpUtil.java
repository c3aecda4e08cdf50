/*
 * Builds service URLs from base addresses read from AddressConfig by key, appending fixed endpoint
 * paths with no separator added. getCustomerServiceAddress picks between two fixed addresses: the
 * first only when the app id equals one specific id and the component checked by
 * isHasYijieComponent is present, otherwise the second.
 */
package com.jh.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;

/**
 * 用于拼接地址的工具类
 */

public class HttpUtil {

    public static String getURL_BASE_API() {
        return AddressConfig.getInstance().getAddress("CCPAPIAddress");
    }

    public static String GETVIEWURLCODE() {
        return getURL_BASE_API() + "Pelmedor.AMP.OAPI.SV.AuthSV.svc/GetCode";
    }

    // 获取店铺根目录
    public static String getStoreBaseAddress() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }

    public static String getTranParameter() {
        return getStoreBaseAddress() + "Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetAppMenusList";
    }

    public static String getCustomerServiceAddress(){
        String SERVICE_ADDRESS0 = "http://service.example:9000";
        String SERVICE_ADDRESS1 = "http://203.0.113.10:9000";
        String  yijieAppId = AppSystem.getInstance().getAppId();
        String zshappid = "APP_ID_PLACEHOLDER_2";
        String serviceAddress = "";
        // The app id must be non-null here, because equals is called on it.
        if(yijieAppId.equals(zshappid) && isHasYijieComponent()){
            serviceAddress = SERVICE_ADDRESS0;
        }else{
            serviceAddress = SERVICE_ADDRESS1;
        }
        return serviceAddress;
    }

    private static boolean isHasYijieComponent(){
        return Components.hasComponent("qgpyijiecomponent");
    }
}
