/*
 * Animation operations for the header and footer: follow the finger, run to the refresh or load
 * position, hide by velocity, or animate back.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.processor;

public interface IAnimRefresh {

    void animHeadToRefresh();

    void scrollHeadByMove(float moveY);

    void animHeadBack(boolean isRefresh);

    void animHeadHideByVy(int vy);

    void animBottomHideByVy(int vy);

    void animBottomToLoad();

    void scrollBottomByMove(float moveY);

    void animBottomBack(boolean isLoadMore);

}
