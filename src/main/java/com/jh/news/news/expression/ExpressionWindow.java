package com.jh.news.news.expression;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论的表情面板，建在给定的布局中：上面是当前一类的表情格子，下面是各类的图标和删除键。
 * data 每页为 {Map 表情名 -> 图片资源 id}；type[0] 为各类名称，type[1] 为各类图标的资源 id
 */
public class ExpressionWindow {

	public interface IDel {
		void del();
	}

	public interface IItemSelected {
		void itemSelected(SpannableString expression, int imgId);
	}

	private final Context context;
	private final List<Object[]> data;
	private final IItemSelected itemSelected;
	private final List<String> names = new ArrayList<String>();
	private final List<Integer> ids = new ArrayList<Integer>();
	private final BaseAdapter adapter;
	private final int size;

	@SuppressWarnings("unchecked")
	public ExpressionWindow(Context context, View view, List<Object[]> data, Object[] type, final IDel del,
			IItemSelected itemSelected) {
		this.context = context;
		this.data = data;
		this.itemSelected = itemSelected;
		size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources()
				.getDisplayMetrics());
		LinearLayout root = (LinearLayout) view;
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return ids.size();
			}

			@Override
			public Object getItem(int position) {
				return names.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView == null ? new ImageView(ExpressionWindow.this.context)
						: (ImageView) convertView;
				image.setLayoutParams(new GridView.LayoutParams(size, size));
				image.setImageResource(ids.get(position));
				return image;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				select(position);
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 4));

		LinearLayout tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		List<Integer> icons = type != null && type.length > 1 ? (List<Integer>) type[1] : new ArrayList<Integer>();
		for (int i = 0; i < data.size(); i++) {
			ImageView tab = new ImageView(context);
			if (i < icons.size()) {
				tab.setImageResource(icons.get(i));
			}
			final int page = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPage(page);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(size, size));
		}
		TextView delete = new TextView(context);
		delete.setText("\u232b");
		delete.setGravity(Gravity.CENTER);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (del != null) {
					del.del();
				}
			}
		});
		tabs.addView(delete, new LinearLayout.LayoutParams(size, size));
		root.addView(tabs);
		// 有历史表情时先显示历史，否则显示第一类
		showPage(data.size() > 1 && pageIsEmpty(0) ? 1 : 0);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Integer> page(int index) {
		Object[] page = data.get(index);
		return page != null && page.length > 0 && page[0] instanceof Map ? (Map<String, Integer>) page[0] : null;
	}

	private boolean pageIsEmpty(int index) {
		Map<String, Integer> map = page(index);
		return map == null || map.isEmpty();
	}

	private void showPage(int index) {
		names.clear();
		ids.clear();
		if (index < data.size() && page(index) != null) {
			for (Map.Entry<String, Integer> entry : page(index).entrySet()) {
				names.add(entry.getKey());
				ids.add(entry.getValue());
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void select(int position) {
		if (itemSelected == null) {
			return;
		}
		String name = names.get(position);
		int imgId = ids.get(position);
		Drawable drawable = context.getResources().getDrawable(imgId);
		drawable.setBounds(0, 0, size * 2 / 3, size * 2 / 3);
		SpannableString expression = new SpannableString(name);
		expression.setSpan(new ImageSpan(drawable), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		itemSelected.itemSelected(expression, imgId);
	}
}
