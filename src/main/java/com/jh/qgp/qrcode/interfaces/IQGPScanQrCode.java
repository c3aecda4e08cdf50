/*
 * Contract for handling a scanned QR code result within an activity, with fixed names for looking
 * it up.
 */
package com.jh.qgp.qrcode.interfaces;

import android.app.Activity;

public interface IQGPScanQrCode {
	public static final String ComponentName = "qgpqrcodecomponent";
	public static final String InterfaceName = "IQGPScanQrCode";
	
	public boolean parseResult(Activity activity,String mScanResult);
}
