/*
 * Builds the endpoint URLs for the live and store features. Each builder reads a base address from
 * AddressConfig under a fixed key and appends a service path. The base is read again on every call
 * and not cached, so a changed configuration shows up in the next URL built. The path is appended
 * with no separator, so each configured base must already end with one. The two builders for the
 * external open API return fixed absolute URLs and ignore the configuration.
 */
package com.jh.patrol.storelive.util;

import com.jh.common.app.application.AddressConfig;

/**
 * 接口路径
 */
@SuppressWarnings("all")
public class HttpUtils {


    /**
     * Base for every LiveManageSV path built in this class.
     */
    public static String getLVPAddress(){
        return AddressConfig.getInstance().getAddress("LvpAddress");
    }

    public static String getSNSAddress(){
        return AddressConfig.getInstance().getAddress("SNSAddress");
    }

    /**
     * Base for every StoreQuery, StoreQueryTwo, StoreQuery3 and BusinessEnterQuery path built in
     * this class.
     */
    public static String getIuStoreAddress(){
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }
    public static String getStoreAddress(){
        return AddressConfig.getInstance().getAddress("StoreAddress");
    }

    //获取直播分类
    public static String getLiveCategorysNewUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveCategorysNew";
    }

    //获取电视台列表
    public static String getJhLiveTabsUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getJhLiveTabs";
    }

    //获取电视台列表
    public static String getLiveSourcesNewUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveSourcesNew";
    }

    //根据日志id获取播放路径
    public static String getLiveDetailNewUrl() {
        // The method name ends in New, but the path it returns ends in getLiveDetailThree, so
        // callers reach that endpoint.
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveDetailThree";
    }

    //获取直播鉴权key
    public static String getJHLiveAuthKeyUrl() {
        return getLVPAddress() + "Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getJHLiveAuthKey";
    }


    //获取直播列表
    public static String getStoreFilterInfosUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreFilterInfos";
    }

    //获取直播列表（最新和分类）-带环线视图
    public static String getStoreInfosUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/getStoreInfos";
    }

    //门店详情
    public static String getLiveStoreDetailUrl() {
        // Returns the variant of the store detail endpoint whose name says it includes comments.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo";
    }

    //获取路线直播地址及环线信息
    public static String getLiveDetailByStoreIdUrl() {
        // The _Auth suffix belongs to the remote method name, so it must stay part of the path
        // string.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreQuery3SV.svc/getLiveDetailByStoreId_Auth";
    }

    //萤石云token
    public static String getEziveToken() {
        // Fixed absolute URL on an external host; unlike the builders above, it does not change
        // with AddressConfig.
        return "https://open.ys7.com/api/lapp/token/get";
    }

    //萤石云列表
    public static String getEziveList() {
        // Uses the same fixed host as getEziveToken and is also unaffected by configuration.
        return "https://open.ys7.com/api/lapp/live/video/list";
    }

    /**
     * From here to the end, every builder targets BusinessEnterQuerySV under the IuStoreAddress
     * base.
     */
    public static String BusinessExInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusExtInfo";}

    public static String submitBusinessExInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/submitBusExtInfo";}

    public static String BusinessStreetInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getStreetInfos";}

    /**
     * Returns the Two variant of the list endpoint, not an unnumbered one.
     */
    public static String getBusLiveLists(){return getIuStoreAddress()+ "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getBusLiveListsTwo";}

    public static String deleteLive(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/deleteBusLive";}

    //中国新版地址接口 区县
    public static String getDistrictInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getDistrictInfo";}

    //查询城市
    public static String getCityInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCityInfo";}

    //查询省
    public static String getProvinceInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getProvinceInfo";}

    //查询直播标题
    public static String getLiveTitleInfo(){return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo";}

}
