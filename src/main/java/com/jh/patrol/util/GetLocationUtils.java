/*
 * Requests one address from LocationService and reports it through ILocationResultCallBack, with a
 * timeout that retries. getLocation registers this object as a listener and posts a timeout on
 * mHandler; a fix with nonzero coordinates and at least one address ends the wait by clearing
 * pending posts, calling success and unregistering. If the timeout fires first, it unregisters,
 * calls timeOut and starts again while no address is stored and fewer than three timeouts have
 * passed. addressText and locationTimes are never reset, so they carry across calls on one
 * instance.
 */
package com.jh.patrol.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.patrol.interfaces.ILocationResultCallBack;

import java.util.List;

public class GetLocationUtils implements JHLocationListener {

	private Context mContext;
	/**
	 * Bound to the constructing thread's Looper, which must exist; the timeout runs on that
	 * thread.
	 */
	private Handler mHandler = new Handler();
	private long timeoutTime = 3000;

	private ILocationResultCallBack mLocationResultCallBack;
	private String addressText = "";
	/**
	 * Timeout counter; once it reaches 3, later getLocation calls on this instance get a single
	 * attempt each.
	 */
	int locationTimes = 0;

	public ILocationResultCallBack getLocationResultCallBack() {
		return mLocationResultCallBack;
	}

	public void setLocationResultCallBack(
			ILocationResultCallBack mLocationResultCallBack) {
		this.mLocationResultCallBack = mLocationResultCallBack;
	}

	public GetLocationUtils(Context context) {
		super();
		this.mContext = context;
	}

	@Override
	public void onComponentNotExisted() {
		if (mLocationResultCallBack != null) {
			mLocationResultCallBack.fail();
		}
	}

	@Override
	public void onLocationChanged(LocationInfo location,boolean isComplete) {
		// A coordinate of exactly 0 counts as no fix. fail() neither unregisters nor cancels the
		// timeout, so more updates and the timeout can still arrive.
		if (location == null || location.getLatitude() == 0
				|| location.getLongitude() == 0) {
			if (mLocationResultCallBack != null) {
				mLocationResultCallBack.fail();
			}
			return;
		}
		if (mLocationResultCallBack != null) {
			List<String> lstAddrs = location.getAddresses();
			// A fix with no addresses neither succeeds nor fails; waiting continues until the
			// timeout.
			if (lstAddrs != null && lstAddrs.size() > 0) {
				String address = lstAddrs.get(0);
				// 消除空格
				address = address.replace(" ", "");// 防止空格问题

				addressText = address;
				// A null token removes every pending post, including the timeout.
				mHandler.removeCallbacksAndMessages(null);
				mLocationResultCallBack.success(addressText, location);
				LocationService.getInstance().unregisterListener(this);
			}
		}
	}

	@Override
	public void onError(String errer, String error) {
		if (mLocationResultCallBack != null) {
			mLocationResultCallBack.fail();
		}
		// The error message is shown even without a callback, and the listener stays registered.
		LocationStatus.showLocationErrorMsg(error);
	}

	public void getLocation() {
		if (mContext != null) {
			LocationService.getInstance().registerListener(mContext, 0, this);
			// The timeout is posted here and removed on success or in unRegister(), so it
			// does not fire timeOut() after an address has been reported.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					LocationService.getInstance().unregisterListener(
							GetLocationUtils.this);
					if (mLocationResultCallBack != null) {
						locationTimes++;
						mLocationResultCallBack.timeOut();
						// 未取到地址时最多重试3次
						if (TextUtils.isEmpty(addressText)
								&& locationTimes < 3) {
							getLocation();
						} else {
							LocationService.getInstance().unregisterListener(
									GetLocationUtils.this);
						}
					}
				}

			}, timeoutTime);
		}
	}

	/**
	 * Cancels the pending timeout and the listener; call it when results are no longer wanted.
	 */
	public void unRegister(){
		mHandler.removeCallbacksAndMessages(null);
		LocationService.getInstance().unregisterListener(this);
	}
}
