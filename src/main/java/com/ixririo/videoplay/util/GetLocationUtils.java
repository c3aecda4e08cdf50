/*
 * Requests the device location with up to three timed attempts and reports the outcome to an
 * ILocationResultCallBack. getLocation registers this object with LocationService and posts a
 * timeout on mHandler, and the listener events become success, fail or timeOut calls. The callback
 * must be set before getLocation, because with none set the events report nothing and a timeout
 * does not retry.
 */
package com.ixririo.videoplay.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.ixririo.videoplay.interfaces.ILocationResultCallBack;

import java.util.List;

public class GetLocationUtils implements JHLocationListener{
    private Context mContext;
    private ILocationResultCallBack mLocationResultCallBack;
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this object, and the timeout runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private long timeoutTime = 3*1000;
    private String addressText="";
    /**
     * Counts timeouts over the whole life of the instance and is never reset. For example,
     * timeouts one and two start a new attempt and the third stops.
     */
    int locationTimes = 0;
    public GetLocationUtils(Context context){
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
    public void onLocationChanged(LocationInfo locationInfo, boolean b) {
        // A latitude or longitude of exactly 0 counts as no fix and is reported as fail. A fix
        // with no addresses reports nothing and stays registered, so the timeout decides what
        // happens next.
        if (locationInfo != null && locationInfo.getLatitude() != 0
                && locationInfo.getLongitude() != 0) {
            if (mLocationResultCallBack != null) {
                List<String> addresses = locationInfo.getAddresses();
                if (addresses != null && addresses.size() > 0) {
                    // Spaces are stripped from the first address, so "A B" becomes "AB". The text
                    // is kept in addressText, and a non-empty value stops retries on any later
                    // timeout.
                    addressText = addresses.get(0).replace(" ","");
                    mLocationResultCallBack.success(addressText);
                   LocationService.getInstance().unregisterListener(this);
                   // Clearing all pending handler work cancels the timeout, so timeOut is not
                   // called after success.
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
    public void onError(String errorCode, String errDesc) {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
        LocationStatus.showLocationErrorMsg(errDesc);
    }
    public void getLocation(){
        if(null == mContext){
            return;
        }

        LocationService.getInstance().registerListener(mContext, 0, this);

        // The timeout fires after 3000 ms unless an address arrived first, and calls timeOut on
        // the callback when one is set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                if (mLocationResultCallBack != null) {
                    locationTimes++;
                    mLocationResultCallBack.timeOut();
                    if (!TextUtils.isEmpty(addressText) || locationTimes>=3){//定位成功或定位超时三次
                        LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                    } else {//定位超时前两次则再次定位
                        getLocation();
                    }
                }
            }
        },timeoutTime);
    }
    /**
     * Cancels any pending timeout, which could otherwise retry and register again, and then
     * unregisters the listener.
     */
    public void unRegister() {
        mHandler.removeCallbacksAndMessages(null);
        LocationService.getInstance().unregisterListener(this);
    }
}
