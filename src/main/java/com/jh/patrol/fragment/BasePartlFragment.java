/*
 * Backs patrol-form fragments that collect photos, audio and video, compress the files, upload
 * them one after another and show the device's location. compressImages compresses pending beans
 * on a worker thread, then posts message 1 to handler. The handler walks uploadList with
 * curFileCount, matches each entry to list by local path, uploads it and calls next until the
 * index passes the end. Upload callbacks write status, paths and progress into the bean and call
 * the subclass's updateUi. deleteFile takes a bean out of the shared lists, stops its uploads and
 * removes its temporary files.
 */
package com.jh.patrol.fragment;

import android.Manifest;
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
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrol.interfaces.ILocationResultCallBack;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.model.PatrolCompressImageUtill2;
import com.jh.patrol.upload.utils.Constants;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.patrol.util.GetLocationUtils;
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

public abstract class BasePartlFragment extends BaseCollectFragment
		implements ILocationResultCallBack{
	/**
	 * Comma-free list of extensions that pictures may have; when it is empty,
	 * uploadFile_compressImages skips the extension check.
	 */
	private String format; // 允许上传的格式
	public PublishAttachType uploadType = PublishAttachType.TYPE_PIC;
	private Dialog deleteDialog;
	/**
	 * Single audio and video attachments; deleteFile clears the matching one when such a bean is
	 * removed.
	 */
	protected PatrolCompressImageBean mvpAudioBean, mvpVideoBean;
	/**
	 * list holds every attachment and uploadList the queue the handler walks; compressImages pairs
	 * them by index and the handler matches them by local path, so a bean must be in both.
	 */
	protected ArrayList<PatrolCompressImageBean> imageList, uploadList,list;
	protected ArrayList<PatrolCompressImageBean> imageList_grid, uploadList_grid,list_grid;
	protected boolean isPaused = false;
	protected String orgId;
	protected int oldFileCount, identity;
	/**
	 * Serves both as the index into uploadList for the next upload and as the count that
	 * deleteFile lowers; the handler treats -1 as 0.
	 */
	public int curFileCount = 0;// 当前的文件数量
	/**
	 * COMPRESS is the JPEG quality used for video thumbnails; both values are passed to
	 * compressImage as its compress and min arguments.
	 */
	public static final int COMPRESS = 50, MIN = 200;
	public ArrayList<String> tempList = new ArrayList<String>();
	protected TextView patrolAddress;
	/**
	 * Starts a camera or picker intent; when the permission manager component exists, the
	 * CameraIntentCallback receives this fragment, the intent and the request code, and does
	 * nothing if no implementation is returned.
	 */
	public void startActivityForResultNew(Intent intent, int requestCode) {
		if (Components.hasComponent("permissionmanager")){
			IPermissionControl iPermissionControl = (IPermissionControl) ImplerControl
					.getInstance().getImpl(
							"permissionmanager",
							"IPermissionControl", null);
			if (iPermissionControl != null) {
				iPermissionControl.requestPermission(getActivity(), Manifest.permission.CAMERA,
						new CameraIntentCallback(this,intent,requestCode));
			}
		}else {
			// Launching from the outermost fragment means the result comes back to that fragment's
			// onActivityResult, not necessarily to this nested one.
			getRootFragment().startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Walks up the parent chain; for this fragment inside B inside A it returns A, and with no
	 * parent it returns this fragment.
	 */
	private Fragment getRootFragment() {
		Fragment fragment = this;
		Fragment parentFragment = getParentFragment();
		if (parentFragment != null) {
			while (parentFragment.getParentFragment() != null) {
				parentFragment = parentFragment.getParentFragment();
			}
			fragment = parentFragment;
		}
		return fragment;
	}

	/**
	 * Maps the EXIF orientation tag to a rotation in degrees; any other orientation, a missing tag
	 * or an unreadable file gives 0.
	 */
	public int readPictureDegree(String path) {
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

	/**
	 * Returns a new rotated bitmap with filtering on; the input bitmap is left as it was, so the
	 * caller must recycle it if needed.
	 */
	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Writes the bitmap as PNG, where the quality value 100 has no effect because PNG is lossless;
	 * an existing file at the path is overwritten.
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File(bitName);
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The open failure is rethrown so the caller learns the file could not be written;
			// flush and close failures are only logged.
			throw e;
		}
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
	 * 通用压缩接口
	 */
	protected void compressImages(final int compress, final int min) {
		// Copies are shallow, so the setters below change the same bean objects that list and
		// uploadList hold; only the list containers are separate.
		final ArrayList<PatrolCompressImageBean> temporaryList = new ArrayList<PatrolCompressImageBean>();
		temporaryList.addAll(list); 
		final ArrayList<PatrolCompressImageBean> temporaryUploadList = new ArrayList<PatrolCompressImageBean>(uploadList);
		//启动压缩线程，执行压缩操作
		Thread t = new Thread(){
			@Override
			public void run() {
				
				// Iterates over snapshots of list and uploadList, taken before the thread starts,
				// by the same index. The two lists must therefore hold the same beans in the
				// same order.
				
				for (int i = 0; i < temporaryList.size(); i++) {
					// 压缩成功，替换掉原来的图片，压缩失败仍然传原图
					if (!"1".equals(temporaryList.get(i).getIsCompress())) {
						// A bean whose isCompress is "1" keeps its earlier result, so calling this
						// again compresses only newly added beans.
						try {
							// 压缩获取压缩后图片文件
							PatrolCompressImageBean compressImageBean = new PatrolCompressImageUtill2().compressImage(
							temporaryUploadList.get(i).getLocalPath(), compress, min);
							// 赋值压缩后图片文件到集合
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
							e.printStackTrace();
							// On failure the upload falls back to the original file by setting
							// localPath_temp to localPath, and isfailed is set so
							// uploadFile_compressImages reports the bean as failed.
							temporaryList.get(i).setIsfailed(true);
							temporaryUploadList.get(i).setIsfailed(true);
							temporaryUploadList.get(i).setLocalPath_temp(temporaryUploadList.get(i).getLocalPath());
						}
					}
				}
				// Message 1 is sent even if every bean failed, so the upload loop always starts
				// once compression ends.
				handler.sendEmptyMessage(1);
			}
		};
		t.start();
		
	}
	/**
	 * 
	 * @param bean 传压缩图片
	 */
	private void uploadFile_compressImages(PatrolCompressImageBean bean) {
		// 进行图片后缀名判断，必须是预先定义好的格式
		bean.setUploadStatus(UploadStatus.uploading);
		// localPath_temp is the file actually sent (the compressed copy for pictures) and
		// localPath_guid is the name it is stored under.
		String filePath = bean.getLocalPath_temp();
		String fullName = bean.getLocalPath_guid();
		if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
			// The extension is the text after the last dot, lowercased, so "/a/b.JPG" checks
			// "jpg"; the test is a substring match against format.
			if (!TextUtils.isEmpty(format)&& !format.contains(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase())) {
				// 当检测的时候有格式限制的时候，图片的格式不在要求范围之内按失败处理
				showMyMessgae(format);
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
		} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			File f = new File(filePath);
			// 20 MB is 20,971,520 bytes; a larger audio file fails without any upload starting.
			if ((f).length() > (1024 * 1024 * 20)) {
				showMyMessgae("上传音频最大为20兆");
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
		} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			File f = new File(filePath);
			// 100 MB is 104,857,600 bytes; a larger video fails before its thumbnail is made.
			if ((f).length() > (1024 * 1024 * 100)) {
				showMyMessgae("上传视频最大为100兆");
				bean.setUploadStatus(UploadStatus.failed);
				changeData(bean, false);
				return;
			}
		}
		if (bean.isIsfailed()) {
			showMyMessgae("上传图片失败");
			bean.setUploadStatus(UploadStatus.failed);
			changeData(bean, false);
		} else {
			if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
				executeUploadTask(Constants.getPicUploadUrl(),Constants.PIC_UPLOAD_BASE_URL+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=", filePath,
				fullName, bean);
			} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
				executeUploadTask(Constants.getAudioUploadUrl(),Constants.AUDIO_UPLOAD_BASE_URL+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				filePath, fullName, bean);
			} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
				// Video goes through uploadFile, which also makes and uploads a thumbnail.
				uploadFile(bean);
			}
		}
	}
	/**
	 * Does nothing once the fragment is detached, because getActivity then returns null; toast
	 * errors are only logged.
	 */
	protected void showMyMessgae(String message) {
		if(getActivity()!=null){
			try {
				BaseToastV.getInstance(getActivity().getApplicationContext())
					.showToastShort(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Handler created on the thread that builds the fragment, so the upload loop and its calls to
	 * updateUi run there, even though compressImages posts from a worker thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1 starts or continues the upload loop; compressImages sends it first and
			// next sends it after each file.
			case 1:
				// 当前上传文件编号小于需要上传图片的总数
				if (curFileCount < uploadList.size()) {
					// 当前序号为-1时重置位0
					curFileCount = curFileCount == -1 ? 0: curFileCount;
					// If this bean has no compressed path yet, the message is reposted after 100
					// ms and the same index is tried again until compression fills it in.
					PatrolCompressImageBean bean = uploadList
							.get(curFileCount);
					if (bean == null || bean.getLocalPath_temp() == null) {
						handler.sendEmptyMessageDelayed(1, 100);
					} else {
						// The upload runs on the bean from list, so status and progress updates
						// land on the object the UI shows; its temp path and guid name are copied
						// from the uploadList entry.
						for (PatrolCompressImageBean img : list) {
							if (img.getLocalPath().equals(
									uploadList.get(curFileCount)
											.getLocalPath())) {
								img.setLocalPath_temp(uploadList.get(
										curFileCount).getLocalPath_temp());
								img.setLocalPath_guid(uploadList.get(
										curFileCount).getLocalPath_guid());
								if (img.getLocalPath_guid() == null
										&& img.getLocalPath() != null) {
									// A missing stored name is built from a new GUID plus the
									// original extension, for example "<guid>.mp4" for
									// "/v/clip.mp4".
									img.setLocalPath_guid(GUID.getGUID()
											+ img.getLocalPath()
											.substring(img.getLocalPath().lastIndexOf("."),
															img.getLocalPath().length()));
								}
								uploadFile_compressImages(img);
								// next moves the index and queues the next file right away,
								// without waiting for this upload to finish, so several uploads
								// can run at once.
								next();
								break;
							}
						}
					}
				}
				break;
			}
		};
	};
	/**
	 * Turns a content or file URI into a file path; for any other scheme or a null URI it returns
	 * null.
	 */
	public String getImagePathFromUri(Uri fileUrl) {
		String fileName = null;
		Uri filePathUri = fileUrl;
		if (fileUrl != null) {
			if (fileUrl.getScheme().toString().compareTo("content") == 0) // content://开头的uri
			{
				// For content URIs the path comes from the DATA column of the first row; a missing
				// column or empty cursor leaves the result null.
				Cursor cursor = getActivity().getContentResolver().query(fileUrl,null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndex(ImageColumns.DATA);
					fileName = column_index < 0 ? null : cursor.getString(column_index);
					// Paths not under /storage or /mnt get a prefix: /storage on API 16 and above,
					// /mnt below that.
					if (fileName != null && !fileName.startsWith("/storage") && !fileName.startsWith("/mnt")) {
						// 加上"/storage"或"/mnt"前缀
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
				if (!fileName.startsWith("/mnt") && !fileName.startsWith("/storage")) {
					// 加上"/storage"或"/mnt"前缀
					if (Build.VERSION.SDK_INT > 15) {
						fileName = "/storage" + fileName;
					} else {
						fileName = "/mnt" + fileName;
					}
				}
			}
		}
		return fileName;
	}
	/**
	 * Uploads one picture or audio file with the upload service's retry task; downloadurl is the
	 * base that the service pairs with the stored name.
	 */
	private void executeUploadTask(String uploadurl, String downloadurl,
			String filePath, String fileName, final PatrolCompressImageBean bean) {
		File file = new File(filePath);
		System.out.println("当前上传的图片：fileName="+fileName+";filePath="+filePath+";file的大小为"+(file.length()/1024)+"k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl, downloadurl, filePath, fileName,
				new UploadListener() {
					private float allSize;

					@Override
					public void success(String filePath, String uploadSrc) {
						// A success callback with a null address counts as a failure, and the
						// compressed copy is removed.
						if (uploadSrc != null) {
							bean.setUploadStatus(UploadStatus.uploaded);
							if (bean.getUploadType() == PublishAttachType.TYPE_PIC) {
								bean.setUploadPath(uploadSrc);
							} else if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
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
						if (allSize != 0) {
							// Progress is a percent of the total that setUpAllSize reported. For
							// example, 512 of 2048 gives 25. allSize is held by this listener, so
							// each upload keeps its own total. Progress stays 0 until a total is known.
							bean.setProgress((int) (uploadedSize / allSize * 100));
						} else {
							bean.setProgress(0);
						}
						changeData(bean, false);
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean, false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}
				});

	}
	/**
	 * Every status or progress change funnels through here to the subclass's updateUi with flag
	 * "0".
	 */
	private void changeData(PatrolCompressImageBean bean, boolean del) {
		updateUi(bean, del, "0");
	}
	/**
	 * Deletes the compressed copy only when it differs from the original, so a failed compression
	 * that fell back to the original file never deletes the user's file.
	 */
	private void deletCompressImg(PatrolCompressImageBean compressImageBean) {
		// 删除压缩图片缓存
		if (!compressImageBean.getLocalPath_temp().equals(
				compressImageBean.getLocalPath())) {
			 PatrolCompressImageUtill2.deleteTempImg(compressImageBean
					.getLocalPath_temp());
		}
		// 删除视频第一帧图
		if (compressImageBean.getMVPImageUrl() != null) {
			 PatrolCompressImageUtill2.deleteTempImg(compressImageBean
					.getMVPImageUrl());
		}
	}
	/**
	 * 当前文件处理后继续上传下一个
	 */
	public void next() {
		// Advances even past the end; once the index reaches uploadList.size the loop stops until
		// more work is queued.
		curFileCount++;
		if (curFileCount < uploadList.size()) {
			handler.sendEmptyMessage(1);
		}
	}
	/**
	 * Track the two halves of a video upload; they live on the fragment, so each call to
	 * uploadFile resets them and they follow only the latest video.
	 */
	private boolean flag_file, flag_pic;
	private void uploadFile(final PatrolCompressImageBean bean) {
		flag_file = false;
		flag_pic = false;
		// The thumbnail must exist before the video upload starts; if it cannot be made, the video
		// fails without being sent.
		String firstImageUrl = getFirstImageUrl(bean);
		if (firstImageUrl == null) {
			showMyMessgae("上传图片失败");
			bean.setUploadStatus(UploadStatus.failed);
			changeData(bean, false);
			return;
		}
		bean.setMVPImageUrl(firstImageUrl);
		UpLoadService.getInstance().executeRetryUploadTask(Constants.getVideoUploadUrl(),Constants.VIDEO_UPLOAD_BASE_URL+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getLocalPath_temp(),bean.getLocalPath_guid(), new UploadListener() {
					private float allSize;

					@Override
					public void success(String filePath, String uploadSrc) {

						if (uploadSrc != null) {
							flag_file = true;

							// Whichever of the two uploads finishes second marks the bean
							// uploaded; the video sets uploadMVPPath and the thumbnail sets
							// uploadPath.
							if (flag_pic) {
								// 图片和视频都已上传完毕
								bean.setUploadStatus(UploadStatus.uploaded);
							}
							bean.setUploadMVPPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {

						// 状态已为失败时停止上传，否则更新进度
						if (bean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getLocalPath_temp());
						} else {
							if (allSize != 0) {
								// Progress is uploaded over total as a percent, e.g. 30 of 120
								// gives 25; only the video upload reports progress.
								bean.setProgress((int) (uploadedSize / allSize * 100));
							} else {
								bean.setProgress(0);
							}

							changeData(bean, false);
						}

					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						changeData(bean, false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}
				});

		// Thumbnail stored name is a new GUID plus the thumbnail's extension, for example
		// "<guid>.jpg".
		String fullName = GUID.getGUID()+ firstImageUrl.substring(firstImageUrl.lastIndexOf("."),firstImageUrl.length());

		UpLoadService.getInstance().executeRetryUploadTask(Constants.getPicUploadUrl(),Constants.PIC_UPLOAD_BASE_URL+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getMVPImageUrl(), fullName,
				new UploadListener() {

					@Override
					public void success(String filePath, String uploadSrc) {

						if (uploadSrc != null) {
							flag_pic = true;

							if (flag_file) {
								// 图片和视频都已上传完毕
								bean.setUploadStatus(UploadStatus.uploaded);
							}
							bean.setUploadPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean, false);

					}

					@Override
					public void setUploadedSize(float uploadedSize) {

						// The thumbnail upload reports no progress; its progress callback only
						// stops it and cleans up once the bean has failed.
						if (bean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getMVPImageUrl());
							deletCompressImg(bean);
						}
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean, false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {

					}
				});

	}
	/**
	 * 得到视频的第一帧图并压缩
	 * @param bean 视频文件的bean
	 */
	public String getFirstImageUrl(PatrolCompressImageBean bean) {
		// Saves the video's thumbnail next to it, so "/v/clip.mp4" gives "/v/clip_50_<guid>.jpg",
		// then compresses that file and returns the compressed path.
		String path = bean.getLocalPath();
		// 把生成的图片存到和视频一样的目录下
		String uuid = GUID.getGUID();
		String newPath = path.substring(0, path.lastIndexOf("."))+ "_"+ 50+ "_"+ uuid + ".jpg";
		Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path,MediaStore.Images.Thumbnails.MINI_KIND);
		// A video the platform cannot read gives no thumbnail, and null tells uploadFile to fail
		// the bean.
		if (firstImage == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		firstImage.compress(Bitmap.CompressFormat.JPEG, COMPRESS, baos);

		// Width and height come from the thumbnail, before compression, and are stored on the
		// video bean.
		bean.setWidth(firstImage.getWidth());
		bean.setHeight(firstImage.getHeight());

		File f = new File(newPath);
		if (f.exists())
			f.delete();
		FileOutputStream out;
		try {
			out = new FileOutputStream(f);
			try {
				baos.writeTo(out);
				baos.flush();
				out.flush();
			} finally {
				// The stream is closed even when writing fails; the catch blocks below then return
				// null.
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Recycled only after the JPEG bytes are copied out; on the early return paths above it is
		// not recycled here.
		firstImage.recycle();
		// 对第一帧图片进行压缩
		PatrolCompressImageBean compressImageBean = new PatrolCompressImageUtill2()
				.compressImage(newPath, COMPRESS, MIN);
		return compressImageBean.getLocalPath_temp();
	}
	/**
	 * 显示删除Dialog
	 */
	public void showDeleteDialog(final PatrolCompressImageBean bean) {
		// The title is set only for audio and video; for pictures the layout's own text stays.
		deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
		View alert = View.inflate(getActivity(),
				R.layout.patrol_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			tv_title.setText(getActivity().getString(R.string.delete_audio));
		} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			tv_title.setText(getActivity().getString(R.string.delete_video));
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
			public void onClick(View view) {
				deleteFile(bean);
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}
	
	//看具体实现的fragment是使用普通图片墙还是网格图片墙
	public void initGridAdapter(String flag,PublishAttachType uploadType){}

	public abstract void updateUi(PatrolCompressImageBean bean,boolean del,String flag);

	/**
	 * 删除附件，必要时停止上传并清理缓存文件
	 * 
	 * @param bean
	 */
	public void deleteFile(final PatrolCompressImageBean bean) {
		// 删除缓存图片
		if (bean.getLocalPath_temp() != null) {
			// The temp file is deleted only when it is a separate compressed copy, never the
			// original.
			if (!bean.getLocalPath_temp().equals(bean.getLocalPath())) {
				 PatrolCompressImageUtill2.deleteTempImg(bean
						.getLocalPath_temp());
			}
		}
		// 已上传、上传中或失败的文件删除时计数减1
		if (bean.getUploadStatus() == UploadStatus.uploaded|| bean.getUploadStatus() == UploadStatus.uploading|| bean.getUploadStatus() == UploadStatus.failed) {
			// Lowers the shared index too, so removing a file the loop has already passed keeps
			// curFileCount pointing at the same next entry in uploadList.
			if (getCurrentCount() > 0) {
				setCurrentCount(getCurrentCount() - 1);
			}
		}
		// Removal is by object identity, so the same bean instance must be in each list for it to
		// leave them all.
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
		// An upload still running is stopped by the temp path, which is the key it was started
		// with.
		if (bean.getUploadStatus() == UploadStatus.uploading) {
			if (bean.getLocalPath_temp() != null) {
				UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
			}
		}
		// 删除视频或其他第一帧图片
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
			 PatrolCompressImageUtill2.deleteTempImg(bean
					.getMVPImageUrl());
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			cancleDeal(false);
		}

		// Flag "1" tells the subclass that an item was deleted so it can rebuild its grid.
		initGridAdapter("1",bean.getUploadType());// 删除将提醒adapter更新界面
	}
	/**
	 * position indexes imageList, and the viewer gets every picture's local path in the same
	 * order.
	 */
	public void startImageShow(int position) {
		tempList.clear();
		for (PatrolCompressImageBean bean : imageList) {
			tempList.add(bean.getLocalPath());
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(getActivity(), ImageShowActivity.class);
		ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
		ImageLoader.getInstance(getActivity()).clearLoad();
		getActivity().startActivity(intent);
	}
	/**
	 * The viewer list holds only beans whose type id matches, using the uploaded address when
	 * there is no local path, but position still indexes the full list.
	 */
	public void startImageShow(int position,String imageTypeId) {
		tempList.clear();
		for (PatrolCompressImageBean bean : list) {
			if (!TextUtils.isEmpty(bean.getImgTypeId())&&bean.getImgTypeId().equals(imageTypeId)) {
				if (TextUtils.isEmpty(bean.getLocalPath())) {
					tempList.add(bean.getUploadPath());
				}else{
					tempList.add(bean.getLocalPath());
				}
			}
		}
		Intent intent = new Intent();
		intent.putExtra("image",TextUtils.isEmpty(list.get(position).getLocalPath())?list.get(position).getUploadPath():list.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(getActivity(), ImageShowActivity.class);
		ImageLoader.getInstance(getActivity()).clearTmpImageView(getActivity());
		ImageLoader.getInstance(getActivity()).clearLoad();
		getActivity().startActivity(intent);
	}
	/**
	 * 获取当前上传了多少个
	 * 
	 * @return
	 */
	public int getCurrentCount() {
		// Shares the upload index, so the count falls as deleteFile removes beans that were
		// uploading, uploaded or failed.
		return curFileCount;
	}

	/**
	 * 设置当前上传了多少个
	 */
	public void setCurrentCount(int currentCount) {
		curFileCount = currentCount;
	}

	/*** 设置提交语音文件的bean */
	public void setMVPAudioBean(PatrolCompressImageBean bean) {
		mvpAudioBean = bean;
	}

	/*** 获取提交语音文件的bean */
	public PatrolCompressImageBean getMVPAudioBean() {
		return mvpAudioBean;
	}

	/*** 设置提交视频文件的bean */
	public void setMVPVideoBean(PatrolCompressImageBean bean) {
		mvpVideoBean = bean;
	}

	/*** 获取提交视频文件的bean */
	public PatrolCompressImageBean getMVPVideoBean() {
		return mvpVideoBean;
	}

	/**
	 * Empty hook that deleteFile calls after an audio bean is removed; subclasses override it.
	 */
	public void cancleDeal(boolean isFailedFile) {

	};
	public int width = 0, height = 0;
	/**
	 * The context must be an Activity because of the cast; stores the screen size in pixels in
	 * width and height.
	 */
	public void getSysNum(Context mContext){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels; 
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void showMessage(String message){
		if(getActivity()!=null){
			BaseToastV.getInstance(getActivity().getApplicationContext())
					.showToastShort(message);
		}
	}
	
	/**
	 * Empty addresses are ignored, so an earlier address and location stay in place.
	 */
	@Override
	public void success(final String address, LocationInfo mLocationInfo) {
		if (!TextUtils.isEmpty(address)) {
			this.address = address;
			mLocation=mLocationInfo;
			isLocalSuccess = true;
			getLocationSuccess();
			// deleteAddress must be set whenever patrolAddress is, since it is shown here without
			// a null check.
			if(patrolAddress!=null){
				patrolAddress.setText(address);
				deleteAddress.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	/**
	 * 获取定位成功调用
	 */
	public void getLocationSuccess(){}
	
	@Override
	public void fail() {
		if (patrolAddress!=null) {
			patrolAddress.setText("定位失败");
			patrolAddress.setTextColor(getResources().getColor(R.color.patrol_grey_low_color));
		}
	}
	
	@Override
	public void timeOut() {}
	/**
	 * Builds a new locator on every call; reLocationAddress reuses the existing one and creates it
	 * only if none exists yet.
	 */
	public void getLocationAddress(){
		getLocationUtils=new GetLocationUtils(getActivity());
		getLocationUtils.setLocationResultCallBack(this);
		getLocationUtils.getLocation();
	}
	public void reLocationAddress(){
		if(getLocationUtils==null){
			getLocationUtils=new GetLocationUtils(getActivity());
			getLocationUtils.setLocationResultCallBack(this);
		}
		getLocationUtils.getLocation();
	}
	public boolean isGetCurrentAddress = true;
	private GetLocationUtils getLocationUtils;
	public String address = "";
	public ImageView deleteAddress;
	public LocationInfo mLocation = null;
	boolean isLocalSuccess = false;
}
