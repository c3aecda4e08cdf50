/*
 * Contract for the download-list data source; in MyDownloadModel each call loads or deletes
 * stories and reports the result by posting an event instead of returning it.
 */
package com.ixririo.mystorys.mydownload.model;

import android.content.Context;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;

import java.util.List;

public interface IModelDeal {
    void getDownloadData(Context mContext);

    void deleData(List<MyDowloadStoryDTO> checkedList_ids);

    void getAudioData(Context mContext, String id);

    void getVideoData(Context mContext, String id);

    void getUnDownloadedData(Context mContext);
}
