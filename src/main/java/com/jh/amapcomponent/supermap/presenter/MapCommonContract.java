/*
 * MVP contract for the common map screen. The Presenter fetches the category map configuration,
 * per-layer map data and icons. The View receives each result through its show… callbacks.
 * MapCommonPresenter implements Presenter and reports back through View.
 */
package com.jh.amapcomponent.supermap.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.requset.ChangeMapRequest;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.ChangeMapCommonData;
import com.jh.amapcomponent.supermap.mvpbase.BasePresenter;
import com.jh.amapcomponent.supermap.mvpbase.BaseView;

import java.util.List;

public class MapCommonContract {
    /**
     * Bound to the nested View below, which shadows android.view.View inside this class; that is
     * why getMapIconList spells the Android type out in full.
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 获取自定义的view图标
         */
        android.view.View getMapIconList(List<MapModel> mDatas, List<MapDataSourceBean> mapDataSourceBeans,
                            CategoryMapData.ContentBean.MapInfoListBean mapData,
                            List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean,
                            Context context, boolean isNeedClip, int perWidth, int position, float mClusterItemzoom);

        /**
         * 根据定位设置地图在中心点显示
         */
        LatLng getSelfLocation();

        /**
         * 获取地图窗口的经纬度
         */
        LatLngBounds getLatLngBounds();

        /**
         * 改变地图数据
         *
         * @param context
         * @param searchText
         * @param mapType
         * @param MapStoreTypeList
         * @param dto
         * @param bounds
         * @param mapInfoListBean
         */
        void changeMapCommon(Context context, String searchText, int mapType,
                             List<ChangeMapRequest.MapStoreTypeListBean> MapStoreTypeList, LatLng dto, LatLngBounds bounds,
                             CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean,
                             List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBeans);

        /**
         * 地图层级设置及模式
         *
         * @param latLngs
         * @param latLngM
         */
        void setMapChange(LatLng latLngs, float latLngM);


        /**
         * 点击图标
         *
         * @param position
         */
        void onMarkerClick(int position);

        /**
         * 侦听标记点击
         *
         * @param position
         */
        void setMarkerClick(int position);

        /**
         * 1.校验是否有进入新的地图
         * 2.请求该地图接口
         *
         * @param categoryId
         * @param context
         */
        void checkMapLogin(String categoryId, Context context);

        /**
         * Requests the category's map configuration; MapCommonPresenter delivers a non-null result
         * to View.showCategoryMap.
         */
        void getCategoryMap(String categoryId, Context context);

        /**
         * Downloads icons for a map and its events; completion is reported through
         * View.showDownloadMapIcon.
         */
        void downloadMapIcon(CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean,
                             List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean);
    }

    /**
     * refreshType in showMapCommon is the running success count from MapCommonPresenter, so the
     * first response of a batch arrives as 1.
     */
    public interface View extends BaseView {
        /**
         * 1.设置地图模式
         * 2.设置地图类型
         * 3.设置地图监听
         * 4.设置定位屏幕中心
         */
        void setMapListData(List<MapModel> mapModels);


        /**
         * 地图配置
         * 默认模板样式
         */
        void refreshMapCommon();

        /**
         * 请求服务器地图配置数据
         * refreshType :(1为初次设置默认模板)
         *
         * @param changeMapCommonData
         * @param refreshType
         */
        void showMapCommon(ChangeMapCommonData changeMapCommonData, int refreshType);

        /**
         * Receives the parsed category configuration fetched by getCategoryMap.
         */
        void showCategoryMap(CategoryMapData data);

        /**
         * Called when an icon download finishes; MapCommonPresenter calls it whether or not the
         * download succeeded.
         */
        void showDownloadMapIcon();
    }
}
