package com.jh.publicintelligentsupersion.tkrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child: pulled down at its top it shows the header and, past the header's
 * height, refreshes; pulled up at its end it shows the footer and loads more. The caller ends
 * each with finishRefreshing / finishLoadmore.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;
    private final FrameLayout headLayout;
    private final FrameLayout bottomLayout;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private View childView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean overScrollRefreshShow = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float offset;
    private int pulling;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 60 * density;
        maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headLayout = new FrameLayout(context);
        bottomLayout = new FrameLayout(context);
    }

    /** The shared state of one layout, as its processors see it. */
    public class CoContext {
        public boolean isRefreshing() {
            return refreshing;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public boolean enableRefresh() {
            return enableRefresh;
        }

        public boolean enableLoadmore() {
            return enableLoadmore;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachParts();
    }

    /** Takes the first child as the content and adds the header and footer, once. */
    protected void attachParts() {
        if (childView != null || getChildCount() == 0) {
            return;
        }
        childView = getChildAt(0);
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        if (headerView == null) {
            setHeaderView(new com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout(getContext()));
        }
        if (bottomView == null) {
            setBottomView(new com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView(getContext()));
        }
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) {
            return;
        }
        headLayout.removeAllViews();
        headLayout.addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerView = header;
    }

    public void setBottomView(IBottomView bottom) {
        if (bottom == null) {
            return;
        }
        bottomLayout.removeAllViews();
        bottomLayout.addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomView = bottom;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Whether the header stays shown while a refresh runs. */
    public void setOverScrollRefreshShow(boolean show) {
        this.overScrollRefreshShow = show;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (childView == null || refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !ViewCompat.canScrollVertically(childView, -1)) {
                pulling = 1;
            } else if (dy < -touchSlop && enableLoadmore && !ViewCompat.canScrollVertically(childView, 1)) {
                pulling = -1;
            }
            if (pulling != 0) {
                downY = ev.getY();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (pulling > 0) {
                    offset = Math.max(0, Math.min(dy, maxHeadHeight));
                    headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else {
                    offset = Math.max(0, Math.min(-dy, maxBottomHeight));
                    bottomView.onPullingUp(offset / bottomHeight, maxBottomHeight, bottomHeight);
                }
                show(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling > 0) {
                    if (offset >= headHeight) {
                        refreshing = true;
                        animateTo(overScrollRefreshShow ? headHeight : 0);
                        headerView.startAnim(maxHeadHeight, headHeight);
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                        animateTo(0);
                    }
                } else {
                    if (offset >= bottomHeight) {
                        loadingMore = true;
                        animateTo(bottomHeight);
                        bottomView.startAnim(maxBottomHeight, bottomHeight);
                        if (listener != null) {
                            listener.onLoadMore(this);
                        }
                    } else {
                        bottomView.onPullReleasing(offset / bottomHeight, maxBottomHeight, bottomHeight);
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts refreshing as if the list had been pulled down, unless already busy or off. */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore || headerView == null) {
            return;
        }
        pulling = 1;
        refreshing = true;
        animateTo(overScrollRefreshShow ? headHeight : 0);
        headerView.startAnim(maxHeadHeight, headHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Starts loading more as if the list had been pulled up, unless already busy or off. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore || bottomView == null) {
            return;
        }
        pulling = -1;
        loadingMore = true;
        animateTo(bottomHeight);
        bottomView.startAnim(maxBottomHeight, bottomHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** The scrolling child, found when the layout was inflated. */
    protected View getContentChild() {
        return childView;
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                refreshing = false;
                animateTo(0);
                headerView.reset();
            }
        });
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        bottomView.onFinish();
        loadingMore = false;
        animateTo(0);
        bottomView.reset();
    }

    private void show(float value) {
        offset = value;
        if (childView == null) {
            return;
        }
        FrameLayout layout = pulling > 0 ? headLayout : bottomLayout;
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        params.height = (int) value;
        layout.setLayoutParams(params);
        childView.setTranslationY(pulling > 0 ? value : -value);
    }

    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
