/*
 * Contract for a header view that tracks a downward pull and its release, animates while
 * refreshing, and signals the end of its finish animation.
 */
package com.jh.jhstyle.view.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();

    View getView();
}
