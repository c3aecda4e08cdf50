/*
 * Carousel data source backed by a list given up front. The list is persisted to the database for
 * the part and served from memory; the database is read only when no list was given.
 */
package com.jh.turnview.turnview.model;

import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class TurnViewModelData implements ITurnViewModel {
    private String mPartId;
    private List<TurnViewsDTO> mDatas;

    public TurnViewModelData(String partId, List<TurnViewsDTO> list) {
        this.mPartId = partId;
        setDatas(list);
    }

    @Override
    public void getDatas(ITurnViewDataChange callBack) {
        // With a null constructor list the database is read on first use; once mDatas is non-null,
        // refreshes reuse it without reloading.
        if (mDatas==null){
            mDatas = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
        }
        if (callBack != null) {
            callBack.onChange(mDatas);
        }
    }

    @Override
    public void onRefresh(ITurnViewDataChange callBack) {
        getDatas(callBack);
    }

    @Override
    public void setDatas(List<TurnViewsDTO> datas) {
        // A null list is ignored, leaving both the current data and the database unchanged.
        if(datas!=null){
            mDatas = datas;
            TurnViewsDBHelper.getInstance().insertHotNewsIntoPart(datas, mPartId);
        }
    }
}
