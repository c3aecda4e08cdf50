/*
 * One option in a community choice list: a display name, the value behind it and a selection flag.
 */
package com.jh.precisecontrolcom.common.model.req;

public class CommunityBean {

    private String SelectName;
    private String SelectValue;

    /**
     * Starts false and cannot be null. setSelect changes only this bean and does not clear other
     * beans.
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
