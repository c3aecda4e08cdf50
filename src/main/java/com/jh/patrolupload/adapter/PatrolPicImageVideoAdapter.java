/*
 * Grid adapter supplying rows for PatrolBaseLiveAdapter using the live layout and a
 * PatrolPicLiveView per row, reused through a ViewHolder stored as the row's tag. Each bind pushes
 * upload state into the view and sets the bean as its tag for the inherited delete listener. It
 * also lets DelImageLiveFileInterface add a click handler keyed by the numeric imageFlag, and
 * shows or hides the delete control from that flag.
 */
package com.jh.patrolupload.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.patrolupload.interfaces.DelImageLiveFileInterface;
import com.jh.patrolupload.model.PatrolCompressImageLiveBean;
import com.jh.patrolupload.view.PatrolPicLiveView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 指示图片及视频适配器
 * 
 */
public class PatrolPicImageVideoAdapter extends PatrolBaseLiveAdapter {

	protected LayoutInflater mInflater;
	/**
	 * Kept separately because the base class's callback field is private.
	 */
	private DelImageLiveFileInterface delImage;

	public PatrolPicImageVideoAdapter(Activity context, ArrayList<PatrolCompressImageLiveBean> list, ArrayList<PatrolCompressImageLiveBean> imageList,
			ArrayList<PatrolCompressImageLiveBean> uploadList, DelImageLiveFileInterface delImage) {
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

	/**
	 * Reassigned on every getView call and valid only for the row being bound.
	 */
	private ViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PatrolCompressImageLiveBean bean = list.get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.patrol_up_item_grid_live, null);
			viewHolder = new ViewHolder();
			viewHolder.publish_pic_view = (PatrolPicLiveView) convertView.findViewById(R.id.publish_pic_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.publish_pic_view.setHiddenAndShow(bean.getUploadType(), 
				(bean.getUploadStatus() == PatrolPicLiveView.UploadStatus.failed ? true : false), bean.getProgress(),
				bean.getUploadStatus());
		// deletePicListener reads this tag back as a PatrolCompressImageLiveBean.
		viewHolder.publish_pic_view.setTag(bean);
		viewHolder.publish_pic_view.setDeletePicListener(deletePicListener);
		// A non-numeric imageFlag makes parseInt throw NumberFormatException.
		delImage.addClickImageListener(viewHolder.publish_pic_view, Integer.parseInt(bean.getImageFlag()));
		// The image is requested at 320 by 220.
		viewHolder.publish_pic_view.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), 320, 220);
		// The delete control is shown for flags "0" and "1" and hidden for any other value. Since
		// both branches set visibility, a recycled row never keeps the previous row's delete
		// state.
		if (!"1".equals(bean.getImageFlag()) && !"0".equals(bean.getImageFlag())) {
			viewHolder.publish_pic_view.setDeleteDismiss();
		} else {
			viewHolder.publish_pic_view.setDeleteShow();
		}
		return convertView;
	}

	public static class ViewHolder {
		public PatrolPicLiveView publish_pic_view;
	}
}
