package com.jh.albums.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;

import java.io.FileOutputStream;

/**
 * Camera preview of the scan screen (landscape). takePhoto keeps the middle part of the picture
 * that the frame drawn over it covers (setScale: its share of width and height) and hands back
 * the saved file.
 */
public class CameraViews extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private float wScale = 1;
    private float hScale = 1;
    private boolean flashOn;

    public interface CameraCallback {
        void onCameraCallback(String path);
    }

    public CameraViews(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setScale(float wScale, float hScale) {
        this.wScale = wScale;
        this.hScale = hScale;
    }

    public void setIsOpenFlashMode(boolean open) {
        flashOn = open;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** path: where to save; null saves in the app's picture cache. */
    public void takePhoto(final CameraCallback callback, final String path) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                String target = path != null ? path : FileCache.getInstance(AppSystem.getInstance().getContext())
                        .createTempFile(FileCache.FileEnum.IMAGE);
                Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (picture == null) {
                    callback.onCameraCallback(null);
                    return;
                }
                int w = (int) (picture.getWidth() * wScale);
                int h = (int) (picture.getHeight() * hScale);
                Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2,
                        (picture.getHeight() - h) / 2, w, h, new Matrix(), true);
                try {
                    FileOutputStream out = new FileOutputStream(target);
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    target = null;
                }
                picture.recycle();
                callback.onCameraCallback(target);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            setIsOpenFlashMode(flashOn);
            camera.startPreview();
            camera.autoFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
