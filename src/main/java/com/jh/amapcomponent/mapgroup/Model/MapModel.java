package com.jh.amapcomponent.mapgroup.Model;

/**
 * A point of the public map: where it is (latitude and longitude as text) and the id it is known
 * by ("type_index" flags pick the marker's icon).
 */
public class MapModel {
    private String OrdinateLat;
    private String OrdinateLon;
    private String flagId;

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
}
