/*
 * Three web view entries that share one pattern. Each looks up a host by configuration key,
 * appends a path with a jhParams name list, and opens the result under a title. Without login,
 * each starts the login screen instead.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 我的兑换包
 * 
 */
public class GoToMyYouKaMoney{
	public void goToMyService(Context context){
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			String host = concfig.getAddress("YJBAddress");
			String url = host
					+ "Mobile/MyYouKaMoney?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"我的兑换包"));
		} else {
			LoginActivity.startLogin(context);
		}
	}
	
	
	/**
	 * 我的卡券
	 */
	public void  toMyCardVoucher(Context context){
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			// Same YJBAddress host as goToMyService, but under the Login path rather than Mobile.
			String host = concfig.getAddress("YJBAddress");
			String url = host
					+ "Login/MyCardVoucher?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"我的卡券"));
		} else {
			LoginActivity.startLogin(context);
		}
		}
	/**
	 * 企业团购
	 */
	public void  toMyEnterpriseGroupActivities(Context context){
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			// Only this entry uses the ZPHAddress host. Its path starts with a slash and ends with
			// an empty limitDate value.
			String host = concfig.getAddress("ZPHAddress");
			String url = host+"/JCPay/FJCPay/Index?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android&isEncrypt=False&isHD=false&limitDate=";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"企业团购活动"));
		} else {
			LoginActivity.startLogin(context);
		}
		
	}
	
	

}
