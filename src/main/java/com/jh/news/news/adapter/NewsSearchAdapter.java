package com.jh.news.news.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.news.news.model.ReturnNewsDTO;

import java.util.List;

/**
 * 新闻搜索结果：每行标题和发布时间
 */
public class NewsSearchAdapter extends BaseAdapter {
	private Context context;
	private List<ReturnNewsDTO> news;

	public NewsSearchAdapter(Context context, List<ReturnNewsDTO> news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public int getCount() {
		return news == null ? 0 : news.size();
	}

	@Override
	public ReturnNewsDTO getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources()
					.getDisplayMetrics());
			item.setPadding(padding, padding, padding, padding);
			TextView title = new TextView(context);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			title.setTextColor(0xff333333);
			item.addView(title);
			TextView time = new TextView(context);
			time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			time.setTextColor(0xff999999);
			item.addView(time);
		}
		ReturnNewsDTO dto = getItem(position);
		((TextView) item.getChildAt(0)).setText(dto.getTitle());
		((TextView) item.getChildAt(1)).setText(dto.getCreateDateStr());
		return item;
	}
}
