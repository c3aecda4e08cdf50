/*
 * Plain data holder for one map point: map body and annotation ids, an int data type, longitude
 * and latitude as doubles, and time and number info kept as strings. Every field has a plain
 * getter and setter with no checks or conversion.
 */
package com.jh.amapcomponent.supermap.mode;

public class MapDataSourceBean {
    private String MapBodyId;
    /**
     * Defaults to 0 when never set; the shown code gives its values no meaning.
     */
    private int MapDataType;
    private String AnnotationId;
    /**
     * Longitude and latitude default to 0.0, so a point that was never filled in reads as 0,0.
     */
    private double Longitude;
    private double Latitude;
    private String TimeInfo;
    private String NumberInfo;

    public String getMapBodyId() {
        return MapBodyId;
    }

    public void setMapBodyId(String mapBodyId) {
        MapBodyId = mapBodyId;
    }

    public int getMapDataType() {
        return MapDataType;
    }

    public void setMapDataType(int mapDataType) {
        MapDataType = mapDataType;
    }

    public String getAnnotationId() {
        return AnnotationId;
    }

    public void setAnnotationId(String annotationId) {
        AnnotationId = annotationId;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getTimeInfo() {
        return TimeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        TimeInfo = timeInfo;
    }

    public String getNumberInfo() {
        return NumberInfo;
    }

    public void setNumberInfo(String numberInfo) {
        NumberInfo = numberInfo;
    }
}
