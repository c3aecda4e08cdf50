// Stand-in for AMap's 3D map SDK: a marker animation (the stand-in map draws nothing, so it only keeps its settings).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    protected Interpolator interpolator;
    protected long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
