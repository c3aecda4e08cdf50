package com.jh.live.menuManager.dto.req;

import java.util.List;

/**
 * 编辑菜品: the changed dish of a store, sent inside {"requestDto":...}.
 */
public class UpdateMenuDto {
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
     * The dish edited, with its new picture, name and price.
     */
    public static class SpecialDishes {
        private String businessRecommendId;
        private String imageUrl;
        private String name;
        private String price;

        public String getBusinessRecommendId() {
            return businessRecommendId;
        }

        public void setBusinessRecommendId(String businessRecommendId) {
            this.businessRecommendId = businessRecommendId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
