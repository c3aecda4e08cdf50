package com.jh.live.models;

public class GreensMenuModel {
    private String imageUrl;
    private String name;
    private String price;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
