/*
 * Receives pages of IntegralStoreDto items through separate refresh and load-more paths, each with
 * a failure hook taking a message and a flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.tasks.dtos.IntegralStoreDto;

import java.util.List;

public interface IIntegralStore {

    void loadMoreListSuccess(List<IntegralStoreDto> list);

    void loadMoreListFail(String msgerror, boolean isSye);

    void refreshListSuccess(List<IntegralStoreDto> list);

    void refreshListFail(String msgerror, boolean isSye);
}
