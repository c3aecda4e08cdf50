/*
 * Host hook receiving the store picked in the search list and the current search text.
 */
package com.jh.precisecontrolcom.common.impl;

import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;

/**
 * 搜索fragment点击回调
 *
 */
public interface ISearchFragmentClickCallback {
    void onSearchClick(ResGetMapStoreData.StoreBasicList v, String contetStr);
}
