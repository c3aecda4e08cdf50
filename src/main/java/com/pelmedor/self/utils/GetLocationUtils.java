/*
 * Gets one location fix that carries an address from LocationService, with a timeout and a bounded
 * number of retries. getLocation registers this object as listener and posts a timeout runnable on
 * mHandler. A fix with non-zero coordinates and at least one address cancels the timeout, reports
 * the first address without spaces and unregisters. A timeout unregisters, reports timeOut and may
 * start another attempt. Errors and a missing location component report fail.
 */
package com.pelmedor.self.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.pelmedor.self.interfaces.ILocationResultCallBack;

import java.util.List;

public class GetLocationUtils implements JHLocationListener {
	private ILocationResultCallBack mLocationResultCallBack;
	private Context mContext;
	/**
	 * new Handler() binds to the Looper of the constructing thread, so timeout runnables run on
	 * that thread.
	 */
	private Handler mHandler = new Handler();
	private long timeoutTime = 3000;
	/**
	 * Empty until a fix with an address arrives; the timeout uses it to decide whether to retry.
	 */
	private String addressText = "";
	/**
	 * Counts timeouts for the life of this object; calling getLocation again does not reset it.
	 */
	int locationTimes = 0;

	public GetLocationUtils(Context context) {
		mContext = context;
	}

	public ILocationResultCallBack getLocationResultCallBack() {
		return mLocationResultCallBack;
	}

	public void setLocationResultCallBack(ILocationResultCallBack mLocationResultCallBack) {
		this.mLocationResultCallBack = mLocationResultCallBack;
	}

	@Override
	public void onComponentNotExisted() {
		if (mLocationResultCallBack != null) {
			mLocationResultCallBack.fail();
		}
	}

	@Override
	public void onLocationChanged(LocationInfo locationInfo, boolean isUploadedBySelf) {
		// A latitude or longitude of exactly 0 counts as no fix: fail is reported, but the
		// listener stays registered and the pending timeout still runs.
		if (locationInfo == null || locationInfo.getLatitude() == 0 || locationInfo.getLongitude() == 0) {
			if (mLocationResultCallBack != null) {
				mLocationResultCallBack.fail();
			}
			return;
		}
		// With no callback set, fixes are ignored and the listener stays registered until the
		// timeout or unRegister.
		if (mLocationResultCallBack != null) {
			List<String> address = locationInfo.getAddresses();
			if (address != null && address.size() > 0) {
				String addressTemp = address.get(0);
				String location = addressTemp.replace(" ", "");
				addressText = location;
				// Cancels the pending timeout so it cannot report timeOut or start a retry after
				// success.
				mHandler.removeCallbacksAndMessages(null);
				mLocationResultCallBack.success(location, locationInfo);
				LocationService.getInstance().unregisterListener(this);
			}
		}
	}

	@Override
	public void onError(String code, String message) {
		if (mLocationResultCallBack != null) {
			mLocationResultCallBack.fail();
		}
		// The error message is shown even when no callback is set.
		LocationStatus.showLocationErrorMsg(message);
	}

	public void getLocation() {
		if (mContext != null) {
			LocationService.getInstance().registerListener(mContext, 0, this);
			// on timeout, stop listening and retry up to three times while no address was found
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LocationService.getInstance().unregisterListener(GetLocationUtils.this);
					// Clears all pending runnables on this handler before a retry posts a new one.
					mHandler.removeCallbacksAndMessages(null);
					if (mLocationResultCallBack != null) {
						locationTimes++;
						mLocationResultCallBack.timeOut();
						// With no address yet, counts 1 and 2 start another attempt, and count 3
						// stops. One object makes at most three attempts in all, each waiting
						// timeoutTime.
						if (TextUtils.isEmpty(addressText) && locationTimes < 3) {
							getLocation();
						} else
							LocationService.getInstance().unregisterListener(GetLocationUtils.this);
					}
				}
			}, timeoutTime);
		}
	}

	public void unRegister() {
		// Timeouts are removed first, so no pending runnable can register the listener again
		// afterwards.
		mHandler.removeCallbacksAndMessages(null);
		LocationService.getInstance().unregisterListener(this);
	}
}
