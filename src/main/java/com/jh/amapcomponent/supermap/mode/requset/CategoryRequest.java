/*
 * Request carrying one map category id, plus the user and app ids inherited from MapBaseRequest.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class CategoryRequest extends MapBaseRequest {
    private String MapCategoryId;

    public String getMapCategoryId() {
        return MapCategoryId;
    }

    public void setMapCategoryId(String mapCategoryId) {
        MapCategoryId = mapCategoryId;
    }
}
