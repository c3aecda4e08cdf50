package com.pelmedor.mvpPublicComponentInterface.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

import java.util.Date;
import java.util.List;

/**
 * Groups the presenter and view contracts for comments and replies.
 */
public interface IMVPCommentVP {

    /**
     * 对IMVPCommentPresenter的约束
     */
    interface IMVPCommentPresenter extends IBasePresenter {

        /**
         * 查询评论和回复列表
         * @param lastId
         * @param lastTime
         * @param parentId
         * @param callBack
         * @param isContent 当前查询列表是否为Content的评论列表，true表示是Content的评论列表，false表示是Content下的评论下的回复列表
         * @param pageSize
         */
        void queryCommentList(
                String lastId, Date lastTime, String parentId, ICommentCallBack callBack,
                boolean isContent, int pageSize);

        /**
         * 发表评论和回复
         * @param mediaId
         * @param parentId 评论Id或回复Id
         * @param commentContent 评论和回复的内容
         * @param geoInfo
         * @param location
         * @param callBack
         */
        void sendCommment(
                String mediaId, String parentId, String commentContent, String geoInfo,
                String location, ICommentCallBack callBack);
    }

    /**
     * 对IMVPCommentView的约束
     */
    interface IMVPCommentView<T, V> extends IBaseView<T, V> {

        void finish();

        /**
         * 发表评论或回复成功刷新列表的回调
         *
         * @param refreshDTO
         */
        void callBack(StoryComment refreshDTO, CreateCommentResponse response);
    }

    interface IMVPCommentControl<T, V> extends IBaseView<T, V> {

        void finish();

        /**
         * commentPosition is the index of the comment whose replies are in storyReplyList.
         */
        void callBack(List<StoryComment> storyReplyList, int commentPosition);
    }
}
