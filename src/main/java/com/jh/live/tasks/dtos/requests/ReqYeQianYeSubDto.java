/*
 * Adds two string coordinates, ordinateH and ordinateV, to whatever ReqBaseDto carries; both start
 * null and are stored as text, so no numeric check happens here.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqYeQianYeSubDto extends ReqBaseDto {
    private String ordinateH;
    private String ordinateV;


    public String getOrdinateH() {
        return ordinateH;
    }

    public void setOrdinateH(String ordinateH) {
        this.ordinateH = ordinateH;
    }

    public String getOrdinateV() {
        return ordinateV;
    }

    public void setOrdinateV(String ordinateV) {
        this.ordinateV = ordinateV;
    }

}
