/*
 * Describes a map area for a list request: a user id, an integer General value, a centre point, a
 * current location and the four corners of a bounding box. Each point is two strings, longitude
 * then latitude, set through paired setters. The class does no parsing or validation, and it does
 * not check the corners against the centre. Only General is a primitive, so a fresh instance
 * reports 0 for it while every coordinate is null.
 */
package com.jh.precisecontrolcom.randomexamine.dto.req;

public class ReqRanMapList {

    /**
     * General : 3
     * CenterLon : 120.8
     * CenterLat : 32.0
     * LocationLon : 0
     * LocationLat : 0
     * NortheastLon : 0
     * NortheastLat : 0
     * NorthwestLon : 0
     * NorthwestLat : 0
     * SoutheastLon : 0
     * SoutheastLat : 0
     * SouthwestLon : 0
     * SouthwestLat : 0
     */

    private String UserId;
    /**
     * Defaults to 0 if never set; the sample shows 3. The class places no range on it.
     */
    private int General;
    private String CenterLon;
    private String CenterLat;
    /**
     * The sample sends "0" for the location and every corner. Because these are strings, an unset
     * field is null rather than "0", so a caller wanting the sample's zeros has to set them.
     */
    private String LocationLon;
    private String LocationLat;
    /**
     * The corners are independent fields. Nothing checks that the northeast point lies north and
     * east of the southwest one, or that the four corners form a rectangle.
     */
    private String NortheastLon;
    private String NortheastLat;
    private String NorthwestLon;
    private String NorthwestLat;
    private String SoutheastLon;
    private String SoutheastLat;
    private String SouthwestLon;
    private String SouthwestLat;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getGeneral() {
        return General;
    }

    public void setGeneral(int General) {
        this.General = General;
    }

    public String getCenterLon() {
        return CenterLon;
    }

    public void setCenterLon(String CenterLon) {
        this.CenterLon = CenterLon;
    }

    public String getCenterLat() {
        return CenterLat;
    }

    public void setCenterLat(String CenterLat) {
        this.CenterLat = CenterLat;
    }

    public String getLocationLon() {
        return LocationLon;
    }

    public void setLocationLon(String LocationLon) {
        this.LocationLon = LocationLon;
    }

    public String getLocationLat() {
        return LocationLat;
    }

    public void setLocationLat(String LocationLat) {
        this.LocationLat = LocationLat;
    }

    public String getNortheastLon() {
        return NortheastLon;
    }

    public void setNortheastLon(String NortheastLon) {
        this.NortheastLon = NortheastLon;
    }

    public String getNortheastLat() {
        return NortheastLat;
    }

    public void setNortheastLat(String NortheastLat) {
        this.NortheastLat = NortheastLat;
    }

    public String getNorthwestLon() {
        return NorthwestLon;
    }

    public void setNorthwestLon(String NorthwestLon) {
        this.NorthwestLon = NorthwestLon;
    }

    public String getNorthwestLat() {
        return NorthwestLat;
    }

    public void setNorthwestLat(String NorthwestLat) {
        this.NorthwestLat = NorthwestLat;
    }

    public String getSoutheastLon() {
        return SoutheastLon;
    }

    public void setSoutheastLon(String SoutheastLon) {
        this.SoutheastLon = SoutheastLon;
    }

    public String getSoutheastLat() {
        return SoutheastLat;
    }

    public void setSoutheastLat(String SoutheastLat) {
        this.SoutheastLat = SoutheastLat;
    }

    public String getSouthwestLon() {
        return SouthwestLon;
    }

    public void setSouthwestLon(String SouthwestLon) {
        this.SouthwestLon = SouthwestLon;
    }

    public String getSouthwestLat() {
        return SouthwestLat;
    }

    public void setSouthwestLat(String SouthwestLat) {
        this.SouthwestLat = SouthwestLat;
    }

}
