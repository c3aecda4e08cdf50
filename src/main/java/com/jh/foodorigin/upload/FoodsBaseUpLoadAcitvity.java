/*
 * Base activity for attaching pictures, audio and video to a form, compressing them and uploading
 * them one at a time. compressImages compresses every bean in list on a background thread and then
 * posts message 1 to handler. The handler walks uploadList by the index curFileCount, copies each
 * bean's compressed path and upload name onto the matching bean in list, and starts its upload
 * through UpLoadService. Upload listeners record status, progress and server paths on the bean and
 * report every change through updateUi. A video is sent as two uploads, the file and a first-frame
 * thumbnail, and counts as uploaded only once both have succeeded.
 */
package com.jh.foodorigin.upload;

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
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.cache.FileCache;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.foodorigin.activity.FoodsBaseFragmentActivity;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.upload.utils.CameraCanUseUtils;
import com.jh.foodorigin.upload.utils.Constants;
import com.jh.foodorigin.upload.utils.FoodsCompressImageUtill2;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.util.GUID;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Subclasses must implement updateUi to redraw an attachment whenever its status or progress
 * changes. initGridAdapter and cancleDeal are empty hooks here that subclasses can override.
 */
public abstract class FoodsBaseUpLoadAcitvity extends FoodsBaseFragmentActivity {
	public static int flagPath = 0;
	protected int oldFileCount;// 之前保存的
	protected ArrayList<FoodsCompressImageBean> list_grid;
	protected ArrayList<FoodsCompressImageBean> list_grid1;
	protected ArrayList<FoodsCompressImageBean> list_grid2;
	protected ArrayList<FoodsCompressImageBean> imageList_grid;
	protected ArrayList<FoodsCompressImageBean> imageList_grid1;
	protected ArrayList<FoodsCompressImageBean> imageList_grid2;
	protected ArrayList<FoodsCompressImageBean> uploadList_grid;
	protected ArrayList<FoodsCompressImageBean> uploadList_grid1;
	protected ArrayList<FoodsCompressImageBean> uploadList_grid2;
	/**
	 * Set by choiceFromPhotoes to the file the camera app is asked to write the photo to.
	 */
	protected String cameraPath = "";
	/**
	 * Request code that choiceFromPhotoes passes when it launches the camera.
	 */
	public static final int CHOOSE_CAPTURE = 546;
	/**
	 * JPEG quality for the video thumbnail. It is also part of the thumbnail file name and is
	 * passed to compressImage.
	 */
	public static final int COMPRESS = 50;//压缩默认是50
	public static final int MIN = 150;

	public FoodsPicView.PublishAttachType uploadType = FoodsPicView.PublishAttachType.TYPE_PIC;//当前上传文件的类型
	protected String orgId;
	protected int identity;//当前的身份
	protected boolean isPaused = false;//页面是否不可见了
	/**
	 * Kept in a field so that the dialog's own click listeners can dismiss it. Each
	 * showDeleteDialog call replaces it.
	 */
	private Dialog deleteDialog;

	/**
	 * Holds every attached bean. imageList holds only pictures, as deleteFile shows, and
	 * uploadList is the queue that curFileCount indexes.
	 */
	protected ArrayList<FoodsCompressImageBean> list; //拍照图片集合
	protected ArrayList<FoodsCompressImageBean> imageList;
	protected ArrayList<FoodsCompressImageBean> uploadList;
	protected FoodsCompressImageBean mvpAudioBean; //选取的音频
	protected FoodsCompressImageBean mvpVideoBean; //选取的视频
	/**
	 * Index into uploadList of the bean the handler uploads next. A value of -1 is read as 0.
	 * deleteFile lowers it through setCurrentCount.
	 */
	public int curFileCount = 0;
	public ArrayList<String> tempList = new ArrayList<>();
	/**
	 * Total size of the current upload, reported through setUpAllSize and used as the divisor for
	 * progress. One field serves every listener in this class.
	 */
	private float allSize;
	int width = 0;
	int height = 0;
	/**
	 * Success flags for the two halves of a video upload. Whichever success callback runs second
	 * marks the bean as uploaded.
	 */
	private boolean flag_file;
	private boolean flag_pic;
	private String format;

	/**
	 * When the permission component is present, the camera permission is requested first and
	 * CameraIntentCallback receives the intent and request code. If the lookup returns null, no
	 * activity is started. Without the component, the activity is started directly.
	 */
	public void startActivityForResultNew(Intent intent,int requestCode){
		if(Components.hasComponent("permissionmanager")){
			IPermissionControl permissionControl = (IPermissionControl) ImplerControl.getInstance().getImpl("permissionmanager", "IPermissionControl", null);
			if(permissionControl !=null){
				permissionControl.requestPermission(getActivity(), Manifest.permission.CAMERA, new CameraIntentCallback(this, intent, requestCode));
			}
		}else{
			startActivityForResult(intent,requestCode);
		}
	}


	// 获取图片属性，目前用于获取图片的旋转角度
	public int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to a clockwise angle of 90, 180 or 270. Any other tag
		// value, or a file that cannot be read, gives 0.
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
		// Returns a new bitmap and leaves the input untouched. For example, a 400x300 image
		// rotated by 90 comes back as 300x400.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	// 保存图片
	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		// Writes the bitmap as PNG, for which the quality value is ignored. Failures to flush or
		// close are only printed, but failing to open the file is rethrown to the caller.
		File f = new File(bitName);
		f.createNewFile();
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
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
	
	/***
	 * 压缩图片所需的子线程
	 *
	 * @param comPress
	 * @param min
	 */
	protected void compressImages(final int comPress, final int min) {
		// Compression runs off the main thread. The only result sent back to the main thread is
		// the message that starts the upload chain.
		Thread t = new Thread() {
			public void run() {
				ArrayList<FoodsCompressImageBean> temporaryList = new ArrayList<FoodsCompressImageBean>();
				// Iterating over a snapshot means beans added to list while this runs are not
				// touched. The snapshot holds the same bean objects, so the setters below update
				// the beans in list.
				temporaryList.addAll(list);
				for (int i = 0; i < temporaryList.size(); i++) {
					// Beans already marked "1" are skipped, so calling this again compresses only
					// the newly added beans.
					if(!"1".equals(temporaryList.get(i).getIsCompress())){
						try {
							FoodsCompressImageBean compressImageBean = new FoodsCompressImageUtill2().compressImage(temporaryList.get(i).getLocalPath(), comPress, min);
							temporaryList.get(i).setLocalPath_temp(compressImageBean.getLocalPath_temp());
							temporaryList.get(i).setLocalPath_guid(compressImageBean.getLocalPath_guid());
							temporaryList.get(i).setIsfailed(compressImageBean.isIsfailed());
							temporaryList.get(i).setWidth(compressImageBean.getWidth());
							temporaryList.get(i).setHeight(compressImageBean.getHeight());
							temporaryList.get(i).setIsCompress("1");
						} catch (Exception e) {
							e.printStackTrace();
							// Falling back to the original path gives the bean a non-null temp
							// path. Without it, the handler would keep polling for this bean every
							// 100 ms.
							temporaryList.get(i).setIsfailed(true);
							if (temporaryList.get(i).getLocalPath_temp() == null) {
								temporaryList.get(i).setLocalPath_temp(temporaryList.get(i).getLocalPath());
							}
						}
					}
				}
				// Sent once, after the whole batch is done, to start uploading from the current
				// index.
				handler.sendEmptyMessage(1);
			};
		};
		t.start();
	}
	
	// 逐个上传已压缩的文件，未压缩完时稍后重试
	public Handler handler = new Handler() {    //实例化handler对象
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The chain ends once the index passes the end of uploadList.
				if (curFileCount < uploadList.size()) {
					curFileCount = (curFileCount == -1 ? 0 : curFileCount);

                    FoodsCompressImageBean compressImageBean = uploadList
                            .get(curFileCount);
                    // A bean that has not been compressed yet is checked again after 100 ms, and
                    // the index stays where it is until it is ready.
                    if (compressImageBean==null||compressImageBean.getLocalPath_temp() == null) {
                        handler.sendEmptyMessageDelayed(1, 100);
                        return;
                    }
                    // The bean in uploadList is matched by original path to the bean in list. Only
                    // the first match is uploaded. If nothing matches, the index is not advanced
                    // and no further message is posted.
                    for (FoodsCompressImageBean bean : list) {
                        if (bean.getLocalPath().equals(
                                uploadList.get(curFileCount).getLocalPath())) {
                            bean.setLocalPath_temp(uploadList
                                    .get(curFileCount)
                                    .getLocalPath_temp());
                            bean.setLocalPath_guid(uploadList
                                    .get(curFileCount)
                                    .getLocalPath_guid());
                            // The upload name is a new GUID plus the original extension. For
                            // example, "/dcim/a.jpg" becomes "<guid>.jpg".
                            if (bean.getLocalPath_guid() == null && bean.getLocalPath() != null) {
                                bean.setLocalPath_guid(GUID
                                        .getGUID()
                                        + bean.getLocalPath().substring(
                                        bean.getLocalPath().lastIndexOf("."),
                                        bean.getLocalPath().length()));
                            }
                            // The upload is asynchronous, so next() queues the following bean
                            // without waiting for this one to finish.
                            uploadFile_compressImages(bean);
                            next();
                            break;
                        }
                    }
					
				}
				break;
			default:
				break;
			}
		};
	};

	/***
	 * 描述：显示消息，使用Toast显示
	 * 
	 * @param message
	 */
	protected void showMyMessgae(final String message) {
		if (getActivity() != null) {
			try {
				BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 根据Uri获取图片绝对路径
	 * 
	 * @param fileUrl
	 * @return
	 */
	public String getImagePathFromUri(Uri fileUrl) {
		String fileName = null;
		Uri filePathUri = fileUrl;
		if (fileUrl != null) {
			if (fileUrl.getScheme().toString().compareTo("content") == 0)
			{ // content://开头的uri
				Cursor cursor = getActivity().getContentResolver().query(fileUrl, null, null, null, null);
				try {
				if (cursor != null && cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndexOrThrow(Media.DATA);
					fileName = cursor.getString(column_index); // 取出文件路径
					if (!fileName.startsWith("/storage") && !fileName.startsWith("/mnt")) {
						// ICE_CREAM_SANDWICH_MR1 is API 15, so /storage is used from API 16 onward
						// and /mnt before that.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							fileName = "/storage" + fileName;
						} else {
							fileName = "/mnt" + fileName;
						}
					}
					cursor.close();
				}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			} else if (fileUrl.getScheme().compareTo("file") == 0)
			{ // file:///开头的uri
				fileName = filePathUri.toString().replace("file://", ""); // 替换file://
				int index = fileName.indexOf("/sdcard");
				if (index != -1) {
					fileName = fileName.substring(index);
				}
				if (!fileName.startsWith("/mnt") && !fileName.startsWith("/storage")) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						fileName = "/storage" + fileName;
					} else {
						fileName = "/mnt" + fileName;
					}
				}
			}
		}
		return fileName;
	}
	
	/***
	 * 图片上传
	 * 
	 */
	private void executeUploadTask(String uploadurl,String downloadurl,String filePath, String fileName,
			final FoodsCompressImageBean bean) {
		// Uploads pictures and audio. On success, the returned server path goes to UploadPath for
		// a picture or to UploadMVPPath for audio. A null server path is handled like a failure:
		// the bean is marked failed and its temporary files are deleted.
		File file = new File(filePath);
		System.out.println("当前上传的图片：fileName="+fileName+";filePath="+filePath+";file的大小为"+file.length()/1024+"k");
		UpLoadService.getInstance().executeRetryUploadTask(
				uploadurl,downloadurl,
				filePath, fileName, new UploadListener() {

					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
							if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
								bean.setUploadPath(uploadSrc);
							} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
								bean.setUploadMVPPath(uploadSrc);
							}
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean,false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// Until setUpAllSize has reported a total, progress stays at 0 rather than
						// dividing by zero. For example, 512 of 2048 bytes gives 25.
						if (allSize != 0) {
							bean.setProgress((int) ((uploadedSize / allSize) * 100));
						} else {
							bean.setProgress(0);
						}
						changeData(bean,false);
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean,false);
					}
				});
	}




	/**
	 *
	 * 压缩完文件上传
	 *
	 */
	private void uploadFile_compressImages(FoodsCompressImageBean bean) {
		// Beans already uploaded are skipped, so running through the queue again does not send
		// them twice.
		if (bean.getUploadStatus() != FoodsPicView.UploadStatus.uploaded) {
			bean.setUploadStatus(FoodsPicView.UploadStatus.uploading);
			String filePath = bean.getLocalPath_temp();
			String fullName = bean.getLocalPath_guid();
			if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
				// The extension after the last dot, in lower case, must appear somewhere in
				// format. For example, with format "jpg,png", "a.JPG" gives "jpg" and passes. An
				// empty format allows any extension.
				if (!TextUtils.isEmpty(format) && !(format.contains(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase()))) {
					showMyMessgae(format);
					bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
					changeData(bean,false);
					return;
				}
			} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
				File f = new File(filePath);
				// 20 MB is 20,971,520 bytes. A larger audio file is rejected before anything is
				// sent.
				if(f.length()>1024*1024*20){
					showMyMessgae("上传音频最大为20兆");
					bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
					changeData(bean,false);
					return;
				}
			} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
				File f = new File(filePath);
				// 100 MB is 104,857,600 bytes for video.
				if(f.length()>1024*1024*100){
					showMyMessgae("上传视频最大为100兆");
					bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
					changeData(bean,false);
					return;
				}
			}
			// Beans whose compression threw are reported as failed here and never uploaded, even
			// though they fell back to the original path.
			if (bean.isIsfailed()) {
				showMyMessgae("上传图片失败");
				bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
				changeData(bean,false);
			} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
				// The second argument is the download address prefix for the stored file. Video
				// goes to uploadFile, which needs a second upload for its thumbnail.
				executeUploadTask(Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL+"Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=" , filePath, fullName, bean);
			}else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
				executeUploadTask(Constants.getAudioUploadUrl(), Constants.AUDIO_UPLOAD_BASE_URL+"Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=" , filePath, fullName, bean);
			} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
				uploadFile(bean);
			}
		}
	}
	
	/**
	 * Every status and progress change reaches updateUi with the parameter "0" and the given
	 * delete flag.
	 */
	private void changeData(final FoodsCompressImageBean bean,boolean del) {
		String sourse = "0";
		updateUi(bean, del, sourse);
	}
	
	/**  
	 * 删除压缩生成的临时文件
	 */
	private void deletCompressImg(FoodsCompressImageBean compressImageBean) {
		// The temporary file is deleted only when it differs from the original, so a fallback to
		// the user's own file never removes it. A video thumbnail is deleted as well.
		if (!compressImageBean.getLocalPath_temp().equals(
				compressImageBean.getLocalPath())) {
			FoodsCompressImageUtill2.deleteTempImg(compressImageBean
					.getLocalPath_temp());
		}
		if (compressImageBean.getMVPImageUrl() != null) {
			FoodsCompressImageUtill2.deleteTempImg(compressImageBean
					.getMVPImageUrl());
		}
	}
	/**
	 * Advances the queue and posts the next message only while beans remain.
	 */
	public void next() {
		curFileCount = curFileCount + 1;
		if (curFileCount < uploadList.size()) {
			handler.sendEmptyMessage(1);
		}
    }
	/**
	 * Both flags are reset before the two uploads start. The thumbnail is built on the calling
	 * thread before either upload begins.
	 */
	private void uploadFile(final FoodsCompressImageBean bean) {
		flag_pic = false;
		flag_file = false;
		String thenumFile = getFirstImageUrl(bean);
		bean.setMVPImageUrl(thenumFile);
		UpLoadService.getInstance().executeRetryUploadTask(
				Constants.getVideoUploadUrl(), Constants.VIDEO_UPLOAD_BASE_URL+"Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getLocalPath_temp(), bean.getLocalPath_guid(),
				new UploadListener() {
					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							flag_file = true;
							if (flag_pic) {
								bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
							}
							bean.setUploadMVPPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean,false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// Once the bean has failed, for example because its thumbnail upload
						// failed, the video upload is stopped by its temp-path key instead of
						// reporting further progress.
						if (bean.getUploadStatus() == FoodsPicView.UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getLocalPath_temp());
						} else {
							if (allSize != 0) {
								bean.setProgress((int) ((uploadedSize / allSize) * 100));
							} else {
								bean.setProgress(0);
							}
							changeData(bean,false);
						}
					}

					@Override
					public void setUpAllSize(float uploadedSize) {
						allSize = uploadedSize;
					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
						changeData(bean,false);
					}
				});

		// The thumbnail is uploaded under a new GUID plus the extension of the compressed
		// thumbnail path.
		String file_name = GUID.getGUID()
				+ thenumFile.substring(thenumFile.lastIndexOf("."),
				thenumFile.length());
		UpLoadService.getInstance().executeRetryUploadTask(
				Constants.getPicUploadUrl(), Constants.PIC_UPLOAD_BASE_URL+"Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
				bean.getMVPImageUrl(), file_name, new UploadListener() {
					@Override
					public void success(String filePath, String uploadSrc) {
						if (uploadSrc != null) {
							flag_pic = true;
							if (flag_file) {
								bean.setUploadStatus(FoodsPicView.UploadStatus.uploaded);
							}
							bean.setUploadPath(uploadSrc);
						} else {
							showMyMessgae("上传图片失败");
							bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
							deletCompressImg(bean);
						}
						changeData(bean,false);
					}

					@Override
					public void setUploadedSize(float uploadedSize) {
						// The thumbnail upload reports no progress. Its callback is used only to
						// stop the upload and delete the temporary files once the bean has failed.
						if (bean.getUploadStatus() == FoodsPicView.UploadStatus.failed) {
							UpLoadService.getInstance().stopUpload(
									bean.getMVPImageUrl());
							deletCompressImg(bean);
						}
					}

					// Left empty so that the thumbnail's size does not overwrite allSize, which
					// the video's progress divides by.
					@Override
					public void setUpAllSize(float uploadedSize) {

					}

					@Override
					public void failed(String filePath, Exception e) {
						showMyMessgae("上传图片失败");
						bean.setUploadStatus(FoodsPicView.UploadStatus.failed);
						deletCompressImg(bean);
						changeData(bean,false);
					}
				});
	}

	// 生成视频首帧缩略图并压缩，返回压缩后的路径
	public String getFirstImageUrl(FoodsCompressImageBean bean) {
		// For example, "/v/clip.mp4" is written to "/v/clip_50_<guid>.jpg". Kind 1 is the mini
		// thumbnail size. The bean's width and height are taken from the thumbnail. The file is
		// then compressed again, and the returned path is that second, compressed copy.
		String path = bean.getLocalPath();
		String guid = GUID.getGUID();
		String newPath = path.substring(0, path.lastIndexOf(".")) + "_"
				+ COMPRESS + "_" + guid + ".jpg";
		Bitmap firstImage = ThumbnailUtils.createVideoThumbnail(path, 1);
		// 这里压缩图片
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		firstImage.compress(Bitmap.CompressFormat.JPEG, COMPRESS, baos);
		bean.setWidth(firstImage.getWidth());
		bean.setHeight(firstImage.getHeight());
		File f = new File(newPath);
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			baos.writeTo(out);
			baos.flush();
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		firstImage.recycle();
		FoodsCompressImageBean compressImageBean = new FoodsCompressImageUtill2().compressImage(newPath, COMPRESS,MIN);
		return compressImageBean.getLocalPath_temp();
	}

	/**
	 * The title is changed only for audio and video. Pictures keep the title set in the layout.
	 * Tapping outside the dialog cancels it without deleting anything.
	 */
	public void showDeleteDialog(final FoodsCompressImageBean bean) {
		deleteDialog = new Dialog(getActivity(), R.style.process_dialog);
		View alert = View.inflate(getActivity(), R.layout.foods_upload_ph_dialog_del_layout, null);
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
			tv_title.setText(getActivity().getString(R.string.foods_delete_audio));
		} else if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) {
			tv_title.setText(getActivity().getString(R.string.foods_delete_video));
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

	/**
	 * Empty hook. deleteFile calls it with "1" after removing a bean.
	 */
	public void initGridAdapter(String flagPath, FoodsPicView.PublishAttachType uploadType, String flag_num) {
	}

	/**
	 * Deletes the temporary file unless it is the original. It then removes the bean from every
	 * list, stops any upload still running and rebuilds the grid.
	 */
	public void deleteFile(FoodsCompressImageBean bean) {
		if (bean.getLocalPath_temp() != null
				&& !bean.getLocalPath_temp().equals(bean.getLocalPath())) {
			FoodsCompressImageUtill2.deleteTempImg(bean
					.getLocalPath_temp());
		}
		if (bean.getUploadStatus() == FoodsPicView.UploadStatus.uploaded
				|| bean.getUploadStatus() == FoodsPicView.UploadStatus.uploading
				|| bean.getUploadStatus() == FoodsPicView.UploadStatus.failed) {
			// Lowers the same index the handler uses for uploadList, and never below 0. The bean
			// is removed from uploadList just below, which moves every later bean down one slot.
			if (getCurrentCount() > 0){
				setCurrentCount(getCurrentCount()-1);
			}
		}
		list.remove(bean);
		uploadList.remove(bean);
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_PIC) {
			imageList.remove(bean);
		}
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) { // 还原录音按钮
			setMVPAudioBean(null);
		}
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_VED) { // 还原摄像按钮
			setMVPVideoBean(null);
		}
		// UpLoadService identifies uploads by file path, so the stop call uses the same temp path
		// the upload was started with.
		if (bean.getUploadStatus() == FoodsPicView.UploadStatus.uploading
				&& bean.getLocalPath_temp() != null) {
			UpLoadService.getInstance().stopUpload(
					bean.getLocalPath_temp());
			
		}
		if (bean.getMVPImageUrl() != null) {
			UpLoadService.getInstance().stopUpload(
					bean.getMVPImageUrl());	
			FoodsCompressImageUtill2.deleteTempImg(bean
					.getMVPImageUrl());
		}
		// Only audio deletion calls the cancel hook.
		if (bean.getUploadType() == FoodsPicView.PublishAttachType.TYPE_AUD) {
			cancleDeal(false);
		}
		initGridAdapter("1", bean.getUploadType(), bean.getImageFlag());
	}
	
	/**
	 * 打开图片预览
	 *
	 * @param position
	 */
	public void startImageShow(int position) {
		// position is an index into imageList. The viewer receives the selected path plus every
		// picture path in order. tempList is cleared first so that paths from an earlier call are
		// not carried over.
		tempList.clear();
		for(FoodsCompressImageBean bean : imageList){
			tempList.add(bean.getLocalPath()); 
		}
		Intent intent = new Intent();
		intent.putExtra("image", imageList.get(position).getLocalPath());
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(getActivity(), ImageShowActivity.class);
		ImageLoader.getInstance(this).clearTmpImageView(this);
		ImageLoader.getInstance(getActivity()).clearLoad();
				startActivity(intent);
	}
	
	/**
	 * compressFile receives the delete flag from changeData, and parameter is always "0" when
	 * called from this class.
	 */
	public abstract void updateUi(FoodsCompressImageBean compressImageBean,
			boolean compressFile, String parameter);

	public Activity getActivity() {
		return this;
	}
	
	public int getCurrentCount() {
		return curFileCount;
	}
	public void setCurrentCount(int curFileCount) {
		this.curFileCount = curFileCount;
	}
	public void setMVPAudioBean(FoodsCompressImageBean compressImageBean) {
		this.mvpAudioBean = compressImageBean;
	}
	public FoodsCompressImageBean getMVPAudioBean() {
		return mvpAudioBean;
	}
	
	public void setMVPVideoBean(FoodsCompressImageBean compressImageBean) {
		this.mvpVideoBean = compressImageBean;
	}
	
	public FoodsCompressImageBean getMVPVideoBean() {
		return mvpVideoBean;
	}

	/***
	 * 音频取消上传后进行处理
	 *
	 * @param reUpload
	 */
	public void cancleDeal(boolean reUpload) {

	}
	
	/**
	 * The context must be an Activity because of the cast. The screen size is stored in pixels in
	 * width and height.
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
	/**
	 * Requires a network connection, then launches the camera. The photo is written to a file in
	 * the image cache named after the user id and the current time in milliseconds. If the camera
	 * cannot be used, a message is shown and the app's settings page is opened.
	 */
	public void choiceFromPhotoes() {
		if (!NetUtils.isNetworkConnected(getActivity().getApplicationContext())) {
			showMessage(this, "网络连接失败");
		} else {
			if(CameraCanUseUtils.isCameraCanUse()){
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				cameraPath = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(
						ILoginService.getIntance().getLoginUserId()+String.valueOf(System.currentTimeMillis()),
						FileCache.FileEnum.IMAGE);
				File tmpFile = new File(cameraPath);
				if (tmpFile != null) {
					// Any existing file at that path is deleted so that the camera writes a fresh
					// one.
					if (tmpFile.exists()) {
						tmpFile.delete();
					}
					Uri outputFileUri = Uri.fromFile(tmpFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResultNew(intent, CHOOSE_CAPTURE);
				}
			}else{
				showMessage(this, "没相机权限，请到应用程序权限管理开启权限");
				CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only passes the result to the superclass. The CHOOSE_CAPTURE result is not handled in
		// this class.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
