package com.jh.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.jh.util.GUID;

import java.io.File;

/**
 * Attachment fragment that also takes a short video by recording the screen: the user's leave is
 * asked with the system's capture prompt, the screen is mirrored into a MediaRecorder writing an
 * mp4, changeRecordingUi is called when recording starts and addNewVideoPlay with the file when
 * StopRecorder ends it; isReconding is true meanwhile.
 */
public class BasePartlScreenRecordingFragment extends BasePartlLiveFragment {
	private static final int REQUEST_SCREEN_CAPTURE = 0x5c01;
	private MediaProjectionManager projectionManager;
	private MediaProjection projection;
	private VirtualDisplay virtualDisplay;
	private MediaRecorder recorder;
	private String videoPath;
	protected boolean isReconding;
	private int configWidth, configHeight, configDpi;

	/** The screen size and density to record at; until set, the resources' display metrics are used. */
	public void setConfig(int width, int height, int densityDpi) {
		configWidth = width;
		configHeight = height;
		configDpi = densityDpi;
	}

	/** Asks for screen capture; recording starts once the user allows it. */
	public void startScreenRecording() {
		if (recorder != null || getActivity() == null) {
			return;
		}
		projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_SCREEN_CAPTURE) {
			return;
		}
		if (resultCode != Activity.RESULT_OK || data == null || getActivity() == null) {
			showMyMessgae("未允许录屏，无法录制视频");
			return;
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The encoder wants even sizes.
		int w = (configWidth > 0 ? configWidth : dm.widthPixels) / 2 * 2;
		int h = (configHeight > 0 ? configHeight : dm.heightPixels) / 2 * 2;
		File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if (dir == null) {
			dir = getActivity().getFilesDir();
		}
		videoPath = new File(dir, GUID.getGUID() + ".mp4").getAbsolutePath();
		recorder = new MediaRecorder();
		try {
			recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setOutputFile(videoPath);
			recorder.setVideoSize(w, h);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setVideoEncodingBitRate(2 * w * h);
			recorder.setVideoFrameRate(20);
			recorder.prepare();
			projection = projectionManager.getMediaProjection(resultCode, data);
			virtualDisplay = projection.createVirtualDisplay("patrolRecording", w, h, configDpi > 0 ? configDpi : dm.densityDpi,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
			recorder.start();
			isReconding = true;
		} catch (Exception e) {
			e.printStackTrace();
			release();
			new File(videoPath).delete();
			showMyMessgae("录屏失败");
			return;
		}
		changeRecordingUi();
	}

	/** Ends a recording in progress and hands its file to addNewVideoPlay; does nothing otherwise. */
	public void StopRecorder() {
		if (recorder == null) {
			return;
		}
		boolean saved = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() throws when no frame was written.
			saved = false;
		}
		release();
		if (saved) {
			addNewVideoPlay(videoPath);
		} else {
			new File(videoPath).delete();
		}
	}

	private void release() {
		isReconding = false;
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		if (virtualDisplay != null) {
			virtualDisplay.release();
			virtualDisplay = null;
		}
		if (projection != null) {
			projection.stop();
			projection = null;
		}
	}

	/** Called when recording has started; subclasses show it. */
	public void changeRecordingUi() {
	}

	/** Called with the path of a finished recording; subclasses attach it. */
	public void addNewVideoPlay(String videoPath) {
	}

	@Override
	public void onDestroy() {
		// A recording cut short by leaving the page is not attached.
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when no frame was written.
			}
			release();
			new File(videoPath).delete();
		}
		super.onDestroy();
	}
}
