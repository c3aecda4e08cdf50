/*
 * Read-only list of comment replies. Each row shows a reply's avatar, user name, date and text,
 * with an edit icon on the first row only. Rows are replaced through refreshData or appended
 * through addData, and getAllData hands out the live backing list.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayListDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评评论回复Adapter
 */
public class CommentReplayAdapter extends BaseAdapter {

	private List<ResStoreCommentReplayListDto> mDatas;
	private LayoutInflater mInflater;

	public CommentReplayAdapter(Context context) {
		mDatas = new ArrayList<ResStoreCommentReplayListDto>();
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns the adapter's own list, not a copy. Changes made through it appear on screen only
	 * after the adapter is notified.
	 */
	public List<ResStoreCommentReplayListDto> getAllData() {
		return mDatas;
	}
	
	/**
	 * Drops all current rows before adding the new ones, then redraws.
	 */
	public void refreshData(List<ResStoreCommentReplayListDto> addItems) {
		mDatas.clear();
		mDatas.addAll(addItems);
		notifyDataSetChanged();
	}
	
	/**
	 * Appends rows after the existing ones, for example a further page.
	 */
	public void addData(List<ResStoreCommentReplayListDto> addItems) {
		mDatas.addAll(addItems);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}
	
	@Override
	public ResStoreCommentReplayListDto getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		ResStoreCommentReplayListDto dto = getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.item_comment_replay, null);
			
			holder.iv_edit_icon = (ImageView) convertView.findViewById(R.id.iv_edit_icon);
			holder.riv_user_img = (SimpleDraweeView) convertView.findViewById(R.id.riv_user_img);
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		// The edit icon marks only position 0. INVISIBLE keeps its space so rows stay aligned.
		holder.iv_edit_icon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		
		// Avatars are requested as 30 dp square thumbnails. When no thumbnail string comes back,
		// the null Uri clears whatever a recycled row showed.
		String img = DisplayUtils.getImageThumbnail(dto.getUserIcon(),
				DisplayUtils.dip2px(AppSystem.getInstance().getContext(), 30),
				DisplayUtils.dip2px(AppSystem.getInstance().getContext(), 30));
		Uri imgUri = null;
		if (img != null) {
			imgUri = Uri.parse(img);
		}
		holder.riv_user_img.setImageURI(imgUri);
		
		// Every text field is set on each bind, so a recycled view never keeps the previous row's
		// values.
		holder.tv_user_name.setText(dto.getUserName());
		holder.tv_date.setText(dto.getCommentDate());
		holder.tv_comment_content.setText(dto.getContent());

		return convertView;
	}
	
	private class ViewHolder {
		ImageView iv_edit_icon;
		SimpleDraweeView riv_user_img;
		TextView tv_user_name;
		TextView tv_date;
		TextView tv_comment_content;
	}
}
