package com.velrevia.callback;

import com.velrevia.control.HiCamera;

public interface ICameraPlayStateCallback {
    void callbackPlayUTC(HiCamera camera, int utc);

    void callbackState(HiCamera camera, int result, int type, int progress);
}
