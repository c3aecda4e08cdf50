package com.jh.patrolupload.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jh.foodorigin.utils.FoodsImageLoadUtils;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pictures of the patrol pages: loaded into SimpleDraweeViews (a local path or an address), and
 * shown full screen.
 */
public class PatrolImageLoadUtils extends FoodsImageLoadUtils {

    /** Loads the picture width px wide; the view's height follows the picture's proportions. */
    public static void setControllerListener(SimpleDraweeView view, String url, int width) {
        setControllerListener(view, url, width, null);
    }

    /**
     * As setControllerListener(view, url, width); label (the text shown where there is no
     * picture) is hidden once the picture is in.
     */
    public static void setControllerListener(final SimpleDraweeView view, String url, final int width, final TextView label) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(getPhotoLocalImageUrl(url)))
                .setOldController(view.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo == null || imageInfo.getWidth() == 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                        view.setLayoutParams(params);
                        if (label != null) {
                            label.setVisibility(View.GONE);
                        }
                    }
                }).build());
    }

    /**
     * Loads the picture into a view of width × height, decoded down to that size when resize is
     * true.
     */
    public static void setControllerListenerSize(SimpleDraweeView view, String url, int width, int height, boolean resize) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        showThumb(view, url, resize ? width : 0, resize ? height : 0);
    }

    /** Loads the picture decoded down to width × height. */
    public static void showThumb(SimpleDraweeView view, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getPhotoLocalImageUrl(url)));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setOldController(view.getController()).build());
    }

    /** Shows a drawable of the app in the view. */
    public static void loadLocalResources(SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res://" + view.getContext().getPackageName() + "/" + resId));
    }

    /** Shows a GIF drawable of the app in the view (its first frame where frames can't be played). */
    public static void loadGifPicInApp(Context context, SimpleDraweeView view, int resId) {
        view.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res://" + context.getPackageName() + "/" + resId))
                .setAutoPlayAnimations(true).setOldController(view.getController()).build());
    }

    public static void startImageListShow(Context context, ArrayList<String> urls, int position) {
        if (urls != null && !urls.isEmpty()) {
            BrowseImgActivity.toStartAcitivity(context, position, urls);
        }
    }

    /** Shows the pictures of a ;-separated list, from the first. */
    public static void startImageListShow(Context context, String urls) {
        startImageListShow(context, urls, 0);
    }

    public static void startImageListShow(Context context, String urls, int position) {
        if (!TextUtils.isEmpty(urls)) {
            startImageListShow(context, new ArrayList<String>(Arrays.asList(urls.split(";"))), position);
        }
    }
}
