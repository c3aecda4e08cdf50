package com.jh.zxing.resultmanager;

import android.app.Activity;

import com.jh.qgp.qrcode.interfaces.IQGPScanQrCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers a scanned text to the parsers that components added, in order, until one handles it.
 */
public class ResultManager {
	private static final ResultManager INSTANCE = new ResultManager();
	private final List<IQGPScanQrCode> parsers = new CopyOnWriteArrayList<IQGPScanQrCode>();

	public static ResultManager getInstance() {
		return INSTANCE;
	}

	public void addParser(IQGPScanQrCode parser) {
		if (parser != null && !parsers.contains(parser)) {
			parsers.add(parser);
		}
	}

	public boolean parseResult(Activity activity, String result) {
		for (IQGPScanQrCode parser : parsers) {
			if (parser.parseResult(activity, result)) {
				return true;
			}
		}
		return false;
	}
}
