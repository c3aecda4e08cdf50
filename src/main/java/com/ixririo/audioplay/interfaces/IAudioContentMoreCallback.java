/*
 * Callback contract with a single argument-free animDown hook.
 */
package com.ixririo.audioplay.interfaces;

public interface IAudioContentMoreCallback {
    void animDown();
}
