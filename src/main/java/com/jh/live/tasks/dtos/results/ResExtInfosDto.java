package com.jh.live.tasks.dtos.results;

public class ResExtInfosDto {
    private boolean selected;
    private String infoName;
    private String infoType;
    private String infoValue;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getInfoValue() {
        return infoValue;
    }
}
