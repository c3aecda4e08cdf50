/*
 * Data source for a carousel; in the models shown, onRefresh repeats getDatas and only
 * TurnViewModelData acts on setDatas.
 */
package com.jh.turnview.turnview.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface ITurnViewModel {
    void getDatas(ITurnViewDataChange callBack);
    void onRefresh(ITurnViewDataChange callBack);
    void setDatas(List<TurnViewsDTO> list);
}
