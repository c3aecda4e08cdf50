/*
 * Contract for a component that builds the search view, fills it from a SearchEvent through
 * setData, and empties it through clearData.
 */
package com.jh.searchinterface.interfaces;

import android.view.View;

import com.jh.searchinterface.event.SearchEvent;

/**
 * 获取搜索控件接口
 */
public interface IGetSearchView {
    public static final String TYPENEWS = "news";
    public static final String IGETSEARCHVIEW = "IGetSearchView";


    /**
     * 获取搜搜控件
     * @param searchControl 上层主题控制下层控件的回调
     * @param callBack 下层控件的实现回调 上层可以在非点击刷新的时候停止刷新
     */
    public View getSearchView(ISearchView searchControl, IResultCallBack callBack);

    public void setData(SearchEvent event);

    public void clearData();
}
