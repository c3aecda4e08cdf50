package com.jh.dialog;

import android.content.DialogInterface;

/**
 * A page that shows the project's loading and message dialogs.
 */
public interface IDialog {

	void showLoading(String loadingString);

	void hideLoading();

	void showLoading(String loadingString, boolean cancelable);

	void showLoading();

	void showLoading(int resId);

	void showLoading(String title, String loadingString);

	void showLoading(String title, String loadingString, boolean cancelable);

	void showDialog(int dialogCode, String title, String message, DialogInterface.OnClickListener oklistener);

	void dismissDialog1(int id);
}
