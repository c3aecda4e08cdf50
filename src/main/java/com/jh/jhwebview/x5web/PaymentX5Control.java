/*
 * Routes a payment request from a web page to a payment component. onStart parses WVBusinessDTO
 * and sends the business JSON, by business type, to one of five methods. Each method gets a
 * manager from ImplerControl and passes it a callback. Success and failure callbacks both load the
 * returned URL into the JHX5WebView, data errors show a toast and cancellations do nothing. When a
 * manager is not registered, the request is dropped with no message.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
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

public class PaymentX5Control implements IBusinessDeal {
	private JHX5WebView mView;

	public PaymentX5Control(JHX5WebView view) {
		mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String defaultUrl) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		// A payload that does not parse to a DTO gets the payment_info_error toast.
		if (dto != null) {
			// Types 10 and 1 go to alipay(), 6 to wxpay(), 7 to jdpay(), 11 to paypal() and 13 to
			// payWithElectronicWallet(); for example, type 7 calls jdpay(). Any other type falls
			// through with no action and no toast.
			int businessType = dto.getBusinessType();
			if (businessType == 10 || businessType == 1)
				alipay(context, dto.getBusinessJson());
			else if (businessType == 6)
				wxpay(context, dto.getBusinessJson());
			else if (businessType == 7)
				jdpay(context, dto.getBusinessJson());
			else if (businessType == 11)
				paypal(context, dto.getBusinessJson());
			else if (businessType == 13)//电子钱包支付
				payWithElectronicWallet(context, dto.getBusinessJson());
		} else {
			BaseToastV
					.getInstance(AppSystem.getInstance().getContext())
					.showToastShort(context.getString(R.string.payment_info_error));
		}
	}

	private void paypal(Activity context, String informationJson) {

		// paypal() reuses the callback interface of alipay(), so its results arrive through the
		// same four method names.
		IPayPalSDKManager mIPayPalSDKManager = (IPayPalSDKManager) ImplerControl
				.getInstance().getImpl("payment", "IPayPalSDKManager", null);
		if (mIPayPalSDKManager != null) {

			mIPayPalSDKManager.paypalSDKPay(informationJson, context,
					new IAlipaySDKCallBack() {

						@Override
						public void AlipaySuccessed(String url) {
							// Success and failure both hand the URL to JHX5WebView.loadUrl, which
							// rewrites http to https, syncs cookies for the portal host and sends
							// the context header.
							mView.loadUrl(url);
						}

						@Override
						public void AlipayFailed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void AlipayDataError(String errorMsg) {
							// The toast uses the application-wide context from AppSystem rather
							// than the Activity.
							BaseToastV
									.getInstance(
											AppSystem.getInstance().getContext())
									.showToastShort(errorMsg);
						}

						@Override
						public void AlipayCanceled() {

						}
					});
		}
	}

	/**
	 * 支付宝支付
	 *
	 * @param informationJson
	 */
	private void alipay(Activity context, String informationJson) {
		IAlipaySDKManager mAlipayManager = (IAlipaySDKManager) ImplerControl
				.getInstance().getImpl("payment", "IAlipaySDKManager", null);
		if (mAlipayManager != null) {

			// Note the argument order here: JSON first, then the Activity.
			mAlipayManager.AlipaySDKPay(informationJson, context,
					new IAlipaySDKCallBack() {

						@Override
						public void AlipaySuccessed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void AlipayFailed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void AlipayDataError(String errorMsg) {
							BaseToastV
									.getInstance(
											AppSystem.getInstance().getContext())
									.showToastShort(errorMsg);
						}

						@Override
						public void AlipayCanceled() {

						}
					});
		}
	}

	/**
	 * 微信支付
	 *
	 * @param informationJson
	 */
	private void wxpay(Activity context, String informationJson) {
		IWeiXinSDKManager wxpayManager = (IWeiXinSDKManager) ImplerControl
				.getInstance().getImpl("payment", "IWeiXinSDKManager", null);
		if (wxpayManager != null) {

			// Same pattern as alipay(), with its own callback interface and method names.
			wxpayManager.WeiXinSDKPay(informationJson, context,
					new IWeiXinSDKCallBack() {

						@Override
						public void WeiXinDataError(String errorMsg) {
							BaseToastV
									.getInstance(
											AppSystem.getInstance().getContext())
									.showToastShort(errorMsg);
						}

						@Override
						public void WeiXinSuccessed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void WeiXinFailed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void WeiXinCanceled() {
						}
					});
		}
	}

	/**
	 * 京东支付
	 *
	 * @param informationJson
	 */
	private void jdpay(Activity context, String informationJson) {
		IJingDongSDKManager jdpayManager = (IJingDongSDKManager) ImplerControl
				.getInstance().getImpl("payment", "IJingDongSDKManager", null);
		if (jdpayManager != null) {

			// Same pattern again; only the manager name and callback types differ.
			jdpayManager.JingDongSDKPay(informationJson, context,
					new IJingDongSDKCallBack() {

						@Override
						public void JingDongDataError(String errorMsg) {
							BaseToastV
									.getInstance(
											AppSystem.getInstance().getContext())
									.showToastShort(errorMsg);
						}

						@Override
						public void JingDongSuccessed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void JingDongFailed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void JingDongCanceled() {
						}
					});
		}
	}

	/**
	 *电子钱包支付
	 */
	private void payWithElectronicWallet(Activity context, String informationJson) {
		// Unlike the other four, this manager is looked up under the wallet component's name
		// instead of "payment", and it takes the Activity before the JSON.
		IElectronicWalletPayManager payManager = (IElectronicWalletPayManager) ImplerControl
				.getInstance().getImpl(ElectronicWalletComponent.QGPElectronicWalletComponent,
						"IElectronicWalletPayManager", null);
		if (payManager != null) {

			payManager.electronicWalletPay(context, informationJson,
					new IWalletPayCallBack() {

						@Override
						public void WalletPayDataError(String errorMsg) {
							BaseToastV
									.getInstance(
											AppSystem.getInstance().getContext())
									.showToastShort(errorMsg);
						}

						@Override
						public void WalletPaySuccessed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void WalletPayFailed(String url) {
							mView.loadUrl(url);
						}

						@Override
						public void WalletPayCanceled() {
						}

						@Override
						public void WalletRefresh() {
							// The refresh reloads the current page through JHX5WebView.loadUrl, so
							// headers and cookie sync are applied again and an http URL comes back
							// as https.
							mView.loadUrl(mView.getCurrentUrl());
						}
					});
		}
	}

	/**
	 * onBack and onDestory are empty, so nothing is cancelled or released when the page leaves.
	 */
	@Override
	public void onBack() {

	}

	@Override
	public void onDestory() {

	}

}
