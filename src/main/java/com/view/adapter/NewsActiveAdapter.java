package com.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jh.news.news.model.ReturnNewsDTO;
import com.view.Interface.INewsActiveItem;
import com.view.item.DefaultNewsActiveItem;
import com.view.item.LeftNewsActiveItem;
import com.view.item.LeftNewsActiveItemThree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Rows of the recommended news: text only, one picture on the left, or three pictures, by how
 * many pictures the news has; news already read are shown as read.
 */
public class NewsActiveAdapter extends BaseAdapter {
	private Context context;
	private List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
	private Set<String> newsHasRead = Collections.emptySet();

	public NewsActiveAdapter(Context context, List<ReturnNewsDTO> list) {
		this.context = context;
		if (list != null) {
			this.list.addAll(list);
		}
	}

	public void setNewsHasRead(Set<String> newsHasRead) {
		this.newsHasRead = newsHasRead == null ? Collections.<String>emptySet() : newsHasRead;
	}

	public void ChangeData(List<ReturnNewsDTO> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		String pics = list.get(position).getPicMinMore();
		int count = TextUtils.isEmpty(pics) ? 0 : pics.split("\\|").length;
		return count == 0 ? 0 : count < 3 ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		INewsActiveItem item;
		if (convertView == null) {
			int type = getItemViewType(position);
			item = type == 0 ? new DefaultNewsActiveItem() : type == 1 ? new LeftNewsActiveItem() : new LeftNewsActiveItemThree();
			convertView = item.getView(context);
			convertView.setTag(item);
		} else {
			item = (INewsActiveItem) convertView.getTag();
		}
		ReturnNewsDTO news = list.get(position);
		item.setData(news, newsHasRead.contains(news.getNewsId()));
		return convertView;
	}
}
