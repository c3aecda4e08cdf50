/*
 * Wraps a single VideoView inflated from view_new_video, and setVideoPath forwards a path to that
 * player.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmedor.commonlib.R;

public class NewVideoPlayView extends LinearLayout {
	
	private VideoView vv_video;

	public NewVideoPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		//布局就一个播放器，特别简单，简单了就直接写在这里了
		View.inflate(context, R.layout.view_new_video, this);
		
		// Every constructor runs initView, so the player is found before setVideoPath can be
		// called.
		vv_video = (VideoView) findViewById(R.id.vv_video);
	}
	
	public NewVideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NewVideoPlayView(Context context) {
		super(context);
		initView(context);
	}
	/**
	 * 播放视频
	 * @param path 视频地址
	 */
	public void setVideoPath(String path) {
		vv_video.setVideoPath(path);
	}
}
