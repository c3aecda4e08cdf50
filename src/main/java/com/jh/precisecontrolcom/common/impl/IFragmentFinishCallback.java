/*
 * Callback through which a host learns that a fragment finished.
 */
package com.jh.precisecontrolcom.common.impl;

/**
 * fragment结束回调
 *
 */

public interface IFragmentFinishCallback {
    void onFragmentFinishClick();
}
