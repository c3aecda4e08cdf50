/*
 * Starts the network requests behind the user's mine page and turns each result into an event
 * posted through mEventHandler, storing some results in mModel first. Each public method builds a
 * callback, wraps it in a BaseNetTask or GetUserInfoCountTask and hands it to addTask. The
 * callbacks route to handlers that post either a filled response or a failure object of the same
 * type. The promotion request first posts any cached data from NewPromotionInfoCache, then posts
 * the network result and refreshes that cache on success. The count request reuses one shared
 * GetUserInfoEvent instance for every post.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodsmine.dto.MyFamilyAccountSwitchResp;
import com.jh.qgp.goodsmine.dto.user.CardPackageEventDto;
import com.jh.qgp.goodsmine.dto.user.CardPackageReqDtoNew;
import com.jh.qgp.goodsmine.dto.user.CardPackageRespDto;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.dto.user.NewPromotionInfo;
import com.jh.qgp.goodsmine.dto.user.NewPromotionResp;
import com.jh.qgp.goodsmine.dto.user.UserLogisticsInfoResp;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.model.QGPMineFragmentModel;
import com.jh.qgp.goodsmine.task.GetUserInfoCountTask;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class QGPMineFragmentControl extends BaseQGPFragmentController<QGPMineFragmentModel> {

	// 我的获取用户数据信息缓存
	private GetUserInfoEvent getUserInfoEvent = new GetUserInfoEvent();

	public QGPMineFragmentControl(Context context) {
		super(context);
	}
	/**
	 * 获取用户的资产信息
	 */
	public void getCardPackageInfoByNet(String currentUserId, String appId) {
		String errorMsg = "资产信息未获取！";
		String url = HttpUtils.getCardPackageInfo()
				+ "?AppId=" + appId + "&UserId=" + currentUserId + "&v=1";
		// When currentUserId is null or empty, no task is added and no event is posted, so
		// listeners receive nothing at all.
		if (!TextUtils.isEmpty(currentUserId)) {
			IGetDataCallBack<List<CardPackageRespDto>> callback = new IGetDataCallBack<List<CardPackageRespDto>>() {
				@Override
				public void getDataSuccess(List<CardPackageRespDto> t,
										   String msgId) {
					getCardPackageInfoSuccess(t);
				}

				@Override
				public void getDataFailed(String errMsg, String flag) {
					getCardPackageInfoFail(errMsg);
				}
			};

			BaseNetTask<String, List<CardPackageRespDto>> task = new BaseNetTask<String, List<CardPackageRespDto>>(
					AppSystem.getInstance().getContext(), callback, url,
					errorMsg, CardPackageRespDto.class, true,
					true, false) {
				@Override
				public String initReqDto() {
					// All parameters travel in the URL query string, so the request body is an
					// empty string.
					return "";
				}
			};
			addTask(task);
		}
	}

	/**
	 * 获取会员资产数据成功
	 */
	private void getCardPackageInfoSuccess(List<CardPackageRespDto> cardPackageResp){
		CardPackageEventDto cardPackageEvent = new CardPackageEventDto();
		cardPackageEvent.setIs_success(true);
		// The model is updated before the event is posted, so subscribers that read the model on
		// success see the new list.
		mModel.setCardPackageLists(cardPackageResp);
		mEventHandler.post(cardPackageEvent);
	}

	/**
	 * 获取会员资产数据失败
	 */
	private void getCardPackageInfoFail(String errMsg){
		// On failure the model is left untouched, so any list from an earlier success stays in
		// place.
		CardPackageEventDto cardPackageEvent = new CardPackageEventDto();
		cardPackageEvent.setIs_success(false);
		cardPackageEvent.setMsg(errMsg);
		mEventHandler.post(cardPackageEvent);
	}
     //获取用户数量信息
	public void getOrderWithCollectInfo(){
		IGetDataCallBack<GetUserInfoCountResDTO> callback = new IGetDataCallBack<GetUserInfoCountResDTO>(){
			@Override
			public void getDataSuccess(GetUserInfoCountResDTO t, String msgId) {
				OrderWithCollectInfoSuccess(t);
			}

			@Override
			public void getDataFailed(String errMsg, String flag) {
				OrderWithCollectInfoSuccessFail(errMsg);
			}
			
		};
		GetUserInfoCountTask task = 
				new GetUserInfoCountTask(AppSystem.getInstance().getContext(), callback) {
			
			@Override
			public GetUserInfoCountReqDTO initReqDto() {
				// The request body is read from the model only when the task runs, so the model
				// must already hold the count request info by then.
				return mModel.getUserInfoCountReqInfo();
			}
		};
		addTask(task);
	}

	//是否开启家庭成员切换
	public void getIsOpenFamilyAccountSwitch(String appid){
		String url = HttpUtils.getIsOpenFamilyAccountSwitch()  + "?appId=" + appid;
		IGetDataCallBack<MyFamilyAccountSwitchResp> callback = new IGetDataCallBack<MyFamilyAccountSwitchResp>() {
			@Override
			public void getDataSuccess(MyFamilyAccountSwitchResp resp, String flag) {
				mEventHandler.post(resp);
			}

			@Override
			public void getDataFailed(String errMsg, String flag) {
				// On failure a default-constructed response is posted, so kinshipEnabled reads
				// false and listeners cannot tell a failed request from a disabled switch.
				mEventHandler.post(new MyFamilyAccountSwitchResp());
			}
		};
		BaseNetTask<String, MyFamilyAccountSwitchResp> task = new BaseNetTask<String, MyFamilyAccountSwitchResp>(
				DataUtils.getAppSystemContext(), callback,url, "", MyFamilyAccountSwitchResp.class, false,
				true, false) {
			@Override
			public String initReqDto() {
				return "";
			}
		};
		addTask(task);

	}

	private void OrderWithCollectInfoSuccess(GetUserInfoCountResDTO t) {
		// A null response is treated as a failure with a fixed message. Otherwise the model is
		// updated and the error message is cleared, because the shared event may still carry the
		// message from an earlier failure.
		if(t != null){
			mModel.setCountReqDTO(t);
			getUserInfoEvent.setSuccess(true);
			getUserInfoEvent.setErrorMessage(null);
		}else{
			getUserInfoEvent.setSuccess(false);
			getUserInfoEvent.setErrorMessage("获取用户数量信息失败");
		}
		getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT);
		mEventHandler.post(getUserInfoEvent);
	}

	private void OrderWithCollectInfoSuccessFail(String errMsg) {
		// Both paths set the same event type, so subscribers filter on USER_INFO_COUNT and check
		// the success flag.
		getUserInfoEvent.setSuccess(false);
		getUserInfoEvent.setErrorMessage(errMsg);
		getUserInfoEvent.setType(GetUserInfoEvent.USER_INFO_COUNT);
		mEventHandler.post(getUserInfoEvent);
	}
	
	/**
	 * 获取用户物流信息
	 */
	public void getUserLogisticsInfo(final String currentUserId, final String appId){
		// As with the asset request, an empty user id adds no task and posts nothing.
		if(!TextUtils.isEmpty(currentUserId)){
			IGetDataCallBack<UserLogisticsInfoResp> callback = new IGetDataCallBack<UserLogisticsInfoResp>(){
				@Override
				public void getDataSuccess(UserLogisticsInfoResp t, String msgId) {
					getUserLogisticsInfoSuccess(t);
				}
	
				@Override
				public void getDataFailed(String errMsg, String flag) {
					getUserLogisticsInfoFailed(errMsg);
				}
			};
			// Unlike the other requests, this one sends a body: initReqDto builds a
			// CardPackageReqDtoNew from the final parameters captured by the anonymous class.
			BaseNetTask<CardPackageReqDtoNew, UserLogisticsInfoResp> task = new BaseNetTask<CardPackageReqDtoNew, UserLogisticsInfoResp>(
							AppSystem.getInstance().getContext(), callback, HttpUtils.getUserLogisticsInfo(),
							"物流信息加载失败！", UserLogisticsInfoResp.class, false) {
						@Override
						public CardPackageReqDtoNew initReqDto() {
							CardPackageReqDtoNew cardPackageReqDto = new CardPackageReqDtoNew();
							cardPackageReqDto.setAppId(appId);
							cardPackageReqDto.setUserId(currentUserId);
							return cardPackageReqDto;
						}
			};
			addTask(task);
		}
	}
	/**
	 * 获取物流信息成功
	 */
	protected void getUserLogisticsInfoSuccess(UserLogisticsInfoResp userLogisticsInfoResp) {
		mEventHandler.post(userLogisticsInfoResp);
	}
	/**
	 * 获取物流信息失败
	 */
	protected void getUserLogisticsInfoFailed(String errMsg) {
		// Success and failure post the same response type; the failure object carries only the
		// error message.
		UserLogisticsInfoResp userLogisticsInfoResp = new UserLogisticsInfoResp();
		userLogisticsInfoResp.setMessage(errMsg);
		mEventHandler.post(userLogisticsInfoResp);
	}

	/**
	 * 获取易捷点滴物流信息，有缓存时先发送缓存数据
	 */
	public void getGetYJDianDiInfo(String appId, String userId) {

		// The scene is fixed to favPage, with page 1 and limit 4, and the cache is read with that
		// same scene id.
		String url = HttpUtils.getUserYJDianDiInfo() + "?appId=" + appId + "&sceneId=favPage&page=1&limit=4&userId=" + userId;
		NewPromotionInfo cacheinfo = NewPromotionInfoCache.getNewPromotionInfoCache("favPage");
		// When a cache exists, a success is posted immediately, and the network result posts again
		// later. Listeners can therefore receive two events for one call, for example a cached
		// success followed by a fresh success or a failure.
		if(cacheinfo != null){
			NewPromotionResp newPromotionResp = new NewPromotionResp();
			newPromotionResp.setSuccess(true);
			newPromotionResp.setCommodities(cacheinfo);
			mEventHandler.post(newPromotionResp);
		}
		IGetDataCallBack<NewPromotionInfo> callback = new IGetDataCallBack<NewPromotionInfo>(){

			@Override
			public void getDataSuccess(NewPromotionInfo t, String msgId) {
				// The scene id passed here must match the one used for the cache read above, or
				// the next call would miss the cache.
				getGetNewPromotionInfoSuccess(t, "favPage");
			}

			@Override
            public void getDataFailed(String errMsg, String flag) {
				getGetNewPromotionInfoFailed(errMsg);
            }
		};
		BaseNetTask<String, NewPromotionInfo> task = new BaseNetTask<String, NewPromotionInfo>(
				AppSystem.getInstance().getContext(), callback, url
				, "易捷点滴物流信息加载失败！", NewPromotionInfo.class, false, true, false) {
			@Override
			public String initReqDto() {
				return "";
			}
		};
		addTask(task);
	}

	/**
	 * 获取易捷点滴物流成功
	 */
	protected void getGetNewPromotionInfoSuccess(NewPromotionInfo newPromotionInfo, String sceneId) {

		//数据返回成功缓存数据
		NewPromotionInfoCache.saveNewPromotionInfoCache(newPromotionInfo, sceneId);

		// The cache is written before the post, so it already holds this data for the next call.
		// The posted object has the same shape as the early cached post.
		NewPromotionResp newPromotionResp = new NewPromotionResp();
		newPromotionResp.setSuccess(true);
		newPromotionResp.setCommodities(newPromotionInfo);
		mEventHandler.post(newPromotionResp);
	}

	/**
	 * 获取易捷点滴物流发送失败
	 */
	protected void getGetNewPromotionInfoFailed(String errMsg) {
		Log.e("TAG", ""+ errMsg.toString());
		NewPromotionResp newPromotionResp = new NewPromotionResp();
		// A failure is posted even if cached data was already posted as a success, so the UI may
		// receive a success and then a failure.
		newPromotionResp.setSuccess(false);
		newPromotionResp.setMessage(errMsg);
		mEventHandler.post(newPromotionResp);
	}

}
