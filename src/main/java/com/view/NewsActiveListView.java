/*
 * Supplies a NewsListView behind the INewsActive interface, building a new one on each call and
 * keeping only the latest; the pageId overload passes the id on as the list's layout id.
 */
package com.view;

import android.content.Context;
import android.view.View;

import com.jh.newsinterface.interfaces.INewsActive;

/**
 * @Description: 无标题列表
 */

public class NewsActiveListView implements INewsActive{

    private NewsListView newsListView;

    @Override
    public View getView(Context context) {
        newsListView = new NewsListView(context);
        return newsListView;
    }

    @Override
    public View getView(Context context, String pageId) {
        newsListView = new NewsListView(context,pageId);
        return newsListView;
    }
}
