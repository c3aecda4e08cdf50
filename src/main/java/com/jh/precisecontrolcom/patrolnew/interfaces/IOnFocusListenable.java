package com.jh.precisecontrolcom.patrolnew.interfaces;

/**
 *
 * Activity焦点回调
 */
public interface IOnFocusListenable {

    /**
     * Activity焦点回调
     * @param hasFocus
     */
    public void onWindowFocusChanged(boolean hasFocus);
}
