/*
 * Carries the id of the business recommendation to delete; MenuPresenter.delMenu fills it and
 * serializes it to JSON.
 */
package com.jh.live.menuManager.dto.req;

/**
 * 删除菜单
 */

public class DelMenuDto {
    private String businessRecommendId;

    public String getBusinessRecommendId() {
        return businessRecommendId;
    }

    public void setBusinessRecommendId(String businessRecommendId) {
        this.businessRecommendId = businessRecommendId;
    }
}
