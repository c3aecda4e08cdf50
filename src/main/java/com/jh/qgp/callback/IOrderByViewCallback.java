package com.jh.qgp.callback;

/**
 * Told of a tap on the sort bar: checkedId 0 default, 1 sales, 2 price, 3 filter.
 */
public interface IOrderByViewCallback {
	void orderByMessage(boolean isAsc, int checkedId);
}
