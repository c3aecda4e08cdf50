package com.ixririo.videoplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * The player screen that an interaction fragment (details, series, comments) works for.
 */
public interface IVideoInteractionHost {
    MediaDTO getStory();

    int getDefinition();

    void playSeries(String storyId);

    boolean isLandscape();

    void hideMediaController();

    boolean isFinishing();
}
