/*
 * Requests one location fix and reports it through ILocationResultCallBack. getLocation registers
 * this object with LocationService and posts a timeout runnable. A location update, an error, a
 * missing component or the timeout then calls fail, success or timeOut on the callback.
 * onLocationChanged, onError and the timeout each call clearStates, which unregisters the listener
 * and drops pending handler messages, so only the first of these reaches the callback. The
 * callback must be set before getLocation, because every path skips it when it is null.
 */
package com.jh.live.utils;

import android.content.Context;
import android.os.Handler;

import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

public class GetLocationUtils implements JHLocationListener {

    /**
     * Timeout in milliseconds passed to postDelayed: 10000 gives the service ten seconds before
     * timeOut fires.
     */
    private long timeoutTime = 10000;
    private Context mContext;
    private ILocationResultCallBack iLocationResultCallBack;
    private static GetLocationUtils getLocationUtils;
    /**
     * A Handler built without a Looper binds to the looper of the thread creating this object, so
     * the timeout runs on that thread.
     */
    private Handler mHandler = new Handler();

    public GetLocationUtils(Context context) {
        mContext = context;
    }

    /**
     * The context only matters on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static GetLocationUtils getInstance(Context context) {
        if (getLocationUtils == null) {
            synchronized (GetLocationUtils.class) {
                if (getLocationUtils == null) {
                    getLocationUtils = new GetLocationUtils(context);
                }
            }
        }
        return getLocationUtils;
    }

    public ILocationResultCallBack getiLocationResultCallBack() {
        return iLocationResultCallBack;
    }

    public void setiLocationResultCallBack(ILocationResultCallBack iLocationResultCallBack) {
        this.iLocationResultCallBack = iLocationResultCallBack;
    }

    @Override
    public void onComponentNotExisted() {
        if (iLocationResultCallBack != null) {
            iLocationResultCallBack.fail();
        }
    }

    @Override
    public void onLocationChanged(LocationInfo info, boolean uploadImmediately) {


        // A latitude or longitude of exactly 0 counts as no fix and is reported as fail, not
        // success.
        if (info == null || info.getLatitude() == 0 || info.getLongitude() == 0) {
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.fail();
            }
        } else {
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.success(info);
            }
        }
        // Clearing after reporting stops further updates and cancels the pending timeout.
        clearStates();
    }

    @Override
    public void onError(String errorCode, String errorContent) {
        if (iLocationResultCallBack != null) {
            iLocationResultCallBack.fail();
        }
        clearStates();
        LocationStatus.showLocationErrorMsg(errorContent);
    }

    public void getLocation() {
        LocationService.getInstance().registerListener(mContext, 0, this);

        // If no result clears the handler first, this runnable unregisters the listener before
        // calling timeOut.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearStates();
                if (iLocationResultCallBack != null) {
                    iLocationResultCallBack.timeOut();
                }
            }
        }, timeoutTime);
    }

    public void clearStates() {
        LocationService.getInstance().unregisterListener(this);
        // A null token removes every callback and message on this handler, including the timeout
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

}
