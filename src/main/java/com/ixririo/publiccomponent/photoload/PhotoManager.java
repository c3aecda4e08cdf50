package com.ixririo.publiccomponent.photoload;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the stories' pictures into image views: the kind's default picture first, then the
 * picture at the address, square-cornered or with rounded corners.
 */
public class PhotoManager {
    private static final PhotoManager instance = new PhotoManager();

    public enum PhotoShapeType {
        fillet, quadrate;

        /** The shape's number, part of a request's cache key. */
        public int value() {
            return ordinal();
        }
    }

    /** What a view shows while its picture is missing. */
    public enum DefaultPhotoType {
        storyPhoto
    }

    /** Puts the default picture of a kind on a view. */
    public interface DefaultImageProvider {
        void applyDefaultImage(View view, PhotoShapeType shapeType, boolean isImageView);
    }

    private static final DefaultImageProvider STORY_PHOTO = new DefaultImageProvider() {
        @Override
        public void applyDefaultImage(View view, PhotoShapeType shapeType, boolean isImageView) {
            if (isImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            view.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        }
    };

    public static PhotoManager getInstance() {
        return instance;
    }

    public void loadPhoto(ImageView view, String url, DefaultPhotoType type, PhotoShapeType shape) {
        load(view, PhotoRequest.createFromUri(url, provider(type), true, shape, true), url, shape);
    }

    /** As loadPhoto, for the picture of the story with that id. */
    public void loadPhotoByID(ImageView view, String id, String url, DefaultPhotoType type, PhotoShapeType shape) {
        load(view, PhotoRequest.createFromId(id, url, provider(type), true, shape), url, shape);
    }

    private DefaultImageProvider provider(DefaultPhotoType type) {
        return STORY_PHOTO;
    }

    private void load(final ImageView view, PhotoRequest request, String url, final PhotoShapeType shape) {
        request.applyDefaultImage(view, shape, true);
        view.setTag(request);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Object tag = request;
        Glide.with(view.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                if (view.getTag() != tag) {
                    return;
                }
                if (shape == PhotoShapeType.fillet) {
                    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                    rounded.setCornerRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
                    view.setImageDrawable(rounded);
                } else {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
