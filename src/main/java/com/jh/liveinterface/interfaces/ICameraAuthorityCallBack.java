/*
 * Single-method callback that reports whether camera permission is granted.
 */
package com.jh.liveinterface.interfaces;

public interface ICameraAuthorityCallBack {

    // true 表示有相机权限
    void cameraAuthorityCallBack(boolean b);

}
