/*
 * Carries the filter and paging values for a rectification list request, together with fixed codes
 * that a caller puts into those filters. The examine, state and source groups each pair value
 * codes with a separate condition key string. The codes go into the list fields, and the key
 * strings are distinct names that match no code. Values enter either all at once through the
 * nine-argument constructor or one by one through setters, and nothing is checked or copied on the
 * way in.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.util.ArrayList;
import java.util.List;

public class SelfRectificationListParam {

    public static final String EXAMINEALL = "0";
    public static final String EXAMINEJUSTME = "1";//只看我的
    public static final String EXAMINECONDITION = "examine_condition";

    public static final String STATEALL = "0";//全部
    public static final String STATEWAITFOR = "1";//待整改
    public static final String STATECOMPLETED = "2";//已完成
    public static final String STATEOVERTIME = "3";//已超时
    public static final String STATECOMPLETEDAGAIN = "4";//待复整改
    public static final String STATECONDITION = "state_condition";

    public static final String SOURCESAll = "";
    public static final String SOURCESSELF = "0";
    public static final String SOURCESELECTRONICS = "1";//电子查核
    public static final String SOURCESAI = "2";
    public static final String SOURCESLAW = "3";
    public static final String SOURCESCONDITION = "source_condition";

//  整改来源:
//  当为空的时候,为全部
    //  当为[0]的时候为自查，
    //  当为[1]的时候为电子查核，
    //  当为[2]的时候为AI巡检，
    //  当为[3]的时候为法律整改,

    private String handleType;


    /**
     * Wraps one store id in a new, mutable single-element list, so a caller holding only one id
     * can fill the list-typed store field. A null id yields a list holding one null, not an empty
     * list. It is static and takes an argument, so it does not clash with the instance getter of
     * the same name.
     */
    public static List<String> getStoreIdList(String storeId) {
        List<String> strList = new ArrayList<>();
        strList.add(storeId);
        return strList;
    }

    public SelfRectificationListParam() {
    }
    /**
     * Stores every argument as passed, including the list references, so later changes to those
     * lists show through this object. Paging values stay strings here.
     */
    public SelfRectificationListParam(List<String> storeIdList, List<String> reformStateList,
                                      String pageIndex, String pageSize, String orgId, String appId, String userId, String clientType, String handleType) {
        StoreIdList = storeIdList;
        ReformStateList = reformStateList;
        PageIndex = pageIndex;
        PageSize = pageSize;
        OrgId = orgId;
        AppId = appId;
        UserId = userId;
        ClientType = clientType;
        this.handleType = handleType;
    }

    private List<String> StoreIdList;

    public List<String> getStoreIdList() {
        return StoreIdList;
    }

    public void setStoreIdList(List<String> storeIdList) {
        StoreIdList = storeIdList;
    }

    public List<String> getReformStateList() {
        return ReformStateList;
    }

    public void setReformStateList(List<String> reformStateList) {
        ReformStateList = reformStateList;
    }

    private List<String> ReformStateList;
    private String PageIndex;
    private String PageSize;
    private String OrgId;
    private String AppId;
    private String UserId;
    private String ClientType;
    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }


}
