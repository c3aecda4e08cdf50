/*
 * Loads a paged list of live sources through LiveResourcesModel and keeps every item received
 * since the last refresh in dtos. getLiveResources resets to page 1 for types 0 and 1 and
 * otherwise asks for the current mpageIndex. The model callback set up in the constructor replaces
 * or appends to the list and tells the view to refresh or load more. After every response a
 * ListViewEvent goes out on EventControler, and its loaded flag reports whether another page may
 * follow.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.live.bases.BasePresenter;
import com.jh.live.interfaces.ILiveResourcesView;
import com.jh.live.models.LiveResourcesModel;
import com.jh.live.personals.callbacks.ILiveResourcesCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.templateinterface.event.ListViewEvent;

import java.util.ArrayList;
import java.util.List;

public class LiveResourcesPresenter extends BasePresenter {
    private ILiveResourcesView iView;
    private LiveResourcesModel model;
    /**
     * Page sent with the next request; it starts at 1 and only moves forward after a response with
     * at least 10 items.
     */
    private int mpageIndex = 1; // 载入的页面数
    private List<ResLiveSourcesSubDto> dtos;

    public LiveResourcesPresenter(Context context, ILiveResourcesView liveView) {
        super(context, liveView);
        iView = liveView;
        dtos = new ArrayList<ResLiveSourcesSubDto>();
        model = new LiveResourcesModel(new ILiveResourcesCallback() {

            @Override
            public void onSuccessed(ResSheBeiLieBiaoDto datas) {
                ListViewEvent event = new ListViewEvent("", 0);

                ResLiveSourcesDto dto = null;
                // dto is set only when all three levels are non-null, so the later null checks on
                // dto cover the whole chain.
                if (datas != null
                        && datas.getLiveSources() != null
                        && datas.getLiveSources().getLiveSources() != null)
                    dto = datas.getLiveSources();
                if (dto != null && dto.getLiveSources() != null) {
                    // Page 1 (or 0) is a refresh, so the old items are dropped instead of kept.
                    if (mpageIndex == 0 || mpageIndex == 1) {
                        dtos.clear();
                        dtos.addAll(dto.getLiveSources());
                        iView.refreshAdapter(dto);
                    } else {
                        dtos.addAll(dto.getLiveSources());
                        iView.loadMoreDatas(dto);
                    }
                }
                // A page of 10 or more items is taken to mean more may follow. For example, 10
                // items on page 1 move mpageIndex to 2, so the next non-refresh call asks for page
                // 2. With 7 items it stays at 1 and the event marks the list as loaded false.
                if (dto != null && dto.getLiveSources() != null && dto.getLiveSources().size() >= 10){
                    event.setLoaded(true);
                    mpageIndex++;
                }
                else
                    event.setLoaded(false);

                event.setSuccess(true);
                EventControler.getDefault().post(event);
            }

            @Override
            public void onFailed(String msg, boolean isNoNetWork) {
                ListViewEvent event = new ListViewEvent(msg, 0);
                // Failure posts loaded true and success false and leaves mpageIndex as it is, so a
                // retry asks for the same page.
                event.setLoaded(true);
                event.setSuccess(false);
                EventControler.getDefault().post(event);
            }
        });
    }

    public void setAppId(String apppId) {
        model.setAppId(apppId);
    }

    public void getLiveResources(int type) {
        // Any other type carries on from the current mpageIndex.
        if (type == 0 || type == 1) {
            mpageIndex = 1;
        }
        model.requestDatas(mpageIndex);
    }

    @Override
    public void getViewCallback() {
    }

    @Override
    public void getModel() {
    }

    public int getDataSize() {
        // Total count of items gathered across all pages since the last refresh.
        return dtos == null ? 0 : dtos.size();
    }

}
