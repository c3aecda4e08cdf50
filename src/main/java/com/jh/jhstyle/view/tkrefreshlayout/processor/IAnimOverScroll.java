package com.jh.jhstyle.view.tkrefreshlayout.processor;

/**
 * 实现越界回弹的头部或者底部动画
 */
public interface IAnimOverScroll {

    /////////////////越界回弹////////////////////////

    /**
     * 底部越界回弹
     *
     * @param overScrollHeight
     * @param duration
     */
    public void animOverScrollBottom(float overScrollHeight, int duration);


    /**
     * 顶部越界回弹
     *
     * @param overScrollTopDis
     * @param duration
     */
    public void animOverScrollTop(float overScrollTopDis, int duration);

}
