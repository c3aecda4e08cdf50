/*
 * Activity base whose onSearchRequested returns false, so search requests are not started.
 */
package com.ixririo.videorecord.activity;

import com.ixririo.publiccomponent.activity.MVPBaseActivity;

/**
 * 
 * 类描述：去掉搜索功能的activity
 */
public class NoSearchActivity extends MVPBaseActivity {
	
	@Override
	public boolean onSearchRequested() {
		return false;
	}
}
