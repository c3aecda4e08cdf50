/*
 * Callback reporting whether camera playback is possible, with an integer result.
 */
package com.jh.liveinterface.interfaces;

public interface ICameraPlayerCallBack {

    void cameraPlayerCallBack(boolean isCanPlay, int result);

}
