package com.jh.amapcomponent.mapgroup.Model;

public class MapModel {
    private String ordinateLon;
    private String ordinateLat;
    private String flagId;
    private int iconType;
    private boolean top;

    public String getOrdinateLon() {
        return ordinateLon;
    }

    public void setOrdinateLon(String value) {
        ordinateLon = value;
    }

    public String getOrdinateLat() {
        return ordinateLat;
    }

    public void setOrdinateLat(String value) {
        ordinateLat = value;
    }

    public String getflagId() {
        return flagId;
    }

    public void setflagId(String value) {
        flagId = value;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int value) {
        iconType = value;
    }

    public void setTop(boolean value) {
        top = value;
    }

    public static class RespRanMapList {
    }
}
