/*
 * Carries the downloaded-story list from MyDownloadModel.getDownloadData to the presenter, which
 * shows it only when the list is non-null.
 */
package com.ixririo.mystorys.mydownload.model.dto;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;

import java.util.List;

public class DownloadDataEvent {
    List<MyDowloadStoryDTO> downloaded;

    public List<MyDowloadStoryDTO> getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(List<MyDowloadStoryDTO> downloaded) {
        this.downloaded = downloaded;
    }

}
