/*
 * Holds device, playback and store parameters set through plain setters (several of them named
 * get*) and turns them into server requests run on JHTaskExecutor. Each fetch method builds a task
 * whose initRequest reads the fields at that time, so callers must set the needed fields first;
 * unset strings go out as null and playType as 0. Results go to three callbacks: device data to
 * the presenter callback, store image submission to imageCallback, and everything else to
 * filecallback. Each callback is null-checked, so an unset one silently drops its results.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IGetCacheEquFileCallback;
import com.jh.live.personals.callbacks.IMineDeviceCallback;
import com.jh.live.personals.callbacks.IStoreImageCallback;
import com.jh.live.tasks.GetCacheEquFilesTask;
import com.jh.live.tasks.GetCamerasDataTask;
import com.jh.live.tasks.GetCloudStorageServiceTask;
import com.jh.live.tasks.GetDeviceAbilityTask;
import com.jh.live.tasks.GetEquCacheRecordsTask;
import com.jh.live.tasks.SubmitStoreUrlTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.ReqCameraDatas;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.tasks.dtos.requests.ReqCacheFileDto;
import com.jh.live.tasks.dtos.requests.ReqEquCacheRecordsDto;
import com.jh.live.tasks.dtos.requests.ReqGetCloudStorageDto;
import com.jh.live.tasks.dtos.requests.ReqGetDeviceAbilityDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitStoreUrl;
import com.jh.live.tasks.dtos.results.ResCacheQquFileDto;
import com.jh.live.tasks.dtos.results.ResEquCacheRecordsDto;
import com.jh.live.tasks.dtos.results.ResGetCloudStorageDto;
import com.jh.live.tasks.dtos.results.ResGetDeviceAbilityDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;

public class MineDeviceModel extends BaseModel {
	/**
	 * Cast from the presenter callback. It receives only the results of getDeviceData.
	 */
	private IMineDeviceCallback mCallback;

	private String UserId;
	private String account;

	private int playType;

	/**
	 * mac, no and storeId identify the device and store in the cache-file and cloud-storage
	 * requests, and mac, no and storeId also go into the cache-record request. no is also sent as
	 * the share id when a store image is submitted.
	 */
	private String mac;
	private String no;

	/**
	 * day is used only by getCacheFile, while startTime and endTime are used only by
	 * getEquCacheRecords.
	 */
	private String day;

	private String startTime;
	private String endTime;

	private String storeId;

	/**
	 * These are set through getCacheCallback and getStoreUrlCallback, not by the constructor.
	 * Until then, the matching responses are ignored.
	 */
	private IGetCacheEquFileCallback filecallback;
	private IStoreImageCallback imageCallback;

	private String deviceAbilityHash;

	public MineDeviceModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IMineDeviceCallback) mBasePresenterCallback;
	}

	public void getCacheCallback(IGetCacheEquFileCallback filecallback) {
		this.filecallback = filecallback;
	}

	public void getStoreUrlCallback(IStoreImageCallback imageCallback) {
		this.imageCallback = imageCallback;
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	/**
	 * Despite its name, this stores the value rather than returning it. getDay, getStartTime,
	 * getEndTime, getSn and getImageUrl work the same way.
	 */
	public void getMac(String mac) {
		this.mac = mac;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setDeviceAbilityHash(String deviceAbilityHash) {
		this.deviceAbilityHash = deviceAbilityHash;
	}

	public void getDay(String day) {
		this.day = day;
	}

	public void getStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void getEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * 获取设备信息
	 */
	public void getDeviceData() {

		GetCamerasDataTask taskInfo = new GetCamerasDataTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResultGetCameraDatas>() {

					@Override
					public void success(ResultGetCameraDatas obj) {
						// A response with a false success flag is reported as a failure, carrying
						// its message and a no-network flag of false.
						if (obj.isIsSuccess()) {
							// 查询我的设备成功
							if (mCallback != null) {
								mCallback.requestDeviceDataSuccess(obj);
							}
						} else {
							// 业务异常
							if (mCallback != null) {
								mCallback.requestDeviceDataFail(obj.getMessage(), false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 查询我的设备失败
						if (mCallback != null) {
							mCallback.requestDeviceDataFail(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqCameraDatas initRequest() {
				ReqCameraDatas req = new ReqCameraDatas();
				// UserId and account come from setUserId and setAccount and are the only fields
				// this request uses.
				req.setUserId(UserId);
				req.setAccount(account);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskInfo);
	}

	/**
	 * 获取缓存文件
	 */
	public void getCacheFile() {
		GetCacheEquFilesTask taskInfo = new GetCacheEquFilesTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResCacheQquFileDto>() {

					@Override
					public void success(ResCacheQquFileDto obj) {
						// Uses getIsSuccess, unlike the other results in this class, which use
						// isIsSuccess or only a null check.
						if (obj.getIsSuccess()) {
							// 查看缓存文件成功
							if (filecallback != null) {
								filecallback.getCacheFileSuccessed(obj);
							}
						} else {
							// 业务异常
							if (filecallback != null) {
								filecallback.getCacheFileFailed(obj.getMessage(), false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 查看缓存文件失败
						if (filecallback != null) {
							filecallback.getCacheFileFailed(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqCacheFileDto initRequest() {
				ReqCacheFileDto req = new ReqCacheFileDto();
				req.setPlayType(playType);
				req.setMac(mac);
				req.setNo(no);
				req.setDay(day);
				req.setStoreId(storeId);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskInfo);
	}

	/**
	 * 获取设备能力信息
	 */
	public void getDeviceAbility() {
		GetDeviceAbilityTask taskInfo = new GetDeviceAbilityTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResGetDeviceAbilityDto>() {
					@Override
					public void success(ResGetDeviceAbilityDto obj) {
						// Any non-null response counts as success here, with no success-flag
						// check. A null response produces no callback at all.
						if (obj != null) {
							// 获取设备能力成功
							if (filecallback != null) {
								filecallback.getDeviceAbilitySuccessed(obj);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 获取设备能力失败
						if (filecallback != null) {
							// Device-ability and cloud-storage failures are reported through
							// getCacheFileFailed, with the no-network flag always false whatever
							// isNoNetWork holds.
							filecallback.getCacheFileFailed(errMsg,false);
						}
					}
				}) {
			@Override
			public ReqGetDeviceAbilityDto initRequest() {
				ReqGetDeviceAbilityDto req = new ReqGetDeviceAbilityDto();
				req.setDeviceAbilityHash(deviceAbilityHash);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskInfo);
	}

	/**
	 * 获取云存储
	 */
	public void getCloudStorageService() {
		GetCloudStorageServiceTask taskInfo = new GetCloudStorageServiceTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResGetCloudStorageDto>() {
					@Override
					public void success(ResGetCloudStorageDto obj) {
						// Same pattern as device ability: a non-null response counts as success,
						// and a null one is dropped without a callback.
						if (obj != null) {
							// 获取云存储信息成功
							if (filecallback != null) {
								filecallback.getCloudStorageSuccessed(obj);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 获取云存储信息失败
						if (filecallback != null) {
							filecallback.getCacheFileFailed(errMsg,false);
						}
					}
				}) {
			@Override
			public ReqGetCloudStorageDto initRequest() {
				ReqGetCloudStorageDto req = new ReqGetCloudStorageDto();
				req.setMac(mac);
				req.setNo(no);
				req.setStoreId(storeId);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskInfo);
	}

	/**
	 * 查询缓存记录
	 */
	public void getEquCacheRecords() {
		GetEquCacheRecordsTask taskInfo = new GetEquCacheRecordsTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResEquCacheRecordsDto>() {

					@Override
					public void success(ResEquCacheRecordsDto obj) {
						// A non-null response counts as success. Failures go to the dedicated
						// getCacheRecordsFailed, which receives the real no-network flag.
						if (obj != null) {
							// 查看缓存文件记录成功
							if (filecallback != null) {
								filecallback.getCacheRecordsSuccessed(obj);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 查看缓存文件记录失败
						if (filecallback != null) {
							filecallback.getCacheRecordsFailed(errMsg,	isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqEquCacheRecordsDto initRequest() {
				ReqEquCacheRecordsDto req = new ReqEquCacheRecordsDto();
				req.setMac(mac);
				req.setNo(no);
				req.setStartTime(startTime);
				req.setEndTime(endTime);
				req.setStoreId(storeId);
				req.setPlayType(playType);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskInfo);
	}

	/**
	 * Set through getSn and getImageUrl; only submitStoreImageUrl reads them.
	 */
	private String sn;
	private String imageUrl;

	public void getSn(String sn) {
		this.sn = sn;
	}

	public void getImageUrl(String imgUrl) {
		this.imageUrl = imgUrl;
	}

	/**
	 * 上传门店图片，提交服务器
	 */
	public void submitStoreImageUrl() {
		SubmitStoreUrlTask subUrlTask = new SubmitStoreUrlTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResNewStoreInfoDto>() {
					@Override
					public void success(ResNewStoreInfoDto obj) {
						// Nothing is reported when imageCallback is unset. A null response becomes
						// a failure with a fixed message instead of being dropped.
						if (imageCallback != null) {
							if (obj != null) {
								if (obj.isIsSuccess()) {
									imageCallback
											.submitStoreUrlSuccessed(obj);
								} else {
									// 业务异常
									imageCallback.submitStoreUrlFailed(
											obj.getMessage(), false);
								}
							} else {
								// 业务异常
								imageCallback.submitStoreUrlFailed("上传失败",
										false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 提交门店图片地址失败
						if (imageCallback != null) {
							imageCallback.submitStoreUrlFailed(errMsg,
									isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqSubmitStoreUrl initRequest() {
				ReqSubmitStoreUrl reqSub = new ReqSubmitStoreUrl();
				// The sn field is sent as the request code.
				reqSub.setCode(sn);
				// 门店图片地址
				reqSub.setImageUrl(imageUrl);
				// 设备分享码
				reqSub.setShareId(no);
				return reqSub;
			}
		};
		JHTaskExecutor.getInstance().addTask(subUrlTask);
	}
}
