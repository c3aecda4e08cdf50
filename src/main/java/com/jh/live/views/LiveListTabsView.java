/*
 * A horizontally scrolling bar of category tabs with an optional search button. setData builds one
 * LiveListTabView per category, widening the gaps so that short lists fill the screen, and marks
 * the first tab as selected. Each tab reports clicks back to this view. onTabClick moves the
 * selection, scrolls the chosen tab fully into view, and then notifies the outer listener.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.live.interfaces.IOnLiveTabClick;
import com.jh.live.interfaces.IOnLiveTabSearchClick;
import com.jh.live.tasks.dtos.results.ResCategoryDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.Iterator;
import java.util.List;

/**
 * 可横向滚动的分类标签栏
 */
public class LiveListTabsView extends LinearLayout implements IOnLiveTabClick{

	private View mView;

	private HorizontalScrollView hsv_tabs;
	private LinearLayout ll_tabs;
	private ImageView iv_search;
    
	private IOnLiveTabClick mClickListener;
	private IOnLiveTabSearchClick mSearchClickListener;
	/**
	 * offset tracks the scroll position of the tab bar; it is only changed by setSelected,
	 * which first reads the current scroll position so manual scrolling is taken into account.
	 */
	private int offset = 0;
	private int scrollViewWidth = 0;

	public LiveListTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LiveListTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveListTabsView(Context context) {
		super(context);
		initView(context);
	}
	
	/*
	 * @param position   传递选中该Tab
	 * */
	public void setSelected(int position){
		LiveListTabView liveListTabView = null;
		// Does nothing when there are fewer than two tabs or when position is past the end. With a
		// single tab, that tab keeps the selection it was given in setData.
		if(ll_tabs != null && ll_tabs.getChildCount() > 1 && position < ll_tabs.getChildCount()){
			// Clears every tab before marking the new one, so exactly one tab stays highlighted.
			for (int i = 0; i < ll_tabs.getChildCount(); i++) {
				LiveListTabView tabView = (LiveListTabView) ll_tabs.getChildAt(i);
				tabView.setSelected(false);
			}
			liveListTabView = (LiveListTabView)ll_tabs.getChildAt(position);
			liveListTabView.setSelected(true);
		}

		if(liveListTabView != null){
			scrollViewWidth = hsv_tabs.getWidth();
			// The live scroll position replaces the stored offset, so a scroll the user made by
			// hand is respected.
			offset = hsv_tabs.getScrollX();
			// 选中的标签右边超出可见区域时向右滚动
			if(scrollViewWidth + offset < liveListTabView.getRight()){
				// Scrolls just far enough to line up the tab's right edge with the visible right
				// edge. For example, with width 1000, scrollX 200 and tab right 1300, it scrolls
				// by 100 and offset becomes 300.
				hsv_tabs.smoothScrollBy(liveListTabView.getRight()-(scrollViewWidth + offset),0);
				offset += (liveListTabView.getRight()-(scrollViewWidth + offset));
			}
			// 选中的标签左边超出可见区域时向左滚动
			if(offset > liveListTabView.getLeft()){
				hsv_tabs.smoothScrollBy(liveListTabView.getLeft()-offset,0);
				offset += (liveListTabView.getLeft()-offset);
			}
		}
		
	}

	@Override
	public void onTabClick(View v, ResCategoryDto data, int position) {
		// Moves the selection before notifying the outer listener, so the listener sees the
		// updated state.
		setSelected(position);
		if (mClickListener != null) {
			mClickListener.onTabClick(v, data,position);
		}
	}

	public void setOnTabClickListener(IOnLiveTabClick listener) {
		this.mClickListener = listener;
	}

	public void setOnTabSearchClick(IOnLiveTabSearchClick listener) {
		this.mSearchClickListener = listener;
	}

	public void setData(List<ResCategoryDto> datas, float size, int color, float intervalDp, float marginDp,
			boolean showSearch) {

		// Counts the characters across all names, which is used to estimate the total text width.
		int fontNumber = 0;
		for (Iterator<ResCategoryDto> iterator = datas.iterator(); iterator.hasNext();) {
			ResCategoryDto indexCategoryDto = iterator.next();
			fontNumber += indexCategoryDto.getCategoryName().length();
		}

		float interval = DisplayUtils.dip2px(getContext(), intervalDp);
		float margin = DisplayUtils.dip2px(getContext(), marginDp);

		float interval_search = 0;
		if (showSearch) {
			iv_search.setVisibility(View.VISIBLE);
			// Reserves a fixed 47.25 dp for the search icon when it is shown.
			interval_search = DisplayUtils.dip2px(getContext(), 47.25f);
		} else {
			iv_search.setVisibility(View.GONE);
		}

		float fontWidth = DisplayUtils.sp2px(getContext(), size) * fontNumber;
		float screenWidth = ViewUtils.getScreenWidth(getContext());

		// The gaps are only widened, never shrunk. For example, with screen 1080, text 600, margin
		// 30, gap 40, 4 tabs and no search, the leftover is 1080-600-60-120 = 300. Since that is
		// positive, the gap becomes (1080-600-60)/4 = 105, and the bar fills the screen. When the
		// leftover is zero or negative, the requested gap stays and the bar scrolls.
		float residueWidth = screenWidth - fontWidth - margin * 2 - interval * (datas.size() - 1) - interval_search;
		if (residueWidth > 0) {
			interval = (screenWidth - fontWidth - margin * 2 - interval_search) / datas.size();
		}

		int i = 0;
		for (Iterator<ResCategoryDto> iterator = datas.iterator(); iterator.hasNext();) {
			ResCategoryDto indexCategoryDto = iterator.next();

			LiveListTabView view = new LiveListTabView(getContext());

			// Only the first tab gets the outer left margin and only the last gets the outer right
			// margin. A single tab gets both, and the first tab always starts selected.
			if (i == 0) {
				if (datas.size() == 1) {
					view.setData(indexCategoryDto, interval, i, size, color, margin, margin, true);
				} else {
					view.setData(indexCategoryDto, interval, i, size, color, margin, 0,true);
				}
			} else if (i == datas.size() - 1) {
				view.setData(indexCategoryDto, interval, i, size, color, 0, margin);
			} else {
				view.setData(indexCategoryDto, interval, i, size, color, 0, 0);
			}

			view.setOnTabClickListener(this);
			// Tabs are appended to ll_tabs, and the existing children are not removed first.
			ll_tabs.addView(view);
			i++;
		}

		// This may be 0 if the bar has not been laid out yet. setSelected reads the width again
		// before it uses it.
		scrollViewWidth = hsv_tabs.getWidth();
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.layout_live_list_tabs, this, true);
		hsv_tabs = mView.findViewById(R.id.hsv_tabs);
		ll_tabs = mView.findViewById(R.id.ll_tabs);
		iv_search = mView.findViewById(R.id.iv_search);

		// 设置滑动菜单请求滑动平滑效果
		hsv_tabs.setSmoothScrollingEnabled(true);

		iv_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSearchClickListener != null) {
					mSearchClickListener.onSearchClick();
				}
			}
		});
	}

}
