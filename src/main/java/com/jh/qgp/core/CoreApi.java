/*
 * Process-wide holder for screen metrics, a server-clock offset, the notify interval, the Android
 * release string and an event controller, reached through getInstance. It also passes calls
 * through to the location and IP helpers and to the data-collection store. Callers should call
 * init with a Context before reading screen values, since those fields stay 0 until then. The
 * static currentAddress is shared between getCurrentAdress and the nested GetCurrentAdrress
 * listener, which fills it from the first usable location fix. collectData and collectDataNew each
 * refresh location registration, persist one record through DataCollectDao, then invoke
 * QGPDataCollectManager.
 */
package com.jh.qgp.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.collect.manager.DataCollectLocationManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.CollectService;
import com.jh.eventControler.EventControler;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.net.NetworkUtils;
import com.jh.qgp.collect.QGPDataCollectManager;
import com.jh.qgp.collect.db.DataCollectDao;
import com.jh.qgp.collect.dto.SaveCollectDataDTO;
import com.jh.qgp.refelect.LBSReflction;
import com.jh.qgp.utils.DataUtils;

/**
 * 核心API实现类,包括获取位置信息,服务器时间,通知时间等内容
 */
public class CoreApi {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CoreApi mInstance = null;
    /**
     * Defaults to 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes, until setNotifyTime replaces it.
     */
    private long notifyTime = 30 * 60 * 1000;
    /**
     * Holds the difference in ms between the server clock and the local clock, not an absolute
     * time; it is 0 until setServerTime runs, so getServerTime then equals local time.
     */
    private long compareServerTime = 0;
    private String locationInfo = "";
    private String version = Build.VERSION.RELEASE;
    private EventControler eventControler;
    /**
     * Width, height and density all stay 0 until init has run.
     */
    private int screenWidth;
    private int screenHeight;
    private float density;
    private static String currentAddress = "";

    private CoreApi() {
        eventControler = EventControler.builder().build();
    }

    /**
     * the static method for getting instance
     */
    public static CoreApi getInstance() {
        if (mInstance == null) {
            mInstance = new CoreApi();
        }
        return mInstance;
    }

    /**
     * initial method
     */
    public void init(Context context) {
        setScreenSize(context);
    }

    /**
     * set the screen size values, width is always the shorter side
     */
    private void setScreenSize(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        density = context.getResources().getDisplayMetrics().density;
        // Orders the pair so width holds the shorter side in either orientation, swapping with XOR
        // instead of a temporary: for 1920x1080, w=1920^1080, then h=1080^w=1920, then w=w^h=1080.
        // Equal sides are left alone by the strict comparison.
        if (screenWidth > screenHeight) {
            screenWidth = screenWidth ^ screenHeight;
            screenHeight = screenHeight ^ screenWidth;
            screenWidth = screenWidth ^ screenHeight;
        }
    }

    /**
     * get screen width
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * get screen height
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * get screen density
     */
    public float getScreenDensity() {
        return density;
    }

    /**
     * get eventControler for sendEvent
     */
    public EventControler getEventControler() {
        // The constructor always assigns the controller, so this throws only if the builder
        // returned null.
        if (eventControler == null) {
            throw new RuntimeException("eventControler is null");
        }
        return eventControler;
    }

    /**
     * get the notify time
     */
    public long getNotifyTime() {
        return notifyTime;
    }

    /**
     * set the notify time
     */
    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    /**
     * get the server time
     */
    public long getServerTime() {
        // Adds the stored offset to the current local clock. If setServerTime(1,000,500) ran when
        // local time was 1,000,000, the offset is 500, and a later local reading of 2,000,000
        // yields 2,000,500.
        return compareServerTime + System.currentTimeMillis();
    }

    public long getcompareServerTime() {
        return compareServerTime;
    }

    /**
     * set the server time (stored as offset to local time)
     */
    public void setServerTime(long servertime) {
        // Only the difference is kept, so the derived server time keeps advancing with the local
        // clock without further calls.
        this.compareServerTime = servertime - System.currentTimeMillis();
    }

    /**
     * get the system version
     */
    public String getHandSetInfo() {
        return version;
    }

    /**
     * get the local ip address
     */
    public String getLocalIpAddress() {
        return CollectService.getIPAddress();
    }

    /**
     * get the location info
     */
    public String getLocationInfo() {
        // The result comes from DataCollectLocationManager's own cache.
        return DataCollectLocationManager.getInstance().getLocationInfo();
    }

    /**
     * set the location info
     */
    public void setLocationInfo(String latitude, String longitude) {
        // Stored longitude first, e.g. ("39.9", "116.4") gives "116.4,39.9".
        this.locationInfo = longitude + "," + latitude;
    }

    /**
     * 加入新的采集记录
     */
    public void collectData(Object item_id, String oper_type, String service_type) {
        //异步刷新定位信息
        DataCollectLocationManager.getInstance().reRegisterLocationService();
        // Saving comes before colletData, so the new record is already in the store when the
        // manager is invoked.
        DataCollectDao.getInstance().saveData(new SaveCollectDataDTO().insertData(item_id, oper_type, service_type));
        QGPDataCollectManager.colletData();
    }

    /**
     * 加入新的浏览记录
     *
     * @param systemName    系统名称
     * @param item_id        存货基本编号
     * @param oper_type        操作类型
     * @param service_type    数据类型
     * @param desinfo        预留字段
     */
    public void collectDataNew(String systemName, Object item_id, String oper_type, String service_type, String desinfo) {
        //异步刷新定位信息
        DataCollectLocationManager.getInstance().reRegisterLocationService();
        // Same sequence as collectData, with the system name and the reserved desinfo field also
        // put into the record.
        DataCollectDao.getInstance().saveData(new SaveCollectDataDTO().insertData(systemName, item_id, oper_type, service_type, desinfo));
        QGPDataCollectManager.colletData();
    }

    public String getCityCode() {
        // Returns an empty string, not null, when no cached city info exists.
        return LBSReflction.getCacheCityInfo() != null ? LBSReflction.getCacheCityInfo().getCode() : "";
    }

    public String getCurrentAdress() {

        // Falls back to a fixed default city name when no location fix has filled currentAddress.
        // The default is stored, so later calls keep it until a listener fix overwrites it.
        if (TextUtils.isEmpty(currentAddress)) {
            currentAddress = "北京市";
        }

        return currentAddress;
    }


    /**
     * Location listener that writes into the outer static currentAddress; start it with
     * getDataWithFreightInfo. Registration ends on the first non-empty address, on a null or
     * repeat callback, or at the timeout.
     */
    public static class GetCurrentAdrress implements JHLocationListener {

        /**
         * A no-arg Handler binds to the Looper of the creating thread, so the instance must be
         * created on a thread that has one.
         */
        private Handler mHandler = new Handler();
        private boolean getLocationInfo;  //是否获取地址
        /**
         * 120 * 1000 = 120,000 ms, which is two minutes.
         */
        private long timeoutTime = 120 * 1000; //超过两分钟后不再获取定位信息

        public void getDataWithFreightInfo() {
            //当前网络可用情况下 获取数据
            if (NetworkUtils.isNetworkAvailable(DataUtils.getAppSystemContext())) {
                // Registration is skipped when the network is unavailable, but the timeout
                // unregister below is posted either way.
                LocationService   //获取location
                        .getInstance()
                        .registerListener(AppSystem.getInstance().getContext(), 0,
                                this);
            }
            //超时后 注销监听
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationService //注销location
                            .getInstance()
                            .unregisterListener(GetCurrentAdrress.this);
                }
            }, timeoutTime);

        }

        @Override
        public void onError(String errorCode, String errorContent) {

        }

        @Override
        public void onLocationChanged(LocationInfo location, boolean isReturnAddress) {
            // Prefers the province and falls back to the city only when the province is null. An
            // empty province string is kept, and because it is empty the listener stays registered
            // for another fix.
            if (!getLocationInfo && location != null) {//获取到地址
                currentAddress = location.getProvince() != null ? location.getProvince() : location.getCity();
                if (!TextUtils.isEmpty(currentAddress)) { //获取到地址后 设置getLocationInfo为true & 注销监听
                    getLocationInfo = true;
                    LocationService //注销location
                            .getInstance()
                            .unregisterListener(GetCurrentAdrress.this);
                }
            } else { //已获取到地址或定位为空 注销监听
                // Reached for a null location or for any callback after an address was obtained;
                // both end the registration.
                LocationService //注销location
                        .getInstance()
                        .unregisterListener(GetCurrentAdrress.this);
            }
        }

        @Override
        public void onComponentNotExisted() {

        }
    }


}
