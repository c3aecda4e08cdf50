package com.jh.searchinterface.interfaces;

/**
 * 搜索控件返回给外部的回调
 */
public interface ISearchView {

    /**
     * 下拉刷新的回调
     */
    public void PullDownRefresh();

    /**
     * 上拉加载的回调
     * @param currentPage 当前加载的页数
     */
    public void PullUpLoadMore(int currentPage);

    /**
     * 当前筛选的选项
     */
    public void setFilt(String filtTag);

    /**
     * 当前排序的选项
     */
    public void setSort(String sortTag);
}
