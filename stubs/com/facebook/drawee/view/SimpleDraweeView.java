// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows a placeholder, then the image of a URI.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy mHierarchy;
    private DraweeController mController;
    private boolean mImageSet;
    private final Runnable mShowPlaceholder = new Runnable() {
        @Override
        public void run() {
            if (!mImageSet) {
                int resId = mHierarchy.getPlaceholderImage();
                if (resId != 0) {
                    SimpleDraweeView.super.setImageResource(resId);
                } else {
                    SimpleDraweeView.super.setImageDrawable(null);
                }
            }
        }
    };

    public SimpleDraweeView(Context context) {
        super(context);
        init(null);
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        init(hierarchy);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(null);
    }

    private void init(GenericDraweeHierarchy hierarchy) {
        setScaleType(ScaleType.CENTER_CROP);
        Fresco.initialize(getContext());
        setHierarchy(hierarchy != null ? hierarchy : new GenericDraweeHierarchy());
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        hierarchy.setOnChange(mShowPlaceholder);
        mShowPlaceholder.run();
    }

    /** An image set by the caller replaces the controller's, as in Fresco. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        mController = null;
        mImageSet = true;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        mController = null;
        mImageSet = true;
        super.setImageResource(resId);
    }

    public Drawable getTopLevelDrawable() {
        return getDrawable();
    }

    public DraweeController getController() {
        return mController;
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    public void setController(DraweeController draweeController) {
        mController = draweeController;
        mImageSet = false;
        mShowPlaceholder.run();
        final PipelineDraweeController controller = (PipelineDraweeController) draweeController;
        if (controller == null || controller.request == null || controller.request.getSourceUri() == null
                || controller.request.getSourceUri().toString().isEmpty()) {
            return;
        }
        final String id = String.valueOf(System.identityHashCode(controller));
        Fresco.getImagePipeline().fetch(controller.request, new ImagePipeline.Callback() {
            @Override
            public void onResult(final Bitmap bitmap, Throwable failure) {
                if (mController != controller || controller.isDetached()) {
                    return; // the view shows another image by now
                }
                if (bitmap == null) {
                    if (controller.listener != null) {
                        controller.listener.onFailure(id, failure);
                    }
                    return;
                }
                mImageSet = true;
                SimpleDraweeView.super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                if (controller.listener != null) {
                    controller.listener.onFinalImageSet(id, new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return bitmap.getWidth();
                        }

                        @Override
                        public int getHeight() {
                            return bitmap.getHeight();
                        }
                    }, null);
                }
            }
        });
    }
}
