package com.jh.utils.watermark;

import android.os.Bundle;

import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * Base of the pages that show the watermark camera (MFragment_Photograph). Started by CameraImpl
 * with EXTRA_TYPE, the page is the camera screen itself: the fragment fills it.
 */
public class BasePhotographActivity extends BaseCollectFragmentActivity {
	static final String EXTRA_TYPE = "photograph_type";
	static final String EXTRA_TEXTS = "photograph_texts";
	/**
	 * While true, pausing the page leaves a pending shot waiting instead of cancelling it.
	 */
	public boolean tailoring = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra(EXTRA_TYPE)) {
			CameraImpl.newInstance().setCameraActivity(this);
		}
		if (getIntent().hasExtra(EXTRA_TYPE) && savedInstanceState == null) {
			MFragment_Photograph fragment = new MFragment_Photograph();
			fragment.photograph_type = getIntent().getIntExtra(EXTRA_TYPE, ICameraService.PHOTOGRAPH_TYPE_ONE);
			fragment.strs = getIntent().getStringArrayExtra(EXTRA_TEXTS);
			fragment.tag = CameraImpl.newInstance().pendingTag;
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
