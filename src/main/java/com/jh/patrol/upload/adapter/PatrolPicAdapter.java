/*
 * Fills each grid cell with a PatrolPicView for one PatrolCompressImageBean, using the delete
 * listener and lists from PatrolBaseAdapter. Cell views are reused through a ViewHolder kept in
 * the view's tag. Each call rebinds upload state, tag, listeners and image from the bean at that
 * position.
 */
package com.jh.patrol.upload.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PatrolPicAdapter extends PatrolBaseAdapter {
	private ViewHolder viewHolder;

	protected LayoutInflater mInflater;
	
	/**
	 * Same object the superclass stores privately; kept here so getView can register click
	 * handling through it.
	 */
	private DelImageFileInterface delImage;

	public PatrolPicAdapter(Activity context, ArrayList<PatrolCompressImageBean> list,
                            ArrayList<PatrolCompressImageBean> imageList, ArrayList<PatrolCompressImageBean> uploadList,
                            DelImageFileInterface delImage) {
		super(context, list, imageList, uploadList, delImage);
		this.delImage = delImage;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PatrolCompressImageBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatrolCompressImageBean bean = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.patrol_item_grid_publishpic, null);
			viewHolder = new ViewHolder();
			viewHolder.publish_pic_view = (PatrolPicView) convertView.findViewById(R.id.publish_pic_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The second argument is true only when the upload status is failed.
		viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(), bean.getUploadStatus() == PatrolPicView.UploadStatus.failed, bean.getProgress(), bean.getUploadStatus());
		viewHolder.publish_pic_view.setTag(bean);
		viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);
		// The flag is parsed as an int, so a non-numeric flag throws NumberFormatException here.
		delImage.addClickImageListener(viewHolder.publish_pic_view, Integer.parseInt(bean.getImageFlag()));
		viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), 136, 136);
		viewHolder.publish_pic_view.setAddImageMargin(bean.getImageFlag());
		// The delete control is hidden for any item whose flag is not "4". The constant comes
		// first, so a null flag counts as not "4".
		if(!"4".equals(bean.getImageFlag())){
			viewHolder.publish_pic_view.setDeleteDismiss();
		}
		return convertView;
	}

	public static class ViewHolder {
		public PatrolPicView publish_pic_view;
	}
}
