/*
 * Callbacks for play, pause, progress and screen-change actions from player controls.
 */
package com.ixririo.videoplay.cleanpalyview;

public interface IVInteractionChangeListener {
    void onStartClick();
    void onPauseClick();
    void onProgressUpdate(int currentPosition, int time);
    void onScreenChange();
}
