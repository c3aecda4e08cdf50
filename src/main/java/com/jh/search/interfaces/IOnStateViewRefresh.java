/*
 * Two callbacks, one for the no-network state and one for the no-new-data state.
 */
package com.jh.search.interfaces;

public interface IOnStateViewRefresh {
	
	 /**
     * 刷新无网络
     */
    void refreshForNoNetWork();

    /**
     * 刷新无新数据
     */
    void refreshForNoData();
}
