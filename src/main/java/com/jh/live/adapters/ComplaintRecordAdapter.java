/*
 * Lists complaint records. Each record concerns either a main review or a reply to one, and every
 * row ends with the complaint's date, reason and handling state. getView inflates or recycles a
 * row, then calls setCommentView when the record is flagged as a main comment and setReplayView
 * otherwise; both finish with setBaseView for the complaint part. Because rows are recycled, each
 * path resets every field it shows, including text color and visibility. The review's pictures go
 * through a nested CommentPicAdapter with no add tile or delete buttons, and tapping one opens the
 * picture viewer at that position.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.live.tasks.dtos.results.ResComplaintRecordCommentDto;
import com.jh.live.tasks.dtos.results.ResComplaintRecordListDto;
import com.jh.live.tasks.dtos.results.ResComplaintRecordReplayDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.StarBar;
import com.jh.live.views.TagsLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉记录adapter
 */
public class ComplaintRecordAdapter extends BaseAdapter {

	/**
	 * Used for resources, screen metrics and starting the picture viewer.
	 */
	private Context mContext;
	private List<ResComplaintRecordListDto> mDatas;
	private LayoutInflater mInflater;

	public ComplaintRecordAdapter(Context context) {
		mContext = context;
		mDatas = new ArrayList<ResComplaintRecordListDto>();
		mInflater = LayoutInflater.from(context);
	}

	public void refreshData(List<ResComplaintRecordListDto> datas) {
		mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(List<ResComplaintRecordListDto> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResComplaintRecordListDto getItem(int position) {
		// Positions past the end return null rather than throwing.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ResComplaintRecordListDto data = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_complaint_record, null);
			holder.sdv_avatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.rl_comment_content = (RelativeLayout) convertView.findViewById(R.id.rl_comment_content);
			holder.sb_starbar = (StarBar) convertView.findViewById(R.id.sb_starbar);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.tl_tag = (TagsLayout) convertView.findViewById(R.id.tl_tag);
			holder.gvsa_pic = (GridViewShowAll) convertView.findViewById(R.id.gvsa_pic);
			holder.tv_replay_content = (TextView) convertView.findViewById(R.id.tv_replay_content);
			holder.tv_complaint_date = (TextView) convertView.findViewById(R.id.tv_complaint_date);
			holder.tv_complaint_content = (TextView) convertView.findViewById(R.id.tv_complaint_content);
			holder.tv_complaint_state = (TextView) convertView.findViewById(R.id.tv_complaint_state);

			// The picture grid's column width is computed once per inflated row and kept when the
			// row is recycled.
			setColumnWidth(holder.gvsa_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a value of 1 selects the review layout; every other value, including 0, is drawn as
		// a reply.
		if (data.getIsMainComment() == 1) {
			setCommentView(holder, data);
		} else {
			setReplayView(holder, data);
		}

		return convertView;
	}

	/**
	 * 显示点评
	 *
	 * @param holder
	 * @param data
	 */
	private void setCommentView(ViewHolder holder, ResComplaintRecordListDto data) {
		holder.rl_comment_content.setVisibility(View.VISIBLE);
		holder.tv_replay_content.setVisibility(View.GONE);
		// The name color is set on every bind because the reply path puts a different color on the
		// same view.
		holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.base_gray));

		ResComplaintRecordCommentDto commentDto = data.getMainComment();
		if (commentDto != null) {
			if (!TextUtils.isEmpty(commentDto.getUserIcon())) {
				holder.sdv_avatar.setImageURI(Uri.parse(commentDto.getUserIcon()));
			} else {
				// The placeholder is set and the image URI is cleared, so a recycled avatar does
				// not keep the previous row's picture.
				holder.sdv_avatar.getHierarchy().setPlaceholderImage(R.drawable.icon_default_avatar);
				holder.sdv_avatar.setImageURI((Uri) null);
			}

			holder.tv_name.setText(commentDto.getUserName());
			holder.tv_date.setText(commentDto.getCommentDate());
			holder.sb_starbar.setStarMark(commentDto.getAvgScoreNum());
			// Empty or null content hides the text view, so no blank line is left.
			if (TextUtils.isEmpty(commentDto.getContent())) {
				holder.tv_comment_content.setVisibility(View.GONE);
			} else {
				holder.tv_comment_content.setVisibility(View.VISIBLE);
				holder.tv_comment_content.setText(commentDto.getContent());
			}
			if (TextUtils.isEmpty(commentDto.getCommentTags())) {
				holder.tl_tag.setVisibility(View.GONE);
			} else {
				holder.tl_tag.setVisibility(View.VISIBLE);
				// Old tag views are removed first; otherwise a recycled row would keep the
				// previous record's tags and add the new ones after them.
				holder.tl_tag.removeAllViews();
				// Tags come as one comma-separated string; for example, "a,b" gives two labels,
				// each in a newly inflated label view.
				String[] tags = commentDto.getCommentTags().split(",");
				for (int i = 0; i < tags.length; i++) {
					View viewitem = null;
					viewitem = mInflater.inflate(R.layout.lsdc_label_tv_item, null);
					TextView tviset = (TextView) viewitem
							.findViewById(R.id.lsdc_label_item);
					tviset.setText(tags[i]);
					holder.tl_tag.addView(viewitem);
				}
			}
			if (commentDto.getImages() == null || commentDto.getImages().size() == 0) {
				holder.gvsa_pic.setVisibility(View.GONE);
			} else {
				holder.gvsa_pic.setVisibility(View.VISIBLE);
				// A fresh adapter is built on every bind with no add tile or delete buttons.
				// addImages therefore appends at the end, and getAllImage returns exactly the
				// review's pictures.
				CommentPicAdapter mPicAdapter = new CommentPicAdapter(mContext,false,false, null);
				holder.gvsa_pic.setAdapter(mPicAdapter);
				mPicAdapter.addImages(commentDto.getImages());
				holder.gvsa_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
											long id) {
						// The adapter is read from the clicked grid rather than captured, so the
						// viewer opens the pictures of the record currently bound, at the tapped
						// index.
						CommentPicAdapter mPicAdapter = (CommentPicAdapter) parent.getAdapter();
						ImageShowActivity.startViewPic(mContext, mPicAdapter.getAllImage(), position);
					}
				});
			}
		} else {
			// With no review data, every shown field is blanked and the stars are set to 0, so a
			// recycled row shows nothing from the previous record.
			holder.sdv_avatar.getHierarchy().setPlaceholderImage(R.drawable.icon_default_avatar);
			holder.sdv_avatar.setImageURI((Uri) null);
			holder.tv_name.setText("");
			holder.tv_date.setText("");
			holder.sb_starbar.setStarMark(0);
			holder.tv_comment_content.setVisibility(View.GONE);
			holder.tl_tag.setVisibility(View.GONE);
			holder.gvsa_pic.setVisibility(View.GONE);
		}
		setBaseView(holder, data);
	}

	/**
	 * 显示回复评论
	 *
	 * @param holder
	 * @param data
	 */
	private void setReplayView(ViewHolder holder, ResComplaintRecordListDto data) {
		// The review block is hidden and the single reply text shown instead, with the name in the
		// reply color.
		holder.rl_comment_content.setVisibility(View.GONE);
		holder.tv_replay_content.setVisibility(View.VISIBLE);
		holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_87BA4B));

		ResComplaintRecordReplayDto replayDto = data.getFirstLevelComments();
		if (replayDto != null) {
			if (!TextUtils.isEmpty(replayDto.getUserIcon())) {
				holder.sdv_avatar.setImageURI(Uri.parse(replayDto.getUserIcon()));
			} else {
				holder.sdv_avatar.getHierarchy().setPlaceholderImage(R.drawable.icon_default_avatar);
				holder.sdv_avatar.setImageURI((Uri) null);
			}

			holder.tv_name.setText(replayDto.getUserName());
			holder.tv_date.setText(replayDto.getCommentDate());
			holder.tv_replay_content.setText(replayDto.getContent());
		} else {
			// With no reply data, the avatar falls back to the placeholder and every text is
			// emptied.
			holder.sdv_avatar.getHierarchy().setPlaceholderImage(R.drawable.icon_default_avatar);
			holder.sdv_avatar.setImageURI((Uri) null);
			holder.tv_name.setText("");
			holder.tv_date.setText("");
			holder.tv_replay_content.setText("");
		}
		setBaseView(holder, data);
	}

	/**
	 * Fills the complaint part shared by both row kinds: submit date, reason and state.
	 */
	private void setBaseView (ViewHolder holder, ResComplaintRecordListDto data) {
		holder.tv_complaint_date.setText(data.getSubmitDate());
		holder.tv_complaint_content.setText(data.getReason());
		// A state of 2 shows the success text in gray, 1 shows the in-progress text in red, and
		// any other value shows the failure text in red.
		if (data.getDealState() == 2) {
			holder.tv_complaint_state.setTextColor(mContext.getResources().getColor(R.color.base_gray));
			holder.tv_complaint_state.setText("投诉成功");
		} else if (data.getDealState() == 1) {
			holder.tv_complaint_state.setTextColor(mContext.getResources().getColor(R.color.color_FC6767));
			holder.tv_complaint_state.setText("投诉中");
		} else {
			holder.tv_complaint_state.setTextColor(mContext.getResources().getColor(R.color.color_FC6767));
			holder.tv_complaint_state.setText("投诉不成功");
		}
	}

	@SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll gridView) {

		int screenWidth = DisplayUtils.getScreenWidth(mContext);
		// Three columns across the screen width less 84 dp. For example, on a 1080 px screen where
		// 84 dp is 252 px, (1080 - 252) / 3 gives 276 px per column.
		gridView.setColumnWidth((screenWidth - DisplayUtils.dip2px(mContext, 84)) / 3);
	}

	private class ViewHolder {
		SimpleDraweeView sdv_avatar;
		TextView tv_name;
		TextView tv_date;
		RelativeLayout rl_comment_content;
		StarBar sb_starbar;
		TextView tv_comment_content;
		TagsLayout tl_tag;
		GridViewShowAll gvsa_pic;

		TextView tv_replay_content;

		TextView tv_complaint_date;
		TextView tv_complaint_content;
		TextView tv_complaint_state;
	}
}
