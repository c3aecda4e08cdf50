package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Pull-down-to-refresh and pull-up-to-load-more around a list or grid of the goods pages. The
 * page ends each with onHeaderRefreshComplete / onFooterRefreshComplete; setNoAddMore(true)
 * once the last page is in.
 */
public class PullToRefreshViewBtp extends TwinklingRefreshLayout {
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshViewBtp view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshViewBtp view);
    }

    public PullToRefreshViewBtp(Context context) {
        this(context, null);
    }

    public PullToRefreshViewBtp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (headerListener != null) {
                    headerListener.onHeaderRefresh(PullToRefreshViewBtp.this);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (footerListener != null) {
                    footerListener.onFooterRefresh(PullToRefreshViewBtp.this);
                }
            }
        });
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        finishRefreshing();
    }

    public void onFooterRefreshComplete() {
        finishLoadmore();
    }

    /** Loads the next page without a pull, as when the list is scrolled to its end. */
    public void loadAddMore() {
        startLoadMore();
    }

    public void setNoAddMore(boolean noAddMore) {
        setEnableLoadmore(!noAddMore);
    }

    public void setNoRefresh(boolean noRefresh) {
        setEnableRefresh(!noRefresh);
    }
}
