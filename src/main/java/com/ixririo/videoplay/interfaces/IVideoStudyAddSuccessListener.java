/*
 * Two-way outcome callback with no data: success or fail.
 */
package com.ixririo.videoplay.interfaces;

public interface IVideoStudyAddSuccessListener {
public void success();
public void fail();
}
