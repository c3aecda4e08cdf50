package com.jh.mypersonalpager.pagerslideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles over a ViewPager: tapping a title shows its page, a line under the selected
 * title follows the pager, and the selected title takes the selected colour. While in edit mode
 * the tabs don't switch pages.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	public interface PageSelectedListener {
		void onPagerSelected(int position);
	}

	public interface TabTitleOnClickListener {
		void onTitleClick(int position);
	}

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private PageSelectedListener pageSelectedListener;
	private TabTitleOnClickListener titleOnClickListener;
	private int currentPosition;
	private float currentOffset;
	private int selectedPosition;
	private boolean shouldExpand;
	private boolean inEdit;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int selectedTextColor = 0xFF666666;
	private int textColor = Color.DKGRAY;
	private int indicatorHeight;
	private int underlineHeight;
	private int tabPadding;
	private int textSize;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * density);
		underlineHeight = (int) density;
		tabPadding = (int) (12 * density);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
	}

	/** Shows the pager's pages as tabs; called again after the pages change. */
	public void setViewPager(ViewPager pager) {
		if (this.pager != pager) {
			this.pager = pager;
			pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					currentPosition = position;
					currentOffset = positionOffset;
					invalidate();
				}

				@Override
				public void onPageSelected(int position) {
					select(position);
					if (pageSelectedListener != null) {
						pageSelectedListener.onPagerSelected(position);
					}
				}
			});
		}
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (inEdit) {
						return;
					}
					if (titleOnClickListener != null) {
						titleOnClickListener.onTitleClick(position);
					}
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		currentPosition = pager.getCurrentItem();
		select(currentPosition);
	}

	private void select(int position) {
		selectedPosition = position;
		currentPosition = position;
		currentOffset = 0f;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
		}
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (isInEditMode() || count == 0) {
			return;
		}
		int height = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = current.getLeft();
		float right = current.getRight();
		if (currentOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
			right = currentOffset * next.getRight() + (1f - currentOffset) * right;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(dividerColor);
		for (int i = 0; i < count - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
		}
	}

	public void setOnPageSelectedListener(PageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}

	public void setTitleOnClickListener(TabTitleOnClickListener listener) {
		this.titleOnClickListener = listener;
	}

	public void setCurrentTab(int index) {
		if (pager != null) {
			pager.setCurrentItem(index);
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
	}

	public void setTabPaddingLeftRight(int paddingDp) {
		this.tabPadding = (int) (paddingDp * getResources().getDisplayMetrics().density);
	}
}
