package com.jh.qgp.callback;

/**
 * A goods list's data loading, and sharing the list.
 */
public interface ICommonGoodsListAction extends ICommonAction {
	void shareToOthers();
}
