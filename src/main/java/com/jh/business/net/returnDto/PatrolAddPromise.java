/*
 * Response holding a list of undertakings: the status fields Message, IsSuccess and Code, untyped
 * Content and Detail, and Data as a list of DataBean rows. Each DataBean carries an id, a title,
 * an integer AddStatus and a separate string AddStatusValue. The class only stores values; nothing
 * ties AddStatus to AddStatusValue.
 */
package com.jh.business.net.returnDto;

import java.util.List;

public class PatrolAddPromise {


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
     * The name isIsSuccess comes from the field IsSuccess; an unset flag reads false, the boolean
     * default.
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
     * Returns the stored list itself, or null if Data was never set.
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
         * This is an int, so an unset status reads 0; AddStatusValue is kept separately and is not
         * derived from it.
         */
        private int AddStatus;
        private String AddStatusValue;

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

        public int getAddStatus() {
            return AddStatus;
        }

        public void setAddStatus(int AddStatus) {
            this.AddStatus = AddStatus;
        }

        public String getAddStatusValue() {
            return AddStatusValue;
        }

        public void setAddStatusValue(String AddStatusValue) {
            this.AddStatusValue = AddStatusValue;
        }
    }
}
