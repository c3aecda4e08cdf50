package interfaces;

import android.content.Context;

/**
 * @Description 打开电子钱包页面
 */

public interface IGoToElectronicWalletView
{
	/**
	 * Name under which implementations of this interface are looked up by string.
	 */
	String InterfaceName = "IGoToElectronicWalletView";

	/***
	 * @Description 跳转电子钱包页面
	 * @param context
	 * @return void
	 */
	void viewActivity(Context context);
}
