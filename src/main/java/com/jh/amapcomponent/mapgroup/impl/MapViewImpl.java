package com.jh.amapcomponent.mapgroup.impl;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.liveinterface.dto.AreaDto;

import java.util.List;

/**
 * What the pages can ask of the public map: its points, where it looks, and the icons of its
 * markers.
 */
public interface MapViewImpl {

    /** Gives the marker icon of a point (selected or not) and hears taps on points. */
    interface GetViewCallBack {
        View getClickView(boolean isClick, int position);

        void onClick(int position);

        void onPersonClick(String result);
    }

    /** Hears a tap on the map beside the points (position -1) or on a point's info. */
    interface OnMapClickOutsideLisener {
        void onClickViewOutSide(int position, int type);
    }

    /** Gives the view shown under the map. */
    interface GetBottomView {
        View getBottomView();
    }

    void setMapData(List<MapModel> datas);

    void setThreadMapData(List<MapModel> datas);

    void setMapChange(List<LatLng> latLngs);

    void setMapChange(LatLng point, float latLngM);

    void setMapChange(LatLngBounds bounds, int padding);

    void setMapSelfLocation();

    void setMapChangeLocation(LatLng position);

    void setMapBottomView(GetBottomView bottomView);

    void getMapIconView(GetViewCallBack viewCallBack, boolean isClickSetIcon);

    void removerMarker(int index);

    AreaDto getLoactionPoint(int type);

    void notifyItemChanged(int position);

    void notifyDataChanged();
}
