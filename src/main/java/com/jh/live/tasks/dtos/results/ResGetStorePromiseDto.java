/*
 * Wraps a list of DataBean rows with Content, Detail, Message, IsSuccess and Code on top of
 * BaseDto. Content and Detail are typed Object, so they hold whatever was assigned, and callers
 * must test the runtime type before casting. Each row carries an Id, a title, a sign date, a type
 * and a use status kept both as an int and as text.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 营业详情的承诺书
 */
public class ResGetStorePromiseDto extends BaseDto {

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
     * The doubled prefix comes from the field name IsSuccess; under JavaBeans rules isIsSuccess
     * gives a property named "isSuccess".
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
         * The sign date is text, so sorting or comparing dates needs parsing by the caller.
         */
        private String JoinStoreSignDate;
        /**
         * Plain int that reads 0 until set; no values are fixed here.
         */
        private int UndertakingType;
        /**
         * UseStatus and UseStatusValue are separate fields, and setting one never updates the
         * other, so both must be set to stay consistent.
         */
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
