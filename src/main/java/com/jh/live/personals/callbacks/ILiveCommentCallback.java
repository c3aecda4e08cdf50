/*
 * Hands a loaded batch of live comments to the implementer as a list of ResultLiveCommentItemDto,
 * or passes a message and an isNetWork flag when loading fails.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;

import java.util.List;

/**
 * 类名：ILiveCommentCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface ILiveCommentCallback extends IBasePresenterCallback {

    void getLiveCommentSuccessed(List<ResultLiveCommentItemDto> listData);
    void getLiveCommentFailed(String msg, boolean isNetWork);
}
