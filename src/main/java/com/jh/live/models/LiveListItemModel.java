/*
 * Pages through the live sources of one category, sending the current user, the page and a pair of
 * coordinates with each GetSheBeiLieBiaoTask. For the location-based category type, a refresh
 * first registers mSheBeiLieBiaoListener. That request goes out only when the listener reports a
 * fix, an error or a missing location component, and a fix also saves the coordinates to
 * LiveLocationSF. Load-more never relocates and reuses the coordinates held in the fields. As in
 * the category list, the page counter advances before a load-more and is rolled back on failure or
 * an empty page.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.contants.LiveComContants;
import com.jh.live.personals.callbacks.ILiveListItemCallback;
import com.jh.live.sf.LiveLocationSF;
import com.jh.live.tasks.GetSheBeiLieBiaoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoSubDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

/**
 * 设备直播列表model层
 *
 */
public class LiveListItemModel extends BaseModel {
	private ILiveListItemCallback mCallback;// 回调

	// 列表的id
	private String mCategoryId;// 分类id

	private String mCategoryType;// 分类类型

	private ResLiveSourcesDto mDefaultLiveSources;// 直播列表
	/**
	 * These stay empty strings until a location fix arrives, so a refresh after a location error
	 * sends empty coordinates unless an earlier fix set them.
	 */
	private String mOrdinateH = "";// 横坐标(经度)
	private String mOrdinateV = "";// 纵坐标(纬度)
	private int mPageNum = 1;// 当前页数
	private int mPageSize = 10;// 当前页条数

	public LiveListItemModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveListItemCallback) mBasePresenterCallback;

	}

	public String getmCategoryId() {
		return mCategoryId;
	}

	public void setmCategoryId(String mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public String getmCategoryType() {
		return mCategoryType;
	}

	public void setmCategoryType(String mCategoryType) {
		this.mCategoryType = mCategoryType;
	}

	public ResLiveSourcesDto getmDefaultLiveSources() {
		return mDefaultLiveSources;
	}

	public void setmDefaultLiveSources(ResLiveSourcesDto mDefaultLiveSources) {
		this.mDefaultLiveSources = mDefaultLiveSources;
	}

	/****************************************** 与Presenter交互 Start **************************************/
	/**
	 * 刷新列表
	 */
	public void refreshLiveList() {
		// The page is reset before the location lookup so the request built in the listener asks
		// for page one.
		mPageNum = 1;// 把页数从第一页开始
		// 根据类型添加条件
		if (LiveComContants.SBLB_DanLieBiaoBanShi_3.equalsIgnoreCase(mCategoryType)) {// 定位设备直播
			getLocation();
		} else {
			requestData(true, getRequestSubDto());
		}
	}

	/**
	 * 加载更多列表
	 */
	public void loadMoreLiveList() {
		mPageNum++;
		// Does not relocate, even for the location-based type; it uses whatever coordinates the
		// fields hold.
		requestData(false, getRequestSubDto());
	}

	/**
	 * 获取经纬度
	 */
	private void getLocation() {
		// 注册定位监听,获取当前的位置信息
		LocationService.getInstance().registerListener(AppSystem.getInstance().getContext(), 0, mSheBeiLieBiaoListener);
	}

	/****************************************** 与Presenter交互 End **************************************/

	/**
	 * 获取请求参数
	 *
	 * @return 列表请求参数
	 */
	private ReqSheBeiLieBiaoSubDto getRequestSubDto() {

		ReqSheBeiLieBiaoSubDto subDto = new ReqSheBeiLieBiaoSubDto();
		subDto.setAppId(AppSystem.getInstance().getAppId());
		subDto.setUserId(ContextDTO.getCurrentUserId());
		subDto.setCategoryId(mCategoryId);

		subDto.setPageIndex(String.valueOf(mPageNum));// 由第几页开始
		subDto.setPageSize(String.valueOf(mPageSize));// 获取的条数

		// Longitude is sent as OrdinateH and latitude as OrdinateV.
		subDto.setOrdinateH(mOrdinateH);
		subDto.setOrdinateV(mOrdinateV);
		return subDto;
	}

	/**
	 * 获取数据
	 *
	 * @param isRefresh   是否是刷新数据
	 * @param reqSubDto：条件对象
	 */
	private void requestData(final boolean isRefresh, final ReqSheBeiLieBiaoSubDto reqSubDto) {

		GetSheBeiLieBiaoTask getLiveListTask = new GetSheBeiLieBiaoTask(
				AppSystem.getInstance().getContext(), new ICallBack<ResSheBeiLieBiaoDto>() {

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (isRefresh) {
					mCallback.refreshListFailed(errMsg, isNoNetWork);
				} else {
					resetPageNum();// 页码重置
					mCallback.loadMoreListFailed(errMsg, isNoNetWork);
				}
			}

			@Override
			public void success(ResSheBeiLieBiaoDto obj) {
				if (isRefresh) {
					// The presenter receives only the inner sources object, or null when the
					// response itself is null.
					mCallback.refreshListSuccessed(obj == null ? null : obj.getLiveSources());
				} else {
					// Every level of the nested result is checked, and any missing or empty level
					// rolls the page back: page 2 with zero sources returns the counter to 1.
					if (obj == null || obj.getLiveSources() == null
							|| obj.getLiveSources().getLiveSources() == null
							|| obj.getLiveSources().getLiveSources().size() == 0) {
						resetPageNum();// 页码重置
					}
					mCallback.loadMoreListSuccessed(obj == null ? null : obj.getLiveSources());
				}
			}
		}) {// 回调接口

			@Override
			public ReqSheBeiLieBiaoDto initRequest() {
				ReqSheBeiLieBiaoDto mReqDTO = new ReqSheBeiLieBiaoDto();
				mReqDTO.setGetLiveSourcesNewDTO(reqSubDto);
				return mReqDTO;
			}
		};

		JHTaskExecutor.getInstance().addTask(getLiveListTask);
	}

	/**
	 * 重置页码
	 */
	private void resetPageNum() {
		mPageNum--;
		if (mPageNum <= 0) {
			mPageNum = 1;
		}
	}

	private JHLocationListener mSheBeiLieBiaoListener = new JHLocationListener() {

		@Override
		public void onLocationChanged(LocationInfo locationInfo, boolean updateMarkers) {
			double latitude = locationInfo.getLatitude();
			double lontitude = locationInfo.getLongitude();

			mOrdinateH = String.valueOf(lontitude);
			mOrdinateV = String.valueOf(latitude);
			// Passes latitude then longitude; LiveDetailModel reads LiveLocationSF's getLng and
			// getLat when building its detail requests.
			LiveLocationSF.getInstance(AppSystem.getInstance().getContext()).saveLocation(mOrdinateV, mOrdinateH);
			requestData(true, getRequestSubDto());
			// Unregistering after the first fix makes each refresh send one request rather than
			// one per location update.
			LocationService.getInstance().unregisterListener(this);
		}

		@Override
		public void onError(String errorCode, String errorContent) {
			// On error the request still goes out, using whatever coordinates the fields held
			// before.
			requestData(true, getRequestSubDto());
			LocationService.getInstance().unregisterListener(this);
		}

		@Override
		public void onComponentNotExisted() {
			// Without the location component the list loads without a fix, and on this path the
			// listener is not unregistered.
			requestData(true, getRequestSubDto());
		}
	};

}
