/*
 * Receives a wallet payment's outcome: success with an ID, failure, cancellation, data error, or
 * refresh.
 */
package interfaces;

public interface IWalletPayCallBack {
	
	public void WalletPaySuccessed(String strPayID);
	
	public void WalletPayFailed(String strErrorMsg);
	
	public void WalletPayCanceled();
	
	public void WalletPayDataError(String strErrMsg);
	
	public void WalletRefresh();
}
