/*
 * Base view callback that receives ResLiveSourcesDto results, one method to load more items and
 * one to refresh the adapter.
 */
package com.jh.live.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

public interface ILiveResourcesView extends IBaseViewCallback {
    void loadMoreDatas(ResLiveSourcesDto resLiveSourcesDto);

    void refreshAdapter(ResLiveSourcesDto resLiveSourcesDto);
}
