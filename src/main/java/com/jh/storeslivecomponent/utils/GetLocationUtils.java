/*
 * Runs one-shot location requests and stores the results in the "shores_location" preferences
 * file. getLocation registers this object with LocationService and starts a 10-second timeout.
 * onLocationChanged, onError and the timeout each report to the registered ILocationResultCallBack
 * and call clearStates, which unregisters the listener and cancels pending handler posts. The last
 * position and the map center are kept as floats under separate keys and read back as 0 when
 * nothing is saved.
 */
package com.jh.storeslivecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.storeslivecomponent.interfaces.ILocationResultCallBack;

public class GetLocationUtils implements JHLocationListener {
    /**
     * Bound to the looper of the thread that constructs this object, and the timeout runnable runs
     * there; constructing it on a thread without a looper throws.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * Timeout for getLocation in milliseconds: 10000 means 10 seconds.
     */
    private long timeoutTime = 10000L;
    private ILocationResultCallBack iLocationResultCallBack;
    private static GetLocationUtils getLocationUtils;

    public GetLocationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Lazily creates one shared instance; only the first caller's context is kept, and later
     * contexts are ignored.
     */
    public static GetLocationUtils getInstance(Context mContext){
        if (getLocationUtils == null) {
            synchronized (GetLocationUtils.class) {
                if (getLocationUtils == null) {
                    getLocationUtils = new GetLocationUtils(mContext);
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

    /**
     * 保存位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void saveLocation(double latitude, double longitude) {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("latitude", (float) latitude);
        editor.putFloat("longitude", (float) longitude);
        // Doubles are narrowed to float before storing, so only about seven significant digits
        // survive, e.g. 39.9087242 reads back near 39.90872.
        editor.commit();
    }

    /**
     * 获取上一次定位的纬度
     */
    public float getLastLatitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        // Returns 0 when no location has been saved or after clear.
        return sp.getFloat("latitude", 0);
    }

    /**
     * 获取上一次定位的经度
     */
    public float getLastLongitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        return sp.getFloat("longitude", 0);
    }

    public void clear(){
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears the whole preferences file, including the saved center, not just the last
        // location.
        editor.clear();
        editor.commit();
    }


    /**
     * 找不到定位组件的回调
     */
    @Override
    public void onComponentNotExisted() {
        if (iLocationResultCallBack != null) {
            iLocationResultCallBack.fail();
        }
    }

    /**
     * 定位成功回调
     *
     * @param locationInfo           当前定位所有的信息
     * @param isFirstUploadImmediate 是否立即上传
     */
    @Override
    public void onLocationChanged(LocationInfo locationInfo, boolean isFirstUploadImmediate) {
        // A latitude or longitude of exactly 0 counts as no fix and is reported as a failure
        // without saving.
        if (null != locationInfo && 0 != locationInfo.getLatitude() && 0 != locationInfo.getLongitude()) {
            saveLocation(locationInfo.getLatitude(),locationInfo.getLongitude());
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.success();
            }
        } else {
            if (iLocationResultCallBack != null) {
                iLocationResultCallBack.fail();
            }
        }
        //拿到位置后删除定位组件中监听
        clearStates();
    }

    /**
     * 定位出错回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        if (iLocationResultCallBack != null) {
            iLocationResultCallBack.fail();
        }
        clearStates();
        // Shows the error message through LocationStatus after the callback has been notified.
        LocationStatus.showLocationErrorMsg(errorMessage);
    }

    public void getLocation(){
        LocationService.getInstance().registerListener(mContext, 0, this);
        // The timeout unregisters the listener before reporting timeOut, so a location that
        // arrives later is not delivered.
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
        // Removing with null drops every pending callback and message on this handler, which
        // cancels the timeout posted by getLocation.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 保存中心位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void saveCenter(double latitude, double longitude) {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("center_latitude", (float) latitude);
        editor.putFloat("center_longitude", (float) longitude);
        editor.commit();
    }

    /**
     * 获取上一次中心的纬度
     */
    public float getCenterLatitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        // Center values use their own keys, so saving a center leaves the last location untouched.
        return sp.getFloat("center_latitude", 0);
    }

    /**
     * 获取上一次中心的经度
     */
    public float getCenterLongitude() {
        SharedPreferences sp = mContext.getSharedPreferences("shores_location", Context.MODE_PRIVATE);
        return sp.getFloat("center_longitude", 0);
    }
}
