package com.jh.news.v4;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.news.news.model.ReturnPartDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 栏目标签条：点标签翻到该栏目页，选中的标签高亮并滚到可见；有新内容的栏目名后带红点
 */
public class PluginScrollViewNew extends HorizontalScrollView {
	private static final int SELECTED_COLOR = Color.parseColor("#e8380d");
	private static final int NORMAL_COLOR = Color.parseColor("#333333");
	private final LinearLayout container;
	private final List<ReturnPartDTO> parts = new ArrayList<ReturnPartDTO>();
	private final Set<String> newParts = new HashSet<String>();
	private ViewPager viewPager;
	private String firstPartId;
	private int selected;

	public PluginScrollViewNew(Context context) {
		this(context, null);
	}

	public PluginScrollViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	/**
	 * 首个栏目（推荐）打开时总会刷新，不标红点
	 */
	public void setFirstPartId(String firstPartId) {
		this.firstPartId = firstPartId;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setTestList(List<ReturnPartDTO> list) {
		parts.clear();
		if (list != null) {
			parts.addAll(list);
		}
		container.removeAllViews();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
				.getDisplayMetrics());
		for (int i = 0; i < parts.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding / 2, padding, padding / 2);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (viewPager != null) {
						viewPager.setCurrentItem(index);
					}
					buttonSelected(index);
				}
			});
			container.addView(tab);
		}
		if (selected >= parts.size()) {
			selected = 0;
		}
		refresh();
	}

	public void buttonSelected(int position) {
		selected = position;
		refresh();
		if (position >= 0 && position < container.getChildCount()) {
			final View tab = container.getChildAt(position);
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	/**
	 * 栏目有 count 条未读时标红点，为 0 时去掉
	 */
	public void hasNew(String partId, int count) {
		if (partId == null || partId.equals(firstPartId)) {
			return;
		}
		if (count > 0) {
			newParts.add(partId);
		} else {
			newParts.remove(partId);
		}
		refresh();
	}

	public boolean hasNew(int position) {
		return position >= 0 && position < parts.size() && newParts.contains(parts.get(position).getPartId());
	}

	private void refresh() {
		for (int i = 0; i < container.getChildCount() && i < parts.size(); i++) {
			TextView tab = (TextView) container.getChildAt(i);
			String name = parts.get(i).getPartName();
			tab.setText(hasNew(i) ? name + " \u25cf" : name);
			tab.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}
}
