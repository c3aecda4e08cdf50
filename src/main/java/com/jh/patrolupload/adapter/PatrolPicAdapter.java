/*
 * Grid adapter that supplies rows for PatrolBaseAdapter. Each new row inflates a layout with one
 * PatrolPicView and caches it in a ViewHolder tag. Binding then pushes upload type, a failure
 * flag, progress and status into the view, sets the bean as its tag for the inherited delete
 * listener, and lets DelImageFileInterface attach a click handler keyed by the numeric imageFlag.
 */
package com.jh.patrolupload.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.patrolupload.interfaces.DelImageFileInterface;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 指示图片基础适配器
 * 
 */
public class PatrolPicAdapter extends PatrolBaseAdapter {

	protected LayoutInflater mInflater;
	/**
	 * The base class keeps its callback private, so this subclass stores its own reference to the
	 * same object.
	 */
	private DelImageFileInterface delImage;

	public PatrolPicAdapter(Activity context, ArrayList<PatrolCompressImageBean> list, ArrayList<PatrolCompressImageBean> imageList,
							ArrayList<PatrolCompressImageBean> uploadList, DelImageFileInterface delImage) {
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

	/**
	 * One holder field is overwritten on each getView call and only refers to the row currently
	 * being bound.
	 */
	private ViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PatrolCompressImageBean bean = list.get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.patrol_up_item_grid_publishpic, null);
			viewHolder = new ViewHolder();
			viewHolder.publish_pic_view = (PatrolPicView) convertView.findViewById(R.id.publish_pic_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The failure argument is true exactly when the status equals UploadStatus.failed.
		viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(), (bean.getUploadStatus() == PatrolPicView.UploadStatus.failed ? true : false), bean.getProgress(),
				bean.getUploadStatus());
		// The bean must be the tag, because deletePicListener casts the tag back to
		// PatrolCompressImageBean.
		viewHolder.publish_pic_view.setTag(bean);
		viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);
		// parseInt throws NumberFormatException when imageFlag is not a decimal integer string.
		delImage.addClickImageListener(viewHolder.publish_pic_view, Integer.parseInt(bean.getImageFlag()));
		// The image is requested at 136 by 136.
		viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), 136, 136);
		viewHolder.publish_pic_view.setAddImageMargin(bean.getImageFlag());
		// Rows whose flag is not "4" get setDeleteDismiss, while flag "4" rows make no
		// delete-visibility call here.
		if (!"4".equals(bean.getImageFlag())){
			viewHolder.publish_pic_view.setDeleteDismiss();
		}

		return convertView;
	}

	public static class ViewHolder {
		public PatrolPicView publish_pic_view;
	}
}
