/*
 * Builds full request URLs by appending fixed endpoint paths to base addresses that AddressConfig
 * returns for three keys. Each getter only joins strings and sends no request.
 */
package com.jh.business.util;

import com.jh.common.app.application.AddressConfig;

/**
 * 网络地址管理类
 */
public class HttpUrl {
    /**
     * Resolved once, when the class is first loaded. A later change to the PatrolCheckAddress
     * entry therefore does not reach the two URLs built from it, while the other two bases are
     * looked up again on every call.
     */
    private static final String BASE_URL_PATROL = AddressConfig.getInstance().getAddress("PatrolCheckAddress");

    public static String getIuStoreAddress() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }

    public static String getRipxAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }

    /**
     * 获取基础数据
     * api/Inspect/GetInspectDictionaryBaseData
     */
    public static String getInspectDictionaryBaseDataUrl() {
        return BASE_URL_PATROL + "api/Inspect/GetInspectDictionaryBaseData";
    }

    /**
     * 获取电子牌任务提交
     */
    public static String getEleTaskSubmite() {
        return BASE_URL_PATROL + "api/Electronic/SubEleTask";
    }

    /**
     * 获取配置文件
     * /Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetEffectiveMoudleTemplateList
     */
    public static String getExportFileConfig() {
        // The paths have no leading slash, so the base address has to end with one for the joined
        // URL to be well formed.
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetEffectiveMoudleTemplateList";
    }

    /**
     * 获取历史任务
     * /Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetDocumentExportHistoryList
     */
    public static String getExportFileHistory() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetDocumentExportHistoryList";
    }

    /**
     * 获取提交任务
     * /api/StoreFileRequest/AddStoreFileRequest
     */
    public static String getCommitExportFile() {
        // This and getReTryCommitExportFile share the PatrolCheckRipxAddress base and differ only
        // in the final path.
        return getRipxAddress() + "api/StoreFileRequest/AddStoreFileRequest";
    }

    /**
     * 获取提交任务
     * /api/StoreFileRequest/Update
     */
    public static String getReTryCommitExportFile() {
        return getRipxAddress() + "api/StoreFileRequest/Update";
    }

    /**
     * 获取检查结果
     * api/InspectEnforce/v2/GetInspectResult
     */
    public static String getInspectResult() {
        return getRipxAddress() + "api/InspectEnforce/v2/GetInspectResult";
    }

    /**
     * 发布检查 互动
     * api/Inspect/v2/AddInspectionPublicity
     * */
    public static String getAddInspectionPublicity() {
        return getRipxAddress() + "api/Inspect/v2/AddInspectionPublicity";
    }
}
