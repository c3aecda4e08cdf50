/*
 * Declares factory methods for share dialogs and views built from a Context, plus a friend-share
 * entry point.
 */
package com.jh.publicshareinterface.interfaces;

import android.content.Context;

public interface IGetView {

	/**
	 * Constant whose value matches the interface's own name.
	 */
	public static final String IGetView = "IGetView";

	public IShareDialog getShareDialog(Context context);

	public IshareView getShareView(Context context);

	public IshareView getShareViewNew(Context context);

	public IShareToOthersView getShareToOthersView(Context context);

	public void goToShareToFriend(Context ct);

	/**
	 *
	 * 取得微信APPID
	 */
	public String getWXShareKey();
}
