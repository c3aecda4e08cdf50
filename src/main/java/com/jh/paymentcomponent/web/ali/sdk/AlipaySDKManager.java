/*
 * Runs one Alipay payment from a JSON request. The request is parsed and its MD5 self-signature is
 * checked. The merchant partner, seller and private key are then fetched from a sensitive-info URL
 * on a worker pool. With these, the code builds a quoted key=value order string, RSA-signs it and
 * runs PayTask on a new thread. The raw result comes back through mHandler, which maps the status
 * code to one callback. mActivity, mCallBack and mPayDto are instance state set by each
 * AlipaySDKPay call and read by the later asynchronous steps, so starting a second payment before
 * the first finishes replaces them.
 */
package com.jh.paymentcomponent.web.ali.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.paymentcomponent.task.SensitiveTask;
import com.jh.paymentcomponent.utils.PaySDKHelper;
import com.jh.paymentcomponent.utils.RSAUtils;
import com.jh.paymentcomponent.web.ali.Rsa;
import com.jh.paymentcomponent.web.ali.sdk.model.AliOrderinfomationDTO;
import com.jh.paymentcomponent.web.ali.sdk.model.PayResult;
import com.jh.paymentcomponent.web.sdkpayment.ISensitiveCallBack;
import com.jh.paymentcomponent.web.sdkpayment.model.RequestSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.ResultSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.SDKPayDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.Sensitive;
import com.jh.paymentcomponentinterface.callback.IAlipaySDKCallBack;
import com.jh.paymentcomponentinterface.callback.IAlipaySDKManager;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipaySDKManager implements IAlipaySDKManager {

	/**
	 * This is the message code the pay thread posts; mHandler ignores any other code.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private SDKPayDTO mPayDto;
	private IAlipaySDKCallBack mCallBack;
	private Activity mActivity;
	private ConcurrenceExcutor excutor;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this manager, so
	 * the result callbacks run on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Status 9000 reports success with the success URL, 8000 reports a
				// pending-confirmation message as an error, 6001 reports a cancel, and any other
				// code reports failure with the fail URL.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					SuccessedCallback();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					ErrorCallback(R.string.sdkpay_processing);

				} else if (TextUtils.equals(resultStatus, "6001")) {
					CanceledCallback();

				} else {
					FailedCallback();
				}
				break;
			}

			default:
				break;
			}
		};
	};

	@Override
	public void AlipaySDKPay(String json, Activity activity, IAlipaySDKCallBack callBack) {
		mActivity = activity;
		mCallBack = callBack;
		// The callback is stored before this check so that the empty-input error can reach it; the
		// pool and mPayDto are not touched in that case.
		if (TextUtils.isEmpty(json)) {
			ErrorCallback(R.string.orderinfo_null);
		} else {
			mActivity = activity;
			// The pool is created lazily with 10 and then reused by later payments.
			if(excutor == null) {
				excutor = new ConcurrenceExcutor(10);
			}
			mCallBack = callBack;
			mPayDto = GsonUtil.parseMessage(json, SDKPayDTO.class);
			// checkData reports its own error, so a false result just stops the flow here.
			if (checkData(mPayDto)) {
				RequestSensitiveDTO requestSensitiveDTO = PaySDKHelper.getRequestSensitiveDTO(mPayDto);
				
				// Only after the sensitive fetch succeeds does pay run with the returned
				// credentials; a failure forwards the server message as a data error.
				SensitiveTask task = new SensitiveTask(mPayDto.getSensitive().getSensitiveUrl(), requestSensitiveDTO, new ISensitiveCallBack<ResultSensitiveDTO>() {

					@Override
					public void success(ResultSensitiveDTO backDto) {
						pay(backDto.getSensitive());
					}
					
					@Override
					public void fail(ResultSensitiveDTO backDto, String message) {
						ErrorCallback(message);
					}
				})  ;
				
				excutor.addTask(task);
			}

		}
	}

	/**
	 * Rebuilds "price=<price>&tradeNO=<tradeNO>" plus a fixed suffix, hashes it with MD5, and
	 * requires an exact, case-sensitive match with jhSelfSign; for example, price 12.00 and
	 * tradeNO A1 hash "price=12.00&tradeNO=A1" followed by the suffix.
	 */
	private boolean checkData(SDKPayDTO dto) {
		boolean result = false;
		if (dto == null || dto.getAliOrderinfomation() == null) {
			ErrorCallback(R.string.orderinfo_null);
		} else {

			String temp = "price=" + dto.getAliOrderinfomation().getPrice() + "&tradeNO=" + dto.getAliOrderinfomation().getTradeNO() + "YOUR_SIGN_SALT";
			String sign = Rsa.getMD5(temp);
			if (!TextUtils.isEmpty(sign) && sign.equals(dto.getAliOrderinfomation().getJhSelfSign())) {
				result = true;
			} else {
				ErrorCallback(R.string.orderinfo_illegal);
			}
		}
		return result;
	}

	private void pay(Sensitive sensitive) {
		// pay runs from the fetch callback, so mPayDto is re-checked here; the credentials must
		// then carry a non-empty partner, seller and private key.
		if (mPayDto == null) {
			ErrorCallback(R.string.orderinfo_error);
		} else if (sensitive == null || TextUtils.isEmpty(sensitive.getPartner()) || TextUtils.isEmpty(sensitive.getSeller()) || TextUtils.isEmpty(sensitive.getPrivateKey())) {
			ErrorCallback(R.string.payinfo_error);
		} else {
			// 订单
			final AliOrderinfomationDTO aliDTO = mPayDto.getAliOrderinfomation();
			String orderInfo = "";
			// A payClient of "10" selects the cross-border format with currency fields; every
			// other value uses the domestic format.
			if(mPayDto.getPayClient().equals("10")) {
				orderInfo = getCrossBorderOrderInfo(sensitive.getPartner(), sensitive.getSeller(), aliDTO.getTradeNO(), aliDTO.getProductName(), aliDTO.getProductDescription(), aliDTO.getPrice(), mPayDto.getNotifyURL(), mPayDto.getMc_currency(), mPayDto.getCallbackSuccessURL(), mPayDto.getAppCurrency());
			} else {
				orderInfo = getOrderInfo(sensitive.getPartner(), sensitive.getSeller(), aliDTO.getTradeNO(), aliDTO.getProductName(), aliDTO.getProductDescription(), aliDTO.getPrice(), mPayDto.getNotifyURL(), mPayDto.getCallbackSuccessURL());
			}

			// 对订单做RSA 签名
			String sign = RSAUtils.sign(orderInfo, sensitive.getPrivateKey());
			// If signing yields nothing, the code reports an error and starts no pay thread.
			if (TextUtils.isEmpty(sign)) {
				ErrorCallback(R.string.payinfo_sign_is_null);
			} else {
				// Only the signature is URL-encoded; if the encoding step throws, the stack trace
				// is printed and the raw signature is used.
				try {
					// 仅需对sign 做URL编码
					sign = URLEncoder.encode(sign, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// 完整的符合支付宝参数规范的订单信息
				final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
				// The final string has the form orderInfo&sign="<encoded>"&sign_type="RSA", and
				// PayTask.pay blocks until the user finishes, which is why it runs on its own
				// thread.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(mActivity);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(payInfo, true);
						
						// The raw result string is handed to mHandler so that the status parsing
						// and callbacks leave the pay thread.
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};
				// 必须异步调用
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		}

	}

	/**
	 * 
	 * 创建订单信息
	 * 
	 * @param partner
	 *            签约合作者身份ID
	 * @param seller
	 *            签约卖家支付宝账号
	 * @param tradeNO
	 *            商户网站唯一订单号
	 * @param subject
	 *            商品名称
	 * @param body
	 *            商品详情
	 * @param price
	 *            商品金额
	 * @param notifyUrl
	 *            服务器异步通知页面路径
	 * @param return_url
	 *            服务器同步通知页面路径
	 * @return
	 */
	public String getOrderInfo(String partner, String seller, String tradeNO, String subject, String body, String price, String notifyUrl, String return_url) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + partner + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + seller + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNO + "\"";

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
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"90m\"";

		// 支付成功后，扫码支付必填字段 "服务器同步通知页面路径"
		orderInfo += "&return_url=\"" + return_url + "\"";
		
		// The RSA signature covers this exact string, so field order, the double quotes and the
		// unescaped values all become part of the signed content.
		return orderInfo;
	}

	/**
	 * 
	 * @param partner
	 * @param seller
	 * @param tradeNO
	 * @param subject
	 * @param body
	 * @param price
	 * @param notifyUrl
	 * @param currency
	 * @param return_url
	 * @param appcurrency CNY;USD;HKD等等
	 * @return
	 */
	public String getCrossBorderOrderInfo(String partner, String seller, String tradeNO, String subject, String body, String price, String notifyUrl, String currency, String return_url, String appcurrency) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + partner + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + seller + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tradeNO + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		if ("CNY".equals(appcurrency)) {
			// With app currency CNY the price is sent as rmb_fee, for example &rmb_fee="10"; any
			// other app currency sends it as total_fee.
			orderInfo += "&rmb_fee=" + "\"" + price + "\"";
		} else {
			orderInfo += "&total_fee=" + "\"" + price + "\"";
		}

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"90m\"";

		// 支付成功后，扫码支付必填字段 "服务器同步通知页面路径"
		orderInfo += "&return_url=\"" + return_url + "\"";

		// 币种
		orderInfo += "&currency=\"" + currency + "\"";

		// 值固定为FP
		orderInfo += "&forex_biz=\"FP\"";

		// Compared with the domestic order, this one also carries the currency and forex_biz="FP".
		return orderInfo;
	}

	/**
	 * 
	 * 获取签名方式
	 * 
	 * @return
	 */
	public String getSignType() {
		// It is appended after the signature, so it is not part of the signed order text.
		return "sign_type=\"RSA\"";
	}

	private void ErrorCallback(String message) {
		if (mCallBack != null) {
			mCallBack.AlipayDataError(message);
		}
	}

	/**
	 * This overload needs mActivity to resolve the string, and AlipaySDKPay sets mActivity before
	 * any error can fire.
	 */
	private void ErrorCallback(int resId) {
		if (mCallBack != null) {
			mCallBack.AlipayDataError(mActivity.getResources().getString(resId));
		}
	}

	/**
	 * The success URL is read from the request that was current when the result arrived.
	 */
	private void SuccessedCallback() {
		if (mCallBack != null) {
			mCallBack.AlipaySuccessed(mPayDto.getCallbackSuccessURL());
		}
	}

	/**
	 * The fail URL is passed for any status other than 9000, 8000 or 6001.
	 */
	private void FailedCallback() {
		if (mCallBack != null) {
			mCallBack.AlipayFailed(mPayDto.getCallbackFailURL());
		}
	}

	private void CanceledCallback() {
		if (mCallBack != null) {
			mCallBack.AlipayCanceled();
		}
	}

}
