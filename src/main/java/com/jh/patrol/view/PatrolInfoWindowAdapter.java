/*
 * Supplies AMap with a custom info window for a marker: getInfoWindow inflates a new layout on
 * each call and fills its stroked text view with the marker's title, while getInfoContents returns
 * null and adds nothing.
 */
package com.jh.patrol.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelmedor.commonlib.R;

public class PatrolInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    public PatrolInfoWindowAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated with no parent on every call, so nothing is shared between
        // markers.
        View infoWindow = LayoutInflater.from(context).inflate(R.layout.patrol_map_info_window, null);
        setViewContent(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    private void setViewContent(Marker marker, View view){
        PatrolStrokeTextView storeInfoName = (PatrolStrokeTextView) view.findViewById(R.id.patrol_info_window_text);
        String storeName = marker.getOptions().getTitle();
        storeInfoName.setText(storeName);
        storeInfoName.setVisibility(View.VISIBLE);
        // The white resource colour goes to setTextBorderColor; the text colour itself stays as
        // the layout sets it.
        int textColor = context.getResources().getColor(R.color.patrol_white_color);
        storeInfoName.setTextBorderColor(textColor);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
