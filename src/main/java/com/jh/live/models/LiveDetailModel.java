/*
 * Loads a live stream's detail, either by store or by live id, and asks for authorization only
 * when the live or a related live needs it. It also refreshes a time-stamped auth key kept in the
 * key list. Each request is a task queued on JHTaskExecutor; its anonymous subclass builds the
 * request from the model's fields, and its ICallBack reports through mCallback. Both detail paths
 * share one success rule: record the returned live id, skip authorization when mLiveAuth is
 * already set, otherwise gather the ids that need it. Coordinates come from LiveLocationSF, which
 * LiveListItemModel fills after a location fix.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.auth.LiveAuthUtils;
import com.jh.live.auth.callbacks.IGetLiveAuthCallback;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveDetailCallback;
import com.jh.live.sf.LiveLocationSF;
import com.jh.live.tasks.GetJHLiveAuthKeyTask;
import com.jh.live.tasks.GetLiveDetailByStoreIdTask;
import com.jh.live.tasks.GetLiveDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailByStoreIdDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailByStoreIdSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailDto;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailSubDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.dto.StartNaviDetailParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播模块model层
 * 
 */
public class LiveDetailModel extends BaseModel {
	private ILiveDetailCallback mCallback;// 回调
	private String mAppId;
	private String mStoreId;// 门店ID
	private String mLiveId;// 直播ID

	private String mCategoryId;// 分类ID

	/**
	 * Once set, by setLiveAuth or by a successful authorization lookup, later detail loads report
	 * success directly without asking for authorization again.
	 */
	private ResLiveAuthDto mLiveAuth;// 直播鉴权信息

	/**
	 * Key/value list searched case-insensitively by key name in getJHLiveAuthKey; the auth-key
	 * entry's value is replaced in place when a refresh succeeds.
	 */
	private List<ResLiveKeysDto> mLiveKeys;// 直播要的keys
	private String mLiveName;// 直播名称
	private String mLivePic;
	private StartNaviDetailParams mNavigation;

	public LiveDetailModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		// Assumes the presenter callback given to the constructor implements ILiveDetailCallback;
		// any other type makes this cast throw ClassCastException.
		mCallback = (ILiveDetailCallback) mBasePresenterCallback;
	}

	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public String getmLiveId() {
		return mLiveId;
	}

	public void setmLiveId(String mLiveId) {
		this.mLiveId = mLiveId;
	}

	public String getmCategoryId() {
		return mCategoryId;
	}

	public void setmCategoryId(String mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public void setAPPId(String appid) {
		this.mAppId = appid;
	}

	public String getmAppId() {
		return mAppId;
	}

	/****************************************** 与Presenter交互 start **************************************/
	/**
	 * 获取门店直播信息
	 */
	public void getLiveDetail() {
		// An empty live id, or this all-zero id, sends the lookup through the store id; any other
		// id is looked up directly.
		if (TextUtils.isEmpty(mLiveId)||mLiveId.equals("00000000-0000-0000-0000-000000000000")) {// 进入门店直播详情
			getLiveDetailByStoreId();
		} else {// 进入直播
			getLiveDetailByLiveId();
		}
	}

	public void getLiveDetailByStoreId() {

		GetLiveDetailByStoreIdTask getTask = new GetLiveDetailByStoreIdTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveDetailDto>() {
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {// 回调接口
					mCallback.getLiveDetailFailed(errMsg, isNoNetWork);
				}

			}

			@Override
			public void success(ResLiveDetailDto obj) {
				// Storing the returned id means a later getLiveDetail call goes by live id instead
				// of by store.
				mLiveId = obj.getLiveId();
				if (mLiveAuth != null) {// 有鉴权信息不需要再次获取
					if (mCallback != null) {// 回调接口
						mCallback.getLiveDetailSuccessed(obj);
					}
					return;
				}
				// Only related lives flagged as needing auth are collected; e.g. two related lives
				// where only the second needs auth give a list holding that one id.
				List<String> liveIds = new ArrayList<String>();
				if (obj.getRelateLives() != null && obj.getRelateLives().size() > 0) {
					List<ResRelevantItemDto> lives = obj.getRelateLives();
					if (lives != null) {
						for (ResRelevantItemDto dto : lives) {
							if (dto.isNeedAuth()) {
								liveIds.add(dto.getLiveId());
							}
						}
					}
				}
				// The current live id is appended last even when only a related live needs auth,
				// so the example above becomes [second related id, current id]; when nothing needs
				// auth, success is reported at once.
				if (obj.isNeedAuth() || liveIds.size() > 0) {// 需要鉴权 或者相关直播需要鉴权
					liveIds.add(obj.getLiveId());
					getLiveAuth(obj, liveIds);
				} else {
					if (mCallback != null) {// 回调接口
						mCallback.getLiveDetailSuccessed(obj);
					}
				}
			}
		}) {// 回调接口
			@Override
			public ReqLiveDetailByStoreIdDto initRequest() {
				ReqLiveDetailByStoreIdDto mReqDTO = new ReqLiveDetailByStoreIdDto();

				ReqLiveDetailByStoreIdSubDto subDto = new ReqLiveDetailByStoreIdSubDto();
				subDto.setAppId(mAppId);
				subDto.setStoreId(mStoreId);
				subDto.setsCategoryId(mCategoryId);
				LiveLocationSF sf=LiveLocationSF.getInstance(AppSystem.getInstance().getContext());
				// Longitude goes to OrdinateH and latitude to OrdinateV, matching how
				// LiveListItemModel stores them.
				subDto.setOrdinateH(sf.getLng());
				subDto.setOrdinateV(sf.getLat());

				mReqDTO.setGetLiveDetailDTO(subDto);
				return mReqDTO;

			}
		};
		JHTaskExecutor.getInstance().addTask(getTask);
	}

	public void getLiveDetailByLiveId() {
		// Same success handling as the store lookup; only the request differs, keyed by mLiveId
		// instead of mStoreId.
		GetLiveDetailTask getTask = new GetLiveDetailTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveDetailDto>() {
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {// 回调接口
					mCallback.getLiveDetailFailed(errMsg, isNoNetWork);
				}

			}

			@Override
			public void success(ResLiveDetailDto obj) {
				mLiveId = obj.getLiveId();
				if (mLiveAuth != null) {// 有鉴权信息不需要再次获取
					if (mCallback != null) {// 回调接口
						mCallback.getLiveDetailSuccessed(obj);
					}
					return;
				}
				List<String> liveIds = new ArrayList<String>();
				if (obj.getRelateLives() != null && obj.getRelateLives().size() > 0) {
					List<ResRelevantItemDto> lives = obj.getRelateLives();
					if (lives != null) {
						for (ResRelevantItemDto dto : lives) {
							if (dto.isNeedAuth()) {
								liveIds.add(dto.getLiveId());
							}
						}
					}
				}
				if (obj.isNeedAuth() || liveIds.size() > 0) {// 需要鉴权 或者相关直播需要鉴权
					liveIds.add(obj.getLiveId());
					getLiveAuth(obj, liveIds);
				} else {
					if (mCallback != null) {// 回调接口
						mCallback.getLiveDetailSuccessed(obj);
					}
				}
			}
		}) {// 回调接口
			@Override
			public ReqLiveDetailDto initRequest() {
				ReqLiveDetailDto mReqDTO = new ReqLiveDetailDto();

				ReqLiveDetailSubDto subDto = new ReqLiveDetailSubDto();
				subDto.setAppId(mAppId);
				subDto.setLiveId(mLiveId);
				subDto.setsCategoryId(mCategoryId);
				LiveLocationSF sf=LiveLocationSF.getInstance(AppSystem.getInstance().getContext());
				subDto.setOrdinateH(sf.getLng());
				subDto.setOrdinateV(sf.getLat());
				mReqDTO.setGetLiveDetailNewDTO(subDto);
				return mReqDTO;

			}
		};
		JHTaskExecutor.getInstance().addTask(getTask);
	}

	public ResLiveAuthDto getLiveAuth() {
		return mLiveAuth;
	}

	public void setLiveAuth(ResLiveAuthDto liveAuth) {
		this.mLiveAuth = liveAuth;
	}

	/**
	 * Hands the id list and the current store id to LiveAuthUtils; on success the result is cached
	 * in mLiveAuth before the presenter is given the detail obj from the detail request, so the
	 * presenter reads the auth result through getLiveAuth().
	 */
	private void getLiveAuth(final ResLiveDetailDto obj, final List<String> liveIds) {
		LiveAuthUtils.getInstance().getLiveAuth(new IGetLiveAuthCallback() {

			@Override
			public List<String> getLiveIds() {
				return liveIds;
			}

			@Override
			public String getStoreId() {
				return mStoreId;
			}

			@Override
			public void getFailed(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {// 回调接口
					// The no-network flag is passed on as the auth call reported it.
					mCallback.getLiveDetailFailed(errMsg, isNoNetWork);
				}

			}

			@Override
			public void getSuccessed(ResLiveAuthDto object) {
				mLiveAuth = object;
				if (mCallback != null) {// 回调接口
					mCallback.getLiveDetailSuccessed(obj);
				}
			}

		});
	}

	public void setLiveKeys(List<ResLiveKeysDto> keys) {
		this.mLiveKeys = keys;
	}

	public List<ResLiveKeysDto> getLiveKeys() {
		return mLiveKeys;
	}

	public void setLiveName(String liveName) {
		this.mLiveName = liveName;
	}

	public String getLiveName() {
		return mLiveName;
	}

	public StartNaviDetailParams getNavigation() {
		return mNavigation;
	}

	public void setNavigation(StartNaviDetailParams navigation) {
		this.mNavigation = navigation;
	}

	/**
	 * Does nothing unless the key list holds an auth key whose text before its first "-" parses as
	 * a non-negative number; that number is compared with the current time in seconds.
	 */
	public void getJHLiveAuthKey() {

		if (mLiveKeys == null)
			return;
		String auth_key = "";
		// There is no break, so when several entries match, the last one's value wins.
		for (ResLiveKeysDto dto : mLiveKeys) {
			if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
				auth_key = dto.getKeyValue();
			}
		}
		if (TextUtils.isEmpty(auth_key))
			return;
		String oldTime = auth_key.substring(0, auth_key.indexOf("-"));
		long oldTimeL = -1;
		try {
			oldTimeL = Long.parseLong(oldTime);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (oldTimeL < 0)
			return;
		// Integer division truncates to whole seconds.
		long nowTimeL = System.currentTimeMillis() / 1000;
		// Requests a new key once at least 1700 seconds have passed since the stamp: stamp 1000
		// and now 2700 give 1700 and trigger a refresh, while now 2699 does not. Otherwise nothing
		// is sent and no callback fires.
		if (nowTimeL - oldTimeL >= 1700) {
			GetJHLiveAuthKeyTask getTask = new GetJHLiveAuthKeyTask(
					AppSystem.getInstance().getContext(), new ICallBack<ResJHLiveAuthKeyDto>() {
						@Override
						public void fail(String errMsg, boolean isNoNetWork) {
							if (mCallback != null) {// 回调接口
								mCallback.getJHLiveAuthKeyFailed(errMsg, isNoNetWork);
							}

						}

						@Override
						public void success(ResJHLiveAuthKeyDto obj) {
							// The key value is replaced with the returned message only when the
							// response reports success, but the presenter is told of success in
							// both cases.
							if (obj.isIsSuccess() && mLiveKeys != null) {
								for (ResLiveKeysDto dto : mLiveKeys) {
									if (dto.getKeyName()
											.equalsIgnoreCase(LiveContants.ALI_LIVE_AUTHKEY)) {
										dto.setKeyValue(obj.getMessage());
									}
								}
							}
							if (mCallback != null) {// 回调接口
								mCallback.getJHLiveAuthKeySuccessed(obj);
							}
						}
					}) {
				@Override
				public ReqJHLiveAuthKeyDto initRequest() {
					ReqJHLiveAuthKeyDto req = new ReqJHLiveAuthKeyDto();
					// Sends the mac and no key values from the same list; a missing entry leaves
					// that request field unset.
					if (mLiveKeys != null) {
						for (ResLiveKeysDto dto : mLiveKeys) {
							if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_MAC)) {
								req.setJhmac(dto.getKeyValue());
							} else if (dto.getKeyName().equalsIgnoreCase(LiveContants.ALI_LIVE_NO)) {
								req.setJhno(dto.getKeyValue());
							}
						}

					}
					return req;
				}
			};
			JHTaskExecutor.getInstance().addTask(getTask);
		}
	}

	public String getLivePic() {
		return mLivePic;
	}

	public void setLivePic(String livePic) {
		this.mLivePic = livePic;
	}
}
