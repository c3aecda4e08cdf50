/*
 * Models the current-task response: IsSuccess, Message, Code, Data and Detail around a list of
 * Content entries, each holding texts, a submit-date string and an ImgList of picture records.
 * Content, Data and ImgList are non-static inner classes, so creating one with new needs an
 * enclosing instance, as in outer.new Content(). The getters return the stored lists, so list
 * contents are shared with callers.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

/**
 * 自检当前任务查询
 */

public class ResGetSelfCurrentTask {


    /**
     * Content : [{"ExaminationName":"string","InspectOptionText":"string","ExecutorId":"string","SubDate":"2017-10-10T11:19:31.984Z","Text":"string","ImgList":[{"Id":"string","PictureSrc":"string"}]}]
     * Code : string
     * Data : {}
     * Detail : string
     */

    private List<Content> Content;
    private String Message;
    /**
     * getIsSuccess returns the primitive, so an absent flag reads as false.
     */
    private boolean IsSuccess;
    private String Code;
    /**
     * Data is an empty inner class that holds no values, matching the empty object shown for Data
     * in the sample.
     */
    private Data Data;
    /**
     * Detail is a String here, where ReformDetaillDto types its field of the same name as Object.
     */
    private String Detail;

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    public List<Content> getContent() {
        return Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return Detail;
    }

    public class Data {

    }

    public class Content {
        /**
         * ExaminationName : string
         * InspectOptionText : string
         * ExecutorId : string
         * SubDate : 2017-10-10T11:19:31.984Z
         * Text : string
         * ImgList : [{"Id":"string","PictureSrc":"string"}]
         */

        private String ExaminationName;
        private String InspectOptionText;
        private String ExecutorId;
        /**
         * SubDate keeps the timestamp as raw text in the ISO-8601 form shown in the sample;
         * nothing parses it, so callers must parse it before any date arithmetic.
         */
        private String SubDate;
        private String Text;
        /**
         * HeadImageSrc is absent from the sample listing above but is stored and read like the
         * other fields.
         */
        private String HeadImageSrc;
        private List<ImgList> ImgList;

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getText() {
            return Text;
        }

        public String getHeadImageSrc() {
            return HeadImageSrc;
        }

        public void setHeadImageSrc(String headImageSrc) {
            HeadImageSrc = headImageSrc;
        }

        public void setExaminationName(String ExaminationName) {
            this.ExaminationName = ExaminationName;
        }

        public String getExaminationName() {
            return ExaminationName;
        }

        public void setInspectOptionText(String InspectOptionText) {
            this.InspectOptionText = InspectOptionText;
        }

        public String getInspectOptionText() {
            return InspectOptionText;
        }

        /**
         * setSubStepText writes the ExecutorId field, the same field setExecutorId writes, so
         * whichever of the two runs last decides what getExecutorId returns.
         */
        public void setSubStepText(String ExecutorId) {
            this.ExecutorId = ExecutorId;
        }

        public String getExecutorId() {
            return ExecutorId;
        }

        public void setExecutorId(String executorId) {
            ExecutorId = executorId;
        }

        public void setSubDate(String subDate) {
            SubDate = subDate;
        }

        public String getSubDate() {
            return SubDate;
        }

        public void setImgList(List<ImgList> ImgList) {
            this.ImgList = ImgList;
        }

        public List<ImgList> getImgList() {
            return ImgList;
        }
    }

    /**
     * ImgList is both this type's name and the Content field's name; the field holds a List of
     * these Id and PictureSrc pairs.
     */
    public class ImgList {
        /**
         * Id : string
         * PictureSrc : string
         */

        private String Id;
        private String PictureSrc;

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setPictureSrc(String PictureSrc) {
            this.PictureSrc = PictureSrc;
        }

        public String getPictureSrc() {
            return PictureSrc;
        }
    }
}
