/*
 * Holds a category id, an app id, a store id and two ordinate strings, ordinateH and ordinateV,
 * with plain accessors on top of BaseDto.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailByStoreIdSubDto extends BaseDto {

    /**
     * Because the name starts with a lowercase s followed by a capital, the accessors are
     * getsCategoryId and setsCategoryId rather than getSCategoryId.
     */
    private String sCategoryId;
    private String appId;
    /**
     * Both ordinates are strings, so no numeric format or range is enforced here.
     */
    private String ordinateH;
    private String ordinateV;
    private String storeId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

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

    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
