package com.ixririo.publiccomponent.event;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * Posted on the event bus when a story is removed from the user's collection, so that lists
 * showing it can clear its collected flag.
 */
public class DeleteCollectEvent {
    private MediaDTO dto;

    public MediaDTO getDto() {
        return dto;
    }

    public void setDto(MediaDTO dto) {
        this.dto = dto;
    }
}
