/*
 * Receives the Bitmap that results once the watermark is applied.
 */
package com.pelmedor.self.interfaces;

import android.graphics.Bitmap;

/**
 * 描述: 本体图片加水印完成后回调
 */
public interface PatrolCheckWaterFinishListener {
    public void setWater(Bitmap bitmap);
}
