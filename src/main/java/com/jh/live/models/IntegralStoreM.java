/*
 * Supplies data for a store list screen. getData queues a paged store search that reports to the
 * caller's callback, and getCacheLocation picks the coordinates to search from. The location is
 * tried in order: first the last location saved in the local database, then an area code read from
 * an assets config file, then a fixed area code. Each fallback that yields coordinates saves them
 * back as the last location.
 */
package com.jh.live.models;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.db.DBHelper;
import com.jh.live.tasks.GetIntegralStoreTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.GetIntegralStoreReq;
import com.jh.live.tasks.dtos.results.GetIntegralStoreResp;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

public class IntegralStoreM {
    private Context mContext;

    public IntegralStoreM(Context context) {
        this.mContext = context;
    }

    /**
     * 获取门店信息列表
     *
     * @param index
     * @param searchContent
     * @param lat
     * @param lng
     * @param callBack
     */
    public void getData(final int index, String searchContent, double lat, double lng, ICallBack<GetIntegralStoreResp> callBack) {
        GetIntegralStoreReq req = new GetIntegralStoreReq();
        req.setAppId(AppSystem.getInstance().getAppId());
        req.setUserId(ContextDTO.getCurrentUserId());
        req.setFilterText(searchContent);
        req.setLat(lat);
        req.setLng(lng);
        req.setPageIndex(index);
        // Page size is fixed at 20, and the index comes from the caller. The response goes
        // straight to the caller's callback, without passing through this class.
        req.setPageSize(20);
        GetIntegralStoreTask task = new GetIntegralStoreTask(mContext, req, callBack);
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取上次保存的定位信息
     *
     * @return
     */
    public LocationDto getCacheLocation() {

        DBHelper helper = new DBHelper(AppSystem.getInstance().getContext());
        LocationDto location = helper.selectLastLocation();

        // 如果定位失败，并且无缓存信息
        if (location == null) {
            String storeAreaJS = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
            // The configured value is looked up as an area code. If it is blank or has no matching
            // area, location stays null and the next block applies.
            if (!TextUtils.isEmpty(storeAreaJS)) {
                DBHelper helper2 = new DBHelper(AppSystem.getInstance().getContext());
                AreaDto areadto2 = helper2.getAreaByCode(storeAreaJS);

                if (areadto2 != null) {
                    location = new LocationDto();
                    location.setmCacheLat(areadto2.getLat());
                    location.setmCacheLng(areadto2.getLng());

                    DBHelper helper3 = new DBHelper(AppSystem.getInstance().getContext());
                    helper3.updateLastLocation(areadto2.getLat(), areadto2.getLng());
                }
            }
        }

        //如果以上都无法取得位置 则获取全国默认值
        if (location == null) {
            String storeAreaJS = "110000";// 默认值（北京市）

            DBHelper helper2 = new DBHelper(AppSystem.getInstance().getContext());
            AreaDto areadto2 = helper2.getAreaByCode(storeAreaJS);

            location = new LocationDto();
            location.setmCacheLat(areadto2.getLat());
            location.setmCacheLng(areadto2.getLng());

            DBHelper helper3 = new DBHelper(AppSystem.getInstance().getContext());
            helper3.updateLastLocation(areadto2.getLat(), areadto2.getLng());
        }
        return location;
    }
}
