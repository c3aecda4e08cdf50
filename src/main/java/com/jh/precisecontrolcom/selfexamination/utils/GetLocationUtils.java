/*
 * Gets a one-off address fix from LocationService and reports it through an
 * IInspectLocationResultCallBack. getLocation registers this object as the listener and posts a
 * 3000 ms timeout on mHandler. The first fix with nonzero coordinates and at least one address is
 * passed to success(), and then both the listener and the timer are cleared. On each timeout the
 * listener is unregistered and timeOut() is called. The request is then retried while no address
 * has been stored and fewer than three timeouts have occurred. unRegister cancels both the pending
 * timer and the listener.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;

import java.util.List;

/**
 * 定位工具类，超时未取到地址时最多重试三次
 */
public class GetLocationUtils implements JHLocationListener {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Optional receiver of results; every path checks it for null, and with no callback set a
     * timeout neither counts nor retries.
     */
    private IInspectLocationResultCallBack mLocationResultCallBack;

    /**
     * Bound to the looper of the thread that builds this object, so the timeout runnable runs on
     * that thread; removeCallbacksAndMessages(null) drops every pending runnable at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Wait per attempt in milliseconds before the timeout runnable fires.
     */
    private long timeoutTime = 3000;
    /**
     * Stays empty until a success, and the timeout checks it to decide whether to retry.
     */
    private String addressText = "";
    /**
     * Counts timeouts over the life of the instance and only ever increases here, so with a
     * callback set there are at most three attempts in total.
     */
    int locationTimes = 0;

    public GetLocationUtils(Context context) {
        super();
        this.mContext = context;
    }

    public IInspectLocationResultCallBack getLocationResultCallBack() {
        return mLocationResultCallBack;
    }

    public void setLocationResultCallBack(IInspectLocationResultCallBack locationResultCallBack) {
        this.mLocationResultCallBack = locationResultCallBack;
    }


    @Override
    public void onComponentNotExisted() {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
    }

    @Override
    public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {
        // A latitude or longitude of exactly 0 is treated as no fix and reported as fail(), but
        // the listener and timer stay active, so a later fix can still succeed.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            if (mLocationResultCallBack != null) {
                List<String> addressIs = location.getAddresses();
                if (addressIs != null && addressIs.size() > 0) {
                    // Only the first address is used, with plain spaces removed. A valid fix whose
                    // address list is empty reports nothing and waits for another fix or the
                    // timeout.
                    String address = addressIs.get(0).replace(" ", "");
                    addressText = address;
                    mLocationResultCallBack.success(address, location);
                    // The listener is unregistered only after success, so later fixes do not
                    // report twice; the pending timer is cancelled so timeOut() is not called.
                    LocationService.getInstance().unregisterListener(this);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        } else {
            if (mLocationResultCallBack != null) {
                mLocationResultCallBack.fail();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorContent) {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
        // The error text is shown to the user whether or not a callback is set.
        LocationStatus.showLocationErrorMsg(errorContent);
    }

    /**
     * Does nothing without a context. Each call registers again and posts its own timer, so
     * calling it twice leaves two timers pending.
     */
    public void getLocation() {
        if (mContext != null) {
            LocationService.getInstance().registerListener(mContext, 0, this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                    if (mLocationResultCallBack != null) {
                        // Trace: the first timeout sets the count to 1 and retries, the second
                        // sets it to 2 and retries, and the third sets it to 3 and stops, calling
                        // timeOut() each time.
                        locationTimes++;
                        mLocationResultCallBack.timeOut();
                        if (TextUtils.isEmpty(addressText) && locationTimes < 3) {
                            getLocation();
                        } else {
                            LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                        }
                    }
                }
            }, timeoutTime);
        }
    }

    /**
     * Call when the caller goes away, so that neither a retry nor a late fix can reach the
     * callback.
     */
    public void unRegister() {
        mHandler.removeCallbacksAndMessages(null);
        LocationService.getInstance().unregisterListener(this);
    }
}
