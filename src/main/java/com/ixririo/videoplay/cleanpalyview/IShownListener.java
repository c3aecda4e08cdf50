/*
 * Callback that reports a visibility change as a single boolean.
 */
package com.ixririo.videoplay.cleanpalyview;

public interface IShownListener {
    void onShown(boolean isShown);
}
