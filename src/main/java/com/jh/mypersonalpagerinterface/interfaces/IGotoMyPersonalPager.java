/*
 * Contract for resolving a menu item by page id and for opening a page from a template id, title,
 * action, data, open mode and login flag.
 */
package com.jh.mypersonalpagerinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.model.SonMenuItem;

public interface IGotoMyPersonalPager {

    String IGotoMyPersonalPager = "IGotoMyPersonalPager";

    /**
     * 根据pagerId获取item
     *
     * @param context
     * @param pagerId
     */
    SonMenuItem getPagerItemObject(final Context context,final String pagerId);

    void startMyPager(Context context, String templateId, String title, String action, String pageData, String openMode, boolean needLogin);
}
