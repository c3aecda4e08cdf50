package com.jh.amapcomponent.supermap.mode;

import java.io.Serializable;

/**
 * What the map screen is opened with: the map category to load, the title, and whether the title
 * shows its back button (a View visibility; GONE where the map is embedded in another page).
 */
public class MapCommonStartParm implements Serializable {
    private String categoryId;
    private String menuName;
    private int titleBackVisibility;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getTitleBackVisibility() {
        return titleBackVisibility;
    }

    public void setTitleBackVisibility(int titleBackVisibility) {
        this.titleBackVisibility = titleBackVisibility;
    }
}
