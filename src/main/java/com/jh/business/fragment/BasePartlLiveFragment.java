/*
 * Collects picture, audio and video attachments for a fragment, compresses pictures off the main
 * thread, then uploads them one at a time and reports status and progress through the updateUi
 * hook that subclasses override. compressImages walks snapshots of list and uploadList, writes
 * compression results onto the shared beans and posts message 1. The handler then uses
 * curFileCount as a cursor into uploadList: it copies the temp path and server file name onto the
 * matching bean in list, validates and uploads it, and next() advances the cursor and posts again.
 * Videos upload a generated thumbnail and the file as two separate tasks. deleteFile removes a
 * bean from the shared lists, stops its uploads and steps the cursor back.
 */
package com.jh.business.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.model.PatrolCompressImageLiveUtill;
import com.jh.patrol.upload.utils.Constants;
import com.jh.patrol.upload.view.PatrolPicLiveView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicLiveView.UploadStatus;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Base fragment whose empty hooks (updateUi, initGridAdapter, cancleDeal) are called by the upload
 * and delete flow and are meant to be overridden to refresh the screen.
 */
public class BasePartlLiveFragment extends BaseCollectFragment {
	
	/** 指定压缩图片长宽的长度 ** */
	public static final int MIN = 150;
	/** 压缩比例 **/
	public static final int COMPRESS = 50;

	// 上传类型：图片、音频、视频
	public PublishAttachType uploadType = PublishAttachType.TYPE_PIC;
	protected int identity;
	protected String orgId;
	// 存放原始路径图片
	protected ArrayList<PatrolCompressImageLiveBean> list;
	protected ArrayList<PatrolCompressImageLiveBean> list_grid;
	protected ArrayList<PatrolCompressImageLiveBean> list_videogrid;
	
	protected ArrayList<PatrolCompressImageLiveBean> imageList;
	protected ArrayList<PatrolCompressImageLiveBean> imageList_videogrid;
	
	protected PatrolCompressImageLiveBean mvpVideoBean;
	// 全局变量音频
	protected PatrolCompressImageLiveBean mvpAudioBean;
	
	// 存放上传的图片
	protected ArrayList<PatrolCompressImageLiveBean> uploadList;
	protected ArrayList<PatrolCompressImageLiveBean> uploadList_grid;
	protected ArrayList<PatrolCompressImageLiveBean> uploadList_videogrid;
	protected int oldFileCount; // 暂时无实际意义

	protected boolean isPaused = false;
	private Dialog deleteDialog;

	/**
	 * When non-empty, lists the allowed picture extensions; a picture is refused unless the
	 * lowercased extension of its temp path occurs in this string as a substring, so "jpg,png"
	 * accepts "a.JPG".
	 */
	private String format;

	/**
	 * Index into uploadList of the next bean to upload, read and written by the handler, next()
	 * and deleteFile.
	 */
	private int curFileCount = 0;
	
	/**
	 * Both flags are reset at the start of each video upload; flag_file becomes true once the
	 * video file upload returns a URL.
	 */
	private boolean flag_pic;
	private boolean flag_file;
	
	/**
	 * Reused list of picture paths handed to the image viewer; startImageShow clears and refills
	 * it on each call.
	 */
	public ArrayList<String> tempList = new ArrayList<>();
	
	/**
	 * When the permission manager component exists, the camera permission is requested through it
	 * and the intent and request code go to CameraIntentCallback; otherwise the activity is
	 * started directly.
	 */
	public void startActivityForResultNew(Intent intent, final int requestCode) {
		if (Components.hasComponent("permissionmanager")) {
			IPermissionControl permissionControl = ((IPermissionControl) ImplerControl
					.getInstance().getImpl("permissionmanager",
							"IPermissionControl", null));
			if (permissionControl != null) {
				permissionControl.requestPermission(getActivity(),
						Manifest.permission.CAMERA, new CameraIntentCallback(this, intent, requestCode));
			}
		} else {
			startActivityForResult(intent, requestCode);
		}
	}
	
	
	// 删除一张图片后，刷新UI的方法
	public void updateUi(PatrolCompressImageLiveBean imagePostBean,
			boolean isFull, String flag) {
	}

	// 获得图片的角度
	public int readPictureDegree(String path) {
		// Only the three plain rotation values map to degrees; flipped orientations, a missing tag
		// or an unreadable file all yield 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	// 图片旋转
	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// The bitmap is rebuilt through the rotation matrix, so with angle 90 a 100×50 source
		// gives a 50×100 result.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Writes the bitmap as a full-quality PNG to the given path, creating the file first. If the
	 * stream cannot be opened, the exception is thrown.
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File(bitName);
		// If the file already exists createNewFile does nothing and the stream below overwrites
		// it.
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		// PNG is lossless, so the quality value 100 has no effect; flush and close errors below
		// are only logged.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Screen size in pixels, filled by getSysNum.
	 */
	int width = 0;
	int height = 0;


	/**
	 * Shallow copies are iterated so the worker thread sees fixed lists while the main thread may
	 * change list or uploadList; the copies hold the same bean objects, so every setter below
	 * updates the beans the handler reads.
	 */
	protected void compressImages(final int compress, final int min) {
		final ArrayList<PatrolCompressImageLiveBean> temporaryList = new ArrayList<>();
		temporaryList.addAll(list);
		final ArrayList<PatrolCompressImageLiveBean> temporaryUploadList = new ArrayList<>(uploadList);
		Thread t = new Thread() {

			@Override
			public void run() {
				// Loops over snapshots of list and uploadList, reading both by the same index i, so
				// list and uploadList must hold the same beans in the same order. A bean whose
				// isCompress is "1" is skipped and keeps its earlier compression result.
				for (int i = 0; i < temporaryList.size(); i++) {
					if ("1".equals(temporaryList.get(i).getIsCompress())) {
					} else {
						try {
							// 压缩图片
							PatrolCompressImageLiveBean compressImageBean = new PatrolCompressImageLiveUtill().compressImage(temporaryUploadList.get(i).getLocalPath(), compress, min);
							temporaryList.get(i).setLocalPath_temp(compressImageBean.getLocalPath_temp());
							temporaryList.get(i).setLocalPath_guid(compressImageBean.getLocalPath_guid());
							temporaryList.get(i).setIsfailed(compressImageBean.isIsfailed());
							temporaryList.get(i).setWidth(compressImageBean.getWidth());
							temporaryList.get(i).setHeight(compressImageBean.getHeight());
							temporaryList.get(i).setIsCompress("1");
							temporaryUploadList.get(i).setLocalPath_temp(compressImageBean.getLocalPath_temp());
							temporaryUploadList.get(i).setLocalPath_guid(compressImageBean.getLocalPath_guid());
							temporaryUploadList.get(i).setIsfailed(compressImageBean.isIsfailed());
							temporaryUploadList.get(i).setWidth(compressImageBean.getWidth());
							temporaryUploadList.get(i).setHeight(compressImageBean.getHeight());
							temporaryUploadList.get(i).setIsCompress("1");

						} catch (Exception e) {
							// On failure the original file becomes the temp path, so the handler,
							// which waits for a non-null temp path, can still move past this bean;
							// isfailed makes the upload step report the failure instead of sending
							// the file.
							e.printStackTrace();
							temporaryList.get(i).setIsfailed(true);
							temporaryUploadList.get(i).setIsfailed(true);
							temporaryUploadList.get(i).setLocalPath_temp(temporaryUploadList.get(i).getLocalPath());
						}

					}
				}
				// Posted once after every bean has been processed; the handler then chains the
				// uploads through next().
				handler.sendEmptyMessage(1);
			}
		};
		t.start();
	}

	//图片处理
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Nothing happens once the cursor is past the end of uploadList.
				if (curFileCount < uploadList.size()) {
					// A cursor of -1 is treated as the first entry.
					curFileCount = curFileCount == -1 ? 0 : curFileCount;
					PatrolCompressImageLiveBean compressImageBean = uploadList.get(curFileCount);
					// The bean is not yet compressed, so the same message is posted again every
					// 100 ms until its temp path appears.
					if (compressImageBean == null || compressImageBean.getLocalPath_temp() == null) {
						handler.sendEmptyMessageDelayed(1, 100); // 重新发消息
					} else {
						// The list bean is matched by original local path; if none matches,
						// nothing is uploaded and no further message is posted for this index.
						for (PatrolCompressImageLiveBean imageBean : list) {
							if (imageBean.getLocalPath().equals(uploadList.get(curFileCount).getLocalPath())) {
								imageBean.setLocalPath_temp(uploadList.get(curFileCount).getLocalPath_temp());
								imageBean.setLocalPath_guid(uploadList.get(curFileCount).getLocalPath_guid());
								if (imageBean.getLocalPath_guid() == null) {
									if (imageBean.getLocalPath() != null) {
										// A missing server name is built from a new GUID plus the
										// local file's extension, so "/sdcard/a.jpg" gets the GUID
										// followed by ".jpg".
										imageBean.setLocalPath_guid(GUID.getGUID()
														+ imageBean.getLocalPath()
																.substring(imageBean.getLocalPath()
																				.lastIndexOf("."),imageBean.getLocalPath().length()));
									}
								}
								uploadFile_compressImages(imageBean);
								// The cursor advances right after the upload is handed off,
								// without waiting for its result.
								next();
								break;
							}

						}
					}
				}
				break;
			default:
				break;
			}
		};
	};

	
	/**
	 * Marks the bean uploading, applies the per-type checks, and only then hands pictures and
	 * audio to executeUploadTask and videos to uploadFile; each rejection marks the bean failed
	 * and refreshes it through changeData.
	 */
	private void uploadFile_compressImages(PatrolCompressImageLiveBean imageBean) {
		imageBean.setUploadStatus(UploadStatus.uploading);
		String filePath = imageBean.getLocalPath_temp();
		String fullName = imageBean.getLocalPath_guid();

		if (imageBean.getUploadType() == PublishAttachType.TYPE_PIC) {
			if (!TextUtils.isEmpty(format)) {
				// The extension is taken after the last dot, so "/x/a.PNG" is checked as "png".
				if (!format.contains(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase())) {
					showMyMessgae(format);
					imageBean.setUploadStatus(UploadStatus.failed);
					changeData(imageBean, false);
					return;
				}
			}
		} else if (imageBean.getUploadType() == PublishAttachType.TYPE_AUD) {
			File f = new File(filePath);
			// The limit is 20 × 1024 × 1024 = 20,971,520 bytes; File.length() returns 0 for a
			// missing file, so such a file passes this check.
			if (f.length() > 20 * 1024 * 1024L) {
				showMyMessgae("上传音频最大为20兆");
				imageBean.setUploadStatus(UploadStatus.failed);
				changeData(imageBean, false);
				return;
			}
		} else if (imageBean.getUploadType() == PublishAttachType.TYPE_VED) {
			File f = new File(filePath);
			// The limit is 100 × 1024 × 1024 = 104,857,600 bytes.
			if (f.length() > 100 * 1024 * 1024L) {
				showMyMessgae("上传视频最大为100兆");
				imageBean.setUploadStatus(UploadStatus.failed);
				changeData(imageBean, false);
				return;
			}
		}

		// isfailed is set during compression, either by the compressor result or by its exception
		// branch.
		if (imageBean.isIsfailed()) {
			showMyMessgae("上传文件失败");
			imageBean.setUploadStatus(UploadStatus.failed);
			changeData(imageBean, false);
		} else {
			if (imageBean.getUploadType() == PublishAttachType.TYPE_PIC) {
				executeUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", 
									filePath, fullName, imageBean);
			} else if (imageBean.getUploadType() == PublishAttachType.TYPE_AUD) {
				executeUploadTask(Constants.getAudioUploadUrl(), Constants.AUDIO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", 
									filePath, fullName, imageBean);
			} else if (imageBean.getUploadType() == PublishAttachType.TYPE_VED) {
				try {
					uploadFile(imageBean);
				} catch (Exception e) {
					e.printStackTrace();
					showMyMessgae("上传视频文件失败");
					imageBean.setUploadStatus(UploadStatus.failed);
					changeData(imageBean, false);
				}
			}
		}

	}
	
	/**
	 * Empty hook; deleteFile calls it with "1" and the removed bean's type.
	 */
	public void initGridAdapter(String delPath,PublishAttachType type){}
	
	/**
	 * No toast is shown once the fragment is detached, and toast errors are only logged.
	 */
	protected void showMyMessgae(String text) {
		if (getActivity() != null) {
			try {
				BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort(text);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	/**返回sdcard目录的路径**/
	public String getImagePathFromUri(Uri fileUrl) {

		// Returns null for a null URI, a scheme other than content or file, or a content query
		// that yields no row or no data column.
		String fileName = null;
		Uri filePathUri = fileUrl;
		if (fileUrl != null) {
			if (fileUrl.getScheme().toString().compareTo("content") == 0) // content://开头的uri
			{
				Cursor cursor = getActivity().getContentResolver().query(fileUrl, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// A path lacking the "/storage" or "/mnt" prefix gets one: "/storage" on API
					// levels above 15, otherwise "/mnt", so "/emulated/0/a.jpg" becomes
					// "/storage/emulated/0/a.jpg" on a recent device.
					fileName = column_index < 0 ? null : cursor.getString(column_index);
					// 判断是否手机sdcard，如果是的话这里需要在前面补上“/storage”.
					if (fileName == null || fileName.startsWith("/storage") || fileName.startsWith("/mnt")) {

					} else {
						if (Build.VERSION.SDK_INT > 15) {
							fileName = "/storage" + fileName;
						} else {
							fileName = "/mnt" + fileName;
						}
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} else if (fileUrl.getScheme().compareTo("file") == 0) // file:///开头的uri
			{
				filePathUri.toString();
				fileName = filePathUri.toString().replace("file://", "");
				int index = fileName.indexOf("/sdcard");
				if (index != -1) {
					fileName = fileName.substring(index);

				}
				if (fileName.startsWith("/mnt") || fileName.startsWith("/storage")) {

				} else {
					if (Build.VERSION.SDK_INT > 15) {
						fileName = "/storage" + fileName;
					} else {
						fileName = "/mnt" + fileName;
					}
				}
			}
		} // if end
		return fileName;
	}
	
	/**
	 * Uploads one picture or audio file and maps every listener callback onto the bean's status,
	 * progress and paths.
	 */
	private void executeUploadTask(String uploadurl, String downloadurl, String filePath, 
										String fileName, final PatrolCompressImageLiveBean bean) {
		File file = new File(filePath);
		// The size is logged in whole kilobytes by integer division, so 1536 bytes shows as 1k.
		System.out.println("当前上传的图片：" + "fileName=" + fileName + ";filePath=" + filePath + ";file的大小为" + file.length() / 1024 + "k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl, downloadurl,
				filePath, fileName, new UploadListener() {
					private float allSize;

					@Override
					public void success(String filePath, String uploadSrc) {
						// A success without a returned address is handled as a failure; otherwise
						// pictures keep the address as their upload path and audio as the MVP
						// path.
						if (uploadSrc != null) {
							bean.setUploadStatus(UploadStatus.uploaded);
							if(bean.getUploadType() == PublishAttachType.TYPE_PIC){
								bean.setUploadPath(uploadSrc);
							}else if(bean.getUploadType() == PublishAttachType.TYPE_AUD){
								bean.setUploadMVPPath(uploadSrc);
							}
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// allSize is held by this listener, so each upload keeps its own
						// total. Progress is
						// uploaded/total × 100; for example, 512 of 2048 gives 25.
						if(allSize !=0){
							bean.setProgress((int)(uploadedSize/allSize*100));
						}else{
							bean.setProgress(0);
						}
						changeData(bean, false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						// Until the total arrives, progress callbacks report 0.
						allSize = uploadedSize;
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						// Both failure paths remove the compressed copy and any thumbnail before
						// refreshing the bean.
						deletCompressImg(bean);
						changeData(bean, false);
					}
					
				});
	}
	
	/**
	 * Every status or progress change passes through here to updateUi with flag "0".
	 */
	private void changeData(PatrolCompressImageLiveBean bean, boolean deal) {
		updateUi(bean, deal, "0");
	}
	
	// 删除压缩后的图片
	private void deletCompressImg(PatrolCompressImageLiveBean b) {
		// The temp file is deleted only when it differs from the original, so a file that was
		// never copied stays; this requires a non-null temp path.
		if (!b.getLocalPath_temp().equals(b.getLocalPath())) {
			PatrolCompressImageLiveUtill.deleteTempImg(b.getLocalPath_temp());
		}
		if (b.getMVPImageUrl() != null) {
			PatrolCompressImageLiveUtill.deleteTempImg(b.getMVPImageUrl());
		}
	}
	
	/**
	 * The handler checks the bound again, so a deletion between these two steps cannot move it
	 * past the end.
	 */
	public void next() {
		curFileCount++;
		if (curFileCount < uploadList.size()) {
			handler.sendEmptyMessage(1);
		}
	}
	
	/**视频上传**/	
	private void uploadFile(final PatrolCompressImageLiveBean bean) {
		flag_file = false;
		flag_pic = false;
		// A thumbnail is generated only when the bean has none yet. Its upload result is stored
		// separately as MVPImageHttpUrl, and its failure is ignored. A video that yields no
		// thumbnail fails.
		if (TextUtils.isEmpty(bean.getMVPImageUrl())) {
			String firstImageUrl = getFirstImageUrl(bean);
			if (firstImageUrl == null) {
				showMyMessgae("上传图片失败");
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
			bean.setMVPImageUrl(firstImageUrl);
		}

		// Thumbnail upload under a random "img_patorl_" name; it starts alongside the video upload
		// below without waiting for it.
		UpLoadService
				.getInstance()
				.executeRetryUploadTask(
						Constants.getPicUploadUrl(),
						Constants.PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
						bean.getMVPImageUrl(), "img_patorl_" + UUID.randomUUID() + ".jpg",
						new UploadListener() {
							@Override
							public void success(String filePath, String uploadSrc) {
								if (uploadSrc != null) {
									bean.setMVPImageHttpUrl(uploadSrc);
								} 
							}

							@Override
							public void setUploadedSize(float uploadedSize) {
								
							}

							@Override
							public void setUpAllSize(float uploadedSize) {

							}

							@Override
							public void failed(String filePath, Exception e) {

							}

						});
		// The video itself is sent under its GUID name and its result alone decides the bean's
		// status.
		UpLoadService.getInstance().executeRetryUploadTask(Constants.getPicUploadUrl(),
				Constants.PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", bean.getLocalPath_temp(),
				bean.getLocalPath_guid(), new UploadListener() {
					private float allSize;

					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							
							flag_file = true;
							bean.setUploadStatus(UploadStatus.uploaded);
							bean.setUploadMVPPath(uploadSrc);
						} else {
							showMyMessgae("上传视频文件失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// Once the bean is marked failed, each progress callback asks
						// UpLoadService to stop the task keyed by the temp path instead of
						// reporting progress.
						if (bean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getLocalPath_temp());
						} else {
							if(allSize !=0){
								bean.setProgress((int)(uploadedSize/allSize*100));
							}else{
								bean.setProgress(0);
							}
							changeData(bean, false);
						}
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传视频文件失败");
						bean.setUploadStatus(UploadStatus.failed);
						changeData(bean, false);
					}
				});
	}
	
	/**
	 * Writes the video's mini thumbnail as a JPEG beside it, compresses that with quality 50 and
	 * size 150, and returns the compressed path, or null when no frame can be extracted.
	 */
	public String getFirstImageUrl(PatrolCompressImageLiveBean b) {
		String path = b.getLocalPath();
		String uuid = GUID.getGUID();
		// For "/v/clip.mp4" the thumbnail path is "/v/clip_50_<guid>.jpg"; the GUID keeps repeated
		// calls from colliding.
		String newPath = path.substring(0, path.lastIndexOf(".")) + "_50_" + uuid + ".jpg";
		Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		if (firstImage == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		firstImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);

		// The bean's width and height are set to the thumbnail's size, not the video's.
		b.setWidth(firstImage.getWidth());
		b.setHeight(firstImage.getHeight());

		File f = new File(newPath);
		if (f.exists()) {
			f.delete();
		}
		// Write errors are only logged, and compression then runs on whatever file exists at
		// newPath.
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				baos.writeTo(out);
				baos.flush();
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		firstImage.recycle();
		PatrolCompressImageLiveUtill compressUtill = new PatrolCompressImageLiveUtill();
		PatrolCompressImageLiveBean compressImageBean = compressUtill.compressImage(newPath, 50, 150);
		return compressImageBean.getLocalPath_temp();

	}
	
	// 删除Dialog
	public void showDeleteDialog(final PatrolCompressImageLiveBean bean) {
		deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
		View alert = View.inflate(getActivity(), R.layout.patrol_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			tv_title.setText(getActivity().getString(R.string.delete_audio));
		}else if(bean.getUploadType() == PublishAttachType.TYPE_VED){
			tv_title.setText(getActivity().getString(R.string.delete_video));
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
			public void onClick(View view) {
				deleteFile(bean);       
				deleteDialog.dismiss();
			}

		});
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}

    /**
     * Empty hook; deleteFile calls it with false after removing an audio bean.
     */
    public void cancleDeal(boolean b){}
	
	/**
	 * Order matters: the temp copy is deleted and the cursor adjusted before the bean leaves the
	 * lists, then any running uploads are stopped by their file path and the grid is rebuilt.
	 */
	public void deleteFile(PatrolCompressImageLiveBean bean) {
		if (bean.getLocalPath_temp() != null) {
			if (!bean.getLocalPath_temp().equals(bean.getLocalPath())) {
				PatrolCompressImageLiveUtill.deleteTempImg(bean.getLocalPath_temp());
			}
		}
		// A bean with any of these statuses has already been passed by the cursor, so stepping the
		// cursor back keeps it on the same pending entry once the list shrinks; it never goes
		// below 0.
		if (bean.getUploadStatus() == UploadStatus.uploaded || bean.getUploadStatus() == UploadStatus.uploading
				|| bean.getUploadStatus() == UploadStatus.failed) {
			if (getCurrentCount() > 0) {
				setCurrentCount(getCurrentCount() - 1);
			}
		}

		list.remove(bean);
		uploadList.remove(bean);
		if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
			imageList.remove(bean);
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			setMVPAudioBean(null);
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			setMVPVideoBean(null);
		}

		// A running upload is keyed by its temp path, so that path is used to stop it.
		if (bean.getUploadStatus() == UploadStatus.uploading) {
			if (bean.getLocalPath_temp() != null) {
				UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
			}
		}
		// The thumbnail upload is stopped and its file deleted whether or not the video upload
		// finished.
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
			PatrolCompressImageLiveUtill.deleteTempImg(bean.getMVPImageUrl());
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			cancleDeal(false);
		}
		initGridAdapter("1",bean.getUploadType());
	}
	
	// 预览图片
	public void startImageShow(int position) {
		tempList.clear();
		for (PatrolCompressImageLiveBean bean : imageList) {
			tempList.add(bean.getLocalPath());
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(getActivity(), ImageShowActivity.class);
		// The image loader's temporary views and pending loads are cleared before the viewer
		// opens.
		ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
		ImageLoader.getInstance(getActivity()).clearLoad();
		getActivity().startActivity(intent);
	}
	
	/**
	 * Returns the upload cursor, not a count of files.
	 */
	public int getCurrentCount() {
		return curFileCount;
	}

	public void setCurrentCount(int currentCount) {
		this.curFileCount = currentCount;
	}
	
	public void setMVPAudioBean(PatrolCompressImageLiveBean mvpAudioBean) {
		this.mvpAudioBean = mvpAudioBean;
	}

	public PatrolCompressImageLiveBean getMVPAudioBean() {
		return mvpAudioBean;
	}
	
	public void setMVPVideoBean(PatrolCompressImageLiveBean mvpVideoBean) {
		this.mvpVideoBean = mvpVideoBean;
	}

	public PatrolCompressImageLiveBean getMVPVideoBean() {
		return mvpVideoBean;
	}
	
	/**
	 * The context must be an Activity because of the cast; the screen size is stored in width and
	 * height.
	 */
	public void getSysNum(Context context) {
		DisplayMetrics dm = new DisplayMetrics();

		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;

		height = dm.heightPixels;
	}
	
	
	
}
