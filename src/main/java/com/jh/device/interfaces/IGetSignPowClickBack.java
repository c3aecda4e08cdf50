/*
 * Single-method callback for a click that carries an id and a position.
 */
package com.jh.device.interfaces;

public interface IGetSignPowClickBack {
    public void powSignClickBack( Object powId, int postion);
}
