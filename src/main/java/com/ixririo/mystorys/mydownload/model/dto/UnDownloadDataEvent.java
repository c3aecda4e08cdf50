/*
 * Carries the undownloaded-story list from MyDownloadModel.getUnDownloadedData to the presenter,
 * which shows it only when the list is non-null.
 */
package com.ixririo.mystorys.mydownload.model.dto;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;

import java.util.List;

public class UnDownloadDataEvent {
    List<MyDowloadStoryDTO> unDownloaded;

    public List<MyDowloadStoryDTO> getUnDownloaded() {
        return unDownloaded;
    }

    public void setUnDownloaded(List<MyDowloadStoryDTO> unDownloaded) {
        this.unDownloaded = unDownloaded;
    }

}
