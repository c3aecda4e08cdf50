/*
 * Holds a Mac, No and IsServiceing value, all strings, with plain accessors; IsServiceing is text,
 * so callers compare strings rather than a boolean.
 */
package com.jh.live.tasks.dtos.results;

public class ResGetCloudStorageDto {

    private String Mac;
    private String No;
    private String IsServiceing;

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getIsServiceing() {
        return IsServiceing;
    }

    public void setIsServiceing(String isServiceing) {
        IsServiceing = isServiceing;
    }
}
