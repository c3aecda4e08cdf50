/*
 * Base list adapter over upload attachments held in three lists the caller supplies. The list
 * field drives getCount and getItem, imageList feeds the full-screen viewer, and uploadList is
 * only stored. Its own getView returns null, so subclasses build the rows and hand them the two
 * delete listeners defined here. Each listener reads the attachment bean from the clicked view's
 * tag into the shared bean field. Audio or video then gets a confirmation dialog, while any other
 * type goes straight to the DelImageFileInterface callback.
 */
package com.jh.patrolupload.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.patrolupload.interfaces.DelImageFileInterface;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 指示图片基础适配器
 * 
 */
public class PatrolBaseAdapter extends BaseAdapter {

	public static final String VIDEO_PATH = "video_path";// 视频的传递路径

	protected ArrayList<PatrolCompressImageBean> list = null;// 全部集合
	protected ArrayList<PatrolCompressImageBean> imageList = null;// 图片集合
	protected ArrayList<PatrolCompressImageBean> uploadList = null;// 录音或录像集合
	private DelImageFileInterface delImage;
	public Activity context;
	private Dialog deleteDialog;// 删除提示框
	/**
	 * Set by either listener from the clicked view's tag. showDeleteDialog reads it for the title,
	 * and the dialog's delete button reads it again when pressed.
	 */
	private PatrolCompressImageBean bean;// 图片属性

	/**
	 * Row views get this as their delete callback. The view passed in must carry a
	 * PatrolCompressImageBean as its tag, or the cast throws ClassCastException.
	 */
	protected PatrolPicView.DeletePicListener deletePicListener = new PatrolPicView.DeletePicListener() {

		@Override
		public void deletPic(View v) {
			bean = (PatrolCompressImageBean) v.getTag();
			if (bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				delImage.delImageFile(bean);
			}
		}
	};
	/**
	 * Same tag lookup and audio/video branching as deletePicListener, exposed as a plain click
	 * listener.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bean = (PatrolCompressImageBean) v.getTag();
			if (bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				delImage.delImageFile(bean);
			}
		}
	};

	/**
	 * Only references are kept, so later changes the caller makes to these lists show through
	 * getCount and getItem.
	 */
	public PatrolBaseAdapter(Activity context, ArrayList<PatrolCompressImageBean> list,
			ArrayList<PatrolCompressImageBean> imageList, ArrayList<PatrolCompressImageBean> uploadList,
			DelImageFileInterface delImage) {
		this.list = list;
		this.delImage = delImage;
		this.imageList = imageList;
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
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * 展示删除提示框
	 */
	protected void showDeleteDialog() {
		// A new dialog is built on every call. Its title text is chosen from the bean's upload
		// type, and any type other than audio or video keeps the layout's own title.
		deleteDialog = new Dialog(context, R.style.process_dialog);
		View alert = View.inflate(context, R.layout.patrol_up_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if (bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD) {
			tv_title.setText(context.getString(R.string.delete_audio));
		} else if (bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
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
				// The callback runs before the dialog is dismissed, using whatever bean holds at
				// the moment of the tap.
				delImage.delImageFile(bean);
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(alert);
		// Tapping outside closes the dialog like cancel, without calling the delete callback.
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}

	/**
	 * 所有图片集合
	 */
	private ArrayList<String> tempList = new ArrayList<String>();

	/**
	 * 查看放大图片
	 * 
	 * @param position
	 */
	public void startImageShow(final int position) {

		// tempList is one instance reused across calls, so it is emptied before being refilled.
		tempList.clear();
		for (PatrolCompressImageBean bean : imageList) {
			// 如果是图片，则添加到路径集合
			if (bean.getImageFlag().equals("4")) {
				// Only entries whose imageFlag is "4" are gathered. For example, flags [4, 0, 4]
				// yield two paths. A null imageFlag throws NullPointerException here.
				tempList.add(bean.getLocalPath());
			}
		}
		Intent intent = new Intent();
		// position indexes imageList itself, not the filtered tempList, and must be within
		// imageList's size.
		intent.putExtra("image", imageList.get(position).getLocalPath());// 传入图片的路径
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(context, ImageShowActivity.class);
		ImageLoader.getInstance(context).clearTmpImageView(context);
		ImageLoader.getInstance(context).clearLoad();

		context.startActivity(intent);
	}

}
