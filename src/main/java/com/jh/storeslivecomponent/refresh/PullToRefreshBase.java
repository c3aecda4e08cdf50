package com.jh.storeslivecomponent.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A view T (made by createRefreshableView) that is pulled past its start or its end to refresh:
 * the header before it or the footer after it, each a spinner kept just out of sight, comes into
 * view; released past the spinner's size, the listener is told which end was pulled and the
 * spinner stays until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final ProgressBar mHeader;
	private final ProgressBar mFooter;
	private final int mLoadingSize;
	private final int mTouchSlop;
	private final boolean mHorizontal;
	private OnRefreshListener<T> mOnRefreshListener;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private boolean mShowHeadeView = true;
	private boolean mShowFootView = true;
	private boolean mHeaderShown = true;
	private boolean mFooterShown = true;
	private boolean mBeingDragged;
	private boolean mRefreshing;
	private float mInitialMain;
	private float mInitialCross;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHorizontal = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
		setOrientation(mHorizontal ? HORIZONTAL : VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLoadingSize = (int) (40 * getResources().getDisplayMetrics().density);
		mHeader = new ProgressBar(context);
		mFooter = new ProgressBar(context);
		mRefreshableView = createRefreshableView(context, attrs);
		if (mRefreshableView.getParent() != null) {
			((ViewGroup) mRefreshableView.getParent()).removeView(mRefreshableView);
		}
		// The spinners take no room: each has a negative margin of its own size on the outer side.
		LayoutParams header = new LayoutParams(mLoadingSize, mLoadingSize);
		LayoutParams footer = new LayoutParams(mLoadingSize, mLoadingSize);
		header.gravity = footer.gravity = android.view.Gravity.CENTER;
		if (mHorizontal) {
			header.leftMargin = footer.rightMargin = -mLoadingSize;
		} else {
			header.topMargin = footer.bottomMargin = -mLoadingSize;
		}
		addView(mHeader, header);
		addView(mRefreshableView, new LayoutParams(mHorizontal ? 0 : LayoutParams.MATCH_PARENT,
				mHorizontal ? LayoutParams.MATCH_PARENT : 0, 1f));
		addView(mFooter, footer);
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** The end that the last refresh was pulled from. */
	public Mode getCurrentMode() {
		return mCurrentMode;
	}

	public boolean isShowHeadeView() {
		return mShowHeadeView;
	}

	public void setShowHeadeView(boolean show) {
		mShowHeadeView = show;
		updateLoadingViews();
	}

	public boolean isShowFootView() {
		return mShowFootView;
	}

	public void setShowFootView(boolean show) {
		mShowFootView = show;
		updateLoadingViews();
	}

	/** Shows the header's spinner (when setShowHeadeView allows it) or hides it. */
	protected void controlHeader(boolean show) {
		mHeaderShown = show;
		updateLoadingViews();
	}

	/** Shows the footer's spinner (when setShowFootView allows it) or hides it. */
	protected void controlFooter(boolean show) {
		mFooterShown = show;
		updateLoadingViews();
	}

	private void updateLoadingViews() {
		mHeader.setVisibility(mShowHeadeView && mHeaderShown ? VISIBLE : INVISIBLE);
		mFooter.setVisibility(mShowFootView && mFooterShown ? VISIBLE : INVISIBLE);
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mBeingDragged = false;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mBeingDragged = false;
			mInitialMain = main(ev);
			mInitialCross = cross(ev);
		} else if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
			checkStartDrag(ev);
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialMain = main(ev);
			mInitialCross = cross(ev);
			return isReadyForPullStart() || isReadyForPullEnd();
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged) {
				checkStartDrag(ev);
			}
			if (mBeingDragged) {
				// Half the finger's way, and only towards the end being pulled.
				float pulled = (main(ev) - mInitialMain) / 2;
				pulled = mCurrentMode == Mode.PULL_FROM_START ? Math.max(0, pulled) : Math.min(0, pulled);
				scrollMain(-Math.round(pulled));
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				int scroll = mHorizontal ? getScrollX() : getScrollY();
				if (Math.abs(scroll) >= mLoadingSize) {
					mRefreshing = true;
					scrollMain(scroll > 0 ? mLoadingSize : -mLoadingSize);
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh(this);
					}
				} else {
					scrollTo(0, 0);
				}
				return true;
			}
			return false;
		default:
			return mBeingDragged;
		}
	}

	/** Starts a drag once the finger has gone past the touch slop along the pull direction. */
	private void checkStartDrag(MotionEvent ev) {
		float diff = main(ev) - mInitialMain;
		if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(cross(ev) - mInitialCross)) {
			if (diff > 0 && isReadyForPullStart()) {
				mCurrentMode = Mode.PULL_FROM_START;
				mBeingDragged = true;
			} else if (diff < 0 && isReadyForPullEnd()) {
				mCurrentMode = Mode.PULL_FROM_END;
				mBeingDragged = true;
			}
			if (mBeingDragged) {
				mInitialMain += diff > 0 ? mTouchSlop : -mTouchSlop;
			}
		}
	}

	private float main(MotionEvent ev) {
		return mHorizontal ? ev.getX() : ev.getY();
	}

	private float cross(MotionEvent ev) {
		return mHorizontal ? ev.getY() : ev.getX();
	}

	private void scrollMain(int value) {
		if (mHorizontal) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}
}
