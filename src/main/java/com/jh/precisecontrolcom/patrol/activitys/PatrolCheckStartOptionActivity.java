/*
 * Starts a patrol check for a store, either the store passed in or one the user picks from a store
 * list, and then loads that store's check options from the server. The results go into the shared
 * PatrolCheckOptionUtils singleton: examination URL, business code, option class list and derived
 * check list. The next screens read that singleton, so it is reset before each load. If every
 * option passes validation, the code opens the option list page when the derived check list is
 * empty, and otherwise opens the study page at its first item. The class is a plain helper, not an
 * Android Activity, and it keeps the caller's Context for its toasts and navigation.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetCheckOptionDataTask;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckStartOptionActivity {

	/**
	 * Holds the most recent Context passed in; the asynchronous callbacks use it later for toasts
	 * and for starting activities.
	 */
	private Context context;
	/**
	 * Read by initRequest when the request is built and put into the next screen's intent, so it
	 * must be set before loadCheckOptionData runs.
	 */
	private String storeId = "";
	/**
	 * Only startCheckStudy sets this; the store-picker path leaves it at its previous value, which
	 * is empty at first.
	 */
	private String taskStoreId = "";

	/**
	 * An empty storeId falls back to the store-picker flow. Otherwise the store is fixed and the
	 * options load directly.
	 */
	public void startCheckStudy(Context mContext, String storeId, String taskStoreId) {
		this.context = mContext;
		if (TextUtils.isEmpty(storeId)) {
			viewActivity(mContext);
		} else {
			this.storeId = storeId;
			this.taskStoreId = taskStoreId;
			// Clears the shared list and address so data from an earlier check is not seen while
			// the new load is in progress.
			PatrolCheckOptionUtils.getInstance().setOptionClassList(null);
			PatrolCheckOptionUtils.getInstance().setAddress("");
			PatrolCheckOptionUtils.getInstance().setStoreId(storeId);
			PatrolCheckOptionUtils.getInstance().setTaskStoreId(taskStoreId);
			loadCheckOptionData();
		}
	}
	
	/**
	 * Needs network and a logged-in user. Without login it opens LoginActivity instead of the
	 * picker, and without network it only shows a toast.
	 */
	public void viewActivity(Context mContext) {
		PatrolCheckOptionUtils.getInstance().setAddress("");
		context = mContext;
		if (context != null) {
			PatrolCheckOptionUtils.getInstance().setOptionClassList(null);
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context)
						.showToastShort("无网络连接，请检查网络！");
			} else {
				if (ILoginService.getIntance().isUserLogin()) {
					ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance()
							.getImpl(LiveContants.LIVECOMCONTANTS,
									"ISelectStoreCallback", null);
					if(inter != null){
						// If the user picks a store, its id replaces storeId and the load starts.
						// A null result is reported as missing permission.
						inter.startNetStoreListActivity(mContext, "选择门店", false,false, 1 << 4, new IGetStoreList() {

							@Override
							public void getStoreListSuccess(StoreBaseInfo infos) {
								if (infos != null) {
									storeId = infos.getStoreId();
									PatrolCheckOptionUtils.getInstance().setStoreId(storeId);
									// This path stores an empty list rather than null before
									// loading, unlike startCheckStudy.
									PatrolCheckOptionUtils.getInstance().setOptionClassList(new ArrayList<OptionClass>());
									loadCheckOptionData();
								} else {
									BaseToastV.getInstance(context).showToastShort("没有权限进入");
								}
							}

							@Override
							public void getStoreListFail(String errMsg,boolean isNoNetWork) {
								BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
							}
						});
					}else{
						BaseToastV.getInstance(context).showToastShort("未开通此业务");
					}
				} else {
					Intent intent = new Intent(context,
							LoginActivity.class);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Does nothing without a Context. Without network it only shows a toast, so the progress
	 * dialog is never shown.
	 */
	private void loadCheckOptionData() {
		if (context != null) {
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			} else {
				// Both success and fail hide this dialog again through hiddenProgress.
				PatrolDialogUtils.showDialogProgress(context, "加载中...");
				GetCheckOptionDataTask typeTask = new GetCheckOptionDataTask(
						context.getApplicationContext(),
						new IInspectPatrolCallBack<PatrolCheckOptionDto>() {

							@Override
							public void success(PatrolCheckOptionDto obj) {
								if(context == null){
									return;
								}
								hiddenProgress();
								// URL and business code are only overwritten when non-empty, so
								// earlier values stay in the singleton otherwise.
								if (obj.isIsSuccess()) {
									if (!TextUtils.isEmpty(obj.getData())) {
										PatrolCheckOptionUtils.getInstance()
												.setExaminationUrl(obj.getData());
									}

									if (!TextUtils.isEmpty(obj.getBusinessCode())) {
										PatrolCheckOptionUtils
												.getInstance()
												.setBusinessCode(
														obj.getBusinessCode());
									}

									// Empty content is treated as having no task to check, not as
									// an error.
									if (obj.getContent() != null
											&& obj.getContent().size() > 0) {
										checkToCheckActivity(obj.getContent());
									} else {
										BaseToastV.getInstance(context)
												.showToastShort("您暂无需要检查的任务");
									}
								} else {
									if (!TextUtils.isEmpty(obj.getMessage())) {
										BaseToastV.getInstance(context)
												.showToastShort(obj.getMessage());
									}
								}

							}

							@Override
							public void fail(String errMsg) {
								hiddenProgress();
								BaseToastV.getInstance(context).showToastShort(
										errMsg + "");
							}

						}, PatrolCheckManagerContants.GetInspectOptionList()) {
					// Builds the JSON body from the current field values at the moment the task
					// asks for it.
					@Override
					public String initRequest() {
						String jsonParam = GsonUtil
								.format(new PatrolBaseOutParam(
										new PatrolCheckGetOptionListParam(
												ParamUtils.getAppId(), storeId,
												ParamUtils.getUserId(),
												taskStoreId, "")));
						return jsonParam;
					}
				};

				JHTaskExecutor.getInstance().addTask(typeTask);
			}
		}
	}

	private void hiddenProgress() {
		PatrolDialogUtils.hiddenDialogProgress();
	}

	/**
	 * Rejects the whole list if any class has no options, or any option whose method is not "4"
	 * has no guides. For example, with two classes where the second holds a method-"2" option with
	 * an empty guide list, the loop toasts and returns, and the singleton keeps its earlier list.
	 */
	private void checkToCheckActivity(List<OptionClass> optionClassList) {
		for (OptionClass optionClass : optionClassList) {
			if (optionClass.getInspectOptionList().size() == 0) {
				BaseToastV.getInstance(context).showToastShort("检查项配置数据不完整");
				return;
			}
			List<OptionCheck> checkList = optionClass.getInspectOptionList();
			for (OptionCheck optionCheck : checkList) {
				if (!"4".equals(optionCheck.getInspectMethod()))// 检查方式为4的检查项不需要配置指引
				{
					if (optionCheck.getInspectOptionGuideList().size() == 0) {
						BaseToastV.getInstance(context).showToastShort(
								"检查项配置数据不完整");
						return;
					}
				}
			}
		}
		// The list is stored before setCheckList is called. The size of getCheckList afterwards
		// picks the next screen: zero goes to the option list, anything else goes to the study
		// page.
		PatrolCheckOptionUtils.getInstance().setOptionClassList(optionClassList);
		PatrolCheckOptionUtils.getInstance().setCheckList();
		if (optionClassList == null || optionClassList.size() == 0) {
			BaseToastV.getInstance(context).showToastShort("您暂无需要检查的任务");
		} else {
			if (PatrolCheckOptionUtils.getInstance().getCheckList().size() == 0) {
				turnToCheckOptionList();
			} else {
				turnToCheckStudy();
			}
		}
	}

	// 直接跳转到学习页
	private void turnToCheckStudy() {
		// All three positions start at index 0, so study begins at the first class, check and
		// guide.
		Intent tent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
		tent.putExtra("storeId", storeId);
		tent.putExtra("nowOptionClassPosition", 0);
		tent.putExtra("nowOptionCheckPosition", 0);
		tent.putExtra("nowOptionGuidePosition", 0);
		// With SINGLE_TOP, an instance already at the top of the stack is reused instead of a new
		// one being stacked.
		tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(tent);
	}

	// 跳转到检查项列表页
	private void turnToCheckOptionList() {
		Intent tent = new Intent(context, PatrolCheckOptionListActivity.class);
		// Only storeId is passed; the list page gets everything else from the shared singleton.
		tent.putExtra("storeId", storeId);
		tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(tent);
	}

}
