/*
 * Single-method callback that passes two strings through sendMessage.
 */
package com.jh.live.interfaces;

public interface IMessageCallBack {
    void sendMessage(String first, String second);
}
