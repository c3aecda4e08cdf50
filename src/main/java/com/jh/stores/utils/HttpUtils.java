/*
 * Builds service URLs by appending an endpoint path to the "BTPAddress" base taken from
 * AddressConfig.
 */
package com.jh.stores.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 主要用于请求
 */
public class HttpUtils {

        //定位获取门店信息
        public static String GetStoreByLocation() {
            // The path is joined directly with no separator, so the configured base must end with
            // one.
            return GetBtpAddress() + "Pelmedor.AMP.BTP.SV.StoreSV.svc/GetStoreByLocation";
        }

        public static String GetBtpAddress() {
            return  AddressConfig.getInstance().getAddress("BTPAddress");
        }
}
