package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The goods detail's two pages, its first child (base info) above its second (graphic detail),
 * each as tall as the layout. Pulling up past the end of the first page turns to the second and
 * tells the ShowNextPageNotifier, which loads it; pulling down at the top of the second page
 * (or goTop) turns back. The notifier is told whether the first page shows (setCanBack), so that
 * back turns to it from the second page.
 */
public class DragLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext();

        void setCanBack(boolean canBack);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int turnDistance;
    private ShowNextPageNotifier nextPageListener;
    private boolean onSecondPage;
    private boolean dragging;
    private float downY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        turnDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        this.nextPageListener = listener;
    }

    /** Turns back to the first page. */
    public void goTop() {
        setSecondPage(false);
        smoothTo(0);
    }

    private void setSecondPage(boolean second) {
        if (onSecondPage != second) {
            onSecondPage = second;
            if (nextPageListener != null) {
                nextPageListener.setCanBack(!second);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each page is as tall as the layout; with no pages there is nothing to show.
        int height = getChildCount() == 0 ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (!scroller.isFinished()) {
            return;
        }
        scrollTo(0, onSecondPage ? height : 0);
    }

    private View page(int index) {
        return getChildCount() > index ? getChildAt(index) : null;
    }

    /** Whether a move of dy (down positive) from the press turns the page. */
    private boolean startsDrag(float dy) {
        if (!onSecondPage) {
            View first = page(0);
            return page(1) != null && dy < -touchSlop && first != null && !first.canScrollVertically(1);
        }
        View second = page(1);
        return dy > touchSlop && second != null && !second.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            dragging = startsDrag(ev.getY() - downY);
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging) {
                dragging = startsDrag(dy);
            }
            if (dragging) {
                int base = onSecondPage ? height : 0;
                scrollTo(0, (int) Math.max(0, Math.min(height, base - dy)));
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                if (!onSecondPage && -dy > turnDistance) {
                    setSecondPage(true);
                    if (nextPageListener != null) {
                        nextPageListener.onDragNext();
                    }
                } else if (onSecondPage && dy > turnDistance) {
                    setSecondPage(false);
                }
                smoothTo(onSecondPage ? height : 0);
            }
            return true;
        default:
            return true;
        }
    }

    private void smoothTo(int y) {
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
