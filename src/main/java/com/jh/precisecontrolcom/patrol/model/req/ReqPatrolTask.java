/*
 * Nests the actual request values inside a RequestBean held under the request property. The outer
 * object adds one level of wrapping around the store, org, app, user and client type strings and a
 * list of option ids. The request field is null until setRequest is called.
 */
package com.jh.precisecontrolcom.patrol.model.req;

import java.util.List;

public class ReqPatrolTask {


    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    /**
     * Declared static, so a RequestBean can be created on its own without an enclosing
     * ReqPatrolTask instance.
     */
    public static class RequestBean {

        private String StoreId;
        private String OrgId;
        private String AppId;
        private String UserId;
        private String ClientType;
        private List<String> InspectOptionIdList;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public void setOrgId(String OrgId) {
            this.OrgId = OrgId;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getClientType() {
            return ClientType;
        }

        public void setClientType(String ClientType) {
            this.ClientType = ClientType;
        }

        public List<String> getInspectOptionIdList() {
            return InspectOptionIdList;
        }

        public void setInspectOptionIdList(List<String> inspectOptionIdList) {
            // The list is stored by reference, so later edits the caller makes to it are seen
            // here, and a null list stays null.
            InspectOptionIdList = inspectOptionIdList;
        }
    }
}
