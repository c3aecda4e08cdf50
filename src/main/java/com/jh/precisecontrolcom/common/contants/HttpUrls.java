/*
 * Builds request URLs for the map, inspection, task, message and store features by joining a base
 * address, looked up by key in AddressConfig, with a fixed relative path. Each getter reads the
 * address on every call, so a changed configuration is picked up on the next call and nothing is
 * cached. Most paths hang off the "PatrolCheckAddress" key, and others use
 * "PatrolCheckRipxAddress", "IuStoreAddress", "PatrolCheckAddress_new" or "ReportDomainName". No
 * separator is inserted between base and path, so the configured address has to end with a slash
 * for the URL to be well formed.
 */
package com.jh.precisecontrolcom.common.contants;

import com.jh.common.app.application.AddressConfig;

public class HttpUrls {

    /**
     * Base for most endpoints below, resolved again on each call.
     */
    public static String getBaseAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    public static String getBaseHtmlAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }

    public static String getStoreBaseAddress() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }

    public static String getBaseAddress_new() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress_new");
    }

    /***************************************商管首页开始****************************************************/
    public static String getRoleUrl() {
        // Plain concatenation: if the configured base is B, the result is B followed by
        // "api/UserManage/GetRoleInfo".
        return getBaseAddress() + "api/UserManage/GetRoleInfo";
    }


    /***************************************商管首页结束****************************************************/


    /***************************************地图模块开始***************************************************/
    /**
     * 商管首页地税视角权限页面
     *
     * @return
     */
    public static String getGoverManagerSelfAndPatrolUrl() {
        return getBaseAddress() + "api/Map/GetMapPower_1";

    }

    /**
     * 商管首页地税视角tab集合页面
     *
     * @return
     */
    public static String getSingleViewTab() {
        return getBaseAddress() + "api/Map/GetMenuList";
    }

    /**
     * 商管首页地税视角商户详情页面
     *
     * @return
     */
    public static String getSingleStoreDetail() {
        return getBaseAddress() + "api/Map/GetStoreBasicInfo";
    }

    /**
     * 商管首页地税视角商户任务相关
     *
     * @return
     */
    public static String getSingleStoreTask() {
        return getBaseAddress() + "api/Map/GetStoreTaskList";
    }

    /***************************************地图模块结束***************************************************/

    /**
     * 商铺本身的描述
     *
     * @return
     */
    public static String getShopSelfStore() {
        // This is the only store call that goes to the "IuStoreAddress" service instead of the
        // patrol address.
        return getStoreBaseAddress() + "Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList";
    }


    //获取商铺列表

    public static String getShopStoreList() {
        return getBaseAddress() + "api/ComInspect/GetStoretListByStorePosition";

    }

    //获取今日巡店次数

    public static String getShopTaskTime() {
        return getBaseAddress() + "api/ComInspect/GetTodayComInspectDate";
    }

    /** 以下为政府部门以及精准管控相关的*/
    /**
     * 获取业务类型
     *
     * @return
     */
    public static String getBusinessType() {
        return getBaseAddress() + "api/UserManage/GetRipxOperateInfo";
    }

    /**
     * 自查列表
     *
     * @return
     */
    public static String getGoverSelfList() {
        return getBaseAddress() + "api/Map/GetComInspectMgrStoreBasicList";
    }

    /**
     * 随机视角列表
     *
     * @return
     */
    public static String getGoverRandomUrl() {
        return getBaseAddress() + "api/Map/GetRanMapList";
    }

    /**
     * 通过类型获取
     *
     * @param type
     * @return
     */
    public static String getGoverStoreByType(int type) {
        // Maps a business type code to its list endpoint: 0 gives the empty-shop list from
        // getGoverPrecise, 1 the self-inspection list, 2 the random-view list and 4 the personnel
        // map data.
        if (type == 0) {
            return getGoverPrecise();
        } else if (type == 1) {
            return getGoverSelfList();
        } else if (type == 2) {
            return getGoverRandomUrl();
        } else if (type == 4) {
            return getGovernmentUrl();
        } else {
            // Any other code, including 3 and negative values, yields an empty string rather than
            // an exception, so callers get no usable URL.
            return "";
        }
    }

    /**
     * 获取人员
     *
     * @return
     */
    private static String getGovernmentUrl() {
        // Uses the "ReportDomainName" address, so this URL follows a different host from the
        // patrol endpoints.
        return AddressConfig.getInstance().getAddress("ReportDomainName") + "api/Map/GetMapData";
    }

    private static String getNornalPrecise() {
        return getBaseAddress() + "api/Map/GetStoreBasicList";

    }

    /**
     * 精准管控获取空铺
     *
     * @return
     */
    public static String getGoverPrecise() {
        return getBaseAddress() + "api/Map/GetInspectMgrStoreBasicList";

    }

    /**
     * 获取工位列表
     *
     * @return
     */
    public static String getLayoutTwoUrl() {
        return getBaseAddress() + "api/LayoutDevice/GetLayoutDeviceList";
    }

    public static String getSelfInspectUrl() {
        return getBaseAddress() + "api/SelfCheck/StaffSelfExaminationTodayQueryLst";
    }


    /**
     * 获取巡查任务列表
     *
     * @return
     */
    public static String getPatrolTaskList() {
        return getBaseAddress() + "api/PatrolSubTask/GetUserPatrolSubTaskList";
    }

    /**
     * 更新任务状态
     *
     * @return
     */
    public static String getUpdateTask() {
        return getBaseAddress() + "api/PatrolSubTask/UpdatePatrolSubTask";
    }

    /**
     * 获取报告列表
     *
     * @return
     */
    public static String getPatrolImgList() {
        return getBaseAddress() + "api/ComInspect/GetComInspectPicture";
    }

    /**
     * 获取转派发巡查任务列表
     *
     * @return
     */
    public static String getPatrolChangeTaskList() {
        return getBaseAddress() + "api/PatrolSubTask/GetStorePatrolSubTaskList";
    }

    /**
     * 开业、停业接口
     *
     * @return
     */
    public static String getUpdateStoreState() {
        return getBaseAddress() + "api/Store/UpdateStoreStatus";
    }

    /**
     * 获取地图列表图标
     *
     * @param business
     * @return
     */
    public static String getMapIcon(String business) {
        // The business argument is appended unescaped as the last path segment; a null argument
        // becomes the text "null".
        return getBaseAddress() + "ui/mapLogo/" + business;

    }

    /***************************************消息模块开始***************************************************/

    /***
     * 获取补充字段的消息详情
     * @return
     */
    public static String getPatrolMsgDetailUrl() {
        return getBaseAddress() + "api/Notice/NoticeDetailExtraInfo";
    }

    /***************************************消息模块结束***************************************************/


    /**
     * 获取个人信息详情界面
     *
     * @return
     */
    public static String getGovernmentDetail() {
        return AddressConfig.getInstance().getAddress("ReportDomainName") + "api/Personage/GetById";
    }

    /**
     * 商铺
     **/

    public static String getStoreAndCommunityHost() {
        // Reads the same key as getBaseAddress, so the store and community URLs below share the
        // host of most of this class.
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    /**
     * 商铺详情url
     *
     * @return
     */
    public static String getStoreInfo() {
        // Yields the same URL as getSingleStoreDetail, because both bases read the same key.
        return getStoreAndCommunityHost() + "api/Map/GetStoreBasicInfo";
    }

    /**
     * 获取商圈并展示门店
     *
     * @return
     */
    public static String getCommunityListByLocationId() {
        return getStoreAndCommunityHost() + "api/Map/GetCommunityInfoList";
    }

    /**
     * 新增和编辑商圈
     *
     * @return
     */
    public static String addToCommunity() {
        return getStoreAndCommunityHost() + "api/Map/AddorEditCommunitylist";
    }

    /**
     * 获取未绑定列表
     *
     * @return
     */
    public static String getStoreNoCommunity() {
        return getStoreAndCommunityHost() + "api/Map/GetHosplitalList";
    }


}
