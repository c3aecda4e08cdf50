/*
 * Callback contract: a setStatus hook, a hideRecmmond hook, and a report of isHasRecommend and
 * isHasMore flags.
 */
package com.ixririo.audioplay.interfaces;

public interface IAudioRecommendCallBack {
    void setStatus();

    void hideRecmmond();

    void callBack(boolean isHasRecommend, boolean isHasMore);
}
