package com.ixririo.publiccomponent.view.photoselect;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows pictures of the photo picker in image views, through Glide (memory and disk cached).
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * @param loadingRes shown while the picture loads
     * @param failRes    shown when it can't be had
     */
    public void DisplayImage(String url, ImageView imageView, int loadingRes, int failRes, ImageLoaderType type) {
        if (type == ImageLoaderType.Local) {
            Glide.with(context).load(new File(url)).placeholder(loadingRes).error(failRes).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(loadingRes).error(failRes).centerCrop().into(imageView);
        }
    }
}
