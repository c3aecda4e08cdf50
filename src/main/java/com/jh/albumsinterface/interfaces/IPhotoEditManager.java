/*
 * Controls a photo edit screen: its result callback, upload target, bitmap to edit and setup on
 * re-entry.
 */
package com.jh.albumsinterface.interfaces;

import android.graphics.Bitmap;

public interface IPhotoEditManager {
    public void setPhotoEditCallback(OnPhotoEdotCallback callback);

    public void setUploadUrl(String uploadUrl);

    public void setImageBitmap(Bitmap bitmap);

    public void onReenterInit();
}
