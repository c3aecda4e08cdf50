/*
 * Wraps a ViewPager in horizontal pull-to-refresh. Pulling from the start is allowed only on the
 * first page, and from the end only on the last. controlLoadLayout shows the header on the first
 * page and the footer on every BASECOUNT-th page. It also holds a page transformer that enlarges
 * pages near the centre.
 */
package com.jh.storeslivecomponent.refresh;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.pelmedor.commonlib.R;

public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

	public PullToRefreshViewPager(Context context) {
		super(context);
	}

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.HORIZONTAL;
	}
	
	@Override
	protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
		// Only the ViewPager is taken from the inflated layout. A page margin of 10 and unclipped
		// children keep the neighbouring pages visible.
		View view = LayoutInflater.from(context).inflate(R.layout.view_viewpager, null);
		ViewPager viewpager = (ViewPager) view.findViewById(R.id.viewpager);
		viewpager.setPageMargin(10);
		viewpager.setClipChildren(false);
		return viewpager;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ViewPager view = getRefreshableView();
		PagerAdapter pagerAdapter = view.getAdapter();
		// Without an adapter, neither end is ready for pulling.
		if (null != pagerAdapter && view.getCurrentItem() == 0) {
			return true;
		}

		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ViewPager view = getRefreshableView();
		PagerAdapter pagerAdapter = view.getAdapter();
		if (null != pagerAdapter
				&& view.getCurrentItem() + 1 - pagerAdapter.getCount() == 0) {
			return true;
		}
		return false;
	}
	
	protected boolean isShowLoadMoreView() {
		ViewPager view = getRefreshableView();
		PagerAdapter pagerAdapter = view.getAdapter();
		if (null != pagerAdapter
				&& (view.getCurrentItem() + 1)%StoresLiveUtils.BASECOUNT == 0) {
			return true;
		}
		return false;
	}
	
	public void controlLoadLayout(){
		controlHeader(isReadyForPullStart());
		controlFooter(isShowLoadMoreView());
	}
	
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 1.0f;
        private static final float MAX_SCALE = 1.2f;
   
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                // This page is way off-screen to the left.
                view.setScaleY(1.0f);
   
            } else if (position <= 1) {
                // Scale the page up as it nears the center
                float scaleFactor = -1 * Math.abs(position) + 1;
                // Maps the distance to a scale from 1.0 to 1.2. Example: position 0 gives 1.2,
                // ±0.5 gives 1.1 and ±1 gives 1.0.
                scaleFactor = MIN_SCALE + ((MAX_SCALE - MIN_SCALE) * scaleFactor);
                // Pages to the right shift left and pages to the left shift right, by twice the
                // scale (2.0 to 2.4 px), pulling the neighbours toward the centre.
                if (position > 0) {
                    view.setTranslationX(-scaleFactor*2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor*2);
                }
                view.setScaleY(scaleFactor);
   
            } else {
                // This page is way off-screen to the right.
                view.setScaleY(1.0f);
            }
   
        }
    }
}
