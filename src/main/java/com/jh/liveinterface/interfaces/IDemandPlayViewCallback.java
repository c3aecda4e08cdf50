/*
 * Extends the live player callbacks with three extra on-demand playback events.
 */
package com.jh.liveinterface.interfaces;

public interface IDemandPlayViewCallback extends ILivePlayerViewNewCallback{

    void playCarlton();

    void playCompletion();

    void screenCompletion();


}
