/*
 * Holds one server response for the inspection option screen. It carries the outcome fields
 * (success flag, message, business code and data string), two permission flags, and a Content
 * object with the inspection result, signatures, reminder text and the list of option classes. It
 * is Serializable together with its inner OptionInfoList, so the whole response can be passed or
 * stored as one object. All members are plain accessors with no logic.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.selfexamination.model.OptionClass;

import java.io.Serializable;
import java.util.List;

public class PatrolCheckOptionInfoDto implements Serializable {

    /**
     * Kept fixed so that serialized copies can still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String BusinessCode;
    /**
     * Starts as "" rather than null, so getData returns empty text when no value was ever set.
     */
    private String Data = "";
    private String Message;
    private boolean IsSuccess;
    /**
     * Null until set, so callers of getContent must handle that case.
     */
    private OptionInfoList Content;
    private boolean HaveEnforcePriviledge = false;//是否具有检查整改权限
    private boolean HaveEnforceAuthority = false;//是否具有检查管理权限-是否具有门店手机端-系统管理-单个门店设置系统权限

    public boolean isHaveEnforcePriviledge() {
        return HaveEnforcePriviledge;
    }

    public void setHaveEnforcePriviledge(boolean haveEnforcePriviledge) {
        HaveEnforcePriviledge = haveEnforcePriviledge;
    }

    public boolean isHaveEnforceAuthority() {
        return HaveEnforceAuthority;
    }

    public void setHaveEnforceAuthority(boolean haveEnforceAuthority) {
        HaveEnforceAuthority = haveEnforceAuthority;
    }

    public OptionInfoList getContent() {
        return Content;
    }

    public void setContent(OptionInfoList content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * The accessors are named success while the field is IsSuccess, so code that maps by field
     * name sees the capitalized name.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getBusinessCode() {
        return BusinessCode;
    }

    public void setBusinessCode(String businessCode) {
        BusinessCode = businessCode;
    }

    /**
     * Non-static inner class: an instance needs an enclosing PatrolCheckOptionInfoDto. It
     * implements Serializable so a DTO with Content set can be serialised.
     */
    public class OptionInfoList implements Serializable {
        /**
         * Serializing Content also writes the hidden reference to its enclosing DTO, because the
         * class is not static.
         */
        private static final long serialVersionUID = 1L;
        private String InspectResult;
        private String ReformType;
        private String ProcessResult;
        private String ProcessResultId;
        private String EnforceSignature;
        private String StoreSignature;
        private String FriendlyReminder;
        /**
         * Holds JSON as text; this class does not parse it.
         */
        private String InsAuthUserProfileJson;
        private String InspectResultId;
        /**
         * Serialization succeeds only if this list and each OptionClass in it are serializable;
         * otherwise writeObject throws NotSerializableException.
         */
        private List<OptionClass> InspectClassList;


        public String getInspectResult() {
            return InspectResult;
        }

        public void setInspectResult(String inspectResult) {
            InspectResult = inspectResult;
        }

        public String getInspectResultId() {
            return InspectResultId;
        }

        public void setInspectResultId(String inspectResultId) {
            InspectResultId = inspectResultId;
        }

        public String getReformType() {
            return ReformType;
        }

        public void setReformType(String reformType) {
            ReformType = reformType;
        }

        public String getProcessResult() {
            return ProcessResult;
        }

        public void setProcessResult(String processResult) {
            ProcessResult = processResult;
        }

        public String getProcessResultId() {
            return ProcessResultId;
        }

        public void setProcessResultId(String processResultId) {
            ProcessResultId = processResultId;
        }

        public String getEnforceSignature() {
            return EnforceSignature;
        }

        public void setEnforceSignature(String enforceSignature) {
            EnforceSignature = enforceSignature;
        }

        public String getStoreSignature() {
            return StoreSignature;
        }

        public void setStoreSignature(String storeSignature) {
            StoreSignature = storeSignature;
        }

        public String getFriendlyReminder() {
            return FriendlyReminder;
        }

        public void setFriendlyReminder(String friendlyReminder) {
            FriendlyReminder = friendlyReminder;
        }

        public String getInsAuthUserProfileJson() {
            return InsAuthUserProfileJson;
        }

        public void setInsAuthUserProfileJson(String insAuthUserProfileJson) {
            InsAuthUserProfileJson = insAuthUserProfileJson;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this object.
         */
        public List<OptionClass> getInspectClassList() {
            return InspectClassList;
        }

        public void setInspectClassList(List<OptionClass> inspectClassList) {
            InspectClassList = inspectClassList;
        }
    }


}
