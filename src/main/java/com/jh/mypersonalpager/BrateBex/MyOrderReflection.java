/*
 * Opens the user's order pages. toMyOrder builds an order-list URL carrying the user, session and
 * app ids for the in-app web view. The four gotoOrder methods each fetch the IGetQGPMineInfo
 * implementation from the goods-mine component and forward to the matching filtered list. Every
 * method first passes checkLogin, and in the four gotoOrder methods a missing implementation
 * produces a not-supported toast.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsmineinterface.constants.GoodsMineContants;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMineInfo;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class MyOrderReflection extends BaseReflection{
	/**
	 * 进入我的订单列表
	 * @param context
	 */
	public void toMyOrder(Context context){
		if(checkLogin(context)){
			// The user id is sent twice, as user and as userId. All ids are read when the method
			// runs rather than cached, so the URL reflects the current login and session.
			String url = AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/MyOrderList?user="
					+ ILoginService.getIntance().getLoginUserId() + "&userId="
					+ ILoginService.getIntance().getLoginUserId()+ "&sessionId="
					+ ContextDTO.getCurrentSessionId() + "&esAppId=" + AppSystem.getInstance().getAppId();
			JHWebReflection.startJHWebview(context,new JHWebViewData(url,"我的订单"));
		}
	}
	
	
	/**
	 * 待支付的订单
	 * @param context
	 */
	
	public void gotoOrderWaitPay(Context context){
		if (checkLogin(context)) {
			  // The implementation is looked up on each call instead of being kept in a field. The
			  // same lookup and toast fallback repeat in the three methods below, each forwarding
			  // to its own target method.
			  IGetQGPMineInfo iGetQGPMineInfo = null;
	        iGetQGPMineInfo = (IGetQGPMineInfo) ImplerControl
	                    .getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMineInfo",
	                            null);
	        if(iGetQGPMineInfo!=null) {
	        	iGetQGPMineInfo.gotoOrderWaitPay(context);
	        }else{
		        BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
	        }
		}
	}
	
	/**
	 * 待发货的订单
	 * @param context
	 */
	
	public void gotoOrderWaitSend(Context context){
		// Identical to gotoOrderWaitPay except that it forwards to gotoOrderWaitSend.
		if (checkLogin(context)) {
			  IGetQGPMineInfo iGetQGPMineInfo = null;
	        iGetQGPMineInfo = (IGetQGPMineInfo) ImplerControl
	                    .getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMineInfo",
	                            null);
	        if(iGetQGPMineInfo!=null) {
	        	iGetQGPMineInfo.gotoOrderWaitSend(context);
	        }else{
		        BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
	        }
		}
	}
	/**
	 * 待收货的订单
	 * @param context
	 */
	
	public void gotoOrderWaitReceipt(Context context){
		// Identical to gotoOrderWaitPay except that it forwards to gotoOrderWaitReceipt.
		if (checkLogin(context)) {
			  IGetQGPMineInfo iGetQGPMineInfo = null;
	        iGetQGPMineInfo = (IGetQGPMineInfo) ImplerControl
	                    .getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMineInfo",
	                            null);
	        if(iGetQGPMineInfo!=null) {
	        	iGetQGPMineInfo.gotoOrderWaitReceipt(context);
	        }else{
		        BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
	        }
		}
	}
	/**
	 * 退款的订单
	 * @param context
	 */
		
	public void gotoOrderRefund(Context context){
		// Identical to gotoOrderWaitPay except that it forwards to gotoOrderRefund.
		if (checkLogin(context)) {
			  IGetQGPMineInfo iGetQGPMineInfo = null;
	        iGetQGPMineInfo = (IGetQGPMineInfo) ImplerControl
	                    .getInstance().getImpl(GoodsMineContants.QGPGOODSMINECOMPONENTNAME, "IGetQGPMineInfo",
	                            null);
	        if(iGetQGPMineInfo!=null) {
	        	iGetQGPMineInfo.gotoOrderRefund(context);
	        }else{
		        BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
	        }
		}
	}
}
