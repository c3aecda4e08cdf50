/*
 * Requests one location fix, caches it in the "shores_location" SharedPreferences file as floats,
 * and reports the outcome through ILocationResultCallBack. getLocation registers this object as
 * listener and schedules a 10-second timeout on mHandler. A fix, an error or the timeout each call
 * clearStates, which unregisters the listener and removes the pending timeout. GetDataUtils later
 * reads the cached coordinates through getLastLatitude and getLastLongitude.
 */
package com.jh.stores.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

public class GetLocationUtils implements JHLocationListener {

    private Context mContext;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so it
     * must be constructed on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Milliseconds: 10 * 1000 = 10000, so timeOut fires 10 seconds after getLocation if nothing
     * else arrives first.
     */
    private long timeoutTime = 10 * 1000;//超时时间
    private ILocationResultCallBack iLocationResultCallBack;


    public ILocationResultCallBack getiLocationResultCallBack() {
        return iLocationResultCallBack;
    }

    public void setiLocationResultCallBack(ILocationResultCallBack iLocationResultCallBack) {
        this.iLocationResultCallBack = iLocationResultCallBack;
    }

    public GetLocationUtils(Context context) {

        mContext = context;
    }

    /**
     * 存储位置（纬度，经度）
     *
     * @param latitude
     * @param longitude
     */
    public void saveLocation(double latitude, double longitude) {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Doubles are narrowed to float, which keeps about seven significant digits, so small
        // fractions of a degree can be lost.
        editor.putFloat("latitude", (float) latitude);
        editor.putFloat("longitude", (float) longitude);
        // commit writes synchronously on the calling thread, so the values are readable as soon as
        // this returns.
        editor.commit();
    }


    public float getLastLatitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        // Returns 0.0 when nothing has been saved or after clear(), which callers cannot tell
        // apart from a real zero coordinate.
        float latitude = sp.getFloat("latitude", (float) 0.0);
        return latitude;
    }

    public float getLastLongitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        float longitude = sp.getFloat("longitude", (float) 0.0);
        return longitude;
    }

    public void clear() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    @Override
    public void onComponentNotExisted() {
        // Unlike the other outcomes, this one does not call clearStates, so the scheduled timeout
        // stays pending and can still fire.
        if (iLocationResultCallBack != null) {
            iLocationResultCallBack.fail();
        }
    }

    @Override
    public void onLocationChanged(LocationInfo loc, boolean accuracyNotStable) {

        // A fix with either coordinate exactly 0.0 is treated as a failure and is not cached.
        if (null != loc && loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0) {
            saveLocation(loc.getLatitude(), loc.getLongitude());
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.success();
            }
        } else {
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.fail();
            }

        }
        // Unregistering after the first reported fix makes each getLocation call one-shot.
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

    /**
     * 获取位置
     */
    public void getLocation() {
        LocationService.getInstance().registerListener(mContext, 0, this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unregistering first stops a late fix from reporting success after timeOut.
                clearStates();
                if (iLocationResultCallBack != null) iLocationResultCallBack.timeOut();
            }
        }, timeoutTime);
    }

    public void clearStates() {
        LocationService.getInstance().unregisterListener(this);
        // Passing null removes every pending runnable and message on this handler, including the
        // timeout.
        mHandler.removeCallbacksAndMessages(null);
    }

}
