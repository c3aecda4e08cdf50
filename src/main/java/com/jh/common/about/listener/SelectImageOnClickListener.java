/*
 * Handles a click on an image-source choice by reading the open type (FILE or CAMERA) from the
 * view's plain tag, dismissing any dialog stored under a second tag, and launching either a
 * content picker or the camera through the embedding Activity's startActivityForResult. For the
 * camera it creates a temporary image file in the cache, keeps its path in the filePath field and
 * in the "Common" preferences under "CameraPath", and passes it as EXTRA_OUTPUT. When the result
 * arrives, the Activity passes the request code and Intent to getFilePath on the same instance,
 * which turns them into a local file path.
 */
package com.jh.common.about.listener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.jh.app.util.ImageFactory;
import com.jh.common.cache.CacheManager;
import com.jh.common.cache.FileCache;
import com.jh.common.exception.POAException;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.pelmedor.commonlib.R;

import java.io.File;

public class SelectImageOnClickListener implements View.OnClickListener {
	public static final int FILE = 200;// 选择文件
	public static final int CAMERA = 201;// 拍照
	private Activity activity;// 嵌入Activity
	/**
	 * Output path of the last camera launch; null when the camera was opened without an output
	 * file, and read first by getFilePath for CAMERA results.
	 */
	private String filePath;
	String resultName;

	private SelectImageOnClickListener(Activity activity) {

		this.activity = activity;
	}

	/**
	 * Each call builds a new instance, so filePath belongs to one listener and getFilePath must be
	 * called on that same object.
	 */
	public static SelectImageOnClickListener getInstance(Activity activity) {

		return new SelectImageOnClickListener(activity);

	}

	/**
	 * With the "permissionmanager" component present, CameraIntentCallback is given the intent and
	 * request code and CAMERA permission is requested first; if that component yields no
	 * implementation, no activity is started; without the component the intent starts directly.
	 */
	private void startActivityForResultNew(Intent intent, int requestCode){
		if (Components.hasComponent("permissionmanager")) {
			IPermissionControl iPermissionControl = (IPermissionControl) ImplerControl.getInstance()
					.getImpl("permissionmanager", "IPermissionControl", null);
			if (iPermissionControl != null) {
				iPermissionControl.requestPermission(activity, Manifest.permission.CAMERA,
						new CameraIntentCallback(activity, intent, requestCode));
			}
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onClick(View v) {
		// 提前dismiss
		AlertDialog alertDiag = (AlertDialog) v.getTag(R.id.common_select_imageview_onclick);
		if (null != alertDiag) {
			alertDiag.dismiss();
		}
		// The plain tag must be an Integer; values other than FILE (200) and CAMERA (201) match no
		// case and the click does nothing.
		int openType = (Integer) v.getTag();
		switch (openType) {
		case FILE:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Picking a file goes straight to the Activity, without the permission request used
			// for the camera.
			activity.startActivityForResult(intent, FILE);
			break;
		case CAMERA:
			Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
			if (Build.MODEL.contains("SCH-I535")) {
				try {
					File tempFile =new File(CacheManager.getInstance().getFileCache()
							.createTempFile(FileCache.FileEnum.IMAGE));
					filePath = tempFile.getAbsolutePath();
					// Saved with a synchronous commit so getFilePath can still recover the path
					// from preferences when filePath is null and no data Intent comes back.
					SharedPreferences sp = activity.getSharedPreferences("Common", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("CameraPath", filePath);
					editor.commit();
					Uri uri = Uri.fromFile(tempFile);
					it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResultNew(it, CAMERA);
				} catch(Exception e){
					e.printStackTrace();
				}
			}
			else if (Build.MODEL.contains("GT-N7100")){
				// 该机型不指定输出文件
				startActivityForResultNew(it, CAMERA);
			}
			else{
				try {
					File tempFile =new File(CacheManager.getInstance().getFileCache()
							.createTempFile(FileCache.FileEnum.IMAGE));
					filePath = tempFile.getAbsolutePath();
					SharedPreferences sp = activity.getSharedPreferences("Common", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("CameraPath", filePath);
					editor.commit();
					Uri uri = Uri.fromFile(tempFile);
					it.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResultNew(it, CAMERA);
				} catch(Exception e){
					e.printStackTrace();
					// 无法指定输出文件时，按不指定输出文件的方式打开相机
					filePath = null;
					it.removeExtra(android.provider.MediaStore.EXTRA_OUTPUT);
					try {
						startActivityForResultNew(it, CAMERA);
					} catch(Exception e1){
						e1.printStackTrace();
					}
				}
			}
			break;
		}
	}

	public String getFilePath(int requestCode, Intent data) throws POAException {
		switch (requestCode) {
		case FILE:
			if (data == null || data.getData() == null) {
				throw new POAException(22);
			}

			String resultPath = data.getData().toString();
			if (resultPath.toLowerCase().contains("file:///")) {
				resultName = resultPath.replace("file:///", "/");
			} else if (resultPath.toLowerCase().contains("content://")) {
				resultName = ImageFactory.GetImagePath(resultPath, activity);
			}
			break;
		case CAMERA:
			if (null != filePath) {
				resultName = filePath;
			} else {
				if (data == null) {
					SharedPreferences s = activity.getSharedPreferences(
							"Common", Context.MODE_PRIVATE);
					resultName = s.getString("CameraPath", "");
				} else {
					resultName = data.getDataString();
				}
			}

			break;
		default:
			break;
		}
		return resultName;
	}
}
