package com.jh.live.menuManager.dto.req;

import java.util.List;

/**
 * 排序菜品: the new order of a store's dishes, sent inside {"requestDto":...}.
 */
public class SortMenuDto {
    private String storeId;
    private List<SpecialDishes> specialDishes;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<SpecialDishes> getSpecialDishes() {
        return specialDishes;
    }

    public void setSpecialDishes(List<SpecialDishes> specialDishes) {
        this.specialDishes = specialDishes;
    }

    /**
     * One dish and its sort value; the first dish has the highest.
     */
    public static class SpecialDishes {
        private String businessRecommendId;
        private String sort;

        public String getBusinessRecommendId() {
            return businessRecommendId;
        }

        public void setBusinessRecommendId(String businessRecommendId) {
            this.businessRecommendId = businessRecommendId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
