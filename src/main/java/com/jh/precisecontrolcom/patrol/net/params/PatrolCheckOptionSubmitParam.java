package com.jh.precisecontrolcom.patrol.net.params;

import com.jh.precisecontrolcom.patrol.model.OptionSubmit;

import java.util.List;

/**
 * A patrol check to submit: the record (results, place, store, who), the checked options and the
 * signatures of the store and of the inspectors.
 */
public class PatrolCheckOptionSubmitParam {
    private Records Record;
    private List<OptionSubmit> Options;
    private List<String> StoreSignature;
    private List<String> EnforceSignature;

    public void setRecord(Records record) {
        Record = record;
    }

    public void setOptions(List<OptionSubmit> options) {
        Options = options;
    }

    public void setStoreSignature(List<String> storeSignature) {
        StoreSignature = storeSignature;
    }

    public void setEnforceSignature(List<String> enforceSignature) {
        EnforceSignature = enforceSignature;
    }

    public class Records {
        private String InspectResult;
        private String InspectResultId;
        private String ProcessResult;
        private String ProcessResultId;
        private String Longitude;
        private String Latitude;
        private String Address;
        private String TaskStoreId;
        private String StoreId;
        private String OrgId;
        private String AppId;
        private String UserId;
        private String ClientType;
        private String Source;
        private String FriendlyReminder;
        private String InspectResultStatus;
        private String InsAuthUserProfileJson;

        public Records(String inspectResult, String inspectResultId, String processResult, String processResultId,
                       String longitude, String latitude, String address, String taskStoreId, String storeId,
                       String orgId, String appId, String userId, String clientType, String source) {
            InspectResult = inspectResult;
            InspectResultId = inspectResultId;
            ProcessResult = processResult;
            ProcessResultId = processResultId;
            Longitude = longitude;
            Latitude = latitude;
            Address = address;
            TaskStoreId = taskStoreId;
            StoreId = storeId;
            OrgId = orgId;
            AppId = appId;
            UserId = userId;
            ClientType = clientType;
            Source = source;
        }

        public void setFriendlyReminder(String friendlyReminder) {
            FriendlyReminder = friendlyReminder;
        }

        public void setInspectResultStatus(String inspectResultStatus) {
            InspectResultStatus = inspectResultStatus;
        }

        public void setInsAuthUserProfileJson(String insAuthUserProfileJson) {
            InsAuthUserProfileJson = insAuthUserProfileJson;
        }
    }
}
