/*
 * Callbacks for reloading content after a no-network or no-data state.
 */
package com.jh.patrol.storelive.interfaces;

public interface IOnStateViewRefresh {
    void refreshForNoNetWork();
    void refreshForNoData();

}
