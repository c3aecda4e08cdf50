/*
 * Callback that IHeaderView.onFinish receives for signalling that an animation has ended.
 */
package com.jh.jhstyle.view.tkrefreshlayout;

/**
 * 动画结束时的监听
 */
public interface OnAnimEndListener {

    public void onAnimEnd();
}
