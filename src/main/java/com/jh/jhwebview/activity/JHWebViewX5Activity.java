package com.jh.jhwebview.activity;

import android.support.v4.app.Fragment;

import com.jh.jhwebview.fragment.JHWebViewX5Fragment;

/**
 * 全景图、全景视频的网页，以 x5 内核显示
 */
public class JHWebViewX5Activity extends JHWebViewActivity {

	@Override
	protected Fragment createFragment() {
		return new JHWebViewX5Fragment();
	}
}
