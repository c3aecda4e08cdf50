// Stand-in for Fresco's controller builder: collects the request and the listener of one image.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeControllerBuilder {
    private ImageRequest mRequest;
    private BaseControllerListener mListener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        mRequest = request;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mRequest = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    /** The stand-in plays no animation: a GIF shows as a still image. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener listener) {
        mListener = listener;
        return this;
    }

    public DraweeController build() {
        return new PipelineDraweeController(mRequest, mListener);
    }
}
