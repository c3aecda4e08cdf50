package com.jh.qgp.goodsvideocomponent.interfaces;

/**
 * Told when the goods video turns between landscape (full screen) and portrait.
 */
public interface OChangeListener {
    void change(boolean isLandscape);
}
