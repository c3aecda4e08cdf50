/*
 * Callbacks for a TwinklingRefreshLayout's pull-to-refresh lifecycle: starting, finishing and
 * cancelling a refresh or a load-more, plus each pulling or releasing step in either direction,
 * each carrying a fraction value.
 */
package com.jh.jhstyle.view.tkrefreshlayout;

public interface PullListener {

    public void onRefresh(TwinklingRefreshLayout refreshLayout);

    public void onFinishRefresh();

    public void onRefreshCanceled();

    public void onLoadMore(TwinklingRefreshLayout refreshLayout);

    public void onFinishLoadMore();

    public void onLoadmoreCanceled();

    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction);

    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction);

    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction);
}
