package com.jh.qgp.goods.dto;

public class RelationCommodity {
    private String RealPriceRemoveZero;
    private String PriceRemoveZero;
    private String RelationCommodityId;
    private String AppId;
    private String CommodityPicturesPath;
    private int IsEnableSelfTake;
    private int Stock;
    private int State;
    private String Name;

    public String getRealPriceRemoveZero() {
        return RealPriceRemoveZero;
    }

    public String getPriceRemoveZero() {
        return PriceRemoveZero;
    }

    public String getRelationCommodityId() {
        return RelationCommodityId;
    }

    public String getAppId() {
        return AppId;
    }

    public String getCommodityPicturesPath() {
        return CommodityPicturesPath;
    }

    public int getIsEnableSelfTake() {
        return IsEnableSelfTake;
    }

    public int getStock() {
        return Stock;
    }

    public int getState() {
        return State;
    }

    public String getName() {
        return Name;
    }
}
