/*
 * Loads province, city and district lists through three server tasks, and all three report to the
 * same ISelectDistrictCallback. The city fetch sends mProvinceCode and the district fetch sends
 * mCityCode, so the caller sets the parent code before fetching each level. All three deliver the
 * same ResDistrictInfoDto type to successed, so the callback gets no sign of which level produced
 * a result.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ISelectDistrictCallback;
import com.jh.live.tasks.GetCityInfoTask;
import com.jh.live.tasks.GetDistrictInfoTask;
import com.jh.live.tasks.GetProvinceInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

/**
 * 主要功能: 选择省、市、区
 * 
 */
public class SelectDistrictModel extends BaseModel {

	private String mProvinceCode; // 省code
	private String mProvinceName;
	private String mCityCode; // 市code
	private String mCityName;
	private String mDistrictCode; // 区code
	/**
	 * Starts as "" because setDistrictName concatenates. A null start would produce text such as
	 * "nullX" on the first append.
	 */
	private String mDistrictName = "";

	/**
	 * Assigned in getPresenterCallback. Each task callback checks for null before forwarding.
	 */
	private ISelectDistrictCallback mCallback;

	public SelectDistrictModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	public String getProvinceCode() {
		return mProvinceCode;
	}

	public void setProvinceCode(String mProvinceCode) {
		this.mProvinceCode = mProvinceCode;
	}

	public String getCityCode() {
		return mCityCode;
	}

	public void setCityCode(String mCityCode) {
		this.mCityCode = mCityCode;
	}

	public String getDistrictCode() {
		return mDistrictCode;
	}

	public void setDistrictCode(String mDistrictCode) {
		this.mDistrictCode = mDistrictCode;
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISelectDistrictCallback) mBasePresenterCallback;
	}

	/**
	 * Unlike the city and district fetches, this task has no initRequest override that supplies a
	 * parent code.
	 */
	public void getProvinceInfo() {
		GetProvinceInfoTask task = new GetProvinceInfoTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResDistrictInfoDto>() {

					@Override
					public void success(ResDistrictInfoDto obj) {
						if (mCallback != null) {
							mCallback.successed(obj);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.failed(errMsg, isNoNetWork);
						}
					}
				}) {
		};

		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 获取市
	 */
	public void getCityInfo() {
		GetCityInfoTask task = new GetCityInfoTask(AppSystem.getInstance()
				.getContext(), new ICallBack<ResDistrictInfoDto>() {

			@Override
			public void success(ResDistrictInfoDto obj) {
				if (mCallback != null) {
					mCallback.successed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		}) {
			@Override
			public String initRequest() {
				// Read when the request is built. It is null if setProvinceCode was not called
				// first.
				return mProvinceCode;
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 获取区
	 */
	public void getDistrictInfo() {
		GetDistrictInfoTask task = new GetDistrictInfoTask(AppSystem
				.getInstance().getContext(),
				new ICallBack<ResDistrictInfoDto>() {

					@Override
					public void success(ResDistrictInfoDto obj) {
						if (mCallback != null) {
							mCallback.successed(obj);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.failed(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public String initRequest() {
				// The district fetch is keyed by the city code, so setCityCode must come before
				// getDistrictInfo.
				return mCityCode;
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public void setDistrictName(String districtName) {
		// Appends to the current value instead of replacing it. For example, calling it with "A"
		// and then "B" leaves "AB", and nothing in this class clears the value.
		mDistrictName=mDistrictName+districtName;
	}
	
	public String getDistrictName() {
		return mDistrictName;
	}
}
