package com.pelmedor.self.model;

import com.jh.patrolupload.model.PatrolCompressImageBean;

/**
 * An option that failed a self-inspection, as its report shows it: its text, state, pictures
 * (Pics, split by ";"), the signature picture and the rectification (Remark).
 */
public class PatrolCheckReport {
    private String Id;
    private String Text;
    private String Status;
    private String Pics;
    private String Signature;
    private String Remark;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /** The rectifying person's signature picture, taken here; not sent as it is. */
    private transient PatrolCompressImageBean imageBean;

    public PatrolCompressImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(PatrolCompressImageBean imageBean) {
        this.imageBean = imageBean;
    }
}
