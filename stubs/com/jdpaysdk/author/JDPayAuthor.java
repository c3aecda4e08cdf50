// Stand-in for the JD Pay SDK (not served): author() opens JD Pay's cashier for an order that the merchant's server placed,
// which answers the calling activity with JDPAY_CODE and its result under JDPAY_RESULT. JD Pay is not here: its cashier
// (JDPayCashier below) answers at once that the order is unpaid.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JDPayAuthor {
    public static final int JDPAY_CODE = 1024;
    public static final String JDPAY_RESULT = "jdpay_Result";

    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        activity.startActivityForResult(new Intent(activity, JDPayCashier.class).putExtra("orderId", orderId), JDPAY_CODE);
    }

    public static class JDPayCashier extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(JDPAY_CODE, new Intent().putExtra(JDPAY_RESULT, "{\"payStatus\":\"JDP_PAY_FAIL\"}"));
            finish();
        }
    }
}
