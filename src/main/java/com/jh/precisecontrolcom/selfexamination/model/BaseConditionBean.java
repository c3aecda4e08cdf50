package com.jh.precisecontrolcom.selfexamination.model;

/** One choice of a filter pop-up: its id, type, title, descriptions and whether it is selected. */
public class BaseConditionBean {
    private String id;
    private String type;
    private String title;
    private String descContent;
    private String rightDesc;
    private boolean selecte;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescContent() {
        return descContent;
    }

    public void setDescContent(String value) {
        this.descContent = value;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String value) {
        this.rightDesc = value;
    }

    public boolean isSelecte() {
        return selecte;
    }

    public void setSelecte(boolean value) {
        this.selecte = value;
    }
}
