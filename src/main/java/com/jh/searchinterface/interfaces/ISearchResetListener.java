/*
 * Callback with a single no-argument method, searchReset, for resetting a search.
 */
package com.jh.searchinterface.interfaces;

/**仅仅是在全局搜索中使用的搜索控件回调*/
public interface ISearchResetListener {
    public void searchReset();
}
