/*
 * Single-method callback that receives a URL string, set on ICheckFaceFragment.
 */
package com.jh.opencvlibraryinterface.interfaces;

public interface FaceNetUrlCallback {
    public void getFaceNetUrl(String url);
}
