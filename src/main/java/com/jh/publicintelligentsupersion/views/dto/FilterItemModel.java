/*
 * Holds one filter option: a key, a display value, a selection flag and an optional list of child
 * options. Options nest through subItems, so one model can be either a final choice or a parent of
 * further choices.
 */
package com.jh.publicintelligentsupersion.views.dto;

import java.util.List;

public class FilterItemModel {

    private String conditionKey;
    private String conditionValue;
    private boolean isSelect;
    private List<FilterItemModel> subItems;
    /**
     * Defaults to false. ViewList sets it to true for options that have children, so tapping such
     * an option opens its children instead of reporting a choice.
     */
    private boolean isItem = false;

    public void setConditionKey(String conditionKey) {
        this.conditionKey = conditionKey;
    }

    public String getConditionKey() {
        return conditionKey;
    }

    public void setConditionValue(String conditionValue) {
        this.conditionValue = conditionValue;
    }

    public String getConditionValue() {
        return conditionValue;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSubItems(List<FilterItemModel> subItems) {
        this.subItems = subItems;
    }

    public List<FilterItemModel> getSubItems() {
        return subItems;
    }

    public boolean isItem() {
        return isItem;
    }

    public void setItem(boolean item) {
        isItem = item;
    }
}
