package com.jh.qgp.view.xrv;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jh.publicintelligentsupersion.tkrefreshlayout.IBottomView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.qgp.view.XRVShopScrollViewFooter;
import com.jh.qgp.view.xrv.recyclerview.BaseRecyclerAdapter;

/**
 * Refresh / load-more layout of the shop pages. With auto load more, lifting the finger at the
 * end of the content loads the next page; setLoadComplete(true) says there is none left.
 */
public class XRefreshView extends TwinklingRefreshLayout {
    /** True from a pull-down refresh until stopRefresh. */
    public boolean mPullRefreshing;
    private SimpleXRefreshListener listener;
    private boolean autoLoadMore;
    private boolean loadComplete;
    private boolean pullLoadEnable = true;
    private boolean hideFooterWhenComplete;
    private boolean disallowIntercept;
    private boolean moveForHorizontal;
    private boolean recyclerViewPullUp = true;
    private float downX;
    private float downY;
    private View footerView;

    /** Callbacks of an XRefreshView; override the ones wanted. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }

        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPullRefreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                    listener.onRefresh(true);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(false);
                }
            }
        });
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomFooterView(View footer) {
        footerView = footer;
        if (footer instanceof IBottomView) {
            setBottomView((IBottomView) footer);
        }
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        finishRefreshing();
    }

    public void stopLoadMore() {
        finishLoadmore();
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnableRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateLoadEnable();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        updateLoadEnable();
        // the list's own footer row (a BaseRecyclerAdapter's load-more view) says whether there is more
        RecyclerView.Adapter adapter = getContentChild() instanceof RecyclerView ? ((RecyclerView) getContentChild()).getAdapter() : null;
        View listFooter = adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).getCustomLoadMoreView() : null;
        if (listFooter instanceof XRVShopScrollViewFooter) {
            ((XRVShopScrollViewFooter) listFooter).setComplete(complete);
        }
        if (footerView != null && hideFooterWhenComplete) {
            footerView.setVisibility(complete ? GONE : VISIBLE);
        }
    }

    public boolean hasLoadCompleted() {
        return loadComplete;
    }

    public void setHideFooterWhenComplete(boolean hide) {
        this.hideFooterWhenComplete = hide;
    }

    /** A RecyclerView content may be pulled up only when this is on; auto load more still loads at its end. */
    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }

    /** When on, a move more sideways than up or down stays with the content (a banner). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /**
     * Whether the down event goes on to the content. This layout never takes the down event
     * itself, so the content always gets it.
     */
    public void setIs_jump_DownEvent(boolean jump) {
    }

    /** While on, the content keeps every touch and no pull starts. */
    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    private void updateLoadEnable() {
        setEnableLoadmore(pullLoadEnable && !loadComplete);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (moveForHorizontal && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            return false;
        } else if (!recyclerViewPullUp && getContentChild() instanceof RecyclerView && ev.getY() < downY) {
            return false;
        }
        return !disallowIntercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        View content = getContentChild();
        if (ev.getAction() == MotionEvent.ACTION_UP && autoLoadMore && content != null
                && (!ViewCompat.canScrollVertically(content, 1) || lastRowInSight(content))) {
            startLoadMore();
        }
        return handled;
    }

    /** A list whose last row is laid out within it is at its end (its scroll estimate never counts a last row of no height, a hidden footer, as in sight). */
    private static boolean lastRowInSight(View content) {
        RecyclerView.LayoutManager rows = content instanceof RecyclerView ? ((RecyclerView) content).getLayoutManager() : null;
        View last = rows == null ? null : rows.findViewByPosition(rows.getItemCount() - 1);
        return last != null && last.getBottom() <= content.getHeight() - content.getPaddingBottom();
    }
}
