package com.jh.goodslisttemplate.dto;

import java.util.List;

public class TemplateReqDTO {
    private String ActionType;
    private String AppId;
    private String AppName;
    private String MaxPrice;
    private String MinPrice;
    private boolean OnlyInStock;
    private int AppNamePosition;
    private String MallAppType;
    private boolean SelectFilter;
    private String FieldWhere;
    private List<String> SelectedAppIds;
    private List<String> SelectedCategoryIds;
    private List<String> SelectedBrandWallIds;

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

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

    public boolean isSelectFilter() {
        return SelectFilter;
    }

    public String getFieldWhere() {
        return FieldWhere;
    }

    public void setFieldWhere(String fieldWhere) {
        FieldWhere = fieldWhere;
    }

    public List<String> getSelectedAppIds() {
        return SelectedAppIds;
    }

    public void setSelectedAppIds(List<String> selectedAppIds) {
        SelectedAppIds = selectedAppIds;
    }

    public List<String> getSelectedCategoryIds() {
        return SelectedCategoryIds;
    }

    public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
        SelectedCategoryIds = selectedCategoryIds;
    }

    public List<String> getSelectedBrandWallIds() {
        return SelectedBrandWallIds;
    }

    public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
        SelectedBrandWallIds = selectedBrandWallIds;
    }
}
