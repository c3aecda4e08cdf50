/*
 * Event holding one flag, whether list mode is on, built with a null tag for the base event.
 */
package com.jh.searchinterface.event;

/**
 * 搜索页面 单选变多选 回调事件
 */
@Deprecated
public class SearchSingleMulChangeEvent extends IBaseEvent{

    //标记是否是列表模式
    private boolean islist;
    public SearchSingleMulChangeEvent(boolean islist) {
        super(null);
        this.islist = islist;
    }

    public boolean isIslist() {
        return islist;
    }

    public void setIslist(boolean islist) {
        this.islist = islist;
    }
}
