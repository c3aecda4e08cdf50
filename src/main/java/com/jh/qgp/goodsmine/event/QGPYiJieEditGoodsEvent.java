/*
 * Holds the same four fields as QGPYiJieEditCollectEvent, a tab index and the editing, select-all
 * and delete-selected flags. It is a separate type, though, so a receiver can tell the two apart
 * by class. All values start at false or 0.
 */
package com.jh.qgp.goodsmine.event;

/**
 * 订单删除
 * 
 */
public class QGPYiJieEditGoodsEvent {
    private boolean is_editing;
    private boolean is_selectAll;
    private int currentTab;
    private boolean is_deleteSelect;
    
    public boolean isIs_deleteSelect() {
        return is_deleteSelect;
    }
    public void setIs_deleteSelect(boolean is_deleteSelect) {
        this.is_deleteSelect = is_deleteSelect;
    }
    public int getCurrentTab() {
        return currentTab;
    }
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
    public boolean isIs_selectAll() {
        return is_selectAll;
    }
    public void setIs_selectAll(boolean is_selectAll) {
        this.is_selectAll = is_selectAll;
    }
    
    public boolean isIs_editing() {
        return is_editing;
    }
    public void setIs_editing(boolean is_editing) {
        this.is_editing = is_editing;
    }
    
}
