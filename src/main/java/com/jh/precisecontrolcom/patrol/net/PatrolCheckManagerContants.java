/*
 * Builds endpoint URLs for the patrol-check screens by appending fixed relative paths to base
 * addresses read from AddressConfig under two keys. The base address is looked up on every call,
 * so a changed configuration takes effect the next time a URL is built.
 */
package com.jh.precisecontrolcom.patrol.net;

import com.jh.common.app.application.AddressConfig;

public class PatrolCheckManagerContants {

    public static String getBaseHtmlAddress() {
         return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }

    // 门店巡查API地址
    private static String GetPIPAddress(){
        return  AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    // 开始检查-获取巡查项目列表
    public static String GetInspectOptionList() {
        // The relative paths have no leading slash, so the configured base must end with one: a
        // base ending in '/' plus "api/Inspect/GetInspectOptionList" gives a single clean path.
        return GetPIPAddress() + "api/Inspect/GetInspectOptionList";
    }

    // 开始检查-获取定级数据字典
    public static String GetInspectDictionaryData() {
        return GetPIPAddress() + "api/Inspect/GetInspectDictionaryData";
    }

    // 开始检查-保存检查结果
    public static String SaveInspectInfo() {
        return GetPIPAddress() + "api/Inspect/SaveInspectInfo";
    }

    // 开始检查-检查结果-检查项目明细
    public static String GetInspectOptionDetailInfo() {
        return GetPIPAddress() + "api/Inspect/GetInspectOptionDetailInfo";
    }

    // 开始检查-权限地址-操作权限
    public static String GetOperateAreaRoleByUsero() {
        return GetPIPAddress() + "api/UserManage/GetOperateAreaRoleByUser";
    }


    //根据机构code获取巡查的基础文档信息
    public static String GetBasicOptionDetail() {
        // This is the only endpoint built on the PatrolCheckRipxAddress base; the others use
        // PatrolCheckAddress.
        return getBaseHtmlAddress() + "api/BasicOption/GetBasicOptionDetail";
    }

    //是否存在为处理完成的整改通知书
    public static String IsExistsSupervisoryOpinion() {
        // Of the Inspect endpoints here, this is the only one under a v2 path.
        return GetPIPAddress() + "api/Inspect/v2/IsExistsSupervisoryOpinion";
    }

}
