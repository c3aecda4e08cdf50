/*
 * Models a government question detail response, which uses a different envelope from the other
 * responses here: Data, an invocation id, a completion flag and an exception message, instead of a
 * success flag and code. DataBean holds one reported question with its classification, event,
 * status, timing, pictures, reporter and fixed location. Values are stored and returned as
 * received, with no parsing, conversion or checks.
 */
package com.jh.precisecontrolcom.common.model.res;

public class ResGovenmentDetail {

    /**
     * Data : DataBean
     * InvokeId :
     * IsCompleted : true
     * ExceptionMsg :
     */

    private DataBean Data;
    private String InvokeId;
    /**
     * The completion flag that this envelope uses in place of IsSuccess; it reads false when
     * absent.
     */
    private boolean IsCompleted;
    /**
     * Text of a failure, if any. Nothing here ties it to IsCompleted, so both need checking.
     */
    private String ExceptionMsg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getInvokeId() {
        return InvokeId;
    }

    public void setInvokeId(String InvokeId) {
        this.InvokeId = InvokeId;
    }

    /**
     * Named isIsCompleted because the boolean is-prefix is added to a field already called
     * IsCompleted.
     */
    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public void setExceptionMsg(String ExceptionMsg) {
        this.ExceptionMsg = ExceptionMsg;
    }

    /**
     * A static nested class, so it can be created without an enclosing response instance.
     */
    public static class DataBean {
        /**
         * Id : 11c522f1-33ea-9298-493b-080dacb391bc
         * ClassifyId : e2c17303-33fa-4d6d-a8b3-7b43b1efa7bd
         * ClassifyName : 违规经营
         * EventId : 3bd8a080-1ae9-4a7c-b9ce-4730fe2120d3
         * EventName : 地面油渍
         * QuestionStatus : 12
         * QuestionSubDate : 2017-11-10 15:49:20
         * QuestionOffDate : 2018-05-15 09:49:07
         * AppId : YOUR_APP_ID
         * QuestionDesc :
         * QuestionIcon : 图片地址
         * QuestionLocationIcon : 图片地址
         * QuestionReporterCode : 上报人编码
         * QuestionReporterName : 上报人姓名
         * QuestionAreaName : 区域名称
         * QuestionFixedLocation : 位置
         * QuestionFixedLongitude : 0.0
         * QuestionFixedLatitude : 0.0
         */

        private String Id;
        /**
         * ClassifyId and ClassifyName, like EventId and EventName, come as id-and-name pairs. Each
         * field is stored on its own, so nothing keeps a pair consistent.
         */
        private String ClassifyId;
        private String ClassifyName;
        private String EventId;
        private String EventName;
        /**
         * Held as a raw int with no constants here naming its values; an absent status reads 0.
         */
        private int QuestionStatus;
        /**
         * Submit and close times stay as strings in the form received, so ordering or comparing
         * them needs parsing first.
         */
        private String QuestionSubDate;
        private String QuestionOffDate;
        private String AppId;
        private String QuestionDesc;
        /**
         * The two picture fields are plain strings holding addresses; nothing here loads or
         * validates them.
         */
        private String QuestionIcon;
        private String QuestionLocationIcon;
        /**
         * Reporter code and name are separate strings, each stored as given.
         */
        private String QuestionReporterCode;
        private String QuestionReporterName;
        private String QuestionAreaName;
        private String QuestionFixedLocation;
        /**
         * Coordinates as doubles that read 0.0 when missing, so a point at 0,0 may mean no
         * location was sent.
         */
        private double QuestionFixedLongitude;
        private double QuestionFixedLatitude;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassifyId() {
            return ClassifyId;
        }

        public void setClassifyId(String ClassifyId) {
            this.ClassifyId = ClassifyId;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getEventName() {
            return EventName;
        }

        public void setEventName(String EventName) {
            this.EventName = EventName;
        }

        public int getQuestionStatus() {
            return QuestionStatus;
        }

        public void setQuestionStatus(int QuestionStatus) {
            this.QuestionStatus = QuestionStatus;
        }

        public String getQuestionSubDate() {
            return QuestionSubDate;
        }

        public void setQuestionSubDate(String QuestionSubDate) {
            this.QuestionSubDate = QuestionSubDate;
        }

        public String getQuestionOffDate() {
            return QuestionOffDate;
        }

        public void setQuestionOffDate(String QuestionOffDate) {
            this.QuestionOffDate = QuestionOffDate;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getEventId() {
            return EventId;
        }

        public void setEventId(String EventId) {
            this.EventId = EventId;
        }

        public String getQuestionDesc() {
            return QuestionDesc;
        }

        public void setQuestionDesc(String QuestionDesc) {
            this.QuestionDesc = QuestionDesc;
        }

        public String getQuestionIcon() {
            return QuestionIcon;
        }

        public void setQuestionIcon(String QuestionIcon) {
            this.QuestionIcon = QuestionIcon;
        }

        public String getQuestionLocationIcon() {
            return QuestionLocationIcon;
        }

        public void setQuestionLocationIcon(String QuestionLocationIcon) {
            this.QuestionLocationIcon = QuestionLocationIcon;
        }

        public String getQuestionReporterCode() {
            return QuestionReporterCode;
        }

        public void setQuestionReporterCode(String QuestionReporterCode) {
            this.QuestionReporterCode = QuestionReporterCode;
        }

        public String getQuestionReporterName() {
            return QuestionReporterName;
        }

        public void setQuestionReporterName(String QuestionReporterName) {
            this.QuestionReporterName = QuestionReporterName;
        }

        public String getQuestionAreaName() {
            return QuestionAreaName;
        }

        public void setQuestionAreaName(String QuestionAreaName) {
            this.QuestionAreaName = QuestionAreaName;
        }

        public String getQuestionFixedLocation() {
            return QuestionFixedLocation;
        }

        public void setQuestionFixedLocation(String QuestionFixedLocation) {
            this.QuestionFixedLocation = QuestionFixedLocation;
        }

        public double getQuestionFixedLongitude() {
            return QuestionFixedLongitude;
        }

        public void setQuestionFixedLongitude(double QuestionFixedLongitude) {
            this.QuestionFixedLongitude = QuestionFixedLongitude;
        }

        public double getQuestionFixedLatitude() {
            return QuestionFixedLatitude;
        }

        public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
            this.QuestionFixedLatitude = QuestionFixedLatitude;
        }
    }
}
