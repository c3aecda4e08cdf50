package com.jh.qgp.web.dto;

public class WebGoodsInfo {
    private String color;
    private String commodityId;
    private String intensity;
    private String name;
    private int number;
    private String pic;
    private String size;
    private int specifications;
    private String outPromotionId;
    private String commodityStockId;
    private double oldPrice;
    private double price;
    private int stock;

    public void setColor(String value) {
        color = value;
    }

    public void setCommodityId(String value) {
        commodityId = value;
    }

    public void setIntensity(String value) {
        intensity = value;
    }

    public void setName(String value) {
        name = value;
    }

    public void setNumber(int value) {
        number = value;
    }

    public void setPic(String value) {
        pic = value;
    }

    public void setSize(String value) {
        size = value;
    }

    public void setSpecifications(int value) {
        specifications = value;
    }

    public void setOutPromotionId(String value) {
        outPromotionId = value;
    }

    public void setCommodityStockId(String value) {
        commodityStockId = value;
    }

    public void setOldPrice(double value) {
        oldPrice = value;
    }

    public void setPrice(double value) {
        price = value;
    }

    public void setStock(int value) {
        stock = value;
    }
}
