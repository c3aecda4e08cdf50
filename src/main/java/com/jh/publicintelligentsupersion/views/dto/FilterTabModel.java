/*
 * Describes one filter tab: its button title, a code, a visibility flag and the top-level options
 * listed under it.
 */
package com.jh.publicintelligentsupersion.views.dto;

import java.util.List;

public class FilterTabModel {

    private boolean isShow;
    private String showCode;
    private String showName;
    /**
     * ExpandTabView builds one ViewList from these options for each tab. Its first button title
     * comes from showName.
     */
    private List<FilterItemModel> subItems;

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setSubItems(List<FilterItemModel> subItems) {
        this.subItems = subItems;
    }

    public List<FilterItemModel> getSubItems() {
        return subItems;
    }

}
