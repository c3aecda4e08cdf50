package com.velrevia.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows decoded video: each YUV 4:2:0 (I420) picture is turned into RGB and drawn into the area
 * set by setMatrix (left and bottom from the view's lower left corner), or over the whole view.
 */
public class HiGLMonitor extends View {
    private Bitmap mBitmap;
    private int[] mPixels;
    private Rect mArea;

    public HiGLMonitor(Context context) {
        super(context);
    }

    public HiGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMatrix(int left, int bottom, int width, int height) {
        mArea = new Rect(left, getHeight() - bottom - height, left + width, getHeight() - bottom);
        postInvalidate();
    }

    public synchronized void setYuvFrameData(byte[] yuv, int width, int height) {
        int size = width * height;
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < size * 3 / 2) {
            return;
        }
        if (mPixels == null || mPixels.length != size) {
            mPixels = new int[size];
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (yuv[j * width + i] & 0xff) - 16;
                int c = (j / 2) * (width / 2) + i / 2;
                int u = (yuv[size + c] & 0xff) - 128;
                int v = (yuv[size + size / 4 + c] & 0xff) - 128;
                int y1 = 1192 * Math.max(y, 0);
                int r = clamp(y1 + 1634 * v);
                int g = clamp(y1 - 833 * v - 400 * u);
                int b = clamp(y1 + 2066 * u);
                mPixels[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        mBitmap.setPixels(mPixels, 0, width, 0, 0, width, height);
        postInvalidate();
    }

    private static int clamp(int x) {
        return Math.min(Math.max(x >> 10, 0), 255);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, mArea != null ? mArea : new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
