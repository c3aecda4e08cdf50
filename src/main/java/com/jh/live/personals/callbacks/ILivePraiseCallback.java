/*
 * Passes a praise count to the implementer as a single int.
 */
package com.jh.live.personals.callbacks;

/**
 * 类名：ILivePraiseCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface ILivePraiseCallback {

    void livePraiseNumNofity(int num);
}
