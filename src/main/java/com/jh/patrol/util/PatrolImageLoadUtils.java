package com.jh.patrol.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The patrol pages' pictures: those of the patrol upload pages, and a picture put behind a view.
 */
public class PatrolImageLoadUtils extends com.jh.patrolupload.utils.PatrolImageLoadUtils {

    /** Loads the picture and makes it the view's background (a watermark behind the content). */
    public void setBackgroundDrawable(final ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(getPhotoLocalImageUrl(url)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
            }
        });
    }
}
