/*
 * Declares what a title view must offer: a progress dialog, no-data text, a background image and a
 * loading state.
 */
package com.jh.jhtool.baseapi.impl;

public interface IJHBaseTitleView {

    /*显示准备对话框*/
    public void showProgressDialog(String message);

    /*取消准备dialog*/
    public void dismissProgress();

    /*设置无数据*/
    public void setNoDateText(String titleString);

    /* 设置进度条和无数据背景图片*/
    public void setBackgroud(int resId);

    /*其他视图的加载状态*/
    public void setViewState(boolean isHasDate, boolean isNetFail);



}
