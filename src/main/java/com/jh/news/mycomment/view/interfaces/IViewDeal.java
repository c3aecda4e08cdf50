package com.jh.news.mycomment.view.interfaces;

import com.jh.news.mycomment.model.dto.MyCommentBean;

import java.util.List;

/**
 * Contract for a screen that lists the user's own comments; showData carries an optional error
 * message to show before the data.
 */
public interface IViewDeal {
    /**
     * 展示数据
     * @param dtos
     * @param errorMsg 展示数据前，有时候需要先显示错误数据
     */
    public void showData(List<MyCommentBean> dtos, String errorMsg);

    /**
     * 没有更多数据了
     * @param msg
     */
    public void noMoreData(String msg);

    /**
     * 展示没有数据
     */
    public void showNothing();
}
