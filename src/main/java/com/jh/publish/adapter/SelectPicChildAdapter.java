/*
 * Backs a grid of local image paths from which the user picks pictures, keeping the picks in
 * mSelectList as position strings. Only when type is 2 does each cell show a checkbox and get
 * click handlers. A checkbox tap is refused if the path is already in publishPiclist or the image
 * is marked as failed to load. Otherwise it is checked against a total cap, 9 or 50 when
 * newsPartType is 2, counting published plus selected items, and then against maxSelect. After a
 * change the cell's checkbox is redrawn, IPicNum is told, and the host activity's title is
 * refreshed. The click handlers cast the context to SelectPicShowImageActivity, so type 2 expects
 * that activity.
 */
package com.jh.publish.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToastV;
import com.jh.common.image.ImageLoader;
import com.jh.publish.activity.SelectPicShowImageActivity;
import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.interfaces.IPicNum;
import com.jh.publish.view.SelectImageView;
import com.pelmedor.commonlib.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class SelectPicChildAdapter extends BaseAdapter {

	private ArrayList<String> list;
	private ArrayList<CompressImageBean> publishPiclist;
	private ArrayList<CompressImageBean> uploadPiclist;
	private Activity context;
	private int maxSelect;
	protected LayoutInflater mInflater;
	/**
	 * Selected grid positions stored as decimal strings, for example position 4 as "4"; this is
	 * the caller's list and it is changed in place.
	 */
	private ArrayList<String> mSelectList;
	private int type;

	public static class ViewHolder {
		public SelectImageView mImageView;
		public ImageView mCheckBox;
		public RelativeLayout rl_checkbox;
	}

	private int newsPartType;
	private IPicNum mIPicNum;

	public SelectPicChildAdapter(Activity context,
								 ArrayList<CompressImageBean> publishPiclist,
                                 ArrayList<CompressImageBean> uploadPiclist, ArrayList<String> list,
                                 int maxSelect, ArrayList<String> SelectList,int newsPartType,int type) {
		this.publishPiclist = publishPiclist;
		this.uploadPiclist = uploadPiclist;
		this.list = list;
		this.context = context;
		this.maxSelect = maxSelect;
		this.newsPartType = newsPartType;
		this.mInflater = LayoutInflater.from(context);
		mSelectList = SelectList;
		this.type = type;
		// Stays null unless the context implements IPicNum, in which case selection changes are
		// not reported.
		if (context instanceof IPicNum) {
			mIPicNum = (IPicNum) context;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String path = list.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = (View) mInflater.inflate(
					R.layout.item_publish_grid_selectpic_child, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (SelectImageView) convertView.findViewById(R.id.child_image);
			viewHolder.mCheckBox = (ImageView) convertView.findViewById(R.id.child_checkbox);
			viewHolder.rl_checkbox = (RelativeLayout) convertView.findViewById(R.id.rl_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled cell is reset to the placeholder so the previous path's image does not
			// show while the new one loads.
			viewHolder.mImageView.setImageResource(R.drawable.friends_sends_pictures_no);
		}

		// The checkbox click handler reads the path back from the checkbox tag.
		viewHolder.mImageView.setTag(path);
		viewHolder.mCheckBox.setTag(path);
		viewHolder.rl_checkbox.setTag(path);
		if(type != 2){
			viewHolder.mCheckBox.setVisibility(View.GONE);
		}else{
			viewHolder.mCheckBox.setVisibility(View.VISIBLE);
			viewHolder.mCheckBox
					.setBackgroundResource(mSelectList
							.contains(String.valueOf(position)) ? R.drawable.image_checkbox_selected
							: R.drawable.image_checkbox_normal);
			final ViewHolder holder = viewHolder;
			viewHolder.rl_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String path = (String) holder.mCheckBox.getTag();
					boolean isInPublish = false;
					// An image already in the publish list is matched by local path and cannot be
					// selected again.
					if (publishPiclist != null && publishPiclist.size() > 0) {
						for (CompressImageBean bean : publishPiclist) {
							if (bean.getLocalPath().equals(path)) {
								isInPublish = true;
								break;
							}
						}
					}
					if (isInPublish) {
						BaseToastV.getInstance(context).showToastShort(
								"已在发布列表中");
						return;
					}
					// A missing imageload_success tag counts as loaded, so only an explicit false
					// blocks selection.
					boolean imageLoadSuccess = true;
					if (holder.mImageView.getTag(R.id.imageload_success) != null) {
						imageLoadSuccess = (Boolean) holder.mImageView
								.getTag(R.id.imageload_success);
					}
					if (imageLoadSuccess) {
						int max_num = 9;
						if(newsPartType == 2){
							max_num = 50;
						}
						// For example, with newsPartType 1, seven published and two selected
						// images give 9 >= 9, so only a deselection is allowed and a new pick
						// shows a toast.
						if(publishPiclist.size() + mSelectList.size() >= max_num){
							if (mSelectList.contains(String.valueOf(position))) {
								mSelectList.remove(String.valueOf(position));
							} else {
								BaseToastV.getInstance(context).showToastShort(
										context.getString(newsPartType == 2 ? R.string.str_max_num_fifty : R.string.str_max_num));
								return;
							}
						}else{
							// Below the total cap, maxSelect limits this picking session; with
							// maxSelect 3 and three picked, only deselection goes through.
							if (mSelectList.size() < maxSelect) {
								if (mSelectList.contains(String.valueOf(position))) {
									mSelectList.remove(String.valueOf(position));
								} else {
									addAnimation(holder.mCheckBox);
									mSelectList.add(String.valueOf(position));
								}
							} else {
								if (mSelectList.contains(String.valueOf(position))) {
									mSelectList.remove(String.valueOf(position));
								} else {
									BaseToastV.getInstance(context).showToastShort(
											context.getString(R.string.str_max_num_nine));
									return;
								}
							}
						}

						// The state is recomputed after the toggle, so setNum receives true for an
						// addition and false for a removal.
						boolean isSelect = mSelectList.contains(String
								.valueOf(position));
						holder.mCheckBox.setBackgroundResource(isSelect ? R.drawable.image_checkbox_selected
								: R.drawable.image_checkbox_normal);
						if (mIPicNum != null) {
							mIPicNum.setNum(isSelect);
						}
						((SelectPicShowImageActivity) context).setActionBarTitle();
					}
				}
			});

			// Tapping the image opens the preview at this position, but only if the image did not
			// fail to load.
			viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean imageLoadSuccess = true;
					if (v.getTag(R.id.imageload_success) != null) {
						imageLoadSuccess = (Boolean) v
								.getTag(R.id.imageload_success);
					}
					if (imageLoadSuccess) {
						((SelectPicShowImageActivity) context)
								.startImageShow(position);
					}
				}
			});
		}

		// The image is loaded at 100 by 100 with the placeholder shown until it arrives.
		ImageLoader.getInstance(context).load1(viewHolder.mImageView, path,
				 R.drawable.friends_sends_pictures_no,100,100);
		return convertView;
	}

	/**
	 * Pops the view by scaling X and Y together from 0.5 up to 1.3 and settling at 1.0 over 150
	 * ms.
	 */
	private void addAnimation(View view) {
		float[] vaules = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f,
				1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
				ObjectAnimator.ofFloat(view, "scaleY", vaules));
		set.setDuration(150);
		set.start();
	}

	private enum ImageLoaderType {
		Photo, Normal, Local
	}
}
