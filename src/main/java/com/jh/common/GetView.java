/*
 * Supplies the share-related views, the share dialog and the navigation to the friend-sharing
 * screen behind the IGetView interface, all from one lazily created shared instance. Each view or
 * dialog getter builds a new object from the caller's context. goToShareToFriend opens
 * ShareToFriendActivity. The WeChat key is read through ShareAppIdController under the "wxAppId"
 * name, using the application context from AppSystem rather than any caller's context.
 */
package com.jh.common;

import android.content.Context;
import android.content.Intent;

import com.jh.common.about.activity.ShareToFriendActivity;
import com.jh.common.about.view.ShareToOthersView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.share.Control.ShareAppIdController;
import com.jh.common.share.ShareDialog;
import com.jh.common.share.ShareView;
import com.jh.common.share.ShareViewNewUi;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.jh.publicshareinterface.interfaces.IshareView;

public class GetView implements IGetView {

	/**
	 * Private so that instances come only from getInstance.
	 */
	private GetView() {

	}

	private static GetView instance;
	public static GetView getInstance() {
		// Created on the first call; every later call returns that same object.
		if(instance == null)
			instance =  new GetView();
		return instance;
	}
	@Override
    public IshareView getShareView(Context context) {
		return new ShareView(context);
	}
	
	@Override
	public IshareView getShareViewNew(Context context) {
		return new ShareViewNewUi(context);
	}

	@Override
	public IShareToOthersView getShareToOthersView(Context context) {
		return new ShareToOthersView(context);
	}
	
	@Override
	public void goToShareToFriend(Context context) {
		// No extra intent flags are set, so the caller must pass a context that can start an
		// activity directly.
		Intent i = new Intent(context, ShareToFriendActivity.class);
		context.startActivity(i);
	}

	@Override
	public String getWXShareKey() {
		return ShareAppIdController.getShareAppId(AppSystem.getInstance()
				.getContext(), "wxAppId");
	}
	
	@Override
	public IShareDialog getShareDialog(Context context) {
		return new ShareDialog(context);
	}
}
