/*
 * Builds the patrol service URLs and holds a few shared integer codes. Each URL getter reads the
 * configured PatrolAddress base through GetPIPAddress and appends a fixed service path and
 * operation name. The base is looked up on every call rather than cached, so a changed address
 * applies from the next request onward.
 */
package com.jh.patrol.net;

import com.jh.common.app.application.AddressConfig;

public class PatrolManagerContants {

    /**
     * The base comes from AddressConfig under the key PatrolAddress. No separator is inserted
     * before the service path, so the configured base must already end with one.
     */
    private static String GetPIPAddress() {
        return AddressConfig.getInstance().getAddress("PatrolAddress");
    }

    /**
     * Four distinct int codes, 1001 through 1004, exposed as public static fields.
     */
    public static int PATROL_CHECK_BACK = 1001;
    public static int PATROL_SHOP_BACK = 1002;
    public static int PATROL_SHOP_SEARCH_BACK = 1003;
    public static int PATROL_CHECK_ITEM_BACK = 1004;

    /**
     * 获取巡查管理的基础数据
     *
     * @return
     */
    public static String getPatrolBasicOptionsUrl() {
        // Used by both PatrolBaseTask and PatrolBasicOptionsTask.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/" + "GetBasicOptions";
    }

    /**
     * 获取巡检项表数据
     *
     * @return
     */
    public static String getPatrolInspectOptionsUrl() {
        // Same service as the basic options URL, with a different operation.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/" + "GetInspectOptions";
    }

    /**
     * 查询仓库(企业）对象信息
     *
     * @return
     */
    public static String getPatrolStoresUrl() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStores";
    }

    /**
     * 保存巡查结果
     *
     * @return
     */
    public static String getPatrolSaveUrl() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/Save";
    }

    /**
     * 查询巡查结果列表
     *
     * @return
     */
    public static String getPatrolList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordList";
    }

    /**
     * 查询巡查结果详情
     *
     * @return
     */
    public static String getPatrolRecondsInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetInspectRecordDetail";
    }

    /**
     * 获巡查规则
     *
     * @return
     */
    public static String getPatrolRuleList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspectResultRule";
    }

    /**
     * 获取巡查地图列表
     *
     * @return
     */
    public static String getPatrolMapList() {
        // getPatrolMapList and searchPatrolMapList share one service and differ only in the final
        // operation name.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/QueryStores";
    }

    /**
     * 获取巡查搜索地图列表
     *
     * @return
     */
    public static String searchPatrolMapList() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/SearchStores";
    }

    /**
     * 获取一家企业的最新检查结果
     *
     * @return
     */
    public static String getPatrolLastReconds() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreLastInspectRecord";
    }

    /**
     * 保存电子考评打分结果
     *
     * @return
     */
    public static String getPatrolOnLineSaveUrl() {
        // PatrolMapSubmitTask posts its payload to this ElectronicSave operation.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/ElectronicSave";
    }

    /**
     * 获得一家企业的巡查历史记录
     *
     * @return
     */
    public static String getPatrolOneStoreReconds() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInspectRecordList";
    }

    /**
     * 获得一家企业的权力清单
     *
     * @return
     */
    public static String getPatrolOneStorePower() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspectSV.svc/GetStoreInfo";
    }


}
