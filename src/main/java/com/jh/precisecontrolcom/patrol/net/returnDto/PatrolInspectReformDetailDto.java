/*
 * Models a reply whose top level holds a code, data and detail text, a success flag and a message,
 * plus a nested contentDto with the reform detail itself. contentDto keeps every detail as a
 * String, including the date fields, and adds a list of ReformDetailOptionsListDto; nothing here
 * parses or checks any value. Both levels are plain holders with getters and setters and share no
 * other state.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

import java.io.Serializable;
import java.util.List;

public class PatrolInspectReformDetailDto implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String Code;
    private contentDto Content;
    private String Data;
    private String Detail;
    /**
     * Defaults to false when never set, so a reply that omits the flag reads as unsuccessful.
     */
    private boolean IsSuccess;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    /**
     * Named isIsSuccess, so JavaBeans introspection reports the property as isSuccess rather than
     * IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public contentDto getContent() {
        return Content;
    }

    public void setContent(contentDto Content) {
        this.Content = Content;
    }

    /**
     * Static accessor for the version constant; it has no link to any instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * PatrolInspectReformDetailDto, so code outside the outer class creates it as outer.new
     * contentDto(), and serializing one also serializes that enclosing object.
     */
    public class contentDto implements Serializable {
        private String Remark;
        /**
         * The enforce, end, execute and check dates are stored as text exactly as supplied;
         * callers parse them if they need time values.
         */
        private String EnforceDate;
        private String EnforceLocation;
        private String EnforceResult;
        private String EnforceUserNameReal;
        private String EndDate;
        /**
         * ReformType and ReformTypeName, like ExecutorStatus and ExecutorStatusName below, are set
         * independently; nothing here keeps a value and its name consistent.
         */
        private String ReformType;
        private String ReformTypeName;
        private String ExecuteDate;
        private String ExecuteLocation;
        private String ExecutorName;
        private String CheckUserName;
        private String CheckDate;
        private String ExecutorStatus;
        private String ExecutorStatusName;
        private String ReformShowOperation;

        public String getEnforceDate() {
            return EnforceDate;
        }

        public void setEnforceDate(String enforceDate) {
            EnforceDate = enforceDate;
        }

        public String getEnforceLocation() {
            return EnforceLocation;
        }

        public void setEnforceLocation(String enforceLocation) {
            EnforceLocation = enforceLocation;
        }

        public String getEnforceUserNameReal() {
            return EnforceUserNameReal;
        }

        public void setEnforceUserNameReal(String enforceUserNameReal) {
            EnforceUserNameReal = enforceUserNameReal;
        }

        public String getEnforceResult() {
            return EnforceResult;
        }

        public void setEnforceResult(String enforceResult) {
            EnforceResult = enforceResult;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getReformType() {
            return ReformType;
        }

        public void setReformType(String reformType) {
            ReformType = reformType;
        }

        public String getReformTypeName() {
            return ReformTypeName;
        }

        public void setReformTypeName(String reformTypeName) {
            ReformTypeName = reformTypeName;
        }

        public String getExecuteDate() {
            return ExecuteDate;
        }

        public void setExecuteDate(String executeDate) {
            ExecuteDate = executeDate;
        }

        public String getExecuteLocation() {
            return ExecuteLocation;
        }

        public void setExecuteLocation(String executeLocation) {
            ExecuteLocation = executeLocation;
        }

        public String getExecutorName() {
            return ExecutorName;
        }

        public void setExecutorName(String executorName) {
            ExecutorName = executorName;
        }

        public String getCheckUserName() {
            return CheckUserName;
        }

        public void setCheckUserName(String checkUserName) {
            CheckUserName = checkUserName;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String checkDate) {
            CheckDate = checkDate;
        }

        public String getExecutorStatus() {
            return ExecutorStatus;
        }

        public void setExecutorStatus(String executorStatus) {
            ExecutorStatus = executorStatus;
        }

        public String getExecutorStatusName() {
            return ExecutorStatusName;
        }

        public void setExecutorStatusName(String executorStatusName) {
            ExecutorStatusName = executorStatusName;
        }

        public String getReformShowOperation() {
            return ReformShowOperation;
        }

        public void setReformShowOperation(String reformShowOperation) {
            ReformShowOperation = reformShowOperation;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        /**
         * Returns the stored list reference itself, or null if setOptionsList was never called.
         */
        public List<ReformDetailOptionsListDto> getOptionsList() {
            return OptionsList;
        }

        public void setOptionsList(List<ReformDetailOptionsListDto> optionsList) {
            OptionsList = optionsList;
        }

        /**
         * Declared after its accessors; in Java a field's position in the class body does not
         * affect the methods that use it.
         */
        private List<ReformDetailOptionsListDto> OptionsList;

    }
}
