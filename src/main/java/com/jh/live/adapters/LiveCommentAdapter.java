/*
 * Binds comment records to rows showing an avatar, user name, time and content, with the content
 * passed through the shared SmileyParser instance. refreshData replaces the whole list. getView
 * fills a recycled ViewHolder and resets every field on each bind.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.jh.live.utils.SmileyParser;
import com.jh.live.views.CircleImageView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends BaseAdapter {
	
	private List<ResultLiveCommentItemDto> mDatas;
	private LayoutInflater mInflater;
	
	public LiveCommentAdapter(Context context) {
		mDatas = new ArrayList<ResultLiveCommentItemDto>();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新数据
	 * 
	 * @param datas
	 */
	public void refreshData(List<ResultLiveCommentItemDto> datas) {
		// Null or empty input still clears the current comments and notifies, so the list shows
		// nothing.
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();

	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResultLiveCommentItemDto getItem(int position) {
		// Returns null for positions at or past the end instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultLiveCommentItemDto data = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();	
			convertView = mInflater.inflate(R.layout.layout_live_comment_item, null);
			holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is loaded through ImageLoader with the application context from AppSystem.
		// Without an icon URL, the default avatar is set directly so a recycled row does not keep
		// another user's picture.
		if (!TextUtils.isEmpty(data.getIcon())) {
			ImageLoader.load(AppSystem.getInstance().getContext(), holder.civ_head, data.getIcon(),R.drawable.icon_default_avatar,100,100);
		}else {
			holder.civ_head.setImageResource(R.drawable.icon_default_avatar);
		}
		// An empty name or time is written as an empty string rather than skipped, which
		// overwrites text left from the row's previous comment.
		holder.tv_name.setText(TextUtils.isEmpty(data.getUserName()) ? "":data.getUserName());
		holder.tv_date.setText(TextUtils.isEmpty(data.getShowTime()) ? "":data.getShowTime());
		if (TextUtils.isEmpty(data.getContent())) {
			holder.tv_comment_content.setText("");
		}else
			holder.tv_comment_content.setText(SmileyParser.getInstance().replace_mycomment(data.getContent(), holder.tv_comment_content.getLineHeight()));
		return convertView;
	}
	
	private class ViewHolder {
		CircleImageView civ_head;
		TextView tv_name;
		TextView tv_date;
		TextView tv_comment_content;
	}
}
