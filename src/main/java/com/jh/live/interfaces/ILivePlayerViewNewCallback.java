/*
 * Adds an H5 detail jump and a praise flag to the player callbacks.
 */
package com.jh.live.interfaces;

public interface ILivePlayerViewNewCallback extends ILivePlayerViewCallback {
    void gotoH5DetailActivity();

    void setPraiseNum(boolean isPraise);
}
