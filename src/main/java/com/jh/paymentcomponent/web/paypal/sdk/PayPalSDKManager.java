/*
 * Runs a PayPal checkout from a JSON order: paypalSDKPay parses it into an SDKPayDTO, then fetches
 * merchant credentials with a SensitiveTask on an executor. If that succeeds, pay builds a
 * PayPalConfiguration and a PayPalPayment and starts PaypalActivity. The outcome returns as a
 * PayPalResultEvent through EventControler. This object subscribes in pay and unsubscribes in
 * every terminal callback. mCallBack, mPayDto and mActivity hold one payment's state, so a second
 * call before the first ends replaces the callback and order the first reports to. Helpers that
 * build quoted key=value order strings and a status-mapping handler share the same callbacks.
 */
package com.jh.paymentcomponent.web.paypal.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.util.BaseToast;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.paymentcomponent.task.SensitiveTask;
import com.jh.paymentcomponent.utils.PaySDKHelper;
import com.jh.paymentcomponent.web.ali.sdk.model.PayResult;
import com.jh.paymentcomponent.web.paypal.sdk.event.PayPalResultEvent;
import com.jh.paymentcomponent.web.paypal.sdk.model.PaypalOrderinfomationDTO;
import com.jh.paymentcomponent.web.sdkpayment.ISensitiveCallBack;
import com.jh.paymentcomponent.web.sdkpayment.model.RequestSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.ResultSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.SDKPayDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.Sensitive;
import com.jh.paymentcomponentinterface.callback.IAlipaySDKCallBack;
import com.jh.paymentcomponentinterface.callback.IPayPalSDKManager;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class PayPalSDKManager implements IPayPalSDKManager{
	/**
	 * Receives every outcome; each callback method checks it for null before calling it.
	 */
	private IAlipaySDKCallBack mCallBack;
	private SDKPayDTO mPayDto;
	/**
	 * Serves both to resolve error string resources and to start PaypalActivity.
	 */
	private Activity mActivity;
	/**
	 * Created on the first non-empty call and reused by later calls.
	 */
	private ConcurrenceExcutor excutor;
	
	@Override
	public void paypalSDKPay(String data, Activity activity,
			IAlipaySDKCallBack callback) {
		// Activity and callback are stored before reporting because ErrorCallback(int) resolves
		// its message through mActivity's resources and delivers it through mCallBack.
		if (TextUtils.isEmpty(data)) {
			mActivity = activity;
			mCallBack = callback;
			ErrorCallback(R.string.orderinfo_null);
		} else {
			mActivity = activity;
			if(excutor == null){
				excutor = new ConcurrenceExcutor(10);
			}
			mCallBack = callback;
			// pay and the success and failure callbacks later read the order and callback URLs
			// from this DTO.
			mPayDto = GsonUtil.parseMessage(data, SDKPayDTO.class);
			// checkData reports its own error, so a false result needs no further handling here.
			if (checkData(mPayDto)) {
				RequestSensitiveDTO requestDto = PaySDKHelper
						.getRequestSensitiveDTO(mPayDto);
				// The credential URL comes from the order itself. The reply's Sensitive part
				// supplies the client id, client secret and currency that pay checks.
				SensitiveTask task = new SensitiveTask(mPayDto.getSensitive()
						.getSensitiveUrl(), requestDto,
						new ISensitiveCallBack<ResultSensitiveDTO>() {
							@Override
							public void success(ResultSensitiveDTO obj) {
								pay(obj.getSensitive());
							}

							@Override
							public void fail(ResultSensitiveDTO obj, String msg) {
								ErrorCallback(msg);

							}
						});
				// After queuing, the flow continues only from the task's success or fail callback.
				excutor.addTask(task);
			}
		}
	}

	/**
	 * Needs both the parsed DTO and its PayPal order section. A null in either is reported as
	 * orderinfo_null and stops the flow.
	 */
	private boolean checkData(SDKPayDTO dto) {
		if (dto != null
				&& dto.getPaypalOrderinfomation() != null) {
			return true;
		} else {
			ErrorCallback(R.string.orderinfo_null);
			return false;
		}
	}

	
	// ####Set up configuration parameters.
	// ############################################################

	// Paypal intent request code to track onActivityResult :
	private static final int REQUEST_CODE_PAYMENT = 1;
	/**
	 * PaypalActivity only uses REQUEST_CODE_PAYMENT; these two select the future-payment and
	 * profile-sharing branches of onEventMainThread.
	 */
	private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
	private static final int REQUEST_CODE_PROFILE_SHARING = 3;
	
	// Production environment.
	private static final String CONFIG_ENVIRONMENT = "live";
	
	/**
	 * Needs the order stored by paypalSDKPay and a Sensitive with non-empty client id, client
	 * secret and currency. Any gap ends in an error callback before registration, so only a
	 * launched payment subscribes this object.
	 */
	private void pay(Sensitive dto) {
		if (mPayDto == null) {
			ErrorCallback(R.string.orderinfo_error);
			return;
		}
		if (dto == null || TextUtils.isEmpty(dto.getClientid())
				|| TextUtils.isEmpty(dto.getClientsecret())
				|| TextUtils.isEmpty(dto.getMc_currency())) {
			ErrorCallback(R.string.payinfo_error);
			return;
		}
		// Registration comes before the launch so the event posted by PaypalActivity reaches
		// onEventMainThread.
		EventControler.getDefault().register(this);
		PaypalOrderinfomationDTO orderinfomationDTO = mPayDto.getPaypalOrderinfomation();
		
		PayPalConfiguration config = new PayPalConfiguration()
				.environment(CONFIG_ENVIRONMENT)
				.clientId(dto.getClientid())
				.merchantName("Example Merchant")
				.merchantPrivacyPolicyUri(
						Uri.parse("https://www.example.com/privacy"))
				.merchantUserAgreementUri(
						Uri.parse("https://www.example.com/legal"));

		PayPalPayment thingToBuy = getStuffToBuy(orderinfomationDTO,dto);
		
		// Configuration and payment travel as Parcelable extras; PaypalActivity copies them into
		// the PayPalService and PaymentActivity intents.
		Intent intent = new Intent(mActivity, PaypalActivity.class);

		intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);

		intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);

		mActivity.startActivity(intent);
	}
	
	private PayPalPayment getThingToBuy(PaypalOrderinfomationDTO orderinfomationDTO, Sensitive sensitive){
		return new PayPalPayment(new BigDecimal(orderinfomationDTO.getPrice()),
				sensitive.getMc_currency(), orderinfomationDTO.getProductName(),
				PayPalPayment.PAYMENT_INTENT_SALE);
	}
	/**
	 * Builds a one-item sale whose amount is the item total plus zero shipping and zero tax. For
	 * example, a price of 19.99 gives one item at 19.99, subtotal 19.99 and amount 19.99 in the
	 * server-supplied currency. Both the details subtotal and the amount come from the items, so
	 * they agree.
	 */
	private PayPalPayment getStuffToBuy(PaypalOrderinfomationDTO orderinfomationDTO, Sensitive sensitive) {
		PayPalItem[] items = 
				{
				new PayPalItem(orderinfomationDTO.getProductName(), 1,
						new BigDecimal(orderinfomationDTO.getPrice()), sensitive.getMc_currency(),
						"sku-12345678"),
				};
		BigDecimal subtotalAmount = PayPalItem.getItemTotal(items);
		
		BigDecimal shippingAmount = new BigDecimal("0");
		BigDecimal taxAmount = new BigDecimal("0");
		PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(
				shippingAmount, subtotalAmount, taxAmount);

		BigDecimal amount = subtotalAmount.add(shippingAmount).add(taxAmount);
		PayPalPayment payment = new PayPalPayment(amount,
				sensitive.getMc_currency(),
				orderinfomationDTO.getProductName(),
				PayPalPayment.PAYMENT_INTENT_SALE);
		// Items and details are attached after construction; the amount passed above equals their
		// sum.
		payment.items(items).paymentDetails(paymentDetails);

		// Custom field carries the order id
		payment.custom(orderinfomationDTO.getOrderId());
		return payment;
	}

	/**
	 * Joins the arguments into an ampersand-separated string of key="value" pairs in a fixed
	 * order. It adds fixed service, payment type, charset and 90-minute timeout entries. Values
	 * are inserted as given, without escaping.
	 */
	public String getOrderInfo(String partner, String seller, String tradeNo,
			String subject, String body, String price, String notifyUrl,
			String returnUrl) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + partner + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + seller + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"90m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=" + "\"" + returnUrl + "\"";

		return orderInfo;
	}
	
	/**
	 * Uses the same format in a different key order, with fixed foreign-exchange entries. The
	 * price goes into rmb_fee while currency is fixed to USD, and no return_url is added.
	 */
	public String getCrossBorderOrderInfo(String partner, String seller,
			String tradeNo, String subject, String body, String price,
			String notifyUrl) {
		String orderInfo = "service=\"mobile.securitypay.pay\"";

		// 合作者身份ID
		orderInfo += "&partner=" + "\"" + partner + "\"";
		
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
		
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
		
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		
		// 交易参数
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&seller_id=" + "\"" + seller + "\"";
		orderInfo += "&rmb_fee=" + "\"" + price + "\""; // 人民币金额
		orderInfo += "&forex_biz=\"FP\"";
		orderInfo += "&currency=\"USD\"";
		
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"90m\"";

		return orderInfo;
	}


	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	

	/**
	 * Handles only what == 1 and parses msg.obj as a status string. "9000" succeeds, "8000"
	 * reports sdkpay_processing as an error, "6001" cancels, and any other value fails. Other what
	 * values are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case  1: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					SuccessedCallback();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ErrorCallback(R.string.sdkpay_processing);
					} else if(TextUtils.equals(resultStatus, "6001")) {
						CanceledCallback();
					}else {
						// 其他值判断为支付失败
						FailedCallback();
						
					}
				}
				break;
			}
			}
		};
	};
	/**
	 * Matches the what value mHandler handles.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final String TAG = "PayPalSDKManager";
	
	/**
	 * Every terminal callback ends by unregistering, so later PayPalResultEvents no longer reach
	 * this instance. This also runs for errors reported before pay registered.
	 */
	private void ErrorCallback(String errMsg) {
		if (mCallBack != null) {
			mCallBack.AlipayDataError(errMsg);
		}
		unregistEvent();
	}
	private void ErrorCallback(int errMsg) {
		if (mCallBack != null) {
			mCallBack.AlipayDataError(mActivity.getResources().getString(errMsg));
		}
		unregistEvent();
	}
	/**
	 * Success, failure and cancel each show a toast through the application context before
	 * notifying mCallBack. Success and failure pass URLs read from mPayDto.
	 */
	private void SuccessedCallback(){
		BaseToast.getInstance(AppSystem.getInstance().getContext(),"支付成功").show();
		if (mCallBack != null) {
			mCallBack.AlipaySuccessed(mPayDto.getCallbackSuccessURL());
		}
		unregistEvent();
	}
	private void FailedCallback(){
		
		BaseToast.getInstance(AppSystem.getInstance().getContext(),"支付失败")
		.show();
		if (mCallBack != null) {
			mCallBack.AlipayFailed(mPayDto.getCallbackFailURL());
		}
		unregistEvent();
	}
	private void CanceledCallback(){
		
		BaseToast.getInstance(AppSystem.getInstance().getContext(),"取消支付")
		.show();
		if (mCallBack != null) {
			mCallBack.AlipayCanceled();
		}
		unregistEvent();
	}
	
	// ##########################################################

	public void onEventMainThread(PayPalResultEvent event){
		// Dispatches first on request code, then on result code. Only RESULT_OK, RESULT_CANCELED
		// and the matching RESULT_EXTRAS_INVALID lead to a callback. Any other result code, or
		// RESULT_OK without the expected extra, produces no callback and leaves this object
		// registered. A confirmation whose JSON cannot be built is reported as failure.
		int requestCode = event.getRequestCode();
		int resultCode = event.getResultCode();
		Intent data = event.getData();
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				PaymentConfirmation confirm = data
						.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
				if (confirm != null) {
					try {
						Log.i(TAG, confirm.toJSONObject().toString(4));
						Log.i(TAG, confirm.getPayment().toJSONObject().toString(4));
						SuccessedCallback();
					} catch (JSONException e) {
						Log.e(TAG,"an extremely unlikely failure occurred: ", e);
						FailedCallback();
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i(TAG, "The user canceled.");
				CanceledCallback();
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				Log.i(TAG,
						"An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
				FailedCallback();
			}
		} else if (requestCode == REQUEST_CODE_FUTURE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				PayPalAuthorization auth = data
						.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);
				if (auth != null) {
					try {
						// Serializes the authorization; its code is kept out of the log.
						auth.toJSONObject().toString(4);
						Log.i("FuturePaymentExample", "Authorization code received.");

						SuccessedCallback();
					} catch (JSONException e) {
						Log.e("FuturePaymentExample",
								"an extremely unlikely failure occurred: ", e);
						FailedCallback();
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i("FuturePaymentExample", "The user canceled.");
				CanceledCallback();
			} else if (resultCode == PayPalFuturePaymentActivity.RESULT_EXTRAS_INVALID) {
				Log.i("FuturePaymentExample",
						"Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
				FailedCallback();
			}
		} else if (requestCode == REQUEST_CODE_PROFILE_SHARING) {
			if (resultCode == Activity.RESULT_OK) {
				PayPalAuthorization auth = data
						.getParcelableExtra(PayPalProfileSharingActivity.EXTRA_RESULT_AUTHORIZATION);
				if (auth != null) {
					try {
						// Serializes the authorization; its code is kept out of the log.
						auth.toJSONObject().toString(4);
						Log.i("ProfileSharingExample", "Authorization code received.");

						SuccessedCallback();
						
					} catch (JSONException e) {
						Log.e("ProfileSharingExample",
								"an extremely unlikely failure occurred: ", e);
						FailedCallback();
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i("ProfileSharingExample", "The user canceled.");
				CanceledCallback();
			} else if (resultCode == PayPalProfileSharingActivity.RESULT_EXTRAS_INVALID) {
				Log.i("ProfileSharingExample",
						"Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
				FailedCallback();
			}
		}
	}

	private void unregistEvent(){
		EventControler.getDefault().unregister(this);
	}
	
}
