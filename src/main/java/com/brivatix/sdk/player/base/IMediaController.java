package com.brivatix.sdk.player.base;

import android.view.View;
import android.widget.MediaController;

/**
 * A control bar that the video view shows on touch and drives through its player controls.
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();
}
