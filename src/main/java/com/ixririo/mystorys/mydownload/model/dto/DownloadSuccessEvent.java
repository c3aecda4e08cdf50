/*
 * Carries one story to the presenter, which passes it to ShowSuccessOne, null included, whenever a
 * view is attached.
 */
package com.ixririo.mystorys.mydownload.model.dto;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;

public class DownloadSuccessEvent {
    private MyDowloadStoryDTO mediaDTO;

    public MyDowloadStoryDTO getMediaDTO() {
        return mediaDTO;
    }

    public void setMediaDTO(MyDowloadStoryDTO mediaDTO) {
        this.mediaDTO = mediaDTO;
    }
}
