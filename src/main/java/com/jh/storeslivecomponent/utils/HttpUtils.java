/*
 * Builds store service URLs from base addresses held in AddressConfig, joined with fixed service
 * paths. getSearchMapUrl assembles a GET query for the search service from a keyword, type
 * filters, a bounding box and paging.
 */
package com.jh.storeslivecomponent.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.locationcomponentinterface.dto.Location;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;

public class HttpUtils {
    public static String getStoreBySeach() {
        return AddressConfig.getInstance().getAddress("StoreAddress") + "Pelmedor.AMP.Store.SV.StoreSV.svc/searchStoreMapInfosTwo";
    }

    public static String getStoreInfoBySeach() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore";
    }

    public static String getEnterpriseoperation() {
        return AddressConfig.getInstance().getAddress("Enterpriseoperation");
    }

    public static String getSearchMapUrl(int pageindex, Location upLocation, Location downLocation, String A_Name, HashSet<String> filter) {

        StringBuilder searchStr = new StringBuilder();
        searchStr.append(HttpUtils.getEnterpriseoperation());
        searchStr.append("?key=");
        try {
            // The keyword is GBK-encoded; if that charset is unavailable, the key is left empty
            // and the URL is still built.
            searchStr.append(URLEncoder.encode(A_Name, "gbk"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        searchStr.append("&newprocess=1");

        //过滤条件
        searchStr.append("&filt_type=transformat,");

        int index = 0;
        // Each filter value v becomes "lvmv", and values are joined by "||"; for values x and y
        // this gives "lxmx||lymy", in HashSet iteration order. An empty set leaves
        // "filt_type=transformat," with nothing after the comma.
        for(String flt : filter) {
            flt = "l" + flt + "m" + flt;
            if (index == 0) {
                searchStr.append(flt);
            } else {
                searchStr.append("||" + flt);
            }
            index++;
        }
        //地理位置
        searchStr.append(";scope,ld=");
        // The box is written as ld=longitude:latitude of downLocation and ru=longitude:latitude of
        // upLocation, with longitude first in both.
        searchStr.append(downLocation.getLongitude());
        searchStr.append(":");
        searchStr.append(downLocation.getLatitude());
        searchStr.append("|ru=");
        searchStr.append(upLocation.getLongitude());
        searchStr.append(":");
        searchStr.append(upLocation.getLatitude());

        searchStr.append("&enc_url_gbk=yes");
        searchStr.append("&doc_max_len=1024");
        searchStr.append("&pagesize=");
        // Page size comes from the mutable StoresLiveUtils.BASECOUNT, which is 75 unless changed.
        searchStr.append(StoresLiveUtils.BASECOUNT);
        searchStr.append("&page=");
        searchStr.append(pageindex);

        return searchStr.toString();
    }

    public static String getMapFilterUrl() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList";
    }
}
