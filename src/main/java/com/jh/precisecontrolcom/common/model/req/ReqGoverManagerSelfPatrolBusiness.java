/*
 * Keeps the request fields in a nested Request object instead of at the top level, so the outer
 * object's only field is request. The nested Request carries org, app and user ids, an int client
 * type and role type, and a list of ResGetRole.Datas role entries. A caller builds a Request,
 * fills it, then passes it to setRequest.
 */
package com.jh.precisecontrolcom.common.model.req;

import com.jh.precisecontrolcom.common.model.res.ResGetRole;

import java.util.List;

public class ReqGoverManagerSelfPatrolBusiness {

    /**
     * Null until setRequest is called, so getRequest can return null.
     */
    private Request request;

    public void setRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class Request {

        private String OrgId;
        private String AppId;
        private String UserId;
        private int            ClientType;
        private int            RoleType;
        /**
         * Stored by reference as passed, and null unless set.
         */
        private List<ResGetRole.Datas> RoleInfoList;

        /**
         * Each parameter has the same name as its field, so this. is required; without it the
         * assignment would hit the parameter and leave the field null.
         */
        public void setOrgId(String OrgId) {
            this.OrgId = OrgId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getAppId() {
            return AppId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setClientType(int ClientType) {
            this.ClientType = ClientType;
        }

        public int getClientType() {
            return ClientType;
        }

        public void setRoleType(int RoleType) {
            this.RoleType = RoleType;
        }

        public int getRoleType() {
            return RoleType;
        }

        public void setRoleInfoList(List<ResGetRole.Datas> RoleInfoList) {
            this.RoleInfoList = RoleInfoList;
        }

        public List<ResGetRole.Datas> getRoleInfoList() {
            return RoleInfoList;
        }
    }
}
