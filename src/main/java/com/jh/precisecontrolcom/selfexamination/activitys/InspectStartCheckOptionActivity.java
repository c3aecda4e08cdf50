/*
 * Starts a store self-inspection. It resolves the store, fetches its inspection task list from the
 * server, stores the results in the OptionUtils singleton and opens the next screen. It is a plain
 * object, not an Activity subclass. It keeps the caller's Context and uses it for toasts, the
 * progress dialog and starting activities. With a store id it loads directly; without one it
 * checks network and login first and opens a store picker, whose callback supplies the id. After a
 * successful request, the first task class decides between a photo-capture screen for options with
 * no local record and the check option list screen.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckJson;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

public class InspectStartCheckOptionActivity {

	/**
	 * Set by each entry point and used later by the callbacks, so it has to stay usable until the
	 * request returns.
	 */
	private Context context;
	/**
	 * Start as "" so the list screen gets an empty string rather than null. The picker path
	 * updates only storeId, so storeName keeps its earlier value.
	 */
	private String storeId = "";
	private String storeName = "";

	/**
	 * A null or empty storeId falls back to the picker flow in viewActivity. Otherwise the shared
	 * OptionUtils state is reset (option list cleared, address blanked) and filled with this store
	 * before loading, so no earlier store's data carries over.
	 */
	public void startCheckStudy(Context inContext, String storeId, String storeName) {
		this.context = inContext;
		if (TextUtils.isEmpty(storeId)) {
			viewActivity(inContext);
		} else{
			this.storeId = storeId;
			this.storeName = storeName;
			OptionUtils.getInstance().setOptionClassList(null);
			OptionUtils.getInstance().setAddress("");
			OptionUtils.getInstance().setStoreId(storeId);
			OptionUtils.getInstance().setStoreName(storeName);
			loadCheckOptionData();
		}
	}
	
	/**
	 * 入口
	 * @param mContext
	 */
	public void viewActivity(Context mContext) {
		OptionUtils.getInstance().setAddress("");
		context = mContext;
		if (context != null) {
			OptionUtils.getInstance().setOptionClassList(null);
			// Checks run in order: network, then login, then whether a store-selection
			// implementation is registered. A null lookup result shows a toast instead of opening
			// the picker.
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
			} else {
				if (ILoginService.getIntance().isUserLogin()) {
					ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl
							.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
									"ISelectStoreCallback", null);
					if (inter == null) {
						BaseToastV.getInstance(context).showToastShort("未开通此业务");
					}else {
						// The chosen store comes back through getStoreListCallback.
						inter.startNetStoreListActivity(mContext, "选择门店", false, false, 16, getStoreListCallback);
					}
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		}
	}
	
	private IGetStoreList getStoreListCallback = new IGetStoreList() {
		
		@Override
		public void getStoreListSuccess(StoreBaseInfo infos) {
			// A null info means the user may not enter. Otherwise the option list is set to an
			// empty list before the load starts.
			if (infos != null) {
				storeId = infos.getStoreId();
				OptionUtils.getInstance().setStoreId(storeId);
				ArrayList<OptionClass> optionList = new ArrayList<OptionClass>();
				OptionUtils.getInstance().setOptionClassList(optionList);
				loadCheckOptionData();
			} else {
				BaseToastV.getInstance(context).showToastShort("没有权限进入");
			}
		}
		
		@Override
		public void getStoreListFail(String reason, boolean falg) {
			// The network message is shown when the flag is true; otherwise the server reason is
			// shown.
			BaseToastV.getInstance(context).showToastShort(falg ? "无网络连接，请检查网络！" : reason);
		}
		
	};
	
	private void loadCheckOptionData() {
		if (context != null) {
			if (!NetStatus.hasNet(context)) {
				BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
				return;
			}
			// The progress dialog opens before the request. Success closes it only while context
			// is non-null; failure always closes it.
			PatrolDialogUtils.showDialogProgress(context, "加载中...");
			
			// The request carries the app id, the store id, the user id and two empty strings.
			PatrolCheckGetOptionListParam mPatrolCheckGetOptionListParam = new PatrolCheckGetOptionListParam(AppSystem.getInstance().getAppId(),
					storeId, ParamUtils.getUserId(), "", "");
			PatrolBaseOutParam<PatrolCheckGetOptionListParam> mPatrolBaseOutParam = new PatrolBaseOutParam<PatrolCheckGetOptionListParam>(mPatrolCheckGetOptionListParam);
			
			HttpRequestUtils.postHttpData(mPatrolBaseOutParam, SelfManagerContants.GetComInspectTaskList(),
					new ICallBack<PatrolCheckOptionDto>() {

						@Override
						public void success(PatrolCheckOptionDto obj) {
							if (context != null) {
								hiddenProgress();
								requestSuccess(obj);
							}
						}

						@Override
						public void fail(String errCode, boolean netStat) {
							hiddenProgress();
							BaseToastV.getInstance(context).showToastShort("" + errCode);
						}

					}, PatrolCheckOptionDto.class);
		}
	}

	private void requestSuccess(PatrolCheckOptionDto obj) {
		// data and businessCode overwrite the stored values only when they are non-empty, so
		// earlier values stay in place otherwise.
		if (obj.isIsSuccess()) {
			if (!TextUtils.isEmpty(obj.getData())) {
				OptionUtils.getInstance().setExaminationUrl(obj.getData());
			}
			if (!TextUtils.isEmpty(obj.getBusinessCode())) {
				OptionUtils.getInstance().setBusinessCode(obj.getBusinessCode());
			}
			// With no task classes the list screen opens anyway; the "no tasks" toast is skipped
			// only when the business code is "1".
			if (obj.getContent() != null && obj.getContent().size() > 0) {
				List<OptionClass> optionClassList = obj.getContent();
				checkToCheckActivity(optionClassList);
			} else {
				if("1".equals(OptionUtils.getInstance().getBusinessCode())){
					turnToCheckOptionList();
				}else{
					turnToCheckOptionList();
					BaseToastV.getInstance(context).showToastShort("您暂无需要自查的任务");
				}
			}
		} else {
			if (!TextUtils.isEmpty(obj.getMessage())) {
				BaseToastV.getInstance(context).showToastShort(obj.getMessage());
			}
		}
	}

	private void hiddenProgress() {
		PatrolDialogUtils.hiddenDialogProgress();
	}

	/**
	 * Only the first task class is examined; requestSuccess calls this only with a non-empty list,
	 * so index 0 exists.
	 */
	private void checkToCheckActivity(List<OptionClass> optionClassList) {
		OptionUtils.getInstance().setOptionClassList(optionClassList);

		// A completed first class, or one with no options, goes straight to the list screen.
		if (!optionClassList.get(0).isIsCompleted()) {
			if (optionClassList.get(0).getComInspectOptionList() == null || optionClassList.get(0).getComInspectOptionList().size() == 0) {
				turnToCheckOptionList();
			} else {
				boolean hasConfig = true;
				// 判断表单里面选项是否有数据 若没有 就判断表单配置问题
				List<OptionCheck> checkList = optionClassList.get(0).getComInspectOptionList();
				// If any option has no guide entries, the flow stops with a toast and no screen
				// opens.
				for (OptionCheck check : checkList) {
					if (check.getComInspectOptionGuideList().size() == 0) {
						hasConfig = false;
						break;
					}
				}
				if (!hasConfig) {
					BaseToastV.getInstance(context).showToastShort("自检项配置数据不完整");
				} else {
					// 这里是自动弹自拍的地方
					List<OptionCheck> checkedList = new ArrayList<>();
					for (OptionCheck check : optionClassList.get(0).getComInspectOptionList()) {
						OptionCheckJson haveData = OptionCheckDao.getInstantion(context).getByOptionid(check.getInspectOptionId());
						if (haveData == null) 
							checkedList.add(check);
					}
					if (checkedList != null && checkedList.size() != 0) {// 是新自检任务
						new PatrolInspectInterfaceImpl().gotoPatrolSelfClassPhotoActivity(context, storeId,
								optionClassList.get(0).getComInspectOptionList(), 1);
					} else {
						// When every option already has a local record, pending self-inspection
						// uploads are started before the list opens.
						FiveLocationDataUpUtils.checkToStartUpLoad(context);// 检测自检待上传数据，若有立即上传
						turnToCheckOptionList();
					}
				}
			}
		} else {
			turnToCheckOptionList();
		}
	}
	


	private void turnToCheckOptionList() {
		Intent tent = new Intent(context, SelfInspectCheckOptionListActivity.class);
		tent.putExtra("storeId", storeId);
		tent.putExtra("storeName", storeName);
		// SINGLE_TOP reuses the list screen when it is already on top instead of stacking a second
		// copy.
		tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(tent);
	}
	
}
