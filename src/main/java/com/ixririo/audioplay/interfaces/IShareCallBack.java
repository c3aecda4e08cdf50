/*
 * Callback contract with one argument-free setShareCount hook.
 */
package com.ixririo.audioplay.interfaces;

public interface IShareCallBack {
    void setShareCount();
}
