/*
 * Thin presenter for the edit-share screen that owns one EditShareModel and forwards every request
 * to it. The two user getters read the model's user info on each call rather than caching it.
 * saveEditShare hands its arguments and callback to the model unchanged, so results come back only
 * through that callback.
 */
package com.jh.editshare.activity.presenters;

import com.jh.editshare.activity.models.EditShareModel;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultSaveEditArticleDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.userinfo.BasicUserInfo;

/**
 * EditSharePresenter
 *
 * 编辑分享MVP架构Presenter层
 */

public class EditSharePresenter {

    //编辑分享Model层对象
    private EditShareModel mModel;

    public EditSharePresenter() {

        mModel = new EditShareModel();
    }

    /**
     * getUserHeadIcon
     *
     * 获取用户头像
     * @return String
     */
    public String getUserHeadIcon() {

        BasicUserInfo userInfo = mModel.getUserInfo();

        // A missing user yields an empty string rather than null, so callers can bind the value
        // directly.
        return userInfo != null ? userInfo.getHeadIcon() : "";
    }

    /**
     * getUserName
     *
     * 获取用户名称
     * @return String
     */
    public String getUserName() {

        BasicUserInfo userInfo = mModel.getUserInfo();

        return userInfo != null ? userInfo.getName() : "";
    }

    /**
     * saveEditShare
     *
     * 保存编辑分享数据
     * @param articleId:文章ID
     * @param sysDatas:系统基本数据(包括：标题/正文/副标题)
     * @param extendDatas:扩展数据(包括：推荐/名片/故事说明/表单/转让说明/留言)
     * @param callBack:回调
     */
    public void saveEditShare(String articleId, ResultSysDatasDto sysDatas
            , ResultExtendDatasDto extendDatas, ICallBack<ResultSaveEditArticleDto> callBack) {

        mModel.saveEditShare(articleId, sysDatas, extendDatas, callBack);
    }

}
