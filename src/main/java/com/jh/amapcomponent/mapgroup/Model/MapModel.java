package com.jh.amapcomponent.mapgroup.Model;

/**
 * A point of the public map: where it is (latitude and longitude as text), the id it is known
 * by ("type_index" flags), the kind of icon it is drawn with, and whether it is drawn on top.
 */
public class MapModel {
    private String OrdinateLat;
    private String OrdinateLon;
    private String flagId;
    private int iconType;
    private boolean top;

    public String getOrdinateLat() {
        return OrdinateLat;
    }

    public void setOrdinateLat(String ordinateLat) {
        OrdinateLat = ordinateLat;
    }

    public String getOrdinateLon() {
        return OrdinateLon;
    }

    public void setOrdinateLon(String ordinateLon) {
        OrdinateLon = ordinateLon;
    }

    public String getflagId() {
        return flagId;
    }

    public void setflagId(String flagId) {
        this.flagId = flagId;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
