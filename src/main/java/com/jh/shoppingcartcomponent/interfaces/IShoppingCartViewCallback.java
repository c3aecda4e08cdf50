/*
 * Receives recommend-list results: whether any data exists, whether more can load, and when a
 * load-more has finished.
 */
package com.jh.shoppingcartcomponent.interfaces;

public interface IShoppingCartViewCallback {
    void notifyRecommendLoadMore(boolean hasMore, boolean isUseMore);
    void notifyRecommendLoadMoreCompleted();
}
