/*
 * Callbacks a state view uses to ask for a reload, one for no network and one for no data.
 */
package com.jh.publicintelligentsupersion.interfaces;

public interface IOnStateViewRefresh {
	void refreshForNoNetWork();
	void refreshForNoData();
}
