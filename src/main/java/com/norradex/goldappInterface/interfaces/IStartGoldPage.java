/*
 * Contract to open a gold page and supply a balance view from a Context.
 */
package com.norradex.goldappInterface.interfaces;

import android.content.Context;
import android.view.View;

public interface IStartGoldPage {

	String IStartGoldPage = "IStartGoldPage";
	
	void startGoldPage(Context context);
	
	View getGoldBalanceView(Context context);
}
