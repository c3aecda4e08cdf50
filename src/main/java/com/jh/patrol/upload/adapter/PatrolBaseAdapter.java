/*
 * Base list adapter for attachment grids of PatrolCompressImageBean items; subclasses build the
 * rows, and this class supplies count, item lookup, delete handling and the full-screen image
 * viewer launch. Each row tags its view with its bean. The two shared listeners read that tag and
 * store it in the bean field, then delete at once through DelImageFileInterface, or for audio and
 * video ask first in a dialog. The dialog's delete button then acts on that stored bean, so it
 * always targets the item tapped last. list drives the rows and imageList feeds the viewer.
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
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class PatrolBaseAdapter extends BaseAdapter {
	public static final String VIDEO_PATH = "video_path";
	// 可编辑的图片集合
	protected ArrayList<PatrolCompressImageBean> list;
	// 上传图片的集合
	protected ArrayList<PatrolCompressImageBean> uploadList;
	// 所有图片集合
	protected ArrayList<PatrolCompressImageBean> imageList;
	// 图片删除接口
	private DelImageFileInterface delImage;
	public Activity context;
	// 保存点击的图片
	private ArrayList<String> tempList = new ArrayList<String>();

	/**
	 * The lists are stored by reference, so changes the caller makes to list change what getCount
	 * and getItem return.
	 */
	public PatrolBaseAdapter(Activity context, ArrayList<PatrolCompressImageBean> list,
                             ArrayList<PatrolCompressImageBean> imagList, ArrayList<PatrolCompressImageBean> uploadList,
                             DelImageFileInterface delImage) {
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
	public PatrolCompressImageBean getItem(int position) {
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

	protected PatrolPicView.DeletePicListener deletePicListener = new PatrolPicView.DeletePicListener(){

		@Override
		public void deletPic(View v) {
			// The tag must be a PatrolCompressImageBean set by the row. It is kept in the field so
			// showDeleteDialog and its delete button can use it later.
			bean = (PatrolCompressImageBean) v.getTag();
			if(bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED){
				showDeleteDialog();
			}else{
				delImage.delImageFile(bean);
			}
		}
	};
	private Dialog deleteDialog;
	private PatrolCompressImageBean bean;
	/**
	 * Same branching as deletePicListener, for views that report taps through a plain click
	 * listener.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			bean = (PatrolCompressImageBean) v.getTag();
			if(bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED){
				showDeleteDialog();
			}else{
				delImage.delImageFile(bean);
			}
		}
	};

	/**
	 * Builds a new dialog on each call. The title is set only for audio or video, the two types
	 * that reach here from the listeners.
	 */
	protected void showDeleteDialog() {
		deleteDialog = new Dialog(context, R.style.process_dialog);
		View alert = View.inflate(context, R.layout.patrol_ph_dialog_del_layout,
				null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if(bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD){
			tv_title.setText(context.getString(R.string.delete_audio));
		}else if(bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED){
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
	 * The viewer gets the path at position in imageList as the current image, and in paths the
	 * local paths of only those imageList items whose flag is "4", in list order. For example,
	 * with flags 1, 4, 4 and position 2, image is the third path and paths holds the second and
	 * third.
	 */
	public void startImageShow(int position) {
		tempList.clear();
		for (PatrolCompressImageBean bean : imageList) {
			if (bean.getImageFlag().equals("4")) {
				tempList.add(bean.getLocalPath());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(context, ImageShowActivity.class);
		// The image loader's temporary views and pending loads are cleared before the viewer
		// activity starts.
		ImageLoader.getInstance(context).clearTmpImageView(context);
		ImageLoader.getInstance(context).clearLoad();
		context.startActivity(intent);
	}

}
