package com.jh.jhstyle.view.tkrefreshlayout.processor;

/**
 * 带刷新时的动画
 *
 */
public interface IAnimRefresh {
    ////////////////////////刷新/////////////////////////////

    /**
     * 顶部刷新时刻的UI动画
     */
    public void animHeadToRefresh();

    /**
     * 顶部UI
     *
     * @param needCallBack
     */
    public void animHeadBack(boolean needCallBack);

    /**
     * 底部回弹到待加载的位置
     */
    public void animBottomToLoad();

    /**
     * 底部回到自己的位置
     *
     * @param needCallBack
     */
    public void animBottomBack(boolean needCallBack);

    /**
     * 顶部刷新隐藏时Vy
     *
     * @param vy
     */
    public void animHeadHideByVy(int vy);


    /**
     * 底部刷新隐藏时Vy
     *
     * @param vy
     */
    public void animBottomHideByVy(int vy);


    /**
     * 滑动顶部 根据手指移动的距离
     *
     * @param dis
     */
    public void scrollHeadByMove(float dis);

    /**
     * 滑动底部 根据手指移动的距离
     *
     * @param dis
     */
    public void scrollBottomByMove(float dis);
}
