package com.jh.goodslisttemplate.dto;

import java.util.List;

public class TemplateBusinessDTO {
    private String MaxPrice;
    private String MinPrice;
    private String AppName;
    private boolean OnlyInStock;
    private int AppNamePosition;
    private String MallAppType;
    private String AppId;
    private List<String> SelectedBrandWallIds;
    private List<String> SelectedCategoryIds;
    private List<String> SelectedAppIds;

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public boolean isOnlyInStock() {
        return OnlyInStock;
    }

    public void setOnlyInStock(boolean onlyInStock) {
        OnlyInStock = onlyInStock;
    }

    public int getAppNamePosition() {
        return AppNamePosition;
    }

    public void setAppNamePosition(int appNamePosition) {
        AppNamePosition = appNamePosition;
    }

    public String getMallAppType() {
        return MallAppType;
    }

    public void setMallAppType(String mallAppType) {
        MallAppType = mallAppType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public List<String> getSelectedBrandWallIds() {
        return SelectedBrandWallIds;
    }

    public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
        SelectedBrandWallIds = selectedBrandWallIds;
    }

    public List<String> getSelectedCategoryIds() {
        return SelectedCategoryIds;
    }

    public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
        SelectedCategoryIds = selectedCategoryIds;
    }

    public List<String> getSelectedAppIds() {
        return SelectedAppIds;
    }

    public void setSelectedAppIds(List<String> selectedAppIds) {
        SelectedAppIds = selectedAppIds;
    }
}
