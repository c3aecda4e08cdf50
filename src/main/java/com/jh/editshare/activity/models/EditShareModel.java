/*
 * Reads the current user's basic info and sends an edited article to be saved by queueing a
 * SaveEditArticleTask on the shared task executor.
 */
package com.jh.editshare.activity.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.SaveEditArticleTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleInfoDto;
import com.jh.editshare.task.dto.request.RequestSaveEditArticleDto;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultSaveEditArticleDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

/**
 * 类描述: 编辑分享的Model
 */
public class EditShareModel {

    public BasicUserInfo getUserInfo() {
        return UserInfoController.getDefault().getBasicUserInfo();
    }

    /**
     * Returns right after queueing; the outcome reaches callback through the task.
     */
    public void saveEditShare(final String articleId, final ResultSysDatasDto sysDatas, final ResultExtendDatasDto extendDatas, ICallBack<ResultSaveEditArticleDto> callback) {
        SaveEditArticleTask task = new SaveEditArticleTask(AppSystem.getInstance().getContext(),
                callback) {
            @Override
            public RequestSaveEditArticleDto initRequest() {
                // The request wraps one article-info object that carries the id, both data sets
                // and the user id.
                RequestSaveEditArticleDto request = new RequestSaveEditArticleDto();
                RequestArticleInfoDto dto = new RequestArticleInfoDto();
                dto.setArticleId(articleId);
                dto.setSysDatas(sysDatas);
                dto.setExtendDatas(extendDatas);
                // The user id is read from ContextDTO when the request is built, not passed in by
                // the caller.
                dto.setUserId(ContextDTO.getCurrentUserId());
                request.setArticleInfoDTO(dto);
                return request;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}
