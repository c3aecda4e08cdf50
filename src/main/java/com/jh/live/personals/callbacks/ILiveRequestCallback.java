/*
 * Gathers three success results, ResFenLeiLieBiaoDto, ResSheBeiLieBiaoDto and ResYeQianYeDto,
 * behind one shared fail method, so a failure does not say which of the three requests it belongs
 * to.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 类名：ILiveRequestCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface ILiveRequestCallback {
    void requestFenLeiLieBiaoSuccessed(ResFenLeiLieBiaoDto res);
    void requestSheBeiLieBiaoSuccessed(ResSheBeiLieBiaoDto res);
    void requestYeQianYeSuccessed(ResYeQianYeDto res);
    void fail(String msgerror,  boolean isSye);
}
