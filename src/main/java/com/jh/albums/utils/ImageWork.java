package com.jh.albums.utils;

import android.content.Context;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.pelmedor.commonlib.R;

/**
 * Loads the grid's thumbnails; while the grid is flung, loading waits (setPauseWork).
 */
public class ImageWork {
    private static final int THUMB_SIZE = 200;
    private final Context context;
    private boolean pauseWork;

    public ImageWork(Context context) {
        this.context = context;
    }

    public void setPauseWork(boolean pauseWork) {
        this.pauseWork = pauseWork;
    }

    public void loadImage(String path, ImageView imageView) {
        if (pauseWork) {
            imageView.setImageResource(R.drawable.img_photo_no);
            return;
        }
        ImageLoader.getInstance(context).load1(imageView, path, R.drawable.img_photo_no, THUMB_SIZE, THUMB_SIZE);
    }
}
