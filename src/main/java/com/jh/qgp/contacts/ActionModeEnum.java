package com.jh.qgp.contacts;

/*
 * Actvity 某些加载相关参数初始化进行限制
 */
public enum ActionModeEnum {

    /**
     * Constants keep declaration order, so reordering them changes ordinal() for any code that
     * relies on it.
     */
    UP_LOAD,  DOWN_LOAD, RE_LOAD, //上拉，下拉刷新 
    INIT_LOAD, //初始化加载 
    FILTER, NOR_LOAD, SALE_LOAD, ASC_LOAD, DESC_LOAD, NETERROR, SEARCH, //搜索
    CARDRATE_ASC, CARDRATE_DESC; //佣金降序和升序

    private ActionModeEnum() {
    }
}
