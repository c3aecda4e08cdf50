/*
 * Declares electronic wallet operations: opening an account, recharging, and paying a total price
 * with the outcome reported through IWalletPayCallBack.
 */
package interfaces;

import android.content.Context;

/**
 * @Description 电子钱包支付接口
 */

public interface IElectronicWalletPayManager
{
	String InterfaceName = "IElectronicWalletPayManager";

	void goOpenAccount();
	void goRecharge();
	void electronicWalletPay(Context context,String totalPrice,IWalletPayCallBack walletPayCallBack);
}
