/*
 * Holds the begin and end of a time span, each split into separate hour and minute strings, plus
 * the store identifier it applies to.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqAddBusinessHourInfoDto extends BaseDto {
    /**
     * All four time parts are kept as strings, so no numeric or range check happens here; any
     * value, including null, is stored and returned as given.
     */
    private String beginHour;
    private String beginMintu;
    private String endHour;
    private String endMintu;
    private String storeId;

    public String getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(String beginHour) {
        this.beginHour = beginHour;
    }

    public String getBeginMintu() {
        return beginMintu;
    }

    public void setBeginMintu(String beginMintu) {
        this.beginMintu = beginMintu;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMintu() {
        return endMintu;
    }

    public void setEndMintu(String endMintu) {
        this.endMintu = endMintu;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
