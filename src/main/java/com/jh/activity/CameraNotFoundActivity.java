/*
 * Shows a camera-not-found help screen in one of two layouts, chosen by an integer type extra that
 * defaults to -1. Both layouts offer a search-again link back to the camera search and a return
 * icon. Only the -1 layout also gets a highlighted text that opens the Wi-Fi entry screen in type
 * 1 mode.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.pelmedor.commonlib.R;

public class CameraNotFoundActivity extends BaseActivity {

	private TextView tv_search_again,tvConnCamera;
	private ImageView back;
	/**
	 * Stays -1 unless the intent carries a type extra; -1 selects the no-camera layout and 1
	 * selects the gateway-failure layout.
	 */
	private int mType=-1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			mType=getIntent().getIntExtra("type",-1);
		}

        if (mType == -1) {
            setContentView(R.layout.activity_no_camera);
        } else if (mType == 1) {
            setContentView(R.layout.activity_camera_gateway_fail);
        }

        init();
	}

	@Override
	public void init() {
		tv_search_again = (TextView) findViewById(R.id.tv_search_again);
		back = (ImageView) findViewById(R.id.iv_return);
        tvConnCamera = (TextView) findViewById(R.id.tv_conn_camera);

        if (mType == -1) {
			String cameraNotFound = "6、查看手机wifi列表是否存在"+"\tIPCAM_\t"+"开头的热点,如果有,请点击手工连接";
			// The colored span runs from the start of the final phrase to the end of the string,
			// so only that trailing call to action is tinted; EXCLUSIVE_INCLUSIVE also tints any
			// text later appended at the end.
			int fstart = cameraNotFound.indexOf("手工连接");
			int end = cameraNotFound.length();
			SpannableStringBuilder style=new SpannableStringBuilder(cameraNotFound);
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.camera_found_non_color)),fstart,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			tvConnCamera.setText(style);
			tvConnCamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Type 1 makes the Wi-Fi entry screen skip the camera checks and go straight
					// to serial-number verification, so no camera is passed.
					CheckWifiActivity.startActivity(CameraNotFoundActivity.this, null, 1);
					finish();
				}
			});
		}

		tv_search_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchJHCamActivity.startActivity(CameraNotFoundActivity.this);
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, CameraNotFoundActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	public static void startActivity(Context context,int type) {
		Intent intent = new Intent(context, CameraNotFoundActivity.class);
		intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
