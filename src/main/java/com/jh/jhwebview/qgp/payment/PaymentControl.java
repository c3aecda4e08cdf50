/*
 * Starts a payment the web page asks for. onStart parses strJson into a WVBusinessDTO and switches
 * on its business type to one of five helpers. Each helper looks up its payment manager at runtime
 * and passes it the business JSON and the Activity. The callbacks follow one pattern: success and
 * failure load the returned string into mView, a data error shows a toast, and cancel does
 * nothing. The wallet callback can also reload the current page.
 */
package com.jh.jhwebview.qgp.payment;

import android.app.Activity;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.view.JHWebView;
import com.jh.paymentcomponentinterface.callback.IAlipaySDKCallBack;
import com.jh.paymentcomponentinterface.callback.IAlipaySDKManager;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKCallBack;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKManager;
import com.jh.paymentcomponentinterface.callback.IPayPalSDKManager;
import com.jh.paymentcomponentinterface.callback.IWeiXinSDKCallBack;
import com.jh.paymentcomponentinterface.callback.IWeiXinSDKManager;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import contants.ElectronicWalletComponent;

import interfaces.IElectronicWalletPayManager;
import interfaces.IWalletPayCallBack;

public class PaymentControl implements IBusinessDeal {

	private JHWebView mView;

	public PaymentControl(JHWebView mView) {
		super();
		this.mView = mView;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		// A null request shows the payment-info error toast in the else branch below.
		WVBusinessDTO req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		if (req != null) {
			int bid = req.getBusinessType();
			// Types 1 and 10 both go to alipay; 6 goes to wxpay, 7 to jdpay, 13 to the wallet and
			// 11 to paypal. Any other type, for example 2, does nothing and shows no message.
			switch (bid) {
			case 1:
			case 10:
				alipay(context, req.getBusinessJson());
				break;
			case 6:
				wxpay(context, req.getBusinessJson());
				break;
			case 7:
				jdpay(context, req.getBusinessJson());
				break;
			case 13://钱包支付
				payWithElectronicWallet(context, req.getBusinessJson());
				break;
			case 11://贝宝支付
				paypal(context, req.getBusinessJson());
				break;
			}
		}else{
			// The toast uses the application context, while its text comes from the Activity's
			// resources.
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(context.getString(R.string.payment_info_error));
		}
	}

	private void paypal(final Activity context,String businessJson) {
		// If no manager is registered under "payment", no payment starts and no message is shown.
		IPayPalSDKManager sdkPay = (IPayPalSDKManager) ImplerControl.getInstance().getImpl("payment", "IPayPalSDKManager", null);
		if (sdkPay != null) {
			// This reuses IAlipaySDKCallBack, so PayPal results arrive through the Alipay-named
			// methods.
			sdkPay.paypalSDKPay(businessJson, context, new IAlipaySDKCallBack() {
				@Override
				public void AlipaySuccessed(String result) {
					// The result string is loaded as-is as the WebView's next URL, for success and
					// failure alike.
					mView.loadUrl(result);
				}

				@Override
				public void AlipayFailed(String result) {
					mView.loadUrl(result);
				}

				@Override
				public void AlipayDataError(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}

				@Override
				public void AlipayCanceled() {

				}
			});
		}
	}

	private void alipay(final Activity context, String strJson) {
		// Looked up under the "payment" component; a null manager silently skips the payment.
		IAlipaySDKManager sdkPay = (IAlipaySDKManager) ImplerControl.getInstance().getImpl("payment", "IAlipaySDKManager", null);
		if (sdkPay != null) {
			sdkPay.AlipaySDKPay(strJson, context, new IAlipaySDKCallBack() {
				@Override
				public void AlipaySuccessed(String result) {
					mView.loadUrl(result);
				}

				@Override
				public void AlipayFailed(String result) {
					mView.loadUrl(result);
				}

				@Override
				public void AlipayDataError(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}

				@Override
				public void AlipayCanceled() {

				}
			});
		}
	}
	
	private void wxpay(final Activity context, String strJson) {
		// Same lookup as alipay, under the "payment" component; a null manager skips the payment.
		IWeiXinSDKManager sdkPay = (IWeiXinSDKManager) ImplerControl.getInstance().getImpl("payment", "IWeiXinSDKManager", null);
		if (sdkPay != null) {
			sdkPay.WeiXinSDKPay(strJson, context, new IWeiXinSDKCallBack() {
				@Override
				public void WeiXinDataError(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}
				@Override
				public void WeiXinSuccessed(String result) {
					mView.loadUrl(result);
				}
				@Override
				public void WeiXinFailed(String result) {
					mView.loadUrl(result);
				}
				@Override
				public void WeiXinCanceled() {

				}
			});
		}
	}
	
	private void jdpay(final Activity context, String strJson) {
		// Same lookup under the "payment" component; a null manager skips the payment.
		IJingDongSDKManager sdkPay = (IJingDongSDKManager) ImplerControl.getInstance().getImpl("payment", "IJingDongSDKManager", null);
		if (sdkPay != null) {
			sdkPay.JingDongSDKPay(strJson, context, new IJingDongSDKCallBack() {
				@Override
				public void JingDongDataError(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}
				@Override
				public void JingDongSuccessed(String result) {
					mView.loadUrl(result);
				}
				@Override
				public void JingDongFailed(String result) {
					mView.loadUrl(result);
				}
				@Override
				public void JingDongCanceled() {
					
				}
			});
		}
	}

	private void payWithElectronicWallet(final Activity context, String strJson) {
		// The wallet manager comes from the electronic wallet component, not from "payment".
		IElectronicWalletPayManager sdkPay = (IElectronicWalletPayManager) ImplerControl.getInstance().getImpl(ElectronicWalletComponent.QGPElectronicWalletComponent, "IElectronicWalletPayManager", null);
		if (sdkPay != null){
			// Unlike the other managers, this one takes the Activity first and the JSON second.
			sdkPay.electronicWalletPay(context, strJson, new IWalletPayCallBack() {
				@Override
				public void WalletPayDataError(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}

				@Override
				public void WalletPaySuccessed(String result) {
					mView.loadUrl(result);
				}

				@Override
				public void WalletPayFailed(String result) {
					mView.loadUrl(result);
				}

				@Override
				public void WalletPayCanceled() {

				}

				@Override
				public void WalletRefresh() {
					// Reloads the page that is open now instead of loading a result string.
					mView.loadUrl(mView.getCurrentUrl());
				}
			});
		}
	}

	@Override
	public void onBack() {
	
	}

	@Override
	public void onDestory() {
	
	}
}
