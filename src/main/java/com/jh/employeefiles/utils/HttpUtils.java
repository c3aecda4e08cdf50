/*
 * Assembles endpoint URLs for the employee-file web service by appending a fixed service path and
 * operation name to a base address. The base is read from the shared AddressConfig singleton on
 * every call and is not cached. All ten URL methods build on getIuStoreAddress. getStoreAddress
 * reads a separate key and is not joined to any path here.
 */
package com.jh.employeefiles.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
    /**
     * The base is joined to the service path by plain string concatenation with no separator
     * inserted, so the configured value must already end with one.
     */
    public static String getIuStoreAddress() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress");
    }

    public static String getStoreAddress() {
        return AddressConfig.getInstance().getAddress("StoreAddress");
    }

    public static String getFileListUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/employList";
    }

    public static String getEmployeeDetailUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/employeeFilesDetails";
    }

    public static String getEmployeeHealthListUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/healthList";
    }

    public static String getEmployeeEntryListUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/workList";
    }

    public static String getEmployeeHealthSubmitUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/submitHealthCertificate";
    }

    public static String getEmployeeEntryEdit() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/submitWorkResume";
    }

    public static String getGoverFileListUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/employToGList";
    }

    public static String getEmployeeGoverFilterView() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/getEmployToGFilterInfo";
    }

    public static String goTotalkUrl() {
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/submitStoreNotice";
    }
    public static String getStoreList(){
        return getIuStoreAddress() + "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/GetBusStoreRelatNewLists";
    }
}
