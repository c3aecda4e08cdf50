/*
 * Contract for a footer view that follows an upward pull and its release, animates while loading,
 * and exposes its backing View.
 */
package com.jh.jhstyle.view.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();

    View getView();
}
