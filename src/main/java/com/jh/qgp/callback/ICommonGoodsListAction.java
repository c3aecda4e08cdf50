package com.jh.qgp.callback;

/**
 * A goods list's data loading, sharing the list, and collecting its shop or taking it out of the
 * collection.
 */
public interface ICommonGoodsListAction extends ICommonAction {
	void shareToOthers();

	void collect();

	void deleteCollect();
}
