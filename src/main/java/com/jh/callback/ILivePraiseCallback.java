/*
 * Single-method listener that is notified with an updated live praise count.
 */
package com.jh.callback;

public interface ILivePraiseCallback {

    void livePraiseNumNofity(int liveCount);

}
