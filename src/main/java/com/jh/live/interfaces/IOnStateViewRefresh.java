/*
 * Two refresh hooks, one for the no-data state, one for no network.
 */
package com.jh.live.interfaces;

public interface IOnStateViewRefresh {
    void refreshForNoData();

    void refreshForNoNetWork();
}
