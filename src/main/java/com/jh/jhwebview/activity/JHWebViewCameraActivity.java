package com.jh.jhwebview.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 用前置摄像头拍一张照片存到给定路径；结果以请求码 2015 回到发起的页面
 */
public class JHWebViewCameraActivity extends Activity {
	public static final int REQUEST_CODE = 2015;
	private static final String PATH = "path";

	public static void startActivity(Activity activity, String path) {
		Intent intent = new Intent(activity, JHWebViewCameraActivity.class);
		intent.putExtra(PATH, path);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// a file: address in an intent is refused from Android 7 on; the app's FileProvider hands it out
			Uri photo = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getIntent().getStringExtra(PATH)));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photo);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
			if (intent.resolveActivity(getPackageManager()) == null) {
				finish();
				return;
			}
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setResult(resultCode);
		finish();
	}
}
