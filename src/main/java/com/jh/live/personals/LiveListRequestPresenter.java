/*
 * Loads the first data for a live list screen, choosing among three server requests by the type
 * string given to the constructor: a category list, a tab page list or a device list. Requests
 * that need coordinates first register a one-shot location listener, which sends the request once
 * a fix, an error or a missing location component is reported. Each task is queued on
 * JHTaskExecutor. Its success or failure closes the shared progress dialog and is relayed to the
 * ILiveRequestCallback. The paged requests always ask for page 1 with ten items.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.contants.LiveComContants;
import com.jh.live.personals.callbacks.ILiveRequestCallback;
import com.jh.live.sf.LiveLocationSF;
import com.jh.live.tasks.GetFenLeiLieBiaoTask;
import com.jh.live.tasks.GetSheBeiLieBiaoTask;
import com.jh.live.tasks.GetYeQianYeTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoSubDto;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoSubDto;
import com.jh.live.tasks.dtos.requests.ReqYeQianYeDto;
import com.jh.live.tasks.dtos.requests.ReqYeQianYeSubDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.pelmedor.commonlib.R;

public class LiveListRequestPresenter {

	private String mCategoryId;
	private String mType;
	private ProgressDialog mProgressDialog;
	private Context mContext;
	private ILiveRequestCallback mCallback;
	/**
	 * Location listener for the tab page request. A request is sent whatever the outcome: with the
	 * fix as strings, or with empty latitude and longitude when the location component is absent
	 * or reports an error.
	 */
	private JHLocationListener mYeQianYeListener = new JHLocationListener() {
		@Override
		public void onComponentNotExisted() {
			requestYeQianYe("", "");
		}

		@Override
		public void onLocationChanged(LocationInfo location, boolean needUploadFixOrbit) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			String longitudeStr = String.valueOf(longitude);
			String latitudeStr = String.valueOf(latitude);
			// Only this listener stores the fix in LiveLocationSF; the device list listener passes
			// its coordinates straight to the request.
			LiveLocationSF.getInstance(AppSystem.getInstance().getContext()).saveLocation(latitudeStr, longitudeStr);
			requestYeQianYe(latitudeStr, longitudeStr);
			// Unregistering after the first fix keeps later location updates from sending the
			// request again.
			LocationService.getInstance().unregisterListener(mYeQianYeListener);
		}

		@Override
		public void onError(String errorCode, String errorString) {
			requestYeQianYe("", "");
			LocationService.getInstance().unregisterListener(mYeQianYeListener);
		}
	};
	private String mAppId;
	/**
	 * Location listener for the coordinate-based device list request, with the same fallback to
	 * empty coordinates as the tab page listener.
	 */
	private JHLocationListener mSheBeiLieBiaoListener = new JHLocationListener() {

		@Override
		public void onComponentNotExisted() {
			requestSheBeiLieBiao("", "");
		}

		@Override
		public void onLocationChanged(LocationInfo locationInfo, boolean needUploadFixOrbit) {
			double latitude = locationInfo.getLatitude();
			double longitude = locationInfo.getLongitude();
			requestSheBeiLieBiao(String.valueOf(latitude), String.valueOf(longitude));
			LocationService.getInstance().unregisterListener(mSheBeiLieBiaoListener);
		}

		@Override
		public void onError(String errorCode, String errorString) {
			requestSheBeiLieBiao("", "");
			LocationService.getInstance().unregisterListener(mSheBeiLieBiaoListener);
		}
	};

	/**
	 * The type decides which request requestLiveData sends, and the category id and app id go into
	 * every request body. The progress dialog is created here from the context's resources and
	 * shared by every request.
	 */
	public LiveListRequestPresenter(Context context, String type, String categoryId, ILiveRequestCallback callback, String appId) {
		mContext = context;
		mType = type;
		mCategoryId = categoryId;
		mCallback = callback;
		mAppId = appId;
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext, mContext.getResources().getString(R.string.progress_is_loading), false);
		}
	}

	private void showDialog() {
		// The isShowing check lets requestFenLeiLieBiao call this again after requestLiveData has
		// already shown the dialog, without showing it a second time.
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	private void dismissDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Shows the dialog first, then dispatches on mType, ignoring case. The plain device list type
	 * sends its request at once with empty coordinates, while the _3 variant waits for a location
	 * fix. An unmatched type, including null, closes the dialog and shows an error toast instead
	 * of sending a request.
	 */
	public void requestLiveData() {
		showDialog();
		if (LiveComContants.FL_BanShi.equalsIgnoreCase(mType)) {
			requestFenLeiLieBiao();
		} else if (LiveComContants.YQ_BanShi.equalsIgnoreCase(mType)) {
			requestYeQian();
		} else if (LiveComContants.SBLB_DanLieBiaoBanShi.equalsIgnoreCase(mType)) {
			requestSheBeiLieBiao("", "");
		} else if (LiveComContants.SBLB_DanLieBiaoBanShi_3.equalsIgnoreCase(mType)) {
			requestSheBeiLieBiao();
		} else {
			dismissDialog();
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getResources().getString(R.string.err_data));
		}

	}

	public void requestYeQian() {
		getLocation(mYeQianYeListener);
	}

	/**
	 * 调用定位组件
	 * 
	 * @param listener
	 */
	private void getLocation(JHLocationListener listener) {
		// Registers with the shared LocationService; the listener unregisters itself once it gets
		// a fix or an error.
		LocationService.getInstance().registerListener(AppSystem.getInstance().getContext(), 0, listener);
	}

	public void requestSheBeiLieBiao() {
		getLocation(mSheBeiLieBiaoListener);
	}

	public void requestFenLeiLieBiao() {
		GetFenLeiLieBiaoTask task = new GetFenLeiLieBiaoTask(AppSystem.getInstance().getContext(), new ICallBack<ResFenLeiLieBiaoDto>() {

			@Override
			public void success(ResFenLeiLieBiaoDto obj) {
				dismissDialog();
				if (mCallback != null) {
					// A null result still closes the dialog but reaches no callback, so the caller
					// hears nothing in that case.
					if (obj != null) {
						mCallback.requestFenLeiLieBiaoSuccessed(obj);
					}
				}
			}

			@Override
			public void fail(String err, boolean isNetWorkError) {
				dismissDialog();
				if (mCallback != null) {
					mCallback.fail(err, isNetWorkError);
				}
			}

		}) {

			@Override
			public ReqFenLeiLieBiaoDto initRequest() {
				ReqFenLeiLieBiaoDto result = new ReqFenLeiLieBiaoDto();
				ReqFenLeiLieBiaoSubDto data = new ReqFenLeiLieBiaoSubDto();
				data.setCategoryId(mCategoryId);
				data.setAppId(mAppId);
				data.setUserId(ContextDTO.getCurrentUserId());
				// The category list always starts from page 1 with 10 items per page.
				data.setPageIndex("1");
				data.setPageSize("10");
				result.setGetLiveCategorysNewDTO(data);
				return result;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
		showDialog();
	}

	private void requestYeQianYe(final String lat, final String lng) {
		GetYeQianYeTask task = new GetYeQianYeTask(AppSystem.getInstance().getContext(), new ICallBack<ResYeQianYeDto>() {

			@Override
			public void success(ResYeQianYeDto obj) {
				dismissDialog();
				if (mCallback != null) {
					// Unlike the category success path, a null result is passed on as is.
					mCallback.requestYeQianYeSuccessed(obj);
				}
			}

			@Override
			public void fail(String err, boolean isNetWorkError) {
				dismissDialog();
				if (mCallback != null) {
					mCallback.fail(err, isNetWorkError);
				}
			}

		}) {

			@Override
			public ReqYeQianYeDto initRequest() {
				ReqYeQianYeDto result = new ReqYeQianYeDto();
				ReqYeQianYeSubDto data = new ReqYeQianYeSubDto();
				data.setCategoryId(mCategoryId);
				data.setAppId(mAppId);
				data.setUserId(ContextDTO.getCurrentUserId());
				// Longitude goes into OrdinateH and latitude into OrdinateV. Both are empty
				// strings when no location was obtained.
				data.setOrdinateH(lng);
				data.setOrdinateV(lat);
				result.setGetJhLiveTabsDTO(data);
				return result;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	private void requestSheBeiLieBiao(final String lat, final String lng) {
		GetSheBeiLieBiaoTask task = new GetSheBeiLieBiaoTask(AppSystem.getInstance().getContext(), new ICallBack<ResSheBeiLieBiaoDto>() {

			@Override
			public void success(ResSheBeiLieBiaoDto obj) {
				dismissDialog();
				if (mCallback != null) {
					mCallback.requestSheBeiLieBiaoSuccessed(obj);
				}
			}

			@Override
			public void fail(String err, boolean isNetWorkError) {
				dismissDialog();
				if (mCallback != null) {
					mCallback.fail(err, isNetWorkError);
				}
			}

		}) {

			@Override
			public ReqSheBeiLieBiaoDto initRequest() {
				ReqSheBeiLieBiaoDto result = new ReqSheBeiLieBiaoDto();
				ReqSheBeiLieBiaoSubDto data = new ReqSheBeiLieBiaoSubDto();
				data.setCategoryId(mCategoryId);
				data.setAppId(mAppId);
				data.setUserId(ContextDTO.getCurrentUserId());
				data.setOrdinateH(lng);
				data.setOrdinateV(lat);
				data.setPageIndex("1");
				data.setPageSize("10");
				result.setGetLiveSourcesNewDTO(data);
				return result;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
