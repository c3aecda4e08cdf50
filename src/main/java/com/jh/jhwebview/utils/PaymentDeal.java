/*
 * Handles the back action on payment-related pages in either a standard JHWebView or an X5
 * JHX5WebView, and each view type gets its own copy of the same logic. paymentdeal picks an action
 * from substrings in the current URL and reports whether it handled the back. On payment pages it
 * shows a confirmation dialog built by createBackPaymentDialog. The dialog's confirm button leaves
 * the page and, unless the URL carries canGoBack=1, opens the order list through gotoMyOrderHtml.
 */
package com.jh.jhwebview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.jhwebview.impl.StartJHWeActivityImpl;
import com.jh.jhwebview.view.JHWebView;
import com.jh.jhwebview.x5web.JHX5WebView;
import com.jh.webviewinterface.dto.JHWebViewData;

public class PaymentDeal {

    /**
     * 处理支付相关页面的返回事件，支付页弹窗提示是否放弃支付
     * @return 是否已处理
     */
    public static boolean paymentdeal(final Context context, final boolean isFragment, final String url, final JHWebView webview){
        // Starts true so every matched branch counts as handled; only the final else clears it, so
        // the caller can tell that no branch applied.
        boolean isSuccessDeal = true;
        // Payment pages are tested before success and order-list pages. "Mobile/PaymentHYL" also
        // contains "Mobile/Payment", and the third test ignores case, so a URL with "/pay/payment"
        // matches as well.
        if (!TextUtils.isEmpty(url) && (url.contains("Mobile/PaymentHYL") || url.contains("Mobile/Payment") || url.toUpperCase().contains("Pay/Payment".toUpperCase()))) {
            AlertDialog dialogObj = createBackPaymentDialog(context,isFragment,webview,url);
            dialogObj.show();
        }  else if(!TextUtils.isEmpty(url) && url.contains("Pay/Success")){
            // On a success page the back action runs the page's own GotoBtp script instead of
            // navigating.
            webview.loadUrl("javascript:GotoBtp()");
        } else if(!TextUtils.isEmpty(url) && url.contains("Mobile/MyOrderList")){
            // context is cast to Activity only when not in a fragment; in a fragment the web view
            // reloads its main URL instead of closing the host.
            if (!isFragment) {
                ((Activity) context).finish();
            } else {
                webview.loadUrl(webview.getMainUrl());
            }
        } else{
            isSuccessDeal = false;
        }
        return isSuccessDeal;
    }

    /**
     * 创建是否放弃支付的dialog
     */
    public static AlertDialog createBackPaymentDialog(final Context context, final boolean isFragment, final JHWebView webview, final String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认放弃支付");
        // The negative button only dismisses the dialog, leaving the user on the payment page.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: outside a fragment, a URL containing canGoBack=1 goes back one page in
                // the web view and skips the order list. Without it, the activity finishes and the
                // order list opens in a new web view screen.
                if (!isFragment) {
                    if(!url.contains("canGoBack=1")) {
                        ((Activity) context).finish();
                    }else{
                        webview.goBack();
                    }
                } else {
                    webview.goBackFirstUrl();
                }
                // This check applies in fragments too: goBackFirstUrl runs, then the order list
                // opens unless canGoBack=1 is present.
                if(!url.contains("canGoBack=1")){
                    gotoMyOrderHtml(context,webview);
                }
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * 打开订单列表页面
     */
    private static void gotoMyOrderHtml(final Context context, final JHWebView webview){
        // Builds the order-list address from the configured BTPAddress base plus the logged-in
        // user's id, then starts it through StartJHWeActivityImpl with a title and the flag true.
        String url =  AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/MyOrderList?user=" + ILoginService.getIntance().getLoginUserId();
        String name = "我的订单";
        StartJHWeActivityImpl s = new StartJHWeActivityImpl();
        s.startJHWebViewActivity(context, new JHWebViewData(url, name), true);
    }

    /**
     * 处理支付相关页面的返回事件，支付页弹窗提示是否放弃支付 x5
     * @return 是否已处理
     */
    public static boolean paymentdeal(final Context context, final boolean isFragment, final String url, final JHX5WebView webview){
        // Same URL rules and result as the JHWebView overload, applied to the X5 view.
        boolean isSuccessDeal = true;
        if (!TextUtils.isEmpty(url) && (url.contains("Mobile/PaymentHYL") || url.contains("Mobile/Payment") || url.toUpperCase().contains("Pay/Payment".toUpperCase()))) {
            AlertDialog dialogObj = createBackPaymentDialog(context,isFragment,webview,url);
            dialogObj.show();
        }  else if(!TextUtils.isEmpty(url) && url.contains("Pay/Success")){
            webview.loadUrl("javascript:GotoBtp()");
        } else if(!TextUtils.isEmpty(url) && url.contains("Mobile/MyOrderList")){
            if (!isFragment) {
                ((Activity) context).finish();
            } else {
                webview.loadUrl(webview.getMainUrl());
            }
        } else{
            isSuccessDeal = false;
        }
        return isSuccessDeal;
    }

    /**
     * 创建是否放弃支付的dialog x5
     */
    public static AlertDialog createBackPaymentDialog(final Context context, final boolean isFragment, final JHX5WebView webview, final String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认放弃支付");
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isFragment) {
                    if(!url.contains("canGoBack=1")) {
                        ((Activity) context).finish();
                    }else{
                        webview.goBack();
                    }
                } else {
                    webview.goBackFirstUrl();
                }
                if(!url.contains("canGoBack=1")) {
                    gotoMyOrderHtml(context, webview);
                }
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * 打开订单列表页面
     */
    private static void gotoMyOrderHtml(final Context context, final JHX5WebView webview){
        String url =  AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/MyOrderList?user=" + ILoginService.getIntance().getLoginUserId();
        String name = "我的订单";
        StartJHWeActivityImpl s = new StartJHWeActivityImpl();
        s.startJHWebViewActivity(context, new JHWebViewData(url, name), true);
    }

}
