/*
 * Launchers for the user's collection screens. The favourites screen needs a logged-in user and is
 * started directly, while the download, publish and comment screens are started by class name
 * through the inherited gotoActivity, with no login check in this class.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.mypersonalpager.activity.FavouriteTabActivity;

public class MyCollectionReflection extends BaseReflection{

	
	public void gotoMyFavourite(Context context) {
		// When checkLogin reports no login, no activity is started from here.
		if (checkLogin(context)) {
			Intent intent = new Intent(context, FavouriteTabActivity.class);
			context.startActivity(intent);
		}

	}
	
	public void gotoMyDownload(Context context) {
		gotoActivity(context, "com.ixririo.mystorys.mydownload.ui.activity.MyDownloadActivity");
	}
	
	public void gotoMyPublish(Context context) {
		gotoActivity(context, "com.jh.news.mypublish.ui.activity.MyPublishActivity");
	}
	
	public void gotoMyComment(Context context) {
		gotoActivity(context, "com.jh.news.mycomment.view.activity.MyCommentActivity");
	}
}
