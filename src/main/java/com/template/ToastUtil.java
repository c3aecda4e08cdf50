package com.template;

import android.app.Activity;
import android.view.View;

import com.jh.news.com.message.AppMessage;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.v4.newui.NewsPushDialog;
import com.jh.news.v4.newui.ToastNewsDialogImpl;

/**
 * Makes an activity the one that shows pushed news in a dialog: "close" dismisses it, "view"
 * opens the news.
 */
public class ToastUtil {
	private NewsPushDialog newsdialog;

	public void setNewsDialogImpl(final Activity activity) {
		NewsApplication.getInstance().setNewsDialogImpl(new ToastNewsDialogImpl() {
			@Override
			public void receivedNews(final AppMessage newNews) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (newsdialog == null) {
							newsdialog = new NewsPushDialog(activity, newNews.getTitle(), true);
						}
						newsdialog.setLeftButtonOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								newsdialog.dismiss();
							}
						});
						newsdialog.setRightButtonOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								newsdialog.dismiss();
								NewsApplication.getInstance().immediatelyView(activity, newNews);
							}
						});
						newsdialog.setMessage(newNews.getTitle());
						if (!newsdialog.isShowing()) {
							newsdialog.show();
						}
					}
				});
			}
		});
	}
}
