/*
 * Callback for a click that carries an id and a position, plus a cancel notice.
 */
package com.jh.device.interfaces;

public interface IGetPatrolPowClickBack {
    public void powClickBack( Object powId, int powPosition);
    public void powClickCancle();
}
