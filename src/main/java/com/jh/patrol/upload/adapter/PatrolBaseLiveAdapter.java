/*
 * Live-view counterpart of the picture adapter base, working on PatrolCompressImageLiveBean items
 * and PatrolPicLiveView rows. Subclasses build the rows and tag each view with its bean. The
 * shared deletePicListener and onClickListener read that tag into the bean field. Image items go
 * straight to DelImageLiveFileInterface, while audio and video items open a confirmation dialog
 * whose delete button uses the stored bean. startImageShow opens the shared image viewer over
 * imageList.
 */
package com.jh.patrol.upload.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.patrol.interfaces.DelImageLiveFileInterface;
import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.view.PatrolPicLiveView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PatrolBaseLiveAdapter extends BaseAdapter {
	public static final String VIDEO_PATH = "video_path";
	// 可编辑的图片集合
	protected ArrayList<PatrolCompressImageLiveBean> list;
	// 上传图片的集合
	protected ArrayList<PatrolCompressImageLiveBean> uploadList;
	// 所有图片集合
	protected ArrayList<PatrolCompressImageLiveBean> imageList;
	// 图片删除接口
	private DelImageLiveFileInterface delImage;
	public Activity context;
	// 保存点击的图片
	private ArrayList<String> tempList = new ArrayList<String>();

	/**
	 * The three lists are held by reference, so the caller and this adapter see the same contents;
	 * getCount and getItem read list.
	 */
	public PatrolBaseLiveAdapter(Activity context, ArrayList<PatrolCompressImageLiveBean> list,
                                 ArrayList<PatrolCompressImageLiveBean> imagList, ArrayList<PatrolCompressImageLiveBean> uploadList,
                                 DelImageLiveFileInterface delImage) {
		this.list = list;
		this.delImage = delImage;
		this.imageList = imagList;
		this.uploadList = uploadList;
		this.context = context;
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
		return null;
	}

	protected PatrolPicLiveView.DeletePicListener deletePicListener = new PatrolPicLiveView.DeletePicListener(){

		@Override
		public void deletPic(View v) {
			// The tag must be a PatrolCompressImageLiveBean placed by the row. Storing it in the
			// field lets the later dialog buttons act on it.
			bean = (PatrolCompressImageLiveBean) v.getTag();
			if(bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_VED){
				showDeleteDialog();
			}else{
				delImage.delImageFile(bean);
			}
		}
	};
	private Dialog deleteDialog;
	private PatrolCompressImageLiveBean bean;
	/**
	 * Mirrors deletePicListener for views that use an ordinary click listener.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			bean = (PatrolCompressImageLiveBean) v.getTag();
			if(bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_VED){
				showDeleteDialog();
			}else{
				delImage.delImageFile(bean);
			}
		}
	};

	/**
	 * A new dialog is created per call. Only audio and video set a title, matching the types the
	 * listeners route here. Tapping outside it or on cancel dismisses it without deleting.
	 */
	protected void showDeleteDialog() {
		deleteDialog = new Dialog(context, R.style.process_dialog);
		View alert = View.inflate(context, R.layout.patrol_ph_dialog_del_layout,
				null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if(bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_AUD){
			tv_title.setText(context.getString(R.string.delete_audio));
		}else if(bean.getUploadType() == PatrolPicLiveView.PublishAttachType.TYPE_VED){
			tv_title.setText(context.getString(R.string.delete_video));
		}
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delImage.delImageFile(bean);
				deleteDialog.dismiss();
			}
		});
		
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
		
	}

	/**
	 * Current image is imageList at position, while paths collects only the local paths of items
	 * flagged "4", keeping their order. With flags 4, 1, 4 and position 0, image is the first path
	 * and paths holds the first and third.
	 */
	public void startImageShow(int position) {
		tempList.clear();
		for (PatrolCompressImageLiveBean bean : imageList) {
			if (bean.getImageFlag().equals("4")) {
				tempList.add(bean.getLocalPath());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(context, ImageShowActivity.class);
		// Clears the image loader's temporary views and pending loads before the viewer activity
		// is started.
		ImageLoader.getInstance(context).clearTmpImageView(context);
		ImageLoader.getInstance(context).clearLoad();
		context.startActivity(intent);
	}

}
