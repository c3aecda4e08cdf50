/*
 * Feeds a list view with store comment rows. refreshData replaces the adapter's own list and
 * redraws, and getView fills one comment's avatar, name, time and content into a new or recycled
 * row. Child views are looked up once per row and kept in a ViewHolder stored as the row's tag.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.jh.live.utils.SmileyParser;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreCommentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The adapter owns this list; refreshData copies items into it, so later changes to the
	 * caller's list only show after the next refresh.
	 */
	private List<ResultLiveCommentItemDto> mDatas;

	public LiveStoreCommentAdapter(Context context) {
		mDatas = new ArrayList<ResultLiveCommentItemDto>();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新店铺评论数据
	 */
	public void refreshData(List<ResultLiveCommentItemDto> datas) {
		if (mDatas.size() > 0) {
			mDatas.clear();
		}

		// A null or empty argument leaves the adapter with zero rows.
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

		// A position past the end yields null instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ResultLiveCommentItemDto itemCommentDto = getItem(position);
		// Inflate and look up child views only for a new row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.layout_live_store_comment_item, null);
			holder.civ_head = (SimpleDraweeView) convertView.findViewById(R.id.lsc_civ_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.lsc_tv_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.lsc_tv_date);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.lsc_tv_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Uri uri = null;
		String imageThumbnail = itemCommentDto.getIcon();

		// A null icon leaves uri null, so the avatar is cleared rather than keeping a recycled
		// row's previous image.
		if (imageThumbnail != null) {
			uri = Uri.parse(imageThumbnail);
		}

		holder.civ_head.setImageURI(uri);
		// Null or empty text is written as an empty string, so a recycled row never keeps the old
		// name or time.
		holder.tv_name
				.setText(TextUtils.isEmpty(itemCommentDto.getUserName()) ? ""
						: itemCommentDto.getUserName());
		holder.tv_date
				.setText(TextUtils.isEmpty(itemCommentDto.getShowTime()) ? ""
						: itemCommentDto.getShowTime());

		if (TextUtils.isEmpty(itemCommentDto.getContent())) {
			holder.tv_comment_content.setText("");
		} else {
			// Non-empty content goes through SmileyParser.replace_mycomment along with the view's
			// line height, and that result is what gets shown.
			holder.tv_comment_content.setText(SmileyParser.getInstance()
					.replace_mycomment(itemCommentDto.getContent(),
							holder.tv_comment_content.getLineHeight()));
		}
		return convertView;
	}

	private class ViewHolder {
		SimpleDraweeView civ_head;
		TextView tv_name;
		TextView tv_date;
		TextView tv_comment_content;
	}
}
