/*
 * Fetches the logged-in user's latest logistics update and shows it once as a floating view in the
 * host page. The network task calls back into dealSuccessLogisticInfo. The DB helper is checked
 * first and then written to, so each user/app/order/state combination is shown at most once.
 */
package com.jh.qgp.goodsmine.logistics;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.PlacerTemplateInterface.Interface.ISupportRootView;

import java.lang.ref.WeakReference;

public class LogisticsInfoManager {
	public static final String LOGISTICS_FRAGMENTDIALOG_TAG = "Logisticsfragmentdialogtag";
	
	public void getLogisticInfo (Activity context,ISupportRootView fragment) {
		//判断是否登录,登录了才能获取物流信息
		if (ILoginService.getIntance().isUserLogin()) {
			// The user id and app id are captured here and reused both in the request and in the
			// callback's stale-user check.
			getLogisticInfoByNet(context,ContextDTO.getCurrentUserId(),AppSystem.getInstance().getAppId(),fragment);
		}
	}
	
	private void getLogisticInfoByNet(final Activity activity, final String currentUserId, final String appId,final ISupportRootView fragment) {
		if (!TextUtils.isEmpty(currentUserId)) {
			// Weak references let the activity and host page be collected while the request is
			// pending; the callback skips the work if either is gone.
			final WeakReference<ISupportRootView> weakfragment = new WeakReference<ISupportRootView>(fragment);
			final WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);

			BaseNetTask<LogisticsReqDTO, LogisticsResDTO> task = new BaseNetTask<LogisticsReqDTO, LogisticsResDTO>(activity.getApplicationContext(),
					new IGetDataCallBack<LogisticsResDTO>() {@Override
						public void getDataSuccess(LogisticsResDTO result,
								String flag) {
							if (result.isSuccess()) {
								// The result is dropped if the logged-in user changed during the
								// request, so one user's notice never shows to another.
								if (result.getData() != null && currentUserId.equals(ContextDTO.getCurrentUserId())) {
									dealSuccessLogisticInfo(weakActivity, weakfragment, result.getData(), appId);
								}
								
							}
							
						}

						@Override
						public void getDataFailed(String errmsg, String flag) {
							
						}
					}, HttpUtils.getUserOrderExpress(), "获取物流信息失败", LogisticsResDTO.class) {

				@Override
				public LogisticsReqDTO initReqDto() {
					LogisticsReqDTO reqDTO = new LogisticsReqDTO();
					reqDTO.setAppId(appId);
					reqDTO.setUserid(currentUserId);
					return reqDTO;
				}

			};
			
			JHTaskExecutor.getInstance().addTask(task);
			
		}
	}
	
	protected void dealSuccessLogisticInfo(WeakReference<Activity> weakActivity,WeakReference<ISupportRootView> weakfragment,LogisticsDataResDTO data,String appId) {
		Activity acitivty = weakActivity.get();
		if (acitivty != null) {
			ISupportRootView fragment = weakfragment.get();
			if (fragment != null && !isHasShowDialog(data, appId)) {
				LogisticsView view = new LogisticsView(acitivty, data);
				// The view spans the parent's width at its bottom, with 10dp side margins and a
				// 12dp bottom margin.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.leftMargin = CommonUtils.dp2px(acitivty,10);
				lp.rightMargin = CommonUtils.dp2px(acitivty,10);
				lp.bottomMargin = CommonUtils.dp2px(acitivty,12);
				fragment.addFloatView(view,lp);
				// The record is saved only after the view is added, so a notice that is never
				// displayed is not marked as seen.
				saveHasShowDialog(data, appId);
			}

		}
	}
	
	
	private void saveHasShowDialog(LogisticsDataResDTO data, String appId){
		LogisticsInfoDBHelper.getInstance().saveData(data, appId, ContextDTO.getCurrentUserId());
	}
	
	private boolean isHasShowDialog(LogisticsDataResDTO data, String appId){
		return LogisticsInfoDBHelper.getInstance().isHasData(data, appId, ContextDTO.getCurrentUserId());
	}
}
