package com.jh.precisecontrolcom.selfexamination.model;

/** One entry of the picker dialog. */
public class Pickers {
    private String showId;
    private String showConetnt;
    private String num;
    private String publishName;
    private int position;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String value) {
        this.showId = value;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public void setShowConetnt(String value) {
        this.showConetnt = value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String value) {
        this.num = value;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String value) {
        this.publishName = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        this.position = value;
    }
}
