/*
 * Lets a caller ask a player fragment to change its orientation.
 */
package com.ixririo.videoplay.cleanpalyview;

public interface IVPlayerFragment {
    void changeOrientation();
}
