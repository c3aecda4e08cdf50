package com.jh.editshare.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.utils.GetImgPathUtil;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.util.GUID;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;

/**
 * Picks a picture for the activity (camera: request code 0, album: 1, album for a QR code: 2001),
 * turns the result into a local file and uploads it to the file service.
 */
public class UploadImageHelper {
	/** 拍照 */
	public static final int REQUEST_TAKE_PHOTO = 0;
	/** 本地相册 */
	public static final int REQUEST_CHOOSE = 1;
	/** 本地相册选二维码 */
	public static final int REQUEST_CHOOSE_QRCODE = 2001;

	private Activity mActivity;
	private String mTakePhotoPath;

	public UploadImageHelper(Activity activity) {
		mActivity = activity;
	}

	/** 弹框选择拍照或本地相册 */
	public void setImageByTakeAndChoose() {
		String[] items = { mActivity.getString(R.string.res_label_take_photo),
				mActivity.getString(R.string.res_label_photo_album) };
		new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					takePhoto();
				} else {
					choose(REQUEST_CHOOSE);
				}
			}
		}).setNegativeButton(R.string.cancel, null).show();
	}

	/** 从本地相册选二维码图片 */
	public void setImageByChoose() {
		choose(REQUEST_CHOOSE_QRCODE);
	}

	private void choose(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		mActivity.startActivityForResult(intent, requestCode);
	}

	private void takePhoto() {
		File dir = new File(FileUtils.STORAGE_PATH_CACHE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Each photo gets its own file, read back through getTakePhotoPath when the camera returns.
		mTakePhotoPath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTakePhotoPath)));
		if (Components.hasComponent("permissionmanager")) {
			IPermissionControl control = (IPermissionControl) ImplerControl.getInstance()
					.getImpl("permissionmanager", "IPermissionControl", null);
			if (control != null) {
				control.requestPermission(mActivity, Manifest.permission.CAMERA,
						new CameraIntentCallback(mActivity, intent, REQUEST_TAKE_PHOTO));
			}
		} else {
			mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		}
	}

	/** 最近一次拍照的文件路径，未拍照时为 null */
	public String getTakePhotoPath() {
		return mTakePhotoPath;
	}

	/** 相册返回的 Uri 对应的本地文件路径 */
	public String getPath(Uri uri) {
		return GetImgPathUtil.getPath(mActivity, uri);
	}

	/** 解码图片的边长上限：屏幕宽度 */
	public int getBitMapSize() {
		return mActivity.getResources().getDisplayMetrics().widthPixels;
	}

	/** 照片 EXIF 记录的旋转角度 */
	public int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 按角度旋转图片；角度为 0 时返回原图 */
	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		if (bitmap == null || angle == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 上传到文件服务，结果回调 listener */
	public void uploadImageToFileService(String localPath, String name, UploadListener listener) {
		new UploadFile(localPath, name, GUID.getGUID(), listener).doTask();
	}
}
