package com.jh.live.menuManager.even;

/**
 * Posted when a menu screen has saved: type 1 added, 2 edited (the dish at pos, with its new values), 3 sorted.
 */
public class MenuManagerEvent {
    private boolean success;
    private int type;
    private int pos;
    private String imageUrl;
    private String name;
    private Double price;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
