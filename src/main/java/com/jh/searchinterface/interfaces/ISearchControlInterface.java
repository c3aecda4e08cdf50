package com.jh.searchinterface.interfaces;

/**
 * 上层控制下层实现回调的接口
 */
public interface ISearchControlInterface {

    /**
     * 设置下拉刷新
     */
    public void pullRefresh();

    /**
     * 设置上拉加载
     */
    public void pullUpLoading();

    /**
     * 设置排序
     * @param sortTag 选择的排序类型
     */
    public void setSort(String sortTag);

    /**
     * 设置筛选
     * @param filtTag  选择的筛选类型
     */
    public void setFilt(String filtTag);
}
