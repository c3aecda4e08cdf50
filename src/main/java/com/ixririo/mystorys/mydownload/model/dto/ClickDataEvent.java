package com.ixririo.mystorys.mydownload.model.dto;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * The downloaded story that was tapped, read back from the download table, with the list to play
 * it in (null when only the story was set).
 */
public class ClickDataEvent {
    private MediaDTO mediaDTO;
    private List<MediaDTO> dtos;

    public MediaDTO getMediaDTO() {
        return mediaDTO;
    }

    public void setMediaDTO(MediaDTO mediaDTO) {
        this.mediaDTO = mediaDTO;
    }

    public List<MediaDTO> getDtos() {
        return dtos;
    }

    public void setDtos(List<MediaDTO> dtos) {
        this.dtos = dtos;
    }
}
