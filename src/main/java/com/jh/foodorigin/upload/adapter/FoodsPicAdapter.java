/*
 * Grid adapter that renders each bean of list into a FoodsPicView, reusing inflated rows through a
 * ViewHolder kept in the row's tag. For each row it pushes type, failure, progress and image into
 * the view. It tags the view with the bean so the inherited delete listener can find it, and lets
 * the DelImageFileInterface attach click handling by the bean's flag.
 */
package com.jh.foodorigin.upload.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.foodorigin.upload.DelImageFileInterface;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class FoodsPicAdapter extends FoodsBaseAdapter {

	protected LayoutInflater mInflater;
	private ViewHolder viewHolder;

	/**
	 * Kept here because the base class's own copy is private.
	 */
	private DelImageFileInterface delImage;

	public FoodsPicAdapter(Activity context,
			ArrayList<FoodsCompressImageBean> list,
			ArrayList<FoodsCompressImageBean> imagList,
			ArrayList<FoodsCompressImageBean> uploadList,
			DelImageFileInterface delImage) {
		super(context, list, imagList, uploadList, delImage);
		this.delImage = delImage;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FoodsCompressImageBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FoodsCompressImageBean bean = list.get(position);
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.foods_upload_item_grid_publishpic, null);
			viewHolder = new ViewHolder();
			viewHolder.publish_pic_view = (FoodsPicView) convertView
					.findViewById(R.id.publish_pic_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(),
				bean.getUploadStatus() == FoodsPicView.UploadStatus.failed,
				bean.getProgress(), bean.getUploadStatus());
		viewHolder.publish_pic_view.setTag(bean);
		viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);

		// The flag must parse as a decimal integer; a non-numeric flag throws
		// NumberFormatException here.
		delImage.addClickImageListener(viewHolder.publish_pic_view,
				Integer.parseInt(bean.getImageFlag()));
		viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(),
				bean.getUploadStatus(), 136, 136);
		viewHolder.publish_pic_view.setAddImageMargin(bean.getImageFlag());
		// Only flags "0", "1" and "2" keep the delete control; a bean flagged "4", for example,
		// has it dismissed.
		if (!"0".equals(bean.getImageFlag())
				&& !"1".equals(bean.getImageFlag())
				&& !"2".equals(bean.getImageFlag())) {
			viewHolder.publish_pic_view.setDeleteDismiss();
		}
		return convertView;
	}

	public static class ViewHolder {
		public FoodsPicView publish_pic_view;
	}
}
