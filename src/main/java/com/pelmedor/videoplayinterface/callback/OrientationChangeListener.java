package com.pelmedor.videoplayinterface.callback;

/**
 * 屏幕旋转时，状态栏操作回调监听
 */
public interface OrientationChangeListener {

    /**
     * 屏幕旋转时，状显示栏收起与显示
     * @param isFullScreen true:横向全屏状态下，状态栏隐藏，false(竖直状态下，状态栏显示)
     */
    void change(boolean isFullScreen);
}
