/*
 * Models the patrol screenshot list response: the envelope of success flag, code, message, detail
 * and a numeric Data, plus a list of entries. Each entry carries a picture address, a message text
 * and a time string. All values are stored and returned as received, with no parsing or checks.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

/**
 * 巡店截图列表
 */

public class ResGetPatrolImgList {
    /**
     * IsSuccess : true
     * Code : 200
     * Message :
     * Data : 0
     * Content : [{"Picture":"https://goss5.vcg.com/creative/vcg/800/new/vcg31359080401.jpg","Text":"您巡店的时间过长，请关注","Time":"2018年12月29日12:12:12"},{"Picture":"https://goss5.vcg.com/creative/vcg/800/new/vcg31359080401.jpg","Text":"您巡店的时间过长，请关注","Time":"2018年12月29日12:12:12"}]
     * Detail : null
     */

    private boolean IsSuccess;
    private String Code;
    private String Message;
    /**
     * An int in this response, where other responses here use a string or an object; when unset it
     * reads 0 rather than null.
     */
    private int Data;
    private String Detail;
    /**
     * The screenshot entries in the order received; null until set.
     */
    private List<Content> Content;

    public int getData() {
        return Data;
    }

    public void setData(int data) {
        Data = data;
    }

    public void setContent(List<Content> Content) {
        this.Content = Content;
    }

    public List<Content> getContent() {
        return this.Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return this.Detail;
    }


    /**
     * A non-static inner class that is not Serializable, so each entry holds a reference to its
     * enclosing response. Time stays a display string and is never parsed.
     */
    public class Content {

        /*Picture : https://goss5.vcg.com/creative/vcg/800/new/vcg31359080401.jpg*/
        private String Picture;

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getPicture() {
            return this.Picture;
        }

        /*Text :您巡店的时间过长，请关注*/
        private String Text;

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getText() {
            return this.Text;
        }

        /*Time:2018年12月29日12:12:12*/
        private String Time;

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getTime() {
            return this.Time;
        }
    }
}
