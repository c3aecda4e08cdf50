/*
 * Listener told when an image load starts, progresses, succeeds with a Drawable, or fails.
 */
package com.jh.jhpicture;

import android.graphics.drawable.Drawable;

public interface ImageLoadStateListener {

    void onLoadStarted(Object model);

    void onLoading(float progress);

    void onLoadSucceed(Drawable drawable);

    void onLoadFailed(Exception e);
}
