package com.velrevia.callback;

import com.velrevia.control.HiCamera;

/**
 * What a camera session reports: a command's answer, and the session's state (HiCamera's
 * CAMERA_CONNECTION_STATE_ values).
 */
public interface ICameraIOSessionCallback {
    void receiveIOCtrlData(HiCamera camera, int type, byte[] data, int arg);

    void receiveSessionState(HiCamera camera, int state);
}
