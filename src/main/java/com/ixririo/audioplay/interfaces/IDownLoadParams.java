/*
 * Contract supplying an IDialog and a support-library Fragment to its caller.
 */
package com.ixririo.audioplay.interfaces;

import android.support.v4.app.Fragment;

import com.jh.dialog.IDialog;

/**
 * 下载所需参数
 */

public interface IDownLoadParams {
    IDialog getDialog();
    Fragment getFragment();
}
