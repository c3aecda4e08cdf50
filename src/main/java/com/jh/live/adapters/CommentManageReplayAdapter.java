/*
 * Shows a list of comment replies. Every row except the store's own reply carries a complaint
 * icon, and that icon's look and clickability follow the row's complaint state. Callers replace
 * rows with refreshData or append them with addData. After a complaint, they push the new state
 * back with updateSingleRow, which redraws the list. Clicks go out through
 * IOnComplaintClickListener; while no listener is set, a click does nothing.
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
public class CommentManageReplayAdapter extends BaseAdapter {

	/**
	 * Backing rows in display order. A row's index in this list is also its item id.
	 */
	private List<ResStoreCommentReplayListDto> mDatas;
	private LayoutInflater mInflater;

	/**
	 * Optional receiver of complaint clicks. Each click reads this field afresh, so it may be set
	 * or replaced at any time.
	 */
	private IOnComplaintClickListener mListener;

	public CommentManageReplayAdapter(Context context) {
		mDatas = new ArrayList<ResStoreCommentReplayListDto>();
		mInflater = LayoutInflater.from(context);
	}

	public void setIOnComplaintClickListener(IOnComplaintClickListener listener) {
		mListener = listener;
	}

	/**
	 * Replaces every row with the given ones. A null list makes addAll throw after the old rows
	 * have already been cleared.
	 */
	public void refreshData(List<ResStoreCommentReplayListDto> addItems) {
		mDatas.clear();
		mDatas.addAll(addItems);
		notifyDataSetChanged();
	}

	/**
	 * Appends after the current rows, for example the next page of replies, then redraws.
	 */
	public void addData(List<ResStoreCommentReplayListDto> addItems) {
		mDatas.addAll(addItems);
		notifyDataSetChanged();
	}

	/**
	 * Linear search that returns the first row whose comment id equals the given one, or null when
	 * none match.
	 */
	public ResStoreCommentReplayListDto getDataForId(String commentId) {
		for (ResStoreCommentReplayListDto item : mDatas) {
			if (item.getCommentId().equals(commentId)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Copies only the complaint state onto the first row with the same comment id; all other
	 * fields of dto are ignored. The list is redrawn only when a match is found.
	 */
	public void updateSingleRow(ResStoreCommentReplayListDto dto) {
		for (ResStoreCommentReplayListDto item : mDatas) {
			if (item.getCommentId().equals(dto.getCommentId())) {
				item.setComplaintState(dto.getComplaintState());
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResStoreCommentReplayListDto getItem(int position) {
		// Positions at or past the end yield null instead of throwing.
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

			convertView = mInflater.inflate(R.layout.item_comment_manage_replay, null);

			holder.iv_edit_icon = (ImageView) convertView.findViewById(R.id.iv_edit_icon);
			holder.riv_user_img = (SimpleDraweeView) convertView.findViewById(R.id.riv_user_img);
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.iv_complaint = (ImageView) convertView.findViewById(R.id.iv_complaint);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the first row shows the edit icon. INVISIBLE rather than GONE keeps its space, so
		// every row's content lines up.
		holder.iv_edit_icon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

		// The avatar is requested as a thumbnail of 30 dp on each side. When no thumbnail string
		// comes back, the Uri stays null, which clears any picture left by a recycled row.
		String img = DisplayUtils.getImageThumbnail(dto.getUserIcon(),
				DisplayUtils.dip2px(AppSystem.getInstance().getContext(), 30),
				DisplayUtils.dip2px(AppSystem.getInstance().getContext(), 30));
		Uri imgUri = null;
		if (img != null) {
			imgUri = Uri.parse(img);
		}
		holder.riv_user_img.setImageURI(imgUri);

		holder.tv_user_name.setText(dto.getUserName());
		holder.tv_date.setText(dto.getCommentDate());
		holder.tv_comment_content.setText(dto.getContent());
		// 如果是店家回应，则不显示投诉按钮
		if ("店家回应".equals(dto.getUserName())) {
			holder.iv_complaint.setVisibility(View.GONE);
		} else {
			holder.iv_complaint.setVisibility(View.VISIBLE);

			// The row's dto rides on the icon as its tag, so a click reports the dto bound most
			// recently, not the one bound when the view was first made.
			holder.iv_complaint.setTag(dto);
			// A state of "0" gives the normal, clickable icon; any other value shows the selected
			// icon and ignores taps.
			if (dto.getComplaintState().equals("0")) {
				// 显示正常的投诉图片
				holder.iv_complaint.setImageResource(R.drawable.icon_replay_complaint_normal);
				holder.iv_complaint.setClickable(true);
				holder.iv_complaint.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onComplaintClick((ResStoreCommentReplayListDto) v.getTag());
						}
					}
				});
			} else {
				// 显示已经投诉过的图片
				holder.iv_complaint.setImageResource(R.drawable.icon_replay_complaint_selected);
				// Both clickability and the listener are reset here because a recycled view may
				// still carry the listener from a row that could take a complaint.
				holder.iv_complaint.setClickable(false);
				holder.iv_complaint.setOnClickListener(null);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView iv_edit_icon;
		SimpleDraweeView riv_user_img;
		TextView tv_user_name;
		TextView tv_date;
		TextView tv_comment_content;
		ImageView iv_complaint;
	}

	public interface IOnComplaintClickListener {
		void onComplaintClick(ResStoreCommentReplayListDto item);
	}

}
