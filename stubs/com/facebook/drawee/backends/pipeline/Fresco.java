// Stand-in for Fresco (Facebook's image library, whose native code does not load on this JVM): its entry point.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline sImagePipeline;

    public static synchronized void initialize(Context context) {
        if (sImagePipeline == null) {
            sImagePipeline = new ImagePipeline(context.getApplicationContext());
        }
    }

    public static ImagePipeline getImagePipeline() {
        return sImagePipeline;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
