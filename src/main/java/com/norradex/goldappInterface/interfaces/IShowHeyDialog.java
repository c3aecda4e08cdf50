package com.norradex.goldappInterface.interfaces;

import android.content.Context;

/**
 * Shows the gold prompt dialog.
 */
public interface IShowHeyDialog {
	void showHeyDialog(Context context, IClickHeyDialogCallBack callBack);
}
