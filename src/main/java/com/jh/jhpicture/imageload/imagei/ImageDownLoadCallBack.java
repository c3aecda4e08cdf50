/*
 * Callback that receives the downloaded Bitmap on success, or a bare notice on failure.
 */
package com.jh.jhpicture.imageload.imagei;

import android.graphics.Bitmap;

public  interface ImageDownLoadCallBack {

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
