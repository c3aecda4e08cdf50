/*
 * Fetches the app's icon address and hands it to an optional IAddResult callback. doTask reads the
 * reply either from the cached GetNewAppById.txt or from a gzip request to
 * HttpAddressUtil.QUERYAPPICON, takes the StraightIcon string from its JSON and writes that value
 * into two preference files, StraightIcon and shareappicon. The value is kept in icon so that
 * success can pass it on, while fail forwards the error text.
 */
package com.jh.startpage.net.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.startpage.model.AppIdDto;
import com.jh.startpage.utils.HttpAddressUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

//获取应用Icon图标
public class GetAppIcon extends BaseTask {
	private IAddResult iAddResult;
	
	/**
	 * Set only after the JSON parses and contains StraightIcon; read later by success.
	 */
	private String icon;

	private Context mContext;

	public GetAppIcon(Context context,IAddResult iAddResult) {
		this.mContext = context;
		this.iAddResult = iAddResult;
	}
	
	@Override
	public void doTask() throws JHException {
		AppIdDto appId = new AppIdDto();
		appId.setAppId(AppSystem.getInstance().getAppId());

        String getAppIconPath = HttpAddressUtil.QUERYAPPICON ;
		try {
			String colomns;
            String clientType =  AppSystem.getInstance().readXMLFromAssets("appId.xml","C+ProjectType");
            // Same project-type switch as the ad config task: a value of "1" reads the local cache
            // file instead of calling the service.
            if (clientType.equals("1")){
                colomns = LocalDataCacheUtil.getLocalInfo("GetNewAppById.txt");
            }else{
                JHHttpClient client = ContextDTO.getWebClient();
                colomns = client.requestGzip(getAppIconPath,GsonUtil.format(appId));
            }
			JSONObject jsonObject = new JSONObject(colomns);
			// getString throws JSONException when the key is missing, which skips both preference
			// writes and leaves icon null.
			String StraightIcon = jsonObject.getString("StraightIcon");
			icon = StraightIcon;
			SharedPreferences sp = mContext.getSharedPreferences("StraightIcon", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("StraightIcon", StraightIcon);
			// commit writes synchronously and returns only after the value is stored.
			editor.commit();
			SharedPreferences sp_ = mContext.getSharedPreferences("shareappicon", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor_ = sp_.edit();
			editor_.putString("shareappicon", StraightIcon);
			editor_.commit();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fail(String errorMessage) {
		// The callback is optional; ServiceImplUtil passes null, and then results are dropped.
		if (iAddResult != null) {
			iAddResult.fail(errorMessage);
		}
	}

	@Override
	public void success() {
		// icon stays null when no icon was fetched, so the callback then receives null.
		super.success();
		if (iAddResult != null) {
			iAddResult.success(icon);
		}
	}
}
