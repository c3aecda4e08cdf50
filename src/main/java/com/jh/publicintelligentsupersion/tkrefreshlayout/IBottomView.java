/*
 * Contract for the footer view of a pull-up refresh layout: it is told the pull-up and release
 * progress, then start, finish and reset, and it exposes its View.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    /**
     * 手指上提过程中会回调该方法
     *
     * @param fraction 上提组件高度/组件具体高度
     */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /**
     * 在上提回弹过程中会回调该方法
     *
     * @param fraction 上提组件高度/组件具体高度
     */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /**
     * 开始进入刷新状态
     */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /**
     * 开始进入刷新完成状态
     */
    void onFinish();

    /**
     * 开始进入重置状态
     */
    void reset();

    View getView();

}
