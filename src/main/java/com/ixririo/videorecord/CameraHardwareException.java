/*
 * Checked exception whose only constructor wraps another throwable as its cause.
 */
package com.ixririo.videorecord;

public class CameraHardwareException extends Exception {
    public CameraHardwareException(Throwable e) {
        super(e);
    }
}
