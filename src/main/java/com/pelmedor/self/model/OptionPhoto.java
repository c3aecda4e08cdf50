package com.pelmedor.self.model;

/**
 * An option's example photo: the picture's address and its text.
 */
public class OptionPhoto {
    private String Picture;
    private String Text;

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
