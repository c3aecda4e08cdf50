/*
 * Base list adapter that can show a carousel header in row 0 and pass the other rows to
 * getMainView with the index shifted down by one. Subclasses turn the header on by overriding
 * showTurnADs and build their rows in getMainView. The header row inflates a layout, caches its
 * CarouselView in a holder stored as a view tag, and hands it the adapter's own copy of the data.
 */
package com.ixririo.category.view.carousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselBaseAdapter extends MVPBaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<CarouselData> mDatas;
	public CarouselBaseAdapter(List<CarouselData> mTurns,Context context){
		if (mDatas == null) {
			mDatas = new ArrayList<CarouselData>();
		}
		// The caller's element references are copied into this list, so later changes to the
		// caller's list do not affect the adapter.
		mDatas.clear();
		if (mTurns != null) {
			mDatas.addAll(mTurns);
		}
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	protected boolean showTurnADs() {
		return false;
	}
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
    /**
     * 设置轮播数据
     * @param mTurns
     */
	public void setCarouselDatas(List<CarouselData> mTurns){
		if (mDatas == null) {
			mDatas = new ArrayList<CarouselData>();
		}
		// Replaces the whole content; mTurns must be non-null here, whereas the constructor
		// accepts null.
		mDatas.clear();
		mDatas.addAll(mTurns);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With the header on, position 0 is the carousel and position 3 becomes getMainView(2);
		// with it off, positions pass through unchanged.
		if (showTurnADs() && position == 0) {
			return getCarouselView(convertView);
		} else if (showTurnADs()) {
			return getMainView(position - 1, convertView);
		} else {
			return getMainView(position, convertView);
		}
	}

	protected View getMainView(int position, View convertView) {
		return convertView;
	}

	public View getCarouselView(View convertView) {
		View turnsLayout = convertView;
		CarouselViewHolder holder;
		if (turnsLayout == null) {
			turnsLayout = inflater.inflate(R.layout.carousellayout, null);
			holder = CarouselViewHolder.findAndCacheViews(turnsLayout);
			turnsLayout.setTag(R.id.view_turn, holder);
		} else {
			holder = (CarouselViewHolder) turnsLayout.getTag(R.id.view_turn);
		}
		// A recycled view with no holder under R.id.view_turn, such as a row from getMainView,
		// cannot host the carousel, so a fresh layout is inflated.
		if (holder == null) {
			turnsLayout = inflater.inflate(R.layout.carousellayout, null);
			holder = CarouselViewHolder.findAndCacheViews(turnsLayout);
			turnsLayout.setTag(R.id.view_turn, holder);
		}
		// Runs on every call, so a recycled header always receives the current list.
		holder.carouselView.addDatas(mDatas);
		return turnsLayout;
	}

	/**
	 * Caches the CarouselView so findViewById runs once per inflated layout.
	 */
	private static class CarouselViewHolder {
		private CarouselView carouselView;

		private static CarouselViewHolder findAndCacheViews(View view) {
			CarouselViewHolder holder = new CarouselViewHolder();
			holder.carouselView = (CarouselView) view
					.findViewById(R.id.carouselview);
			return holder;
		}
	}
}
