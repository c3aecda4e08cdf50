package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jh.precisecontrolcom.selfexamination.utils.ImageThumbnailUtil;

/**
 * Loads pictures into SimpleDraweeViews, decoded down to the size they are shown at.
 */
public class FrescoUtils {

    public interface OnImgSize {
        void onSizeChange(int imgWidth, int imgHeight);
    }

    public static String getImageThumbnail(String url, int width, int height) {
        return ImageThumbnailUtil.getImageThumbnail(url, width, height);
    }

    public static void setSimpleUrl(Context context, SimpleDraweeView view, String url) {
        setSimpleUrl(context, view, url, 0, 0);
    }

    public static void setSimpleUrl(SimpleDraweeView view, String url, int size) {
        setSimpleUrl(view.getContext(), view, url, size, size);
    }

    public static void setSimpleUrl(Context context, SimpleDraweeView view, String url, int width, int height) {
        load(view, url, width, height, null);
    }

    /** Shows defaultRes where there is no url. */
    public static void setSimpleUrl(Context context, SimpleDraweeView view, String url, int width, int height, int defaultRes) {
        if (TextUtils.isEmpty(url) && view != null) {
            view.setImageResource(defaultRes);
        } else {
            load(view, url, width, height, null);
        }
    }

    /**
     * Loads url at width × width and reports the picture's real size once it is known, so the
     * caller can size the view to the picture.
     */
    public static void setSimpleUrl(final OnImgSize onImgSize, SimpleDraweeView view, String url, int width) {
        load(view, url, width, width, onImgSize);
    }

    private static void load(SimpleDraweeView view, String url, int width, int height, final OnImgSize onImgSize) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        Uri uri = url.startsWith("/") ? Uri.parse("file://" + url) : Uri.parse(url);
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setOldController(view.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (onImgSize != null && imageInfo != null) {
                            onImgSize.onSizeChange(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                }).build());
    }
}
