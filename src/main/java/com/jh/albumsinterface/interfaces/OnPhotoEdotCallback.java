/*
 * Edit result: the bitmap with its local and upload URLs, or a cancellation.
 */
package com.jh.albumsinterface.interfaces;

import android.graphics.Bitmap;

public interface OnPhotoEdotCallback {
    public void onSuccess(Bitmap bitmap, String localUrl, String uploadUrl);
    public void onCancel();
}
