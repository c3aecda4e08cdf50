/*
 * Response holding a list of undertakings: the status fields Message, IsSuccess and Code, untyped
 * Content and Detail, and Data as a list of DataBean rows. Each row has an id, a title, a sign
 * date kept as a string, two integer codes UndertakingType and UseStatus, and a separate string
 * UseStatusValue. No method does more than read or write one field.
 */
package com.jh.business.net.returnDto;

import java.util.List;

public class PatrolPromise {

    private Object Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    private Object Detail;
    private List<DataBean> Data;

    public Object getContent() {
        return Content;
    }

    public void setContent(Object Content) {
        this.Content = Content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * The getter name isIsSuccess follows from the field IsSuccess; an unset flag reads false.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    /**
     * Returns the list held by this object, not a copy; null when Data was never set.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String Id;
        private String UndertakingTitle;
        /**
         * The date is a string; no format is enforced here.
         */
        private String JoinStoreSignDate;
        /**
         * Both int codes default to 0 when never set, which looks the same as an explicit 0.
         */
        private int UndertakingType;
        private int UseStatus;
        private String UseStatusValue;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUndertakingTitle() {
            return UndertakingTitle;
        }

        public void setUndertakingTitle(String UndertakingTitle) {
            this.UndertakingTitle = UndertakingTitle;
        }

        public String getJoinStoreSignDate() {
            return JoinStoreSignDate;
        }

        public void setJoinStoreSignDate(String JoinStoreSignDate) {
            this.JoinStoreSignDate = JoinStoreSignDate;
        }

        public int getUndertakingType() {
            return UndertakingType;
        }

        public void setUndertakingType(int UndertakingType) {
            this.UndertakingType = UndertakingType;
        }

        public int getUseStatus() {
            return UseStatus;
        }

        public void setUseStatus(int UseStatus) {
            this.UseStatus = UseStatus;
        }

        public String getUseStatusValue() {
            return UseStatusValue;
        }

        public void setUseStatusValue(String UseStatusValue) {
            this.UseStatusValue = UseStatusValue;
        }
    }
}
