package com.jh.precisecontrolcom.controlopinion.model;

import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;

/**
 * Request that creates a reform task from a supervisory opinion; the task is sent as commonParam.
 */
public class ReqOpinionReform extends PatrolBaseOutParam<ReqOpinionReform.Reform> {

    public class Reform {

        private String AppId;
        private String OrgId;
        private String UserId;
        private String StoreId;
        private String Deadline;
        private String ReformType;
        private String InspectRecordId;
        private String ClientType;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public void setOrgId(String OrgId) {
            this.OrgId = OrgId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getDeadline() {
            return Deadline;
        }

        public void setDeadline(String Deadline) {
            this.Deadline = Deadline;
        }

        public String getReformType() {
            return ReformType;
        }

        public void setReformType(String ReformType) {
            this.ReformType = ReformType;
        }

        public String getInspectRecordId() {
            return InspectRecordId;
        }

        public void setInspectRecordId(String InspectRecordId) {
            this.InspectRecordId = InspectRecordId;
        }

        public String getClientType() {
            return ClientType;
        }

        public void setClientType(String ClientType) {
            this.ClientType = ClientType;
        }
    }
}
