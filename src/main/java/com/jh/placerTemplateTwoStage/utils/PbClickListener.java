/*
 * Drops clicks that arrive sooner than the delay after the last accepted one; the delay is
 * compared in milliseconds.
 */
package com.jh.placerTemplateTwoStage.utils;

import android.view.View;

public abstract class PbClickListener implements View.OnClickListener {
	private int MIN_CLICK_DELAY_TIME = 500;
	/**
	 * Static, so one accepted click on any listener also blocks all the others; with a delay of
	 * 500, clicks at 1000 and 1300 run only the first.
	 */
	private static long lastClickTime;

	public PbClickListener() {
	}

	public PbClickListener(int second) {
		MIN_CLICK_DELAY_TIME = second;
	}
	
	@Override
	public void onClick(View v) {
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			lastClickTime = curClickTime;
			onClickView(v);
		}
	}
	
	public abstract void onClickView(View view);

}
