package com.jh.precisecontrolcom.selfexamination.model;

/** One example photo of a check option, with its text. */
public class OptionPhoto {
    private String Picture;
    private String Text;

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String value) {
        this.Picture = value;
    }

    public String getText() {
        return Text;
    }

    public void setText(String value) {
        this.Text = value;
    }
}
