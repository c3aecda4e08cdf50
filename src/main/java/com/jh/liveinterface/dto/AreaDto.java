package com.jh.liveinterface.dto;

import java.io.Serializable;

/**
 * 区域（省、市、区县），level 1-3；lat/lng 为中心点，ne/sw 为东北角、西南角
 */
public class AreaDto implements Serializable {
    private String code;
    private String name;
    private String spellCode;
    private String groupIndex;
    private int level;
    private double lat;
    private double lng;
    private double nelat;
    private double nelng;
    private double swlat;
    private double swlng;
    private long time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getNelat() {
        return nelat;
    }

    public void setNelat(double nelat) {
        this.nelat = nelat;
    }

    public double getNelng() {
        return nelng;
    }

    public void setNelng(double nelng) {
        this.nelng = nelng;
    }

    public double getSwlat() {
        return swlat;
    }

    public void setSwlat(double swlat) {
        this.swlat = swlat;
    }

    public double getSwlng() {
        return swlng;
    }

    public void setSwlng(double swlng) {
        this.swlng = swlng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
