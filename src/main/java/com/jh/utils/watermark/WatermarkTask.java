/*
 * Runs processingWatermark on the text while holding the WatermarkTask class monitor, so watermark
 * tasks that overlap run one at a time. success then calls setWatermark on the same CameraImpl
 * field to show what doTask produced.
 */
package com.jh.utils.watermark;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.exception.JHException;

/**
 * Foreground task that builds a watermark from text and applies it on success.
 */
public class WatermarkTask extends ForeGroundTask {
	private String text;
	private CameraImpl cameraImpl = CameraImpl.newInstance();

	public WatermarkTask(String text) {
		super();
		this.text = text;
	}

	@Override
	public void doTask() throws JHException {
		synchronized (WatermarkTask.class) {
			cameraImpl.processingWatermark(text);
		}
	}

	@Override
	public void success() {
		super.success();
		cameraImpl.setWatermark();
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
	}

	@Override
	protected boolean isCanMulInvoked() {
		return true;
	}

	@Override
	protected int getmTaskTragetCount() {
		return 1;
	}

	@Override
	protected String getmTaskTraget() {
		return WatermarkTask.class.getSimpleName();
	}

}
