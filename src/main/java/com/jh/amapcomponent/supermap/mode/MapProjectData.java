/*
 * Holds map screen state shared through a lazily created singleton: loaded category data, the
 * chosen map, its selected store types and selected events, plus title, city, area and search
 * fields. setMapProjectData derives the selection fields from mCategoryMapData, so that field must
 * be set first. release drops the shared instance so the next getInstance builds a fresh one.
 */
package com.jh.amapcomponent.supermap.mode;

import com.jh.amapcomponent.supermap.mode.requset.ChangeMapRequest;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;

import java.util.ArrayList;
import java.util.List;

public class MapProjectData {
    public int mTitleBackVisibility = 0;
    public String mCity = "";
    public int area;
    public String code;
    public int mMapType = 0;
    public String titleName;
    public String mSearchText;
    public CategoryMapData mCategoryMapData;
    public CategoryMapData.ContentBean.MapInfoListBean mMapInfoListBean;
    public List<ChangeMapRequest.MapStoreTypeListBean> mMapStoreTypeList;
    public List<CategoryMapData.ContentBean.EventInfoListBean> mEventInfoListBean = new ArrayList<>();
    private static MapProjectData mapProjectData = null;

    /**
     * The constructor is public, so an instance made with new is separate from the one getInstance
     * returns.
     */
    public MapProjectData() {
    }

    public static MapProjectData getInstance() {
        if (mapProjectData == null) {
            mapProjectData = new MapProjectData();
        }
        return mapProjectData;
    }

    /**
     * Only clears the static reference; this object's fields keep their values, and any holder of
     * it can still use it.
     */
    public void release() {
        mapProjectData = null;
    }

    /**
     * Reads content from the shared instance but writes to this object; the two are the same only
     * when called on getInstance(). Picks the first map whose isDefault is 1; if none matches,
     * mMapInfoListBean keeps its previous value. Store types are rebuilt and events cleared only
     * when that map has a store-type list; otherwise selected events are appended to the old ones.
     */
    public void setMapProjectData() {
        // mCategoryMapData, its content and the map list must be non-null, or this loop throws
        // NullPointerException.
        for (CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean : getInstance().mCategoryMapData.getContent().getMapInfoList()) {
            if (mapInfoListBean.getIsDefault() == 1) {
                mMapInfoListBean = mapInfoListBean;
                break;
            }
        }
        if (null != mMapInfoListBean && null != mMapInfoListBean.getMapStoreTypeList()) {
            List<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean> list = mMapInfoListBean.getMapStoreTypeList();
            mMapStoreTypeList = tranMapStoreTypeList(list);
            mEventInfoListBean.clear();
        }
        for (CategoryMapData.ContentBean.EventInfoListBean eventInfoListBean : getInstance().mCategoryMapData.getContent().getEventInfoList()) {
            if (eventInfoListBean.isSelect())
                mEventInfoListBean.add(eventInfoListBean);
        }
    }

    /**
     * Flattens the selected store types into request entries: for each selected top-level type,
     * its selected secondary types come first and the type itself after them. An unselected
     * top-level type drops its children too. Example: A selected with A1 selected and A2 not, B
     * unselected with B1 selected, gives [A1, A].
     */
    private List<ChangeMapRequest.MapStoreTypeListBean> tranMapStoreTypeList(List<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean> list) {
        List<ChangeMapRequest.MapStoreTypeListBean> listSource = new ArrayList<>();
        for (CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean mapStoreTypeListBean : list) {
            ChangeMapRequest.MapStoreTypeListBean listBean = new ChangeMapRequest.MapStoreTypeListBean();
            if (mapStoreTypeListBean.isSelect()) {
                listBean.setParentTypeId(mapStoreTypeListBean.getParentTypeId());
                listBean.setStoreTypeId(mapStoreTypeListBean.getStoreTypeId());
                listBean.setStoreTypeName(mapStoreTypeListBean.getStoreTypeName());
                // A selected type needs a non-null secondary list, or this loop throws
                // NullPointerException.
                for (CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean.MapSecondaryListBean mapSecondaryListBean : mapStoreTypeListBean.getMapSecondaryList()) {
                    ChangeMapRequest.MapStoreTypeListBean listBean1 = new ChangeMapRequest.MapStoreTypeListBean();
                    if (mapSecondaryListBean.isSelect()) {
                        listBean1.setParentTypeId(mapSecondaryListBean.getParentTypeId());
                        listBean1.setStoreTypeId(mapSecondaryListBean.getStoreTypeId());
                        listBean1.setStoreTypeName(mapSecondaryListBean.getStoreTypeName());
                        listSource.add(listBean1);
                    }
                }
                listSource.add(listBean);
            }
        }
       return listSource;
    }
}
