/*
 * Loads the direct-boss suggestion form data and submits a filled-in suggestion, each by queuing a
 * task on JHTaskExecutor. Callers set the store, shop, content, location, image, label and
 * integral fields first, because each task's initRequest reads those fields only when it builds
 * the request. getProblemData stores the response in bossSuggest and rebuilds titleDatas, which
 * getSuggest and getSuggestTitle then read. Results and errors go to the IDirectBoss callback,
 * with the no-network flag false for server-side failures.
 */
package com.jh.supervisecom.model;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.dto.DataModel;
import com.jh.supervisecom.entity.req.DirectBossCommitReq;
import com.jh.supervisecom.entity.req.DirectBossCommitReq.LabelList;
import com.jh.supervisecom.entity.req.GetDirectBossReq;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes.InitModel;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes.InitModel.LabelListRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.supervisecom.iv.IDirectBoss;
import com.jh.supervisecom.task.DirectBossTask;
import com.jh.supervisecom.task.SubmitDirectBossMsgTask;
import com.jh.userinfo.UserInfoController;

import java.util.ArrayList;
import java.util.List;

public class DirectBossM{

	/**
	 * Last response from getProblemData, kept even when it reports failure; null until the first
	 * success callback runs.
	 */
	private DirectBossDtoRes bossSuggest;

	private String storeAppId;
	private String shopAppId;
	private String storeId;
	private String content;
	private String lat;
	private String lng;
	private String imgPath;
	private Integer integralType;

	/**
	 * Receiver for load and submit results; every dispatch checks it for null, so with a null
	 * callback results are dropped.
	 */
	private IDirectBoss callBack;

	/**
	 * Title entries rebuilt on each load; getSuggest returns this same list object, so callers
	 * holding it see it cleared and refilled.
	 */
	private ArrayList<DataModel>	titleDatas	= new ArrayList<DataModel>();
	/**
	 * Labels sent with a submission; setReqLabelList replaces this reference with the caller's
	 * list.
	 */
	private List<LabelList>		list		= new ArrayList<LabelList>();

	public DirectBossM(IDirectBoss callBack){
		this.callBack = callBack;
	}

	public void setStoreAppId(String mStoreAppId) {
		this.storeAppId = mStoreAppId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setContent(String suggest) {
		this.content = suggest;
	}

	public void setReqLabelList(List<LabelList> list) {
		this.list = list;
	}

	public void getLat(String lat) {
		this.lat = lat;
	}

	public void getLng(String lng) {
		this.lng = lng;
	}

	public void getImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public Integer getIntegralType() {
		return integralType;
	}

	public void setIntegralType(Integer integralType) {
		this.integralType = integralType;
	}

	/**
	 * Queues a fetch keyed by the app id, shop, store and current user id. A null response and a
	 * response with isIsSuccess false both end in getDirectBossDataFail, the first with a fixed
	 * message, the second with the server message.
	 */
	public void getProblemData() {
		DirectBossTask mTask = new DirectBossTask(AppSystem.getInstance().getContext(), new ICallBack<DirectBossDtoRes>() {

			@Override
			public void success(DirectBossDtoRes obj) {
				bossSuggest = obj;
				// Runs before the null check, so a null response still empties titleDatas.
				reGroupData(obj);
				if (obj != null) {
					if (callBack != null) {
						if (obj.isIsSuccess()) {
							callBack.getDirectBossDataSuccess(obj);
						} else {
							callBack.getDirectBossDataFail(obj.getMessage(), false);
						}
					}
				} else {
					if (callBack != null) {
						callBack.getDirectBossDataFail("数据异常", false);
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (callBack != null) {
					callBack.getDirectBossDataFail(errMsg, isNoNetWork);
				}
			}
		}) {

			@Override
			public GetDirectBossReq initRequest() {
				GetDirectBossReq boss = new GetDirectBossReq();
				GetDirectBossReq.RequestDto dto = new GetDirectBossReq.RequestDto();
				dto.setAppId(AppSystem.getInstance().getAppId());
				dto.setShopAppId(shopAppId);
				dto.setStoreAppId(storeAppId);
				dto.setStoreId(storeId);
				dto.setUserId(ContextDTO.getCurrentUserId());
				boss.setRequestDto(dto);
				return boss;
			}
		};
		JHTaskExecutor.getInstance().addTask(mTask);
	}

	/**
	 * Queues a submission built from the current field values plus the logged-in account, with
	 * head icon and name added when basic user info exists.
	 */
	public void submitDirectBossMsg(){
		// A null or empty image path becomes an empty string, and the field keeps that value for
		// later calls.
		if(TextUtils.isEmpty(imgPath)){
			imgPath = "";
		}
		SubmitDirectBossMsgTask mTask = new SubmitDirectBossMsgTask(AppSystem.getInstance().getContext(), new ICallBack<IntegralBaseResp>() {

			@Override
			public void success(IntegralBaseResp obj) {
				if (obj != null) {
					if (callBack != null) {
						if (obj.isIsSuccess()) {
							callBack.submitBossProblemSuccess(obj);
						} else {
							callBack.submitBossProblemFail(obj.getMessage(), false);
						}
					}
				} else {
					if (callBack != null) {
						callBack.submitBossProblemFail("数据异常", false);
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (callBack != null) {
					callBack.submitBossProblemFail(errMsg, isNoNetWork);
				}
			}
		}) {

			@Override
			public DirectBossCommitReq initRequest() {
				DirectBossCommitReq res = new DirectBossCommitReq();
				DirectBossCommitReq.RequestDto dto = new DirectBossCommitReq.RequestDto();
				//当前登录用户
				dto.setAccount(ILoginService.getIntance().getAccount());
				// Without basic user info the account image and name stay unset while the rest of
				// the request is still filled.
				if(UserInfoController.getDefault().getBasicUserInfo() != null) {
					dto.setAccountImg(UserInfoController.getDefault().getBasicUserInfo().getHeadIcon());
					dto.setAccountName(UserInfoController.getDefault().getBasicUserInfo().getName());
				}
				dto.setAppId(AppSystem.getInstance().getAppId());
				dto.setStoreAppId(storeAppId);
				dto.setStoreId(storeId);
				dto.setContent(content);
				dto.setShopAppId(shopAppId);
				dto.setLat(lat);
				dto.setLng(lng);
				dto.setPosImg(imgPath);
				dto.setUserId(ContextDTO.getCurrentUserId());
				dto.setLabelList(list);
				dto.setIntegralType(integralType);
				res.setRequestDto(dto);
				return res;
			}
		};
		JHTaskExecutor.getInstance().addTask(mTask);
	}

	private void reGroupData(DirectBossDtoRes obj) {// 重新进行组装需要的数据
		this.titleDatas.clear();// 重置数据集合
		// Each init model becomes one DataModel with its dimension id as code and its name; for
		// models named A and B, titleDatas ends as [A, B] in response order.
		if (obj != null && obj.getInitModel() != null && obj.getInitModel().size() > 0) {
			for (InitModel initModel : obj.getInitModel()) {
				DataModel data = new DataModel();
				data.setCode(initModel.getDimenId());
				data.setName(initModel.getName());
				titleDatas.add(data);
			}
		}
	}

	/**
	 * Returns the label list of the first init model whose name equals name; for models [A, B] and
	 * name B it returns B's labels. A null or empty list, a null first element, or no match each
	 * yield a new empty list.
	 */
	private List<LabelListRes> specificData(List<InitModel> list, String name) {// 特定的数据
		if(list != null && list.size() > 0 && list.get(0) != null) {
			for (int i = 0 ; i< list.size();i++){
				if(list.get(i).getName().equals(name)){
					return list.get(i).getLabelList();
				}
			}
		}
		return new ArrayList<LabelListRes>();
	}

	public ArrayList<DataModel> getSuggest() {
		return titleDatas;
	}

	public List<LabelListRes> getSuggestTitle(String name) {
		// bossSuggest is null until success() runs with a response; an empty list is returned then.
		return specificData(bossSuggest == null ? null : bossSuggest.getInitModel(), name);
	}
}
