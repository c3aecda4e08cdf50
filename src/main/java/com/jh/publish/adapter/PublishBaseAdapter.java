/*
 * Base list adapter for publish attachments: pictures, audio and video. It works on three lists
 * taken by reference from the caller: list holds every displayed item, uploadList is the upload
 * queue, and imageList holds only pictures for the preview screen. Each listener first reads the
 * tapped item from the view tag into the shared bean field. showDeleteDialog, deleteFile and
 * startVideoFromPublish then act on that field, so it must be set before they run. Deletion and
 * retry cast the context to PublishBaseActivity to adjust its upload count, media beans and
 * handler.
 */
package com.jh.publish.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.publish.activity.PublishBaseActivity;
import com.jh.publish.activity.PublishCardActivity;
import com.jh.publish.activity.PublishForumActivity;
import com.jh.publish.activity.PublishListActivity;
import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.domain.CompressImageUtill2;
import com.jh.publish.view.PublishPicView.DeletePicListener;
import com.jh.publish.view.PublishPicView.OnClickImageListener;
import com.jh.publish.view.PublishPicView.PublishAttachType;
import com.jh.publish.view.PublishPicView.UploadStatus;
import com.pelmedor.commonlib.R;
import com.pelmedor.videorecordinterface.constants.MVPVideoRecordConstants;
import com.pelmedor.videorecordinterface.interfaces.IStartVideoRecordActivity;

import java.util.ArrayList;

public class PublishBaseAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list references, so adds and removes here change the
	 * caller's lists too.
	 */
	protected ArrayList<CompressImageBean> list, uploadList, imageList;

	/**
	 * Item from the most recent tap; set by the listeners and read by the delete, video and
	 * preview methods.
	 */
	private CompressImageBean bean;
	public Activity context;
	private Dialog deleteDialog;
	
	private IStartVideoRecordActivity mVideoRecordActivity;

	public PublishBaseAdapter(Activity context, ArrayList<CompressImageBean> list,
				ArrayList<CompressImageBean> imagList, ArrayList<CompressImageBean> uploadList) {
		super();
		this.list = list;
		this.imageList = imagList;
		this.uploadList = uploadList;
		this.context = context;
		// The video-record implementation is looked up at runtime and may be null;
		// startVideoFromPublish checks it before use.
		mVideoRecordActivity = (IStartVideoRecordActivity) ImplerControl.getInstance()
				.getImpl(MVPVideoRecordConstants.MVPVideoRecord,
						"IStartVideoRecordActivity", null);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CompressImageBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 跳转到视频播放的类
	 */
	public void startVideoFromPublish() {
		// Plays the local file of the last tapped item.
		if (mVideoRecordActivity != null) {
			mVideoRecordActivity.startVideoPlayActivity(context, bean.getLocalPath());
		}
	}

	protected void showDeleteDialog() {
		deleteDialog = new Dialog(context, R.style.process_dialog);
		View alert = View.inflate(context, R.layout.ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		// Only audio and video get a specific title; other types keep the layout's default text.
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			tv_title.setText(context.getString(R.string.delete_audio));
		} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			tv_title.setText(context.getString(R.string.delete_video));
		}
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteFile();
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}

	protected void deleteFile() {
		// The temp file is removed only when it is a separate file from the original, so the
		// user's source file is kept.
		if (bean.getLocalPath_temp() != null && !bean.getLocalPath_temp().equals(bean.getLocalPath())) {
			CompressImageUtill2.deleteTempImg(bean.getLocalPath_temp());
		}
		// Items that already counted toward the activity's upload count (uploading, uploaded or
		// failed) decrement it, never below zero.
		if (bean.getUploadStatus() == UploadStatus.uploaded || bean.getUploadStatus() == UploadStatus.uploading
				|| bean.getUploadStatus() == UploadStatus.failed) {
			if (((PublishBaseActivity) context).getCurrentCount() > 0) {
				((PublishBaseActivity) context).setCurrentCount(((PublishBaseActivity) context).getCurrentCount() - 1);
			}
		}
		// The item leaves the shared lists; only pictures are also in imageList.
		list.remove(bean);
		uploadList.remove(bean);
		if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
			imageList.remove(bean);
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			((PublishBaseActivity) context).setMVPAudioBean(null);
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			((PublishBaseActivity) context).setMVPVideoBean(null);
		}

		// The view refreshes after all lists are updated; upload cancellation and file cleanup
		// follow.
		this.notifyDataSetChanged();

		// An in-progress upload is cancelled by its temp path.
		if (bean.getUploadStatus() == UploadStatus.uploading && bean.getLocalPath_temp() != null) {
			UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
		}

		// An upload keyed by MVPImageUrl is stopped and its file is deleted.
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
			CompressImageUtill2.deleteTempImg(bean.getMVPImageUrl());
		}

		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			((PublishBaseActivity) context).cancleDeal(false);
		}
	}

	protected DeletePicListener deletePicListener = new DeletePicListener() {

		@Override
		public void deletPic(View view) {
			// Each attachment view carries its bean as the tag.
			bean = (CompressImageBean) view.getTag();

			// 如果是音频和视频，弹出对话框
			if (bean.getUploadType() == PublishAttachType.TYPE_AUD || bean.getUploadType() == PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				deleteFile();
			}
		}
	};

	/**
	 * Same delete flow as deletePicListener, exposed as a plain click listener.
	 */
	protected OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			bean = (CompressImageBean) v.getTag();
			// 如果是音频和视频，弹出对话框
			if (bean.getUploadType() == PublishAttachType.TYPE_AUD || bean.getUploadType() == PublishAttachType.TYPE_VED) {
				showDeleteDialog();
			} else {
				deleteFile();
			}
		}
	};
	/**
	 * Reused path buffer for the image viewer, rebuilt on every preview.
	 */
	private ArrayList<String> tempList = new ArrayList<String>();
	protected OnClickImageListener onClickImageListener = new OnClickImageListener() {
		@Override
		public void onClick(View v) {
			bean = (CompressImageBean) v.getTag();

			// Items with uploaded, uploading or pre status fall through to preview. Any other
			// status is handled only when it is failed, which triggers a retry, and then returns.
			if (bean.getUploadStatus() != UploadStatus.uploaded && bean.getUploadStatus() != UploadStatus.uploading && bean.getUploadStatus() != UploadStatus.pre) {
				if (bean.getUploadStatus() == UploadStatus.failed) {
					// 如果图片添加失败并且想要重新添加，则将它从列表移除
					bean.setUploadStatus(UploadStatus.pre);
					uploadList.remove(bean);
					if ( ((PublishBaseActivity) context).getCurrentCount() > 0 ){
						( (PublishBaseActivity) context).setCurrentCount( ( (PublishBaseActivity) context).getCurrentCount() - 1);
					}

					 new Thread(){
						 public void run(){
							 // Non-picture items are re-queued as the same bean; pictures are
							 // replaced by a freshly compressed copy of the local file.
							 CompressImageBean compressImageBean = bean;
						if(bean.getUploadType() == PublishAttachType.TYPE_PIC) {
							compressImageBean = new CompressImageUtill2().compressImage(
									bean.getLocalPath(), 50, 2);
						    }
							 // After re-queuing, the activity's handler receives message 1 after
							 // 100 ms.
							 uploadList.add(compressImageBean);
                            ((PublishBaseActivity)context).handler.sendEmptyMessageDelayed(1, 100);
						 }
					 }.start();


					// Refreshes right away on the calling thread so the pre status shows before
					// the background work finishes.
					PublishBaseAdapter.this.notifyDataSetChanged();
				}

				return;
			}

			if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
				// The preview index comes from imageList, not list, because list mixes types: for
				// list [audio, picA, picB], tapping picB opens index 1.
				startImageShow(imageList.indexOf(bean));
			} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
				startVideoFromPublish();
			} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
				// Audio playback depends on the concrete host activity; other host types do
				// nothing.
				if (context instanceof PublishListActivity) {
					((PublishListActivity) context).showPlayStoryView(
							bean.getLocalPath(), 50);
				} else if (context instanceof PublishCardActivity) {
					((PublishCardActivity) context).showPlayStoryView(
							bean.getLocalPath(), 50);
				}else if ( context instanceof PublishForumActivity){
					((PublishForumActivity) context).showPlayStoryView(
							bean.getLocalPath(), 50);
				}
			}
		}
	};

	public void startImageShow(int position) {
		// Paths are collected in imageList order so the tapped index lines up with the viewer's
		// path list.
		tempList.clear();
		for (CompressImageBean bean : imageList) {
			tempList.add(bean.getLocalPath());
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(context, ImageShowActivity.class);
		// The image loader's temporary views and pending loads are cleared before the viewer
		// starts.
		ImageLoader.getInstance(context).clearTmpImageView(context);
		ImageLoader.getInstance(context).clearLoad();
		context.startActivity(intent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Extra key for passing a video path.
	 */
	public static final String VIDEO_PATH = "video_path";
}
