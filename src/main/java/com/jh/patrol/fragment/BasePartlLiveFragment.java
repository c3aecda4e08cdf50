/*
 * Collects picture, audio and video attachments for a form, compresses pending pictures on a
 * worker thread, then starts their uploads one after another and reports every state change to
 * subclasses. compressImages copies list and uploadList, fills in each bean's temp path, GUID
 * name, size and compressed flag, then posts message 1 to handler. Message 1 takes the bean at
 * curFileCount in uploadList, copies its temp path and GUID name onto the bean in list with the
 * same local path, starts that upload and calls next, which advances curFileCount and posts again.
 * Upload listeners set status and progress and pass the bean through changeData to the updateUi
 * hook, and deleteFile keeps curFileCount in step when a bean is removed.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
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

/**
 * 附件3种控件基类
 * 
 */
public class BasePartlLiveFragment extends BaseCollectFragment {
	/**
	 * COMPRESS and MIN hold the same 50 and 150 that getFirstImageUrl passes to compressImage for
	 * a video's first frame.
	 */
	public static final int COMPRESS = 50;
	public static final int MIN = 150;
	private Dialog deleteDialog;
	private boolean flag_file;
	private boolean flag_pic;
	private String format;
	// 当前的所有附件
	protected ArrayList<PatrolCompressImageLiveBean> list;
	// 上传的附件(3种)
	protected ArrayList<PatrolCompressImageLiveBean> uploadList;
	// 本地图片附件
	protected ArrayList<PatrolCompressImageLiveBean> imageList;

	protected ArrayList<PatrolCompressImageLiveBean> imageList_grid;
	// 最终用来渲染列表的图片
	protected ArrayList<PatrolCompressImageLiveBean> list_grid;
	// 上传的图片
	protected ArrayList<PatrolCompressImageLiveBean> uploadList_grid;

	// 最终用来渲染视频列表
	protected ArrayList<PatrolCompressImageLiveBean> list_videogrid;
	protected ArrayList<PatrolCompressImageLiveBean> imageList_videogrid;
	// 上传的视频
	protected ArrayList<PatrolCompressImageLiveBean> uploadList_videogrid;
	protected PatrolCompressImageLiveBean mvpAudioBean;
	protected PatrolCompressImageLiveBean mvpVideoBean;
	protected int oldFileCount; // 编辑状态附件的个数
	protected String orgId;
	// 标识控件的类型
	protected int identity;
	/**
	 * Starts as TYPE_PIC; each bean still carries its own upload type, which is what the upload
	 * and delete paths read.
	 */
	public PublishAttachType uploadType = PublishAttachType.TYPE_PIC;// 上传类型标识
	protected boolean isPaused = false; // 当前的页面是否已经onPause了

	/**
	 * Serves both as the cursor into uploadList for message 1 and as the count that deleteFile
	 * lowers; message 1 reads a value of -1 as 0.
	 */
	private int curFileCount = 0; // 当前正在上传的附件
	public ArrayList<String> tempList = new ArrayList<String>();
	/**
	 * Screen size in pixels, filled by getSysNum and 0 until it has run.
	 */
	int width = 0;
	int height = 0;
	/**
	 * 有权限管理组件时先申请相机权限再启动，否则直接startActivityForResult
	 * 
	 * @param intent
	 * @param requestCode
	 */

	public void startActivityForResultNew(Intent intent, int requestCode) {
		// 使用权限管理组件申请相机权限
		if (Components.hasComponent("permissionmanager")) {
			// The implementation is looked up by component and interface name; the camera
			// permission request then hands the intent and request code to CameraIntentCallback.
			IPermissionControl cameraControl = (IPermissionControl) ImplerControl
					.getInstance().getImpl(
							"permissionmanager",
							"IPermissionControl", null);
			if (cameraControl != null) {
				cameraControl.requestPermission(getActivity(),
						Manifest.permission.CAMERA, new CameraIntentCallback(
								this, intent, requestCode));
			}
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Empty hook: changeData routes every status and progress change here, so subclasses must
	 * override it to redraw.
	 */
	public void updateUi(PatrolCompressImageLiveBean bean, boolean deleatactivity,
			String temp) { // 由子类刷新界面

	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path 图片绝对路径
	 * @return degree旋转的角度
	 */
	public int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to a clockwise angle: rotate-90, rotate-180 and rotate-270
		// give 90, 180 and 270. A missing tag reads as normal, and flips, any other value or an
		// IOException while reading all give 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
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
	 * 将图片按照某个角度进行旋转
	 * 
	 * @param bitmap
	 *            需要旋转的图片
	 * @param angle
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// Rotation of an identity matrix; createBitmap returns a new bitmap and leaves the input
		// untouched, so a 400×300 bitmap turned by 90 comes back as 300×400 and the caller owns
		// both.
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 将bitmap转换成file输出
	 * 
	 * @param bitName
	 *            输出的文件的文件名
	 * @param mBitmap
	 *            bitmap
	 * @throws IOException
	 */
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		File f = new File(bitName);
		// The result of createNewFile is ignored; when the file already exists, FileOutputStream
		// below truncates and overwrites it.
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		// PNG is lossless, so the quality of 100 has no effect; failures in flush or close are
		// only printed, and only a failure to open the stream reaches the caller.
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
	 * 按照传入的参数大小压缩图片
	 * 
	 */
	protected void compressImages(final int max, final int min) {

		// Shallow copies: the snapshots hold the same bean objects, so the setters below change
		// the beans seen through list and uploadList, while changes in the size of the live lists
		// on the main thread do not disturb this loop.
		final ArrayList<PatrolCompressImageLiveBean> temporaryList = new ArrayList<PatrolCompressImageLiveBean>();
		temporaryList.addAll(list);
		final ArrayList<PatrolCompressImageLiveBean> temporaryUploadList = new ArrayList<PatrolCompressImageLiveBean>(uploadList);
		Thread t = new Thread() {
			@Override
			public void run() {
				for (int j = 0; j < temporaryList.size(); j++) {

					// Beans already marked "1" are skipped, so a second call compresses only
					// entries added since the last one.
					if (!"1".equals(temporaryList.get(j).getIsCompress())) {
						try {
							// The source path is read from the uploadList snapshot and the result is written to
							// both snapshots at the same index, so the two lists must
							// hold the same beans in the same order.
							PatrolCompressImageLiveBean compressImageBean = new PatrolCompressImageLiveUtill()
									.compressImage(temporaryUploadList.get(j)
											.getLocalPath(), max, min);
							temporaryList.get(j).setLocalPath_temp(
									compressImageBean.getLocalPath_temp());
							temporaryList.get(j).setLocalPath_guid(
									compressImageBean.getLocalPath_guid());
							temporaryList.get(j).setIsfailed(compressImageBean.isIsfailed());
							temporaryList.get(j).setWidth(compressImageBean.getWidth());
							temporaryList.get(j).setHeight(compressImageBean.getHeight());
							temporaryList.get(j).setIsCompress("1");

							temporaryUploadList.get(j).setLocalPath_temp(
									compressImageBean.getLocalPath_temp());
							temporaryUploadList.get(j).setLocalPath_guid(
									compressImageBean.getLocalPath_guid());
							temporaryUploadList.get(j).setIsfailed(compressImageBean.isIsfailed());
							temporaryUploadList.get(j)
									.setWidth(compressImageBean.getWidth());
							temporaryUploadList.get(j).setHeight(
									compressImageBean.getHeight());
							temporaryUploadList.get(j).setIsCompress("1");
						} catch (Exception e) {
							e.printStackTrace();
							// On failure both snapshots are marked failed and the upload bean
							// keeps its original file as its temp path, which lets message 1 and
							// the upload check treat it as ready and then fail it.
							temporaryList.get(j).setIsfailed(true);
							temporaryUploadList.get(j).setIsfailed(true);
							temporaryUploadList.get(j).setLocalPath_temp(temporaryUploadList.get(j).getLocalPath());
						}
					}
				}
				// Posted after the loop so the upload chain starts only once every pending entry
				// has been tried; a failed compression marks the entry failed with the original
				// path as its temp path, so message 1 moves on past it.
				handler.sendEmptyMessage(1);
			}
		};
		t.start();
	}

	/**
	 * A Handler built without a Looper binds to the thread that constructs the fragment, so the
	 * list walks and cursor changes in message 1 all run on that thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (curFileCount < uploadList.size()) {
					// Message 1 does nothing once the cursor is at or past the end of uploadList,
					// which ends the chain.
					curFileCount = (curFileCount == -1 ? 0 : curFileCount);
					PatrolCompressImageLiveBean bean = uploadList.get(curFileCount);
					// A null temp path means the worker has not reached this bean yet, so the
					// message is re-posted every 100 ms until compression fills it in.
					if (bean != null
							&& bean.getLocalPath_temp() != null) {
						// The bean in list is found by equal original local path rather than by
						// identity, and gets the temp path and GUID name of the upload entry.
						for (PatrolCompressImageLiveBean compressImageBean1 : list) {
							if (compressImageBean1
									.getLocalPath()
									.equals(uploadList.get(curFileCount)
											.getLocalPath())) {

								compressImageBean1
										.setLocalPath_temp(uploadList.get(
												curFileCount).getLocalPath_temp());
								compressImageBean1.setLocalPath_guid(uploadList.get(
										curFileCount).getLocalPath_guid());
								// When compression gave no GUID name, one is built from a new GUID
								// plus the original extension; "/sdcard/a/IMG_1.jpg" gives the
								// GUID followed by ".jpg".
								if (compressImageBean1.getLocalPath_guid() == null
										&& compressImageBean1.getLocalPath() != null) {
									compressImageBean1
											.setLocalPath_guid(GUID.getGUID()
													+ compressImageBean1.getLocalPath()
															.substring(
																	compressImageBean1.getLocalPath()
																			.lastIndexOf("."),
																	compressImageBean1.getLocalPath()
																			.length()));
								}
								// next runs as soon as this upload has been started, not when its
								// listener reports back, so several uploads can be in flight at
								// the same time.
								uploadFile_compressImages(compressImageBean1);
								next();
								break;
							}
						}
					} else {
						handler.sendEmptyMessageDelayed(1, 100);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 开始上传
	 *
	 */
	private void uploadFile_compressImages(
			final PatrolCompressImageLiveBean compressImageBean) {
		// The status is set to uploading first; every early return below replaces it with failed
		// and reports through changeData.
		compressImageBean.setUploadStatus(UploadStatus.uploading);
		String filePath = compressImageBean.getLocalPath_temp();
		String fullName = compressImageBean.getLocalPath_guid();
		// 有格式要求时，扩展名不在要求之内的图片直接上传失败
		if (compressImageBean.getUploadType() == PublishAttachType.TYPE_PIC) {
			// The extension after the last dot is lowercased, "/x/IMG.JPG" gives "jpg", and
			// checked with a substring test against format, so a format of "jpg,png" accepts
			// "png".
			if (!TextUtils.isEmpty(format)) {
				if (!format.contains(filePath
						.substring(filePath.lastIndexOf(".") + 1)
						.toLowerCase())) {
					showMyMessgae(format);
					compressImageBean.setUploadStatus(UploadStatus.failed);
					changeData(compressImageBean, false);
					return;
				}
			}
		} else if (compressImageBean.getUploadType() == PublishAttachType.TYPE_AUD) {
			File f = new File(filePath);
			// 20971520 is 20×1024×1024 bytes, matching the 20 MB message; File.length returns 0
			// for a file that does not exist.
			if (f.length() > 20971520L) {
				showMyMessgae("上传音频最大为20兆");
				compressImageBean.setUploadStatus(UploadStatus.failed);
				changeData(compressImageBean, false);
				return;
			}
		} else if (compressImageBean.getUploadType() == PublishAttachType.TYPE_VED) {
			File f = new File(filePath);
			// 104857600 is 100×1024×1024 bytes, matching the 100 MB video message.
			if (f.length() > 104857600L) {
				showMyMessgae("上传视频最大为100兆");
				compressImageBean.setUploadStatus(UploadStatus.failed);
				changeData(compressImageBean, false);
				return;
			}
		}
		// 压缩失败直接显示上传失败
		if (compressImageBean.isIsfailed()) {
			showMyMessgae("上传文件失败");
			compressImageBean.setUploadStatus(UploadStatus.failed);
			changeData(compressImageBean, false);
		} else {
			// 执行对应的上传方法
			if (compressImageBean.getUploadType() == PublishAttachType.TYPE_PIC) {
				// Pictures and audio share executeUploadTask with their own upload address and
				// download base; video goes through uploadFile, whose exceptions are turned into a
				// failed status here.
				executeUploadTask(Constants.getPicUploadUrl(),
						Constants.PIC_UPLOAD_BASE_URL
								+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
						filePath, fullName, compressImageBean);
			} else if (compressImageBean.getUploadType() == PublishAttachType.TYPE_AUD) {
				executeUploadTask(Constants.getAudioUploadUrl(),
						Constants.AUDIO_UPLOAD_BASE_URL
								+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
						filePath, fullName, compressImageBean);
			} else if (compressImageBean.getUploadType() == PublishAttachType.TYPE_VED) {
				try {
					uploadFile(compressImageBean);
				} catch (Exception e) {
					e.printStackTrace();
					showMyMessgae("上传视频文件失败");
					compressImageBean.setUploadStatus(UploadStatus.failed);
					changeData(compressImageBean, false);
				}
			}

		}
	}

	protected void showMyMessgae(String message) {
		// Does nothing when the fragment is detached, and any exception from the toast is printed
		// and dropped.
		if (getActivity() == null) {
			return;
		}
		try {
			BaseToastV.getInstance(getActivity().getApplicationContext())
					.showToastShort(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getImagePathFromUri(Uri fileUrl) {
		String fileName = null;
		Uri filePathUri = fileUrl;
		if (fileUrl != null) {
			// For a content URI the DATA column of the first row is read; the result stays null
			// when the cursor is empty or the column is absent, and a path not under /storage or
			// /mnt gets that prefix by SDK level.
			if (fileUrl.getScheme().toString().compareTo("content") == 0) {
				Cursor cursor = getActivity().getContentResolver().query(
						fileUrl, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					fileName = column_index < 0 ? null : cursor.getString(column_index);
					if (fileName != null && !fileName.startsWith("/storage")
							&& !fileName.startsWith("/mnt")) {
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
			} else if (fileUrl.getScheme().compareTo("file") == 0) {
				filePathUri.toString();
				fileName = filePathUri.toString().replace("file://", "");
				int index = fileName.indexOf("/sdcard");
				if (index != -1) {
					fileName = fileName.substring(index);
				}
				if (!fileName.startsWith("/mnt")
						&& !fileName.startsWith("/storage")) {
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
	 * 执行上传图片或音频任务
	 * 
	 * @param uploadurl
	 *            上传地址
	 * @param uploadBaseUrl
	 *            下载地址
	 * @param filePath
	 *            文件路径
	 * @param fileName
	 *            文件名称
	 * @param patrolCompressImageLiveBean
	 *            bean
	 */
	private void executeUploadTask(final String uploadurl,
			final String uploadBaseUrl, String filePath, String fileName,
			final PatrolCompressImageLiveBean patrolCompressImageLiveBean) {
		File file = new File(filePath);
		// The logged size is in whole kilobytes by integer division, so a 1500-byte file shows as
		// 1k.
		System.out.println("当前上传的图片：fileName=" + fileName + ";filePath=" + filePath
				+ ";file的大小为" + file.length() / 1024 + "k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl,
				uploadBaseUrl, filePath, fileName, new UploadListener() {
					private float allSize;

					@Override
					public void success(String info, String uploadSrc) {
						// A success callback with a null source is handled as a failure, including
						// removal of the temp files.
						if (uploadSrc != null) {
							patrolCompressImageLiveBean
									.setUploadStatus(UploadStatus.uploaded);
							// Pictures keep the returned address as the upload path, audio as the
							// MVP path.
							if (patrolCompressImageLiveBean.getUploadType() == PublishAttachType.TYPE_PIC) {
								patrolCompressImageLiveBean
										.setUploadPath(uploadSrc);
							} else if (patrolCompressImageLiveBean
									.getUploadType() == PublishAttachType.TYPE_AUD) {
								patrolCompressImageLiveBean
										.setUploadMVPPath(uploadSrc);
							}
						} else {
							showMyMessgae("上传图片失败");
							patrolCompressImageLiveBean
									.setUploadStatus(UploadStatus.failed);
							deletCompressImg(patrolCompressImageLiveBean);
						}
						changeData(patrolCompressImageLiveBean, false);
					}

					@Override
					public void setUploadedSize(float pross) {
						// allSize is held by this listener, so each upload's percentage uses its
						// own total; a total of zero shows 0.
						if (allSize != 0) {
							// Progress is a whole percentage of the total given to setUpAllSize;
							// 512 of 2048 gives 25.
							patrolCompressImageLiveBean
									.setProgress((int) (pross / allSize * 100));
						} else {
							patrolCompressImageLiveBean.setProgress(0);
						}
						changeData(patrolCompressImageLiveBean, false);
					}

					@Override
					public void setUpAllSize(float pross) {
						allSize = pross;
					}

					@Override
					public void failed(String info, Exception exception) {
						// On failure the bean is marked failed and its temp files are removed
						// before the UI is told.
						showMyMessgae("上传图片失败");
						patrolCompressImageLiveBean
								.setUploadStatus(UploadStatus.failed);
						deletCompressImg(patrolCompressImageLiveBean);
						changeData(patrolCompressImageLiveBean, false);
					}
				});
	}

	private void changeData(PatrolCompressImageLiveBean compressImageBean,
			boolean isDelete) {
		// Every call made from this class passes isDelete false and a temp value of "0".
		updateUi(compressImageBean, isDelete, "0");

	}

	/**
	 * 删除压缩图片
	 * 
	 * @param compressImageBean
	 */
	private void deletCompressImg(
			PatrolCompressImageLiveBean compressImageBean) {
		// The temp file is removed only when it differs from the original path, so a bean whose
		// compression failed, and whose temp path is its original, keeps its source file; the
		// video thumbnail is removed as well.
		if (!compressImageBean.getLocalPath_temp().equals(
				compressImageBean.getLocalPath())) {
			PatrolCompressImageLiveUtill.deleteTempImg(compressImageBean
					.getLocalPath_temp());
		}
		if (compressImageBean.getMVPImageUrl() != null) {
			PatrolCompressImageLiveUtill.deleteTempImg(compressImageBean
					.getMVPImageUrl());
		}
	}

	public void next() {
		// Advances past the bean just started and posts message 1 only while more beans remain in
		// uploadList.
		curFileCount++;
		if (curFileCount < uploadList.size()) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 上传视频文件
	 */
	private void uploadFile(final PatrolCompressImageLiveBean patrolCompressImageLiveBean) {
		// Both flags are reset for each video; only a successful file upload sets flag_file.
		flag_file = false;
		flag_pic = false;
		// The first frame is made before anything is sent; with no thumbnail the video fails at
		// once and no upload starts.
		String firstImageUrl = getFirstImageUrl(patrolCompressImageLiveBean);
		if (firstImageUrl == null) {
			showMyMessgae("上传图片失败");
			patrolCompressImageLiveBean.setUploadStatus(UploadStatus.failed);
			changeData(patrolCompressImageLiveBean, false);
			return;
		}
		patrolCompressImageLiveBean.setMVPImageUrl(firstImageUrl);
		// The video's temp file is sent under its GUID name to the picture upload address and
		// download base.
		UpLoadService.getInstance().executeRetryUploadTask(
				Constants.getPicUploadUrl(),
				Constants.PIC_UPLOAD_BASE_URL
						+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				patrolCompressImageLiveBean.getLocalPath_temp(),
				patrolCompressImageLiveBean.getLocalPath_guid(),
				new UploadListener() {
					private float allSize;

					@Override
					public void success(String info, String uploadSrc) {
						if (uploadSrc != null) {
							flag_file = true;
							patrolCompressImageLiveBean
									.setUploadStatus(UploadStatus.uploaded);
							patrolCompressImageLiveBean
									.setUploadMVPPath(uploadSrc);
						} else {
							showMyMessgae("上传视频文件失败");
							patrolCompressImageLiveBean
									.setUploadStatus(UploadStatus.failed);
							deletCompressImg(patrolCompressImageLiveBean);
						}
						changeData(patrolCompressImageLiveBean, false);
					}

					@Override
					public void setUploadedSize(float pross) {
						// Once the bean has been marked failed elsewhere, the next progress
						// callback stops the transfer, keyed by its temp path, instead of updating
						// the progress.
						if (patrolCompressImageLiveBean.getUploadStatus() == UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									patrolCompressImageLiveBean
											.getLocalPath_temp());
						} else {
							if (allSize != 0) {
								patrolCompressImageLiveBean
										.setProgress((int) (pross / allSize * 100));
							} else {
								patrolCompressImageLiveBean.setProgress(0);
							}
							changeData(patrolCompressImageLiveBean, false);
						}
					}

					@Override
					public void setUpAllSize(float pross) {
						allSize = pross;
					}

					@Override
					public void failed(String info, Exception exception) {
						// This failure path reports the error and redraws but removes no temp
						// files, unlike the null-source branch of success.
						showMyMessgae("上传视频文件失败");
						patrolCompressImageLiveBean
								.setUploadStatus(UploadStatus.failed);
						changeData(patrolCompressImageLiveBean, false);
					}
				});

	}
	/**
	 * Writes the video's first frame as a JPEG at quality 50 next to the video, named as the video
	 * path without its extension + "_50_" + GUID + ".jpg", then compresses it with the same limits
	 * as COMPRESS and MIN and returns the compressed temp path, or null when the video
	 * gives no thumbnail.
	 */
	public String getFirstImageUrl(PatrolCompressImageLiveBean compressImageBean) {
		String path = compressImageBean.getLocalPath();
		String uuid = GUID.getGUID();
		String newPath = path.substring(0, path.lastIndexOf("."))
				+ "_50_" + uuid + ".jpg";
		// The video thumbnail comes from ThumbnailUtils; a null bitmap ends the method before any
		// file is written.
		Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path, 1);
		if (firstImage == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The JPEG bytes are buffered in memory and the bean takes the thumbnail's size; any file
		// already at the new path is deleted before writing.
		firstImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		compressImageBean.setWidth(firstImage.getWidth());
		compressImageBean.setHeight(firstImage.getHeight());
		File f = new File(newPath);
		if (f.exists()) {
			f.delete();
		}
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
		// The bitmap is recycled only after its bytes are written and its size is read; it cannot
		// be drawn afterwards.
		firstImage.recycle();
		PatrolCompressImageLiveBean bean = new PatrolCompressImageLiveUtill()
				.compressImage(newPath, 50,
						150);

		return bean.getLocalPath_temp();
	}

	public void showDeleteDialog(final PatrolCompressImageLiveBean bean) {
		// Each call builds a new dialog, and the field keeps the latest one so the button
		// listeners can dismiss it.
		deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
		View alert = View.inflate(getActivity(),
				R.layout.patrol_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		// Pictures keep the title from the layout; only audio and video get their own delete text.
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
			public void onClick(View v) {
				deleteFile(bean);
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setContentView(alert);
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.show();
	}

	public void initGridAdapter(String isdelete, PublishAttachType uploadType) {
	};

	public void deleteFile(PatrolCompressImageLiveBean bean) {
		// The compressed temp file is removed only when it is not the original file.
		if (bean.getLocalPath_temp() != null
				&& !bean.getLocalPath_temp().equals(bean.getLocalPath())) {
			PatrolCompressImageLiveUtill.deleteTempImg(bean.getLocalPath_temp());
		}
		// For a bean that was already started, uploaded or failed, the cursor is lowered by one
		// with a floor of 0, so after removal from uploadList it still points at the next bean; a
		// cursor of 3 becomes 2.
		if (bean.getUploadStatus() == UploadStatus.uploaded
				|| bean.getUploadStatus() == UploadStatus.uploading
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
			this.setMVPAudioBean(null);
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			this.setMVPVideoBean(null);
		}
		// A transfer is stopped only while the bean is still uploading, keyed by its temp path,
		// and the video thumbnail's transfer and file are stopped and removed as well.
		if (bean.getUploadStatus() == UploadStatus.uploading
				&& bean.getLocalPath_temp() != null) {
			UpLoadService.getInstance().stopUpload(bean.getLocalPath_temp());
		}
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(bean.getMVPImageUrl());
			PatrolCompressImageLiveUtill.deleteTempImg(bean.getMVPImageUrl());
		}
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			// Removing audio also calls the cancleDeal hook without a message.
			this.cancleDeal(false);
		}
		// The "1" flag tells the subclass's initGridAdapter that this refresh follows a delete.
		initGridAdapter("1", bean.getUploadType());
	}

	/**
	 * 启动图片查看器
	 * 
	 * @param position
	 */
	public void startImageShow(int position) {
		// tempList is rebuilt from imageList on each call, and position must index imageList, not
		// the mixed list.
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
		this.getActivity().startActivity(intent);
	}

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

	public void cancleDeal(boolean isShowMsg) {

	};

	public void getSysNum(Context mContext) {
		// The context is cast to Activity, so it must be one; the window's display metrics give
		// the width and height in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

}
