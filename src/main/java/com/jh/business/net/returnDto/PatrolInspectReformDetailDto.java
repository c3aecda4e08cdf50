/*
 * Response for one patrol inspection reform detail. Code, Message, IsSuccess, Detail and a string
 * Data sit at the top level, while Content holds a contentDto with the reform's enforce, execute,
 * check and executor-status fields plus a list of option rows. Every field is a string except
 * IsSuccess and OptionsList, and values go in and out only through getters and setters. The class
 * declares both Serializable and Parcelable.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PatrolInspectReformDetailDto implements Serializable, Parcelable {

    /**
     * This is an inner, non-static class, so each instance belongs to an enclosing
     * PatrolInspectReformDetailDto instance.
     */
    public class contentDto implements Serializable {
        private String EnforceDate;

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



        /**
         * ReformType and ReformTypeName are stored separately, and nothing here keeps them
         * consistent.
         */
        public String getReformType() {

            return ReformType;

        }



        public void setReformType(String reformType) {

            ReformType = reformType;

        }



        private String EnforceLocation;

        private String EnforceUserNameReal;

        private String EnforceResult;

        /**
         * EndDate and the other dates are kept as strings; nothing here parses them or checks
         * their format.
         */
        private String EndDate;

        private String ReformType;

        public String getReformTypeName() {
            return ReformTypeName;
        }

        public void setReformTypeName(String reformTypeName) {
            ReformTypeName = reformTypeName;
        }

        private String ReformTypeName;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        private String Remark;//巡检整改中的备注内容

        /**
         * The getter for ExecuteDate is here, but its setter comes further down, after the check
         * fields.
         */
        private String ExecuteDate;

        public String getExecuteDate() {

            return ExecuteDate;

        }

        private String ExecuteLocation;
        private String ExecutorName;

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

        private String CheckUserName;
        private String CheckDate;

        public void setExecuteDate(String executeDate) {

            ExecuteDate = executeDate;

        }


        /**
         * ExecutorStatus and ExecutorStatusName are paired the same way as ReformType and
         * ReformTypeName, with no link enforced.
         */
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

        /**
         * ReformShowOperation is a plain string; this class gives it no meaning.
         */
        public String getReformShowOperation() {
            return ReformShowOperation;
        }

        public void setReformShowOperation(String reformShowOperation) {
            ReformShowOperation = reformShowOperation;
        }

        private String ExecutorStatus;

        private String ExecutorStatusName;

        /**
         * Returns the stored list, not a copy, so changes made to it show in this object; null
         * until set.
         */
        public List<ReformDetailOptionsListDto> getOptionsList() {
            return OptionsList;
        }

        public void setOptionsList(List<ReformDetailOptionsListDto> optionsList) {
            OptionsList = optionsList;
        }

        private String ReformShowOperation;
        private List<ReformDetailOptionsListDto> OptionsList;
    }

    private String Code;

    /**
     * Typed as the inner contentDto, while Data and Detail here are plain strings.
     */
    private contentDto Content;
    private String Data;
    private String Detail;
    private boolean IsSuccess;
    private String Message;
    /**
     * Serialization version fixed at 1; changing it stops older serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 1L;

    public String getCode() {

        return Code;

    }



    public void setCode(String code) {

        Code = code;

    }



    public String getData() {

        return Data;

    }



    public void setData(String data) {

        Data = data;

    }



    public String getDetail() {

        return Detail;

    }



    public void setDetail(String detail) {

        Detail = detail;

    }



    /**
     * The name isIsSuccess comes from the field IsSuccess; it is false when unset.
     */
    public boolean isIsSuccess() {

        return IsSuccess;

    }



    public void setIsSuccess(boolean isSuccess) {

        IsSuccess = isSuccess;

    }



    public String getMessage() {

        return Message;

    }



    public void setMessage(String message) {

        Message = message;

    }



    public contentDto getContent() {

        return Content;

    }



    public void setContent(contentDto content) {

        Content = content;

    }



    /**
     * Static accessor that returns the constant serialVersionUID, which is 1.
     */
    public static long getSerialversionuid() {

        return serialVersionUID;

    }

    /**
     * Returning 0 tells Parcelable callers that the parcel holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
