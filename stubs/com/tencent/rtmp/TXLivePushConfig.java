// Stand-in for Tencent's LiteAV live SDK (not served): a pusher's camera and picture settings.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void setPauseFlag(int flag) {
    }

    public void setTouchFocus(boolean enabled) {
    }

    public void setFrontCamera(boolean front) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setWatermark(Bitmap bitmap, int x, int y) {
    }
}
