/*
 * Receives ResFenLeiLieBiaoDto pages through separate refresh and load-more paths, each with a
 * failure method taking a message and an isNetWork flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;

public interface ILiveListCategoryItemCallback extends IBasePresenterCallback {
    void refreshListSuccessed(ResFenLeiLieBiaoDto res);
    void refreshListFailed(String msg, boolean isNetWork);
    void loadMoreListSuccessed(ResFenLeiLieBiaoDto res);
    void loadMoreListFailed(String msg, boolean isNetWork);
}
