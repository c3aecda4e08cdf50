/*
 * Supplies a host Fragment and its IDialog; VideoContentFragment returns itself and mDialog.
 */
package com.ixririo.videoplay.interfaces;

import android.support.v4.app.Fragment;

import com.jh.dialog.IDialog;

public interface IDownLoadParams {
	/**
	 * 添加的时候用到
	 */
	public Fragment getFragment();

	public IDialog getDialog();
}
