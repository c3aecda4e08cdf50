package com.pelmedor.categoryinterface.interfaces;

/**
 * 栏目互动内容下拉刷新时回调给宿主
 */
public interface HeadRefreshCallBack {
    void refresh();
}
