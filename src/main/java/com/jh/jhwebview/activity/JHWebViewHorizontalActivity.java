package com.jh.jhwebview.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * 全景图、全景视频的网页，横屏显示
 */
public class JHWebViewHorizontalActivity extends JHWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
	}
}
