/*
 * Fills each grid cell with a PatrolPicLiveView for one PatrolCompressImageLiveBean, using the
 * shared listeners and lists of PatrolBaseLiveAdapter. Cells are recycled through a ViewHolder
 * stored as the view's tag. Each bind resets status, tag, listeners, image and delete visibility
 * from the bean at that position.
 */
package com.jh.patrol.upload.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.patrol.interfaces.DelImageLiveFileInterface;
import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.view.PatrolPicLiveView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PatrolPicImageVideoAdapter extends PatrolBaseLiveAdapter {
	private ViewHolder viewHolder;

	protected LayoutInflater mInflater;
	
	/**
	 * Same object the superclass keeps privately; held here so getView can register click handling
	 * through it.
	 */
	private DelImageLiveFileInterface delImage;

	public PatrolPicImageVideoAdapter(Activity context, ArrayList<PatrolCompressImageLiveBean> list,
                                      ArrayList<PatrolCompressImageLiveBean> imageList, ArrayList<PatrolCompressImageLiveBean> uploadList,
                                      DelImageLiveFileInterface delImage) {
		super(context, list, imageList, uploadList, delImage);
		this.delImage = delImage;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PatrolCompressImageLiveBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatrolCompressImageLiveBean bean = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.patrol_item_grid_live, null);
			viewHolder = new ViewHolder();
			viewHolder.publish_pic_view = (PatrolPicLiveView) convertView.findViewById(R.id.publish_pic_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Passes true as the second argument only when the upload status is failed.
		viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(), bean.getUploadStatus() == PatrolPicLiveView.UploadStatus.failed, bean.getProgress(), bean.getUploadStatus());
		viewHolder.publish_pic_view.setTag(bean);
		viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);
		// The image flag must parse as an int, or NumberFormatException is thrown while binding.
		delImage.addClickImageListener(viewHolder.publish_pic_view, Integer.parseInt(bean.getImageFlag()));
		viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), 320, 220);
		// Both branches set the delete control, so a recycled cell never keeps the previous item's
		// setting. Flags "1" and "0" show it, and any other value, null included, hides it.
		if("1".equals(bean.getImageFlag())||"0".equals(bean.getImageFlag())){
			viewHolder.publish_pic_view.setDeleteShow();
		}else{
			viewHolder.publish_pic_view.setDeleteDismiss();
		}
		return convertView;
	}

	public static class ViewHolder {
		public PatrolPicLiveView publish_pic_view;
	}
}
