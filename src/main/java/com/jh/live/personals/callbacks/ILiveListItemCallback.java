/*
 * Receives ResLiveSourcesDto pages through separate refresh and load-more methods, so the
 * implementer can tell which request a result answers; failures carry a message and an isNetWork
 * flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

/**
 * 类名：ILiveListItemCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：首页列表
 */
public interface ILiveListItemCallback extends IBasePresenterCallback {

    void refreshListSuccessed(ResLiveSourcesDto res);
    void refreshListFailed(String msg, boolean isNetWork);
    void loadMoreListSuccessed(ResLiveSourcesDto res);
    void loadMoreListFailed(String msg, boolean isNetWork);
}
