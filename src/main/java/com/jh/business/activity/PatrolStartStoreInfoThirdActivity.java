/*
 * Opens the store-record web page with recordTag=3, titled 消毒管理 (disinfection management).
 * viewActivity checks network and login, then has a store-picker component choose a store and
 * calls turnToWeb in its callback. turnToWebFirst skips the picker and those checks. Both paths
 * set the shared context and storeId fields that turnToWeb reads.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

public class PatrolStartStoreInfoThirdActivity {
	private Context context;
	/**
	 * Holds the id most recently given to turnToWeb; it is empty until a store is picked or
	 * passed.
	 */
	private String storeId = "";

	public void viewActivity(Context mContext) {
		context = mContext;
		// A null context turns the call into a no-op, with no toast.
		if (context != null) 
		{
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			} else if (ILoginService.getIntance().isUserLogin()) {
				
				// The picker is looked up as a component; when it is null, 未开通此业务 (business not
				// enabled) is shown.
				ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
				.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
						"ISelectStoreCallback", null);
				if (null != inter) {
					inter.startNetStoreListActivity(mContext, "选择门店", false,
							false, 23, new IGetStoreList() {
								@Override
								public void getStoreListSuccess(StoreBaseInfo infos) {
									// The callback fires once the picker returns and reads the
									// context field as it then is; a null store is reported as no
									// permission to enter.
									if (infos != null) {
										storeId = infos.getStoreId();
										turnToWeb(storeId);
									} else {
										BaseToastV
												.getInstance(context).showToastShort("没有权限进入");
									}
								}

								@Override
								public void getStoreListFail(String errMsg,
										boolean isNoNetWork) {
									// A network failure is reported as such, any other failure
									// with its own message.
									BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
								}

							});
				}else {
					BaseToastV.getInstance(context).showToastShort("未开通此业务");
				}
	
			} else {
				// An unlogged user is sent to the login screen, and the store choice does not
				// resume after that.
				context.startActivity(new Intent(context,
	   					LoginActivity.class));
			}
		}
	}
	

	/**
	 * No network or login check is done here; context is set first since turnToWeb reads the
	 * field.
	 */
	public void turnToWebFirst(Context context, String storeId){
		this.storeId = storeId;
		this.context = context;
		turnToWeb(this.storeId);
	}

	

	private void turnToWeb(String storeId) {
		String headUrl = AddressConfig.getInstance().getAddress(
				"PatrolBusinessAddress") + "Navigation/ComInspectRecordbyTag";
		// Given base address B and store S this yields B +
		// Navigation/ComInspectRecordbyTag?userId=…&orgId=…&appId=…&storeId=S&sessionId=…&isshowsharebenefitbtn=0&recordTag=3;
		// orgId comes from the orgId entry of the appId.xml asset.
		String webUrl = headUrl + "?userId="
				+ ContextDTO.getCurrentUserId() + "&orgId="
				+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")
				+ "&appId=" + AppSystem.getInstance().getAppId() + "&storeId="
				+ storeId + "&sessionId="
				+ ContextDTO.getCurrentSessionId() + "&isshowsharebenefitbtn=0&recordTag=3";
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setTitle("消毒管理");
		jhWebViewData.setUrl(webUrl);
		JHWebReflection.startJHWebview(context, jhWebViewData);
	}
}
