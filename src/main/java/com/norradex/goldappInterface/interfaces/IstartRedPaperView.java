package com.norradex.goldappInterface.interfaces;

import android.content.Context;

/**
 * Opens the red packet page for the user.
 */
public interface IstartRedPaperView {
	void startRedPaperView(Context context, String currentUserId);
}
