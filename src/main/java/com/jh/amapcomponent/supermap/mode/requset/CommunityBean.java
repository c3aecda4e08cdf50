/*
 * One selectable option made of a display name, a value, and a selection flag that starts false.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class CommunityBean {
    private String SelectName;
    private String SelectValue;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect().
     */
    private boolean isSelect;

    public String getSelectName() {
        return SelectName;
    }

    public String getSelectValue() {
        return SelectValue;
    }

    public void setSelectName(String selectName) {
        SelectName = selectName;
    }

    public void setSelectValue(String selectValue) {
        SelectValue = selectValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
