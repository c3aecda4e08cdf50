/*
 * Holds one selectable entry: an int count, two int icon values, a color value and a selection
 * flag. Each getter returns its field as stored, and each public setter overwrites it with no
 * check.
 */
package com.jh.precisecontrolcom.common.model;

public class ActionModel {

    /**
     * Reads 0 until setCount is called, and a negative value is stored as given.
     */
    private int Count;

    private int MapColor;

    private int iconRes;
    private int iconResSelect;

    /**
     * Starts false, so a new entry reads as unselected until setSelect(true) is called.
     */
    private boolean isSelect = false;

    private void setMapColor(int mapColor) {
        MapColor = mapColor;
    }

    public int getMapColor() {
        return MapColor;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getCount() {
        return Count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconResSelect() {
        return iconResSelect;
    }

    public void setIconResSelect(int iconResSelect) {
        this.iconResSelect = iconResSelect;
    }
}
