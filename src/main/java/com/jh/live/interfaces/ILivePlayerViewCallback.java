/*
 * Callbacks from a live player: full screen, new URL, back, share, back key, play success.
 */
package com.jh.live.interfaces;

public interface ILivePlayerViewCallback {
    void changeFullScreen(boolean isFullScreen);

    void getNewLiveUrl();

    void goBackFromLivePlayer();

    void onClickShare();

    boolean onKeyGoBack();

    void playSuccess();
}
