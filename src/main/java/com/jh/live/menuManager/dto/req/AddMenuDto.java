package com.jh.live.menuManager.dto.req;

import java.util.List;

/**
 * 新增菜品: the dishes to add to a store, sent inside {"requestDto":...}.
 */
public class AddMenuDto {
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
     * A new dish: its uploaded picture, name and price.
     */
    public static class SpecialDishes {
        private String imageUrl;
        private String name;
        private String price;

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
