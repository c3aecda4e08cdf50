/*
 * Decode outcomes reach a listener through these callbacks. Only success must be implemented, and
 * every other hook defaults to doing nothing, so a subclass overrides just the events it handles.
 */
package com.jh.zxing.decoding;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;

public abstract class IDecodeResult {
    public abstract void success(String result);

    public void failed() {

    }

    public void handleDecode(Result rawResult, Bitmap barcode) {

    }

    public void scanResult(Intent resultIntent) {

    }

    public void productQuery(String rawResult) {

    }
    
	public void phoneFailed() {
		
	}
}
