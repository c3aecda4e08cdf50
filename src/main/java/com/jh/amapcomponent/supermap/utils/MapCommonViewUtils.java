/*
 * Static helpers for the map screens: role codes, the store detail view from the live component,
 * label styling, org id storage and bookkeeping of map markers. Markers are kept in two parallel
 * lists, allMapModels and mapDataSources, where the entries at the same index describe one
 * annotation. tranMapSource appends pairs and romeMapModels removes pairs, so both lists must stay
 * the same length and order. Selection counts and lookups read MapProjectData's current map info
 * and event info.
 */
package com.jh.amapcomponent.supermap.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.ChangeMapCommonData;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapCommonViewUtils {
    /**
     * Each constant carries its numeric role code, read through getValue.
     */
    public enum RoleCode {//角色code
        STORE_ADMIN(20),//门店管理员
        STORE_NORMAL(22),//门店普通员工
        CHECK_ADMIN(100),//督察岗管理员
        CHECK_NORMAL(102),//督察岗普通员工
        RANDOM_ADMIN(200),//抽查岗管理员
        RANDOM_NORMAL(202);//抽查岗普通员工
        private int value = 0;
        RoleCode(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * The live component's implementation is looked up at runtime; if none is registered, nothing
     * happens and the callback is never invoked.
     */
    public static void getStoreDetailView(Context mContext, String storeName, String storeId, int liveType, int checkMapType, IStoreDetailViewCallback callback){
        IStartLiveInterface starImpl = (IStartLiveInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"IStartLiveInterface",null);
        if(starImpl != null){
            starImpl.getLiveDetailView(mContext,storeName,storeId,liveType,checkMapType,callback);
        }
    }


    public static void setDetailTextData(Context context, TextView textView, String data, String color, boolean ischange) {
        // An empty value hides the view, and a non-empty one makes it visible again.
        // Recycled views are shown again when rebound with data.
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            TextUtil.setTextViewValue(textView, data, "");
            if (ischange){
                setShape(context, textView, color);
            }
        }
    }

    /**
     * The color string goes through Color.parseColor, so it must be a form such as "#RRGGBB" or
     * "#AARRGGBB"; any other form throws IllegalArgumentException. The whole background is
     * replaced by a fill with 2dp rounded corners.
     */
    public static void setShape(Context context, TextView textview, String colorStrok) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(TextUtil.dp2px(context, 2));
        myGrad.setColor(Color.parseColor(colorStrok));
        textview.setBackground(myGrad);
    }

    /**
     * 判断是否已经包含
     *
     * @param allMapModels allMapModels
     * @param Id           Id
     * @return 判断是否已经包含
     */
    public static int isExisMapModel(List<MapModel> allMapModels, String Id) {
        // Returns the index of the first model whose flagId equals Id, or -1 if there is none. For
        // example, flags [a, b, c] with Id b give 1. Each model's flagId must be non-null.
        int count = 0;
        for (MapModel model : allMapModels) {
            if (model.getflagId().equals(Id)) {
                return count;
            }
            count++;
        }
        return -1;
    }

    /**
     * Turns each annotation in the response into a MapModel and a MapDataSourceBean and appends
     * them as a pair; a response with no content changes nothing.
     */
    public static void tranMapSource(ChangeMapCommonData changeMapCommonData,
                                     boolean isMove, List<MapModel> addMapModels, List<MapModel> allMapModels, List<MapDataSourceBean> mapDataSources) {
        if (allMapModels == null){
            allMapModels = new ArrayList<>();
        }

        if (mapDataSources == null){
            mapDataSources = new ArrayList<>();
        }
        if (changeMapCommonData.getContent() != null){
            // With isMove, every existing pair for this map body is removed first, so a body that
            // is sent again replaces its markers instead of duplicating them.
            if (isMove){//同种类型 移除没有包含数据
                romeMapModels(changeMapCommonData.getContent().getMapBodyId(), allMapModels,mapDataSources);
            }
            for(ChangeMapCommonData.ContentBean.MapAnnotationListBean temp : changeMapCommonData.getContent().getMapAnnotationList()){
                MapModel model = new MapModel();
                model.setflagId(temp.getAnnotationId());
                // Every generated model uses icon type 1 and is marked top. Coordinates are stored
                // as strings by concatenation, so 30.5 becomes "30.5".
                model.setIconType(1);
                model.setOrdinateLat(temp.getLatitude() + "");
                model.setOrdinateLon(temp.getLongitude() + "");
                model.setTop(true);

                MapDataSourceBean sourceBean = new MapDataSourceBean();
                // The map data type is copied only when MapProjectData has a current map info.
                if (MapProjectData.getInstance().mMapInfoListBean != null) {
                    sourceBean.setMapDataType(MapProjectData.getInstance().mMapInfoListBean.getMapDataType());
                }
                sourceBean.setMapBodyId(changeMapCommonData.getContent().getMapBodyId());
                sourceBean.setAnnotationId(temp.getAnnotationId());
                sourceBean.setLatitude(temp.getLatitude());
                sourceBean.setLongitude(temp.getLongitude());
                sourceBean.setNumberInfo(temp.getNumberInfo());
                sourceBean.setTimeInfo(temp.getTimeInfo());
                // Both entries are added in the same iteration, which keeps index i of each list
                // pointing at the same annotation.
                allMapModels.add(model);
                mapDataSources.add(sourceBean);
            }
        }

    }

    /**
     * Searches the current map info's bodies first, then each event info's bodies, and returns the
     * first one with a matching id, or null if none matches.
     */
    public static CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean getMapBodyInfo(String id) {
        if (MapProjectData.getInstance().mMapInfoListBean != null) {

            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : MapProjectData.getInstance().mMapInfoListBean.getMapBodyInfoList()) {
                if (bean.getId().equals(id)) {
                    return bean;
                }
            }
        }
        if (MapProjectData.getInstance().mEventInfoListBean != null) {
            for (CategoryMapData.ContentBean.EventInfoListBean beanPreant : MapProjectData.getInstance().mEventInfoListBean) {
                for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : beanPreant.getMapBodyInfoList()) {
                    if (bean.getId().equals(id)) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    private static boolean checkMapModels(String AnnotationId,List<MapDataSourceBean> mapDataSources){
        boolean isAdd = false;
        for(MapDataSourceBean bean :mapDataSources){
            if(bean.getAnnotationId().equals(AnnotationId)){
                isAdd = true;
            }
        }
        return isAdd;
    }

    //移除没有包含类型的数据
    private static void romeMapModels(String mapboyId, List<MapModel> allMapModels, List<MapDataSourceBean> mapDataSources) {
        Iterator<MapDataSourceBean> iterator = mapDataSources.iterator();
        Iterator<MapModel> iteratorMap = allMapModels.iterator();
        while (iterator.hasNext() && iteratorMap.hasNext()) {
            MapDataSourceBean value = iterator.next();
            iteratorMap.next();
            if (value.getMapBodyId().equals(mapboyId)) {
                iterator.remove();
                iteratorMap.remove();
            }
        }
    }

    /**
     * Every body whose select flag is off, in the map data and in the event info, has all of its
     * marker pairs removed.
     */
    public static void delUnselectMapModels(int mapSource, CategoryMapData.ContentBean.MapInfoListBean mapData, CategoryMapData.ContentBean.EventInfoListBean eventInfoListBean,
                                            List<MapModel> allMapModels, List<MapDataSourceBean> mapDataSources) {
        if (mapData != null) {
            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : mapData.getMapBodyInfoList()) {
                if (bean.isSelect() == false) {
                    romeMapModels(bean.getId(), allMapModels, mapDataSources);
                }
            }
        }
        if (eventInfoListBean != null) {
            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : eventInfoListBean.getMapBodyInfoList()) {
                if (bean.isSelect() == false) {
                    romeMapModels(bean.getId(), allMapModels, mapDataSources);
                }
            }
        }

    }

    /**
     * Counts the selected bodies across the map info and every event info. For example, 2 selected
     * in the map and 1 in each of two events give 4.
     */
    public static int getSelectMapModels(int mapSource, CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBeans) {
        int conut = 0;
        if (mapData != null) {
            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : mapData.getMapBodyInfoList()) {
                if (bean.isSelect()) {
                    conut++;
                }
            }
        }

        if (eventInfoListBeans != null) {
            for (CategoryMapData.ContentBean.EventInfoListBean beanPreant : eventInfoListBeans) {
                for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : beanPreant.getMapBodyInfoList()) {
                    if (bean.isSelect()) {
                        conut++;
                    }
                }
            }
        }
        return conut;
    }


    /**
     * 保存orgid
     */
    public static void saveOrgIdToSP() {
        String orgId = "";
        if (ContextDTO.getInstance() != null) {
            orgId = ContextDTO.getInstance().getLoginOrg();
        }
        // Both an empty login org and the all-zero id that getXmlOrgId uses as its fallback count
        // as "no store", and then the assets value is used instead.
        if (TextUtils.isEmpty(orgId) || orgId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {//没有选择门店
            orgId = getXmlOrgId();
        }
        SharedPMapUtils.getInstance().save("orgId", orgId);
    }

    /**
     * Reads orgId from appId.xml in assets and returns the all-zero id when that value is null or
     * empty, so the result is never empty.
     */
    public static String getXmlOrgId() {
        String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
        if (TextUtils.isEmpty(orgId)) {
            orgId = "00000000-0000-0000-0000-000000000000";
        }
        return orgId;
    }
}
