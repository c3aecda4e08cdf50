package com.jh.publish.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.publish.adapter.PublishBaseAdapter;
import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.domain.CompressImageUtill2;
import com.jh.publish.utils.Constants;
import com.jh.publish.view.PublishPicView.PublishAttachType;
import com.jh.publish.view.PublishPicView.UploadStatus;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the publish screens: list holds every attachment shown, imageList the pictures,
 * uploadList the upload queue. compressImages makes the copies to send, then message 1 on
 * handler uploads the queue one file after the other from curFileCount on.
 */
public class PublishBaseActivity extends BaseCollectFragmentActivity {

	protected void showToast(int resId) {
		BaseToastV.getInstance(getApplicationContext()).showToastShort(getString(resId));
	}
	private static final String GET_FILE = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=";
	protected ArrayList<CompressImageBean> list;
	protected ArrayList<CompressImageBean> uploadList;
	protected ArrayList<CompressImageBean> imageList;
	protected PublishBaseAdapter adapter;
	private CompressImageBean mvpAudioBean;
	private CompressImageBean mvpVideoBean;
	private int curFileCount = 0;
	private MediaPlayer player;

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 1 || uploadList == null || curFileCount >= uploadList.size()) {
				return;
			}
			CompressImageBean bean = uploadList.get(curFileCount);
			if (bean == null || bean.getLocalPath_temp() == null) {
				// not compressed yet
				sendEmptyMessageDelayed(1, 100);
				return;
			}
			upload(bean);
			curFileCount++;
			if (curFileCount < uploadList.size()) {
				sendEmptyMessage(1);
			}
		}
	};

	/**
	 * Compresses the pictures of the queue that have no copy yet, then starts the upload.
	 */
	protected void compressImages(final int comPress, final int min) {
		new Thread() {
			public void run() {
				ArrayList<CompressImageBean> pending = new ArrayList<CompressImageBean>(uploadList);
				for (CompressImageBean bean : pending) {
					if (bean.getUploadType() == PublishAttachType.TYPE_PIC
							&& bean.getUploadStatus() == UploadStatus.pre
							&& (bean.getLocalPath_temp() == null || bean.getLocalPath_temp().equals(bean.getLocalPath()))) {
						CompressImageBean copy = new CompressImageUtill2().compressImage(bean.getLocalPath(), comPress, min);
						bean.setLocalPath_temp(copy.getLocalPath_temp());
						bean.setWidth(copy.getWidth());
						bean.setHeight(copy.getHeight());
					}
				}
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	private void upload(final CompressImageBean bean) {
		if (bean.getUploadStatus() == UploadStatus.uploaded) {
			return;
		}
		bean.setUploadStatus(UploadStatus.uploading);
		String filePath = bean.getLocalPath_temp();
		String name = GUID.getGUID() + (filePath.lastIndexOf('.') > 0 ? filePath.substring(filePath.lastIndexOf('.')) : "");
		String uploadUrl;
		String downloadUrl;
		if (bean.getUploadType() == PublishAttachType.TYPE_AUD) {
			uploadUrl = Constants.getAudioUploadUrl();
			downloadUrl = Constants.AUDIO_UPLOAD_BASE_URL + GET_FILE;
		} else if (bean.getUploadType() == PublishAttachType.TYPE_VED) {
			uploadUrl = Constants.getVideoUploadUrl();
			downloadUrl = Constants.VIDEO_UPLOAD_BASE_URL + GET_FILE;
		} else {
			uploadUrl = Constants.getPicUploadUrl();
			downloadUrl = Constants.PIC_UPLOAD_BASE_URL + GET_FILE;
		}
		UpLoadService.getInstance().executeRetryUploadTask(uploadUrl, downloadUrl, filePath, name, new UploadListener() {
			private float allSize;

			@Override
			public void success(String filePath, String uploadSrc) {
				if (uploadSrc != null) {
					bean.setUploadPath(uploadSrc);
					bean.setUploadStatus(UploadStatus.uploaded);
				} else {
					uploadFailed(bean);
				}
				postChangeData();
			}

			@Override
			public void setUploadedSize(float uploadedSize) {
				bean.setProgress(allSize != 0 ? (int) (uploadedSize / allSize * 100) : 0);
				postChangeData();
			}

			@Override
			public void setUpAllSize(float size) {
				allSize = size;
			}

			@Override
			public void failed(String filePath, Exception e) {
				uploadFailed(bean);
				postChangeData();
			}
		});
	}

	private void uploadFailed(CompressImageBean bean) {
		bean.setUploadStatus(UploadStatus.failed);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseToastV.getInstance(getApplicationContext()).showToastShort("上传图片失败");
			}
		});
	}

	private void postChangeData() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				changeData();
			}
		});
	}

	/** Shows the attachments' new state. */
	protected void changeData() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Whether every attachment is uploaded. */
	protected boolean isAllCompleted() {
		for (CompressImageBean bean : list) {
			if (bean.getUploadStatus() != UploadStatus.uploaded) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Asks for the camera permission first where the permission component is there.
	 */
	public void startActivityForResultNew(Intent intent, int requestCode) {
		if (Components.hasComponent("permissionmanager")) {
			IPermissionControl permissionControl = (IPermissionControl) ImplerControl.getInstance()
					.getImpl("permissionmanager", "IPermissionControl", null);
			if (permissionControl != null) {
				permissionControl.requestPermission(this, Manifest.permission.CAMERA,
						new CameraIntentCallback(this, intent, requestCode));
			}
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	public int readPictureDegree(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public void saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
		FileOutputStream fOut = new FileOutputStream(new File(bitName));
		try {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} finally {
			fOut.close();
		}
	}

	/** The file path of a content:// or file:// uri, or null. */
	public String getImagePathFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	public void inputMethodManagerHidd(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Plays the audio attachment at path; a second call stops it. The callers' second argument
	 * (50) plays no part in playback.
	 */
	public void showPlayStoryView(String path, int size) {
		if (player != null) {
			player.release();
			player = null;
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			if (player != null) {
				player.release();
				player = null;
			}
			BaseToastV.getInstance(getApplicationContext()).showToastShort("播放失败");
		}
	}

	public int getCurrentCount() {
		return curFileCount;
	}

	public void setCurrentCount(int curFileCount) {
		this.curFileCount = curFileCount;
	}

	public void setMVPAudioBean(CompressImageBean bean) {
		this.mvpAudioBean = bean;
	}

	public void setMVPVideoBean(CompressImageBean bean) {
		this.mvpVideoBean = bean;
	}

	/** After an audio attachment is removed, playing it stops. */
	public void cancleDeal(boolean reUpload) {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		cancleDeal(false);
		super.onDestroy();
	}
}
