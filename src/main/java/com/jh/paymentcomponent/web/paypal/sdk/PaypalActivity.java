/*
 * Sits between PayPalSDKManager.pay and the PayPal SDK. Half a second after a fresh creation, it
 * starts PayPalService and PaymentActivity with the forwarded configuration and payment. It then
 * relays the result as a PayPalResultEvent, stops the service and finishes.
 */
package com.jh.paymentcomponent.web.paypal.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.jh.eventControler.EventControler;
import com.jh.paymentcomponent.web.paypal.sdk.event.PayPalResultEvent;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

public class PaypalActivity extends Activity{
	
	
	// Paypal intent request code to track onActivityResult :
		private static final int REQUEST_CODE_PAYMENT = 1;
		private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
		private static final int REQUEST_CODE_PROFILE_SHARING = 3;
		private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Both extras are read from the intent pay built and passed unchanged to the
				// service and the payment screen.
				Intent intentData = getIntent();
				
				Intent intentServie = new Intent(PaypalActivity.this,PayPalService.class);
				intentServie.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,(Parcelable) intentData.getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION));
				startService(intentServie);
				Intent intent = new Intent(PaypalActivity.this, PaymentActivity.class);
				intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION,(Parcelable) intentData.getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION));
				intent.putExtra(PaymentActivity.EXTRA_PAYMENT,
						(Parcelable) intentData.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT));
				// Request code 1 is what the manager's onEventMainThread treats as a payment.
				startActivityForResult(intent, REQUEST_CODE_PAYMENT);

			};
		};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Only a fresh creation schedules the launch, so a recreated activity waits for the
		// pending result rather than starting a second payment. removeMessages drops any earlier
		// pending launch.
		if (savedInstanceState == null) {
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 500);
		}
	
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PayPalResultEvent event = new PayPalResultEvent();
		event.setRequestCode(requestCode);
		event.setResultCode(resultCode);
		event.setData(data);
		// Posted before finish so the registered manager receives it. The service started in
		// handleMessage is stopped here whatever the outcome.
		EventControler.getDefault().post(event);
		Intent intentServie = new Intent(PaypalActivity.this,PayPalService.class);
		stopService(intentServie);
		finish();
	}

}
