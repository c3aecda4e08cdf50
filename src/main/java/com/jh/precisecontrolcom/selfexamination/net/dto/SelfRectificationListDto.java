/*
 * Holds the self-rectification list response: IsSuccess, Message, Data and BusinessCode around a
 * list of SelfReform rows, each describing one store's reform through counts, names, times and a
 * state held as plain fields. SelfReform is a non-static inner class, so each row keeps a
 * reference to its enclosing dto and needs one to be created. Nothing is computed: every getter
 * returns its field as stored.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 自检整改详情list返回dto
 */

public class SelfRectificationListDto  implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SelfReform> Content;
    private String Message;
    private boolean IsSuccess;
    /**
     * Data starts as an empty string rather than null, so getData returns a non-null value until
     * setData is given null.
     */
    private String Data = "";
    private String BusinessCode;

    public List<SelfReform> getContent() {
        return Content;
    }

    public void setContent(List<SelfReform> content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Reads the primitive IsSuccess, so an unset flag reads as false.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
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

    public class SelfReform{

        private String Id;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        private String StoreName;

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        /**
         * ReformNum is an int that defaults to 0, while InspectNum below is a String, so the two
         * counts need different handling before they are compared or added.
         */
        private int ReformNum;


        public int getReformNum() {
            return ReformNum;
        }

        public void setReformNum(int reformNum) {
            ReformNum = reformNum;
        }

        private String InspectNames;

        public String getInspectNames() {
            return InspectNames;
        }

        public void setInspectNames(String inspectNames) {
            InspectNames = inspectNames;
        }

        private String ExamineUserName;

        public String getExamineUserName() {
            return ExamineUserName;
        }

        public void setExamineUserName(String examineUserName) {
            ExamineUserName = examineUserName;
        }

        private String ReformStartTime;

        public String getReformStartTime() {
            return ReformStartTime;
        }

        public void setReformStartTime(String reformStartTime) {
            ReformStartTime = reformStartTime;
        }

        /**
         * RestDate is kept as text beside ReformStartTime and ReformEndTime; the class derives
         * nothing from those times and never checks them against each other.
         */
        private String RestDate;


        public String getRestDate() {
            return RestDate;
        }

        public void setRestDate(String restDate) {
            RestDate = restDate;
        }

        private String ReformEndTime;

        public String getReformEndTime() {
            return ReformEndTime;
        }

        public void setReformEndTime(String reformEndTime) {
            ReformEndTime = reformEndTime;
        }

        private String ReformState;

        public String getReformState() {
            return ReformState;
        }

        public void setReformState(String reformState) {
            ReformState = reformState;
        }

        private String InspectNum;


        public String getInspectNum() {
            return InspectNum;
        }

        public void setInspectNum(String inspectNum) {
            InspectNum = inspectNum;
        }

        /**
         * ReformSource is a String here, whereas ReformDetaillDto stores a field of the same name
         * as int, so moving a value between the two needs a conversion.
         */
        private String ReformSource;

        public String getReformSource() {
            return ReformSource;
        }

    }
}
