/*
 * Opens the native self-inspection task detail screen from a web request. The request's business
 * JSON supplies store and subtask fields, which are passed to an IPatrolInspectInterface
 * implementation looked up by component name.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.GsonUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**前往检查任务
 * @Title 前往检查任务
 * */
public class ToSelfCheckTastX5Control implements IBusinessDeal{

	private WebView mView;
	private Activity context;
	private WVBusinessDTO req;
	public ToSelfCheckTastX5Control(WebView view) {
		this.mView = view;
	}
	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		if(!TextUtils.isEmpty(strJson)){
			req = GsonUtil.parseMessage(strJson,WVBusinessDTO.class);
			if(req != null){
				String businessJson = req.getBusinessJson();
				if(!TextUtils.isEmpty(businessJson)){
					try {
						JSONObject jsonObj = new JSONObject(businessJson);
						//组装参数
						String storeName = jsonObj.optString("storeName");
						String storeId = jsonObj.optString("storeId");
						String subTaskId = jsonObj.optString("SubTaskId");
						String SubTaskName = jsonObj.optString("SubTaskName");
						//startActivity
						IPatrolInspectInterface server = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
						if(server != null){
							server.toSelfExamineTaskDetailActivity(AppSystem.getInstance().getContext(), storeName, storeId, subTaskId, SubTaskName);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		
	}
	@Override
	public void onBack() {
		
	}
	@Override
	public void onDestory() {
		
	}

	
}
