package com.ixririo.publiccomponent.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * A scrolling view T (made by createRefreshableView) that can be pulled down to refresh and,
 * by its mode, pulled up to load more; the page ends either with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends TwinklingRefreshLayout {
    private final T refreshableView;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> refreshListener;
    private OnRefreshListener2<T> refreshListener2;
    private OnPullEventListener<T> pullEventListener;
    private boolean showIndicator = true;

    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    public enum State {
        RESET, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attachParts();
        setMode(mode);
        super.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                pullEvent(Mode.PULL_DOWN_TO_REFRESH);
                if (refreshListener2 != null) {
                    refreshListener2.onPullDownToRefresh(PullToRefreshBase.this);
                } else if (refreshListener != null) {
                    refreshListener.onRefresh(PullToRefreshBase.this);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                pullEvent(Mode.PULL_UP_TO_REFRESH);
                if (refreshListener2 != null) {
                    refreshListener2.onPullUpToRefresh(PullToRefreshBase.this);
                } else if (refreshListener != null) {
                    refreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private void pullEvent(Mode direction) {
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, State.REFRESHING, direction);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnableRefresh(mode == Mode.PULL_DOWN_TO_REFRESH || mode == Mode.BOTH);
        setEnableLoadmore(mode == Mode.PULL_UP_TO_REFRESH || mode == Mode.BOTH);
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener2 = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        this.pullEventListener = listener;
    }

    /** Shows the refresh header and refreshes, as a pull down would. */
    public void setRefreshing() {
        startRefresh();
    }

    public void onRefreshComplete() {
        finishRefreshing();
        finishLoadmore();
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, State.RESET, mode);
        }
    }

    /** Whether the pull arrows show; the header and footer of this layout carry none. */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }
}
