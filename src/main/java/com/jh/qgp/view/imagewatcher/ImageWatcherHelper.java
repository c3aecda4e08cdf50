package com.jh.qgp.view.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts an ImageWatcher over an activity's content the first time pictures are shown.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private ImageWatcher.OnPictureLongPressListener longPressListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        if (watcher != null) {
            watcher.setOnPictureLongPressListener(listener);
        }
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> mapping, List<Uri> urls) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            watcher.setOnPictureLongPressListener(longPressListener);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(watcher,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(clicked, mapping, urls);
    }

    /** Closes the viewer if it is open; returns whether it was. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }

    /** Takes the viewer off the activity; the next show puts up a new one. */
    public void removeFromBackStack(Activity activity) {
        if (watcher != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(watcher);
            watcher = null;
        }
    }
}
