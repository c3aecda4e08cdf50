/*
 * Base adapter over a caller-owned list of attachment beans that gives subclasses shared delete
 * behaviour and an image preview. Both listeners read the tapped bean from the view's tag into the
 * shared field bean. For audio and video they open showDeleteDialog, which reads that same field,
 * and for other types they go straight to delImage.delImageFile. startImageShow launches
 * ImageShowActivity from imageList. getView returns null, so a subclass must override it to render
 * rows.
 */
package com.jh.foodorigin.upload.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.foodorigin.upload.DelImageFileInterface;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class FoodsBaseAdapter extends BaseAdapter {

	public static final String VIDEO_PATH = "video_path";
	protected ArrayList<FoodsCompressImageBean> list;
	public Activity context;
	protected ArrayList<FoodsCompressImageBean> imageList;
	protected ArrayList<FoodsCompressImageBean> uploadList;

	private Dialog deleteDialog;

	public FoodsBaseAdapter(Activity context,
			ArrayList<FoodsCompressImageBean> list,
			ArrayList<FoodsCompressImageBean> imagList,
			ArrayList<FoodsCompressImageBean> uploadList,
			DelImageFileInterface delImage) {
		this.list = list;
		this.delImage = delImage;
		this.imageList = imagList;
		this.uploadList = uploadList;
		this.context = context;
	}

	/**
	 * Reused buffer of preview paths, cleared and refilled on each startImageShow call before it
	 * goes into the intent.
	 */
	private ArrayList<String> tempList = new ArrayList<String>();
	private DelImageFileInterface delImage;

	protected FoodsPicView.DeletePicListener deletePicListener = new FoodsPicView.DeletePicListener() {

		@Override
		public void deletPic(View v) {
			// The tag must be the bean, as FoodsPicAdapter.getView sets it. Storing it in the
			// field is what lets showDeleteDialog and its confirm button know which bean to
			// delete.
			bean = (FoodsCompressImageBean) v.getTag();
			// 如果是音频和视频类型，会弹出确认删除对话框
			if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD
					|| bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				// 其它类型，直接删除
				delImage.delImageFile( bean);
			}
		}

	};

	/**
	 * 提示是否要删除
	 */
	protected void showDeleteDialog() {
		// A new dialog is built on each call, replacing the previous one in the field.
		deleteDialog = new Dialog(context, R.style.process_dialog);
		View alert = View.inflate(context,
				R.layout.foods_upload_ph_dialog_del_layout, null);
		// 取消按钮
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);

		// Both listeners open the dialog only for audio or video, so one of these two titles gets
		// set.
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
			tv_title.setText(context.getString(R.string.foods_delete_audio));
		} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
			tv_title.setText(context.getString(R.string.foods_delete_video));
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		// 确认按钮
		TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming dismisses first and then deletes the bean held in the shared field.
				deleteDialog.dismiss();
				// 删除
				delImage.delImageFile( bean);

			}
		});

		deleteDialog.setContentView(alert);

		// Touching outside closes the dialog without deleting, the same as cancel.
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();

	}

	@Override
	public int getCount() {
		// Count and items come straight from the caller's list, so its changes appear after
		// notifyDataSetChanged.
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

	private FoodsCompressImageBean bean;

	/**
	 * Same routing as deletePicListener, offered as a plain click listener; it also needs the bean
	 * in the view's tag.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			bean = (FoodsCompressImageBean) v.getTag();
			if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD
					|| bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				delImage.delImageFile( bean);
			}
		}
	};

	/**
	 * 打开大图浏览，浏览列表为 imageFlag 为 "4" 的图片
	 */
	public void startImageShow(int position) {
		// Only beans flagged "4" enter the paths list, but position indexes the unfiltered
		// imageList; for flags [4, 0, 4] and position 2, image is the third path and paths holds
		// the first and third.
		tempList.clear();
		for (FoodsCompressImageBean bean : imageList) {
			if (bean.getImageFlag().equals("4")) {
				tempList.add(bean.getLocalPath());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(context, ImageShowActivity.class);
		// 添加清理bitmap
		ImageLoader.getInstance(context).clearTmpImageView(context);
		ImageLoader.getInstance(context).clearLoad();
		context.startActivity(intent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Placeholder; a subclass such as FoodsPicAdapter supplies the row views.
		return null;
	}

}
