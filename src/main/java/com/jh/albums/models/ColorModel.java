package com.jh.albums.models;

/**
 * A colour of the editor's palette and whether it is the chosen one.
 */
public class ColorModel {
    private int color;
    private boolean select;

    public ColorModel(int color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
