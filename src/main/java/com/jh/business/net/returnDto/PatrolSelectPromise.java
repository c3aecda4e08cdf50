/*
 * Response for a single selected undertaking. Besides Message, IsSuccess, Code and the untyped
 * Content and Detail, Data holds one DataBean rather than a list. That DataBean carries the
 * undertaking's id, user id, app id, title, content, sign image, UndertakingSubDate, and integer
 * type and status codes, each code with its own string value field. All members only store and
 * return values.
 */
package com.jh.business.net.returnDto;

public class PatrolSelectPromise {

    private Object Content;
    private String Message;
    private boolean IsSuccess;
    private String Code;
    /**
     * A single DataBean, unlike the list-valued Data in PatrolPromise and PatrolAddPromise; null
     * until set.
     */
    private DataBean Data;
    private Object Detail;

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
     * The name isIsSuccess comes from the field IsSuccess; it is false when unset.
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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    /**
     * A static nested class, so it can be created without an enclosing PatrolSelectPromise
     * instance.
     */
    public static class DataBean {

        private String UndertakingUserId;

        /**
         * UndertakingStatusValue goes with UndertakingStatus, and UndertakingTypeValue with
         * UndertakingType; nothing here keeps each pair consistent.
         */
        private String UndertakingStatusValue;
        public String getUndertakingTypeValue() {
            return UndertakingTypeValue;
        }

        public void setUndertakingTypeValue(String undertakingTypeValue) {
            UndertakingTypeValue = undertakingTypeValue;
        }

        public String getUndertakingStatusValue() {
            return UndertakingStatusValue;
        }

        public void setUndertakingStatusValue(String undertakingStatusValue) {
            UndertakingStatusValue = undertakingStatusValue;
        }

        public String getUndertakingSubDate() {
            return UndertakingSubDate;
        }

        public void setUndertakingSubDate(String undertakingSubDate) {
            UndertakingSubDate = undertakingSubDate;
        }

        /**
         * Both fields are declared on one line, and their accessors appear above the declaration.
         */
        private String UndertakingSubDate,UndertakingTypeValue;

        /**
         * SignImage is a plain string; its format is not checked here.
         */
        private String SignImage;
        private String AppId;
        private String UndertakingTitle;
        private String UndertakingContent;
        /**
         * The int codes read 0 when never set, the same as an explicit 0.
         */
        private int UndertakingType;
        private int UndertakingStatus;
        private String Id;

        public String getId() {
            return Id;
        }

        /**
         * Stores the id unchanged; null and empty strings are accepted.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getUndertakingUserId() {
            return UndertakingUserId;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is what makes the
         * assignment reach the field.
         */
        public void setUndertakingUserId(String UndertakingUserId) {
            this.UndertakingUserId = UndertakingUserId;
        }

        public String getSignImage() {
            return SignImage;
        }

        public void setSignImage(String SignImage) {
            this.SignImage = SignImage;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getUndertakingTitle() {
            return UndertakingTitle;
        }

        public void setUndertakingTitle(String UndertakingTitle) {
            this.UndertakingTitle = UndertakingTitle;
        }

        public String getUndertakingContent() {
            return UndertakingContent;
        }

        public void setUndertakingContent(String UndertakingContent) {
            this.UndertakingContent = UndertakingContent;
        }

        public int getUndertakingType() {
            return UndertakingType;
        }

        public void setUndertakingType(int UndertakingType) {
            this.UndertakingType = UndertakingType;
        }

        public int getUndertakingStatus() {
            return UndertakingStatus;
        }

        public void setUndertakingStatus(int UndertakingStatus) {
            this.UndertakingStatus = UndertakingStatus;
        }
    }
}
