/*
 * Single hook that receives a text message to display.
 */
package com.jh.storeslivecomponent.interfaces;

public interface IShowMsg {
    void showMessage(String  msg);
}
