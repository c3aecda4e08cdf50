/*
 * Contract for the header view of a pull-down refresh layout: it is told the pull and release
 * progress, then start, finish and reset. onFinish gets a listener to call when its finish
 * animation ends.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    /**
     * 手指下拉过程中会回调该方法
     *
     * @param fraction 下拉组件高度/组件具体高度
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /**
     * 在下拉回弹过程中会回调该方法
     *
     * @param fraction 下拉组件高度/组件具体高度
     */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /**
     * 开始进入刷新状态
     */
    void startAnim(float maxHeadHeight, float headHeight);

    /**
     * 开始进入刷新完成状态
     */
    void onFinish(OnAnimEndListener animEndListener);

    /**
     * 开始进入重置状态
     */
    void reset();

    View getView();
}
