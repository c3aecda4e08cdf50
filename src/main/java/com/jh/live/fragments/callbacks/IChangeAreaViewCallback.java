/*
 * View callback receiving AreaDto lists for four area queries, plus a notice with no payload for
 * the by-code lookup; no failure method is declared here.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.liveinterface.dto.AreaDto;

import java.util.List;

public interface IChangeAreaViewCallback extends IBaseViewCallback {
    void getAllAreaSuccess(List<AreaDto> areaDtos);

    void getSubAreaSuccess(List<AreaDto> areaDtos);

    void searchAreaSuccess(List<AreaDto> areaDtos);

    void getHistoryAreaSuccess(List<AreaDto> areaDtos);

    void getAreaByCodeSuccess();

}
