/*
 * Carries the chosen OptionCheck items together with the store id they belong to, set through the
 * constructor or the setters.
 */
package com.jh.precisecontrolinterface.event;

import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.List;

/**
 * 功能描述：选择了要执行的营汉账下的模版后
 */
public class PatrolCheckTaskEvent {

	private List<OptionCheck> selectData;
    private String storeId;
    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getSelectData; neither argument is checked for null.
     */
    public PatrolCheckTaskEvent(List<OptionCheck> selectData,String storeId) {
        this.selectData = selectData;
        this.storeId = storeId;
    }

    /**
     * 空的构造方法如果在别处缺少占位需要添加
     */
    public PatrolCheckTaskEvent() {
    }

    public List<OptionCheck> getSelectData() {
        return selectData;
    }

    public void setSelectData(final List<OptionCheck> selectData) {
        this.selectData = selectData;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(final String storeId) {
        this.storeId = storeId;
    }
}
