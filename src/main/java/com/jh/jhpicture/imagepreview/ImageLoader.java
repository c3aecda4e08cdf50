/*
 * Abstract display contract: subclasses show the given source object in an ImageView and report
 * through the listener.
 */
package com.jh.jhpicture.imagepreview;

import android.widget.ImageView;

import com.jh.jhpicture.ImageLoadStateListener;

public abstract  class ImageLoader {

    public abstract void displayImage(Object object, ImageView targetiew, ImageLoadStateListener listener);


}
