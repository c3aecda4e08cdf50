/*
 * Pairs a Wi-Fi SSID with a selection flag that starts false until setSelected changes it.
 */
package com.jh.dto;

/**
 * 作用:选择wifi时使用
 */
public class SelectWifiDTO {
    private String ssId;
    private boolean isSelected = false;

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
