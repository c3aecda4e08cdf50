package com.jh.common.image.imageswitch;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per path, each a view inflated from layoutId (a PhotoView); views of pages that left
 * the pager are used again. getView gives the view that shows a position now, or null.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private final List<String> paths;
	private final Context context;
	private final int layoutId;
	private final List<View> recycleViews = new ArrayList<View>();
	private final List<Integer> positions = new ArrayList<Integer>();

	public ViewPagerAdapter(List<String> paths, Context context, int layoutId) {
		this.paths = paths;
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		int free = -1;
		for (int i = 0; i < recycleViews.size() && free < 0; i++) {
			if (recycleViews.get(i).getParent() == null) {
				free = i;
			}
		}
		View view;
		if (free < 0) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
			recycleViews.add(view);
			positions.add(position);
		} else {
			view = recycleViews.get(free);
			positions.set(free, position);
		}
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/** The view showing position, or null when that page has none now. */
	public View getView(int position) {
		for (int i = 0; i < recycleViews.size(); i++) {
			View view = recycleViews.get(i);
			if (positions.get(i) == position && view.getParent() != null) {
				return view;
			}
		}
		return null;
	}

	/** All the page views made. */
	public List<View> getRecycleViews() {
		return recycleViews;
	}
}
