/*
 * Response flag for whether family account switching is enabled. A new instance reads false.
 */
package com.jh.qgp.goodsmine.dto;

public class MyFamilyAccountSwitchResp {

    private boolean kinshipEnabled;

    public boolean isKinshipEnabled() {
        return kinshipEnabled;
    }

    public void setKinshipEnabled(boolean kinshipEnabled) {
        this.kinshipEnabled = kinshipEnabled;
    }
}
