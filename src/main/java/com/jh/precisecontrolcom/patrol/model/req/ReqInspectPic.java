/*
 * Pairs two string fields, Id and PictureSrc, with plain accessors; both stay null until their
 * setters run.
 */
package com.jh.precisecontrolcom.patrol.model.req;

public class ReqInspectPic {

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    private String PictureSrc;

    public String getPictureSrc() {
        return PictureSrc;
    }

    public void setPictureSrc(String PictureSrc) {
        this.PictureSrc = PictureSrc;
    }
}
