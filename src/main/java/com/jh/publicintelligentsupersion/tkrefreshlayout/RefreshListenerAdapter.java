package com.jh.publicintelligentsupersion.tkrefreshlayout;

/**
 * Callbacks of a TwinklingRefreshLayout; override the ones wanted.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
