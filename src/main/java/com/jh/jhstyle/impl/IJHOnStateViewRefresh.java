/*
 * Called when the user taps the empty-data or no-network state panel.
 */
package com.jh.jhstyle.impl;

public interface IJHOnStateViewRefresh {
	void refreshForNoData();
	
	void refreshForNoNetWork();
}
