/*
 * Wraps the server reply to the opinion query: a success flag, a message and the ControlOpinion
 * content that loadOpinionData stores when the flag is true and content is present.
 */
package com.jh.precisecontrolcom.controlopinion.model;

/**
 * desc： 监管意见返回数据
 */

public class InfoOpinionDto {
    private static final long serialVersionUID = 8321219671452488158L;
    private ControlOpinion Content;
    private boolean IsSuccess;
    private String Message;
    public ControlOpinion getContent() {
        return Content;
    }

    public void setContent(ControlOpinion content) {
        Content = content;
    }

    public  String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * A true flag alone is not enough in loadOpinionData; Content must also be non-null.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
}
