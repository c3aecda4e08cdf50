// Stand-in for Fresco's controller: one image request and who to tell when it is set.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {
    public final ImageRequest request;
    public final BaseControllerListener listener;
    private volatile boolean mDetached;

    PipelineDraweeController(ImageRequest request, BaseControllerListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        mDetached = true;
    }

    public boolean isDetached() {
        return mDetached;
    }
}
