/*
 * Builds the web-service URLs for the inspection screens: each getter looks up a base address from
 * AddressConfig and appends a fixed service path. The lookup runs on every call, so the returned
 * URL follows the current configuration rather than a value fixed at class load. Paths come in two
 * forms, .svc service operations and api/ controller routes, both under the same base.
 */
package com.jh.precisecontrolcom.selfexamination.net;

import com.jh.common.app.application.AddressConfig;

public class SelfManagerContants {

    /**
     * Supplies the base for every public getter here. Paths are appended with no separator, so the
     * configured value must already end in a slash: a base "B/" gives
     * "B/api/Calendar/GetMyselfCheckCalent". If the lookup yields null, Java concatenation
     * produces text starting with "null" instead of throwing.
     */
    private static String GetPIPAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    /**
     * Reads the PatrolBusinessAddress key instead of PatrolCheckAddress, so its base can differ
     * from every other URL here.
     */
    private static String GetCheckSelfOptionAddress() {
        return AddressConfig.getInstance().getAddress("PatrolBusinessAddress") + "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList";
    }

    public static String GetComSelfInspection() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetComSelfInspection";
    }

    /**
     * 查询巡查点某一年的评分数据
     *
     * @return
     */
    public static String GetYearComSelfInspection() {
        // Uses the same ComInspectRecordSV service as GetComSelfInspection; only the operation
        // name differs.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetYearComSelfInspection";
    }

    /**
     * 获取整改首页数据
     *
     * @return
     */
    public static String GetInfoToSelfInspect() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetInfoToSelfInspect";
    }

    /**
     * 获取首页项数据
     *
     * @return
     */
    public static String GetSelfInspectOptions() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetSelfInspectOptions";
    }

    /**
     * 提交首页数据
     *
     * @return
     */
    public static String AddSelfInspect() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/AddSelfInspect";
    }

    /**
     * 读取整改列表
     *
     * @return
     */
    public static String GetSelfInspectReformInfo() {
        // The reform operations use ComInspectReformSV, while detail and record queries use
        // ComInspectRecordSV.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetSelfInspectReformInfo";
    }

    /**
     * 获取巡查整改记录数
     *
     * @return
     */
    public static String GetUnCompletedOfSelfInspectReform() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform";
    }

    /**
     * 保存整改结果
     *
     * @return
     */
    public static String SaveSelfInspectReformInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/SaveSelfInspectReformInfo";
    }

    /**
     * 获取巡查或督导详情数据
     *
     * @return
     */
    public static String GetSelfInspectDetailInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetSelfInspectDetailInfo";
    }

    /**
     * 获取巡查或督导整改详情
     *
     * @return
     */
    public static String GetSelfInspectReformDetailInfo() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetSelfInspectReformDetailInfo";
    }

    /**
     * 获取整改项说明
     *
     * @return
     */
    public static String GetSelfInspectOptionDes() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetSelfInspectOptionDes";
    }

    /**
     * 查询门店巡查督导数据信息
     *
     * @return
     */
    public static String GetStoreTopSelfInspectRecords() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/GetStoreTopSelfInspectRecords";
    }

    /**
     * 查询巡查点某一个月的评分数据
     *
     * @return
     */
    public static String GetComInspectRecordForStoreInfo() {
        // This getter and GetStoreYearComInspectRecord use the InspenctForStoreInfoSV segment
        // spelled as written here; changing the spelling changes the URL.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetComInspectRecordForStoreInfo";
    }

    /**
     * 门店屏上查询全年巡检得分
     *
     * @return
     */
    public static String GetStoreYearComInspectRecord() {
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/GetStoreYearComInspectRecord";
    }

    /**
     * 基于任务获取巡查检查项数据
     *
     * @return
     */
    public static String GetComInspectTaskList() {
        // The route ends in GetComInspectOptionList, not in the method's own name.
        return GetPIPAddress() + "api/ComInspect/GetComInspectOptionList";
    }

    /**
     * 提交数据
     *
     * @return
     */
    public static String SaveComInspectOption() {
        // The route ends in SaveComInspectOptionData, not in the method's own name.
        return GetPIPAddress() + "api/ComInspect/SaveComInspectOptionData";
    }

    public static String ComInspectOptionResultPicturesEditPicSrc() {
        return GetPIPAddress() + "api/ComInspectOptionResultPictures/ComInspectOptionResultPicturesEditPicSrc";
    }

    /**
     * 通过巡查选项结果实体的guid查询图片
     *
     * @return
     */
    public static String GetComInspectOptionPics() {
        // Uses the same ComInspectTaskSV service as the private helper above, but under the
        // PatrolCheckAddress base.
        return GetPIPAddress() + "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectOptionPics";
    }

    /**
     * 基于门店任务模板获取门店某一个月巡查检查数据
     *
     * @return
     */
    public static String GetInspectComSelfInspection() {
        // Despite the similar name, this targets the api/Calendar route, not the .svc operation
        // built by GetComSelfInspection.
        return GetPIPAddress() + "api/Calendar/GetComSelfInspection";
    }

    /**
     * 通过门店id和任务实体id查询门店评分数据
     *
     * @return
     */
    public static String GetComSelfInspectionByStoreAndTask() {
        return GetPIPAddress() + "api/Calendar/GetComSelfInspectionByStoreAndTask";
    }

    /**
     * 通过门店id查询门店日历任务信息
     *
     * @return
     */
    public static String GetCalendarTaskByStoreId() {
        return GetPIPAddress() + "api/Calendar/GetCalendarTaskByStoreId";
    }

    /**
     * 基于门店任务模板获取门店某一个月评分数据
     *
     * @return
     */
    public static String GetMyselfCheckCalent() {
        return GetPIPAddress() + "api/Calendar/GetMyselfCheckCalent";
    }

    /**
     * 基于任务模板和门店获取月份内的日历任务列表
     *
     * @return
     */
    public static String GetCalendarTaskByIdAndStoreId() {
        return GetPIPAddress() + "api/Calendar/GetCalendarTaskByIdAndStoreId";
    }

    /**
     * 通过门店id和用户id查询所有的门店评分数据(任务实体与巡查类型实体）
     *
     * @return
     */
    public static String GetComSelfInspectionByStoreIdAndUserId() {
        // Like every getter here, the returned URL carries no query string; request values are not
        // part of it.
        return GetPIPAddress() + "api/Calendar/GetComSelfInspectionByStoreIdAndUserId";
    }

}
