/*
 * Backs a store-entry form. It holds two draft store records: one for submitting temporary store
 * info, and one for creating a claimed store. It also holds the chosen district name and code, and
 * turns all of this into network tasks queued on JHTaskExecutor. Each request is built inside the
 * task's initRequest, which reads the model's fields at that point, so the caller must fill the
 * drafts and the district values first. Results go back through the presenter callback taken in
 * getPresenterCallback. Street results are also reshaped into titleDatas for display, and the
 * licence helpers at the end decide whether a licence code passes the format rule used by both
 * submit paths.
 */
package com.jh.live.models;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.INewStoreTempInfoCallback;
import com.jh.live.storeenter.dto.entity.StreetInfo;
import com.jh.live.storeenter.dto.req.GetBaseInfoOpreateReq;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.storeenter.task.GetBaseInfoOpreateTask;
import com.jh.live.tasks.AddUserAdminTask;
import com.jh.live.tasks.CreateClaimStoreInfoTast;
import com.jh.live.tasks.GetStreetInfoEatTask;
import com.jh.live.tasks.IdentityTeamAdminTask;
import com.jh.live.tasks.SubmitStoreTemoInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAuserAdmin;
import com.jh.live.tasks.dtos.requests.ReqCreateClaimDto;
import com.jh.live.tasks.dtos.requests.ReqGetSteetInfoEatDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitStoreTempInfoDto;
import com.jh.live.tasks.dtos.requests.ReqTeamAdminDto;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewStoreTempInfoModel extends BaseModel {
	/**
	 * Set only by getPresenterCallback. Every result path checks it for null before reporting, so
	 * results are dropped while it is unset.
	 */
	private INewStoreTempInfoCallback mCallback;
	/**
	 * Street list reshaped for display. It is rebuilt on every street response and left empty
	 * after a failure or a null or empty response.
	 */
	private ArrayList<DataModel> titleDatas = new ArrayList<DataModel>();
	private String districtName;
	private String districtCode;
	/**
	 * Draft edited in place by callers through getInfo. submitStoreTempInfo validates it and
	 * writes the app and user ids into it before sending.
	 */
	private ReqSubmitStoreTempInfoDto.StoreTempInfoDTO infoDto = new ReqSubmitStoreTempInfoDto.StoreTempInfoDTO();
	/**
	 * Draft for the claim-store path, edited through getStoreTempro and validated and sent by
	 * createClaimStore.
	 */
	private ReqCreateClaimDto.StoreTempor storeTempor = new ReqCreateClaimDto.StoreTempor();

	public NewStoreTempInfoModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		// Throws ClassCastException if the presenter callback given to the constructor does not
		// implement INewStoreTempInfoCallback.
		mCallback = (INewStoreTempInfoCallback) mBasePresenterCallback;
	}

	/**
	 * Stores the district code that getStreetInfo sends, so it must be called before
	 * getStreetInfo.
	 */
	public void getDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public ReqSubmitStoreTempInfoDto.StoreTempInfoDTO getInfo() {
		return infoDto;
	}

	public ReqCreateClaimDto.StoreTempor getStoreTempro() {
		return storeTempor;
	}

	/**
	 * 获取城市的街道（镇)列表
	 */
	public void getStreetInfo() {
		GetStreetInfoEatTask task = new GetStreetInfoEatTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResStreetInfoDto>() {

					@Override
					public void success(ResStreetInfoDto obj) {
						// Runs before the null check, so titleDatas is rebuilt for every response.
						// A null response clears the list and notifies nobody.
						reGroupData(obj);
						if (obj != null) {
							if (obj.isIsSuccess()) {
								if (mCallback != null) {
									mCallback.getStreetInfoSuccessed(obj);
								}
							} else {
								if (mCallback != null) {
									mCallback.getStreetInfoFailed(
											obj.getMessage(), false);
								}
							}
						}

					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A failed fetch also clears titleDatas, so no street list from an earlier
						// request remains.
						reGroupData(null);
						if (mCallback != null) {
							mCallback.getStreetInfoFailed(errMsg, false);
						}
					}
				}) {

			@Override
			public ReqGetSteetInfoEatDto initRequest() {
				ReqGetSteetInfoEatDto dto = new ReqGetSteetInfoEatDto();
				// districtCode is read here, when the task builds its request, not when
				// getStreetInfo was called.
				dto.setDistrictCode(districtCode);
				return dto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 提交信息
	 */
	public void submitStoreTempInfo() {
		// Checks run in order and stop at the first missing field, reporting its prompt through
		// submitFailed. They run only while a callback is attached; without one the task is queued
		// without them.
		if (mCallback != null) {
			if (TextUtils.isEmpty(infoDto.getStoreName())) {
				mCallback.submitFailed("请输入门店名称", false);
				return;
			}
			//单位名称
			if (TextUtils.isEmpty(infoDto.getCompanyName())) {
				mCallback.submitFailed("请输入单位名称", false);
				return;
			}

			// A licence number is required only when the licence-replying flag is exactly "0". Any
			// other value, including null, skips this check.
			if ("0".equals(infoDto.getLicenseReplying()) && TextUtils.isEmpty(infoDto.getLicenceCode())) {
				mCallback.submitFailed("请输入许可证编号", false);
				return;
			}

			// The format check applies only when the draft's focus flag is set. A blank code
			// passes checkLicensenum, so this check fails only for a non-blank code with a bad
			// format.
			if (infoDto.isLicensenumFouces() && !checkLicensenum(infoDto.getLicenceCode())) {
				mCallback.submitFailed("弹出框", false);
				return;
			}
			// districtName comes from getDistrictName, not from the draft record.
			if (TextUtils.isEmpty(districtName)) {
				mCallback.submitFailed("请选择行政区域", false);
				return;
			}
			if (TextUtils.isEmpty(infoDto.getEatMedicine())) {
				mCallback.submitFailed("请选择街道/镇", false);
				return;
			}
			if (TextUtils.isEmpty(infoDto.getOpertateId())) {
				mCallback.submitFailed("请选择经营类型", false);
				return;
			}
		}
		
		SubmitStoreTemoInfoTask task = new SubmitStoreTemoInfoTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResNewStoreInfoDto>() {

					@Override
					public void success(ResNewStoreInfoDto obj) {
						if (obj != null) {
							if (obj.isIsSuccess()) {
								if (mCallback != null) {
									mCallback.submitSuccessed(obj);
								}
							} else {
								if (mCallback != null) {
									mCallback.submitFailed(obj.getMessage(),
											false);
								}
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.submitFailed(errMsg, false);
						}
					}
				}) {

			@Override
			public ReqSubmitStoreTempInfoDto initRequest() {
				ReqSubmitStoreTempInfoDto dto = new ReqSubmitStoreTempInfoDto();
				// The app id and user id are written into the shared draft itself, so they remain
				// on infoDto after the request.
				infoDto.setAppId(AppSystem.getInstance()
						.getAppId());
				infoDto.setUserId(ContextDTO.getCurrentUserId());
				dto.setStoreTempor(infoDto);
				return dto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 提交信息创建门店
	 */
	public void createClaimStore() {
		// Same checks in the same order as submitStoreTempInfo, applied to storeTempor. A
		// successful response is reported through createClaimSuccessEd instead of submitSuccessed.
		if (mCallback != null) {
			if (TextUtils.isEmpty(storeTempor.getStoreName())) {
				mCallback.submitFailed("请输入门店名称", false);
				return;
			}
			//单位名称
			if (TextUtils.isEmpty(storeTempor.getCompanyName())) {
				mCallback.submitFailed("请输入单位名称", false);
				return;
			}

			if ("0".equals(storeTempor.getLicenseReplying()) && TextUtils.isEmpty(storeTempor.getLicenceCode())) {
				mCallback.submitFailed("请输入许可证编号", false);
				return;
			}

			if (storeTempor.isLicensenumFouces() && !checkLicensenum(storeTempor.getLicenceCode())) {
				mCallback.submitFailed("弹出框", false);
				return;
			}
			if (TextUtils.isEmpty(districtName)) {
				mCallback.submitFailed("请选择行政区域", false);
				return;
			}
			if (TextUtils.isEmpty(storeTempor.getEatMedicine())) {
				mCallback.submitFailed("请选择街道/镇", false);
				return;
			}
			if (TextUtils.isEmpty(storeTempor.getOpertateId())) {
				mCallback.submitFailed("请选择经营类型", false);
				return;
			}
		}

		CreateClaimStoreInfoTast claimStoreInfoTast = new CreateClaimStoreInfoTast(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResCreateClaimDto>() {

					@Override
					public void success(ResCreateClaimDto obj) {
						if (obj != null) {
							if (obj.getIsSuccess()) {
								if (mCallback != null) {
									mCallback.createClaimSuccessEd(obj);
								}
							} else {
								if (mCallback != null) {
									mCallback.submitFailed(obj.getMessage(),
											false);
								}
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.submitFailed(errMsg, false);
						}
					}
				}) {

			@Override
			public ReqCreateClaimDto initRequest() {
				ReqCreateClaimDto reqCreateClaimDto = new ReqCreateClaimDto();
				storeTempor.setAppId(AppSystem.getInstance()
						.getAppId());
				storeTempor.setUserId(ContextDTO.getCurrentUserId());
				reqCreateClaimDto.setStoreTempor(storeTempor);
				return reqCreateClaimDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(claimStoreInfoTast);
	}



	/**
	 * Asks about the login user's admin standing for storeId. Any non-null response is passed to
	 * checkIdentityTeamAdmin without looking at its success flag, leaving that to the presenter.
	 */
	public void checkIdentityTeamAdmin(final String storeId) {
		IdentityTeamAdminTask identityTeamAdminTask=new IdentityTeamAdminTask(AppSystem.getInstance().getContext(), new ICallBack<ResTeamAdminInfo>() {
			@Override
			public void success(ResTeamAdminInfo obj) {
				if (null!=obj&&null!=mCallback){
					mCallback.checkIdentityTeamAdmin(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (null!=mCallback){
					mCallback.submitFailed(errMsg,false);
				}
			}
		}) {
			@Override
			public ReqTeamAdminDto initRequest() {
				ReqTeamAdminDto reqTeamAdminDto=new ReqTeamAdminDto();
				reqTeamAdminDto.setStoreId(storeId);
				// The user id and account come from the login service when the request is built,
				// not from ContextDTO as in the submit methods.
				reqTeamAdminDto.setUserId(ILoginService.getIntance().getLoginUserId());
				reqTeamAdminDto.setUserAccount(ILoginService.getIntance().getCurrentAccount());
				return reqTeamAdminDto;
			}
		};

		JHTaskExecutor.getInstance().addTask(identityTeamAdminTask);

	}

	/**
	 * 门店认领
	 */
	public void calimStore(final String storeId, final String lienceCode,
			final String creditNum) {
		// Claims storeId for the logged-in user with the licence code and credit number exactly as
		// given; neither value is checked here.
		AddUserAdminTask addUserAdminTask = new AddUserAdminTask(AppSystem.getInstance().getContext(), new ICallBack<ResAuserAdmin>() {
			@Override
			public void success(ResAuserAdmin obj) {
				if (null != obj) {
					if (obj.isIsSuccess()) {
						if (null != mCallback) {
							mCallback.calimStore(obj);
						}
					} else {
						if (null != mCallback) {
							mCallback.submitFailed(obj.getMessage(), false);
						}
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (null != mCallback) {
					mCallback.submitFailed(errMsg, false);
				}
			}
		}) {
			@Override
			public ReqAuserAdmin initRequest() {
				ReqAuserAdmin reqAuserAdmin = new ReqAuserAdmin();
				reqAuserAdmin.setUserAccount(ILoginService.getIntance().getCurrentAccount());
				reqAuserAdmin.setUserName(ILoginService.getIntance().getLoginUserName());
				reqAuserAdmin.setLienceCode(lienceCode);
				reqAuserAdmin.setStoreId(storeId);
				reqAuserAdmin.setUserId(ILoginService.getIntance().getLoginUserId());
				reqAuserAdmin.setCreditNum(creditNum);
				reqAuserAdmin.setAppId(AppSystem.getInstance().getAppId());
				return reqAuserAdmin;
			}
		};
		JHTaskExecutor.getInstance().addTask(addUserAdminTask);
	}
	

	/**
	 * 
	 * 重组数据
	 */
	private void reGroupData(ResStreetInfoDto obj) {
		// Cleared first so each call replaces the list. One DataModel is added per StreetInfo,
		// copying code and name in response order.
		titleDatas.clear();
		if (obj != null && obj.getInfos() != null && obj.getInfos().size() > 0) {
			for (StreetInfo info : obj.getInfos()) {
				DataModel dataModel = new DataModel();
				dataModel.setCode(info.getStreetCode());
				dataModel.setName(info.getStreetName());
				titleDatas.add(dataModel);
			}
		}
	}

	public ArrayList<DataModel> getTitleDatas() {
		return titleDatas;
	}

	public void getDistrictName(String districtName) {
		this.districtName = districtName;
	}

	/**
	 * Unlike the other requests, the request is built at once from the caller's values, and the
	 * result goes to the caller's callback rather than mCallback.
	 */
	public void getOperateTypeList(Context context, ICallBack<StoreBaseInfoOprateRes> callback) {
		GetBaseInfoOpreateReq req = new GetBaseInfoOpreateReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setOperateType("00000000-0000-0000-0000-000000000000");
		GetBaseInfoOpreateTask task = new GetBaseInfoOpreateTask(context, req, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}


	//判断  营业执许可证否符合规则
	public boolean indentityLicensenum(String licensenum) {
		// && binds tighter than ||. A code passes if it starts with JY in any letter case followed
		// only by one or more digits, or if it contains 餐 and at least one digit. E.g. "jY2021"
		// and "餐12" pass, while "JY12A" fails and "JY" fails because isDigit2 rejects the empty
		// rest.
		return (licensenum.startsWith("jy") || licensenum.startsWith("JY") || licensenum.startsWith("Jy") || licensenum.startsWith("jY"))
				&& isDigit2(licensenum.substring(2, licensenum.length()))
				|| (licensenum.contains("餐") && HasDigit(licensenum));
	}

	/**
	 * True when the string holds at least one digit anywhere, e.g. "a1b". The pattern is compiled
	 * on every call.
	 */
	public  boolean HasDigit(String content) {
		boolean flag = false;
		Pattern p = Pattern.compile(".*\\d+.*");
		Matcher m = p.matcher(content);
		if (m.matches())
			flag = true;
		return flag;
	}


	//后缀校验--数字
	public static boolean isDigit2(String strNum) {
		// Whole-string match of one or more digits 0-9, so an empty string returns false.
		Pattern pattern = Pattern.compile("[0-9]{1,}");
		Matcher matcher = pattern.matcher(strNum);
		return matcher.matches();
	}

	public boolean checkLicensenum(String licensenum) {
		// A null or empty code counts as valid, so only a non-blank code is checked against the
		// format rule.
		return TextUtils.isEmpty(licensenum)||indentityLicensenum(licensenum);
	}
}
