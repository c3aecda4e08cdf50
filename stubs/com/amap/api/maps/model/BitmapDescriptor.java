// Stand-in for AMap's 3D map SDK: a marker's picture.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {
    final View view;
    final int resourceId;
    final float hue;
    final Bitmap bitmap;

    BitmapDescriptor(View view, int resourceId, float hue) {
        this(view, resourceId, hue, null);
    }

    BitmapDescriptor(View view, int resourceId, float hue, Bitmap bitmap) {
        this.view = view;
        this.resourceId = resourceId;
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
