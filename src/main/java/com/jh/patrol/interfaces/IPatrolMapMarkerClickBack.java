package com.jh.patrol.interfaces;

import com.jh.patrol.model.PatrolStoreMap;

/**
 * 巡查地图上门店标记的点击
 */
public interface IPatrolMapMarkerClickBack {
    void showMapStoreInfo(PatrolStoreMap store);

    void hiddenMapStoreInfo();

    /**
     * @param distance 到门店的距离
     * @param address 当前定位地址
     */
    void updateMapStoreInfo(String distance, String address);

    /**
     * 首次定位后地图中心点
     */
    void firstCenter(double latitude, double longitude);

    /**
     * 地图移动后按中心点和可见范围（经度、纬度的最大最小值）重新取门店
     */
    void changeMapCenter(String cLong, String cLat, String maxLong, String maxLat, String minLong, String minLat);
}
