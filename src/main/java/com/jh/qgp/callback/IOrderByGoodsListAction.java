package com.jh.qgp.callback;

/**
 * The sort bar's actions on a goods list: by sales, by price, by filters, or back to the default
 * order.
 */
public interface IOrderByGoodsListAction {
	void salesSort();

	void priceSort();

	void moreChooseSort();

	void NorSort(Object object);
}
