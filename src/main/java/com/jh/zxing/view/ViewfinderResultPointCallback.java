package com.jh.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Passes the points that the decoder finds on to the finder view.
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {
	private final QRCodefinderView viewfinderView;

	public ViewfinderResultPointCallback(QRCodefinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}
}
