/*
 * Provides the entry points for choosing an area and for reading or writing the cached area and
 * location, all stored through DBHelper. getCacheAreaLocation resolves the area in order: the last
 * history area, then the area whose code is set under "storeArea" in the storeConfigure.xml asset,
 * then the fixed code 110000. A fallback area that is found is written back as history, so the
 * next call reads it directly. The location is resolved the same way, and fallback coordinates are
 * saved with updateLastLocation. updateCacheArea and updateCacheLocation write the same records
 * the getter reads, and each database call uses a new DBHelper.
 */
package com.jh.live.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.activitys.SelectStoreAddressActivity;
import com.jh.live.db.DBHelper;
import com.jh.live.utils.DateHelper;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;

public class StartChangeAreaImpl implements IStartChangeAreaInterface {

    @Override
    public void startChangeAreaActivity(Activity activity, int requestCode,String code,boolean isShowAllArea) {
        Intent intent = new Intent(activity, ChangeAreaActivity.class);
        intent.putExtra("currentAreaCode",code);
        intent.putExtra("isShowAllArea",isShowAllArea);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public CacheAreaLocation getCacheAreaLocation() {
        // A stored history area always wins, and the asset file is read only when none exists.
        AreaDto areaDto = new DBHelper(AppSystem.getInstance().getContext()).selectLastHistoryArea();
        if(areaDto == null){
            String storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
            if (!TextUtils.isEmpty(storeAreaCode)) {
                DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
                // A configured code that is not in the area table leaves areaDto null, so the
                // fixed-code fallback below still runs.
                AreaDto configuredArea = dbHelper.getAreaByCode(storeAreaCode);
                if(configuredArea!=null){
                    areaDto = configuredArea;
                    dbHelper = new DBHelper(AppSystem.getInstance().getContext());
                    // Saving the configured area as history lets later calls take the first branch
                    // and skip the asset read.
                    dbHelper.insertHistoryArea(areaDto.getCode(), areaDto.getName(), areaDto.getSpellCode(), areaDto.getLevel(),areaDto.getGroupIndex(), areaDto.getLat(), areaDto.getLng(), areaDto.getNelat(), areaDto.getNelng(), areaDto.getSwlat(), areaDto.getSwlng());
                }
            }
        }
        // Reached when there is no history and no usable configured code.
        if (areaDto==null){
            /**没取到默认码，默认取北京**/
            DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
            areaDto= dbHelper.getAreaByCode("110000");
            dbHelper= new DBHelper(AppSystem.getInstance().getContext());
            // If code 110000 is not in the table either, nothing is stored and the result carries
            // a null area with isAlert false.
            if (areaDto!=null) {
                dbHelper.insertHistoryArea(areaDto.getCode(), areaDto.getName(), areaDto.getSpellCode(), areaDto.getLevel(),areaDto.getGroupIndex(), areaDto.getLat(), areaDto.getLng(), areaDto.getNelat(), areaDto.getNelng(), areaDto.getSwlat(), areaDto.getSwlng());
            }
        }


        // The location is resolved apart from the area, so a stored location is kept even when the
        // area came from a fallback.
        LocationDto locationDto = new DBHelper(AppSystem.getInstance().getContext()).selectLastLocation();
        if(locationDto ==null){
            String storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
            if (!TextUtils.isEmpty(storeAreaCode)) {
                DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
                AreaDto configuredArea = dbHelper.getAreaByCode(storeAreaCode);
                if (configuredArea != null){
                    // Only the area's lat and lng are copied into the new location, and the same
                    // pair is saved as the last location.
                    locationDto = new LocationDto();
                    locationDto.setmCacheLat(configuredArea.getLat());
                    locationDto.setmCacheLng(configuredArea.getLng());
                    dbHelper= new DBHelper(AppSystem.getInstance().getContext());
                    dbHelper.updateLastLocation(configuredArea.getLat(),configuredArea.getLng());
                }
            }
        }

        // Last resort: the coordinates of the area with code 110000. If that row is missing too,
        // the cached location is null.
        if(locationDto == null) {
            AreaDto fallbackArea = new DBHelper(AppSystem.getInstance().getContext()).getAreaByCode("110000");
            if (fallbackArea != null) {
                locationDto = new LocationDto();
                locationDto.setmCacheLat(fallbackArea.getLat());
                locationDto.setmCacheLng(fallbackArea.getLng());
                DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
                dbHelper.updateLastLocation(fallbackArea.getLat(),fallbackArea.getLng());
            }
        }

        // isAlert is whatever DateHelper.isAfterDay returns for the area's stored time, and it
        // stays false when no area was resolved.
        boolean isAlert=false;
        if(areaDto!=null){
            isAlert = DateHelper.isAfterDay(areaDto.getTime());
        }
        CacheAreaLocation cacheAreaLocation = new CacheAreaLocation();
        cacheAreaLocation.setmCacheArea(areaDto);
        cacheAreaLocation.setmCacheLocation(locationDto);
        cacheAreaLocation.setmIsAlert(isAlert);
        return cacheAreaLocation;
    }

    @Override
    public AreaDto getAreaByCode(String code) {
        AreaDto areaDto = null;
        // A null or empty code returns null without opening the database.
        if(TextUtils.isEmpty(code)){
            return areaDto;
        }
        DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
        areaDto = dbHelper.getAreaByCode(code);
        return areaDto;
    }

    @Override
    public void updateCacheArea(AreaDto area) {
        // A null area is ignored. Otherwise it is written with the same insertHistoryArea call
        // that getCacheAreaLocation uses for its fallbacks.
        if(area == null){
            return;
        }

        DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
        dbHelper.insertHistoryArea( area.getCode(),
                area.getName(),
                area.getSpellCode(),
                area.getLevel(),
                area.getGroupIndex(),
                area.getLat(), area.getLng(), area.getNelat(), area.getNelng(), area.getSwlat(), area.getSwlng());
    }

    @Override
    public void updateCacheLocation(LocationDto location) {
        // A null location is ignored, and only its lat and lng are persisted.
        if(location == null){
            return;
        }
        DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
        dbHelper.updateLastLocation(location.getmCacheLat(),location.getmCacheLng());
    }

    @Override
    public AreaDto getParentArea(String code) {
        AreaDto areaDto = null;
        // Same empty-code guard as getAreaByCode. The parent lookup itself is done by
        // DBHelper.selectParentArea.
        if(TextUtils.isEmpty(code)){
            return areaDto;
        }
        DBHelper dbHelper = new DBHelper(AppSystem.getInstance().getContext());
        areaDto = dbHelper.selectParentArea(code);
        return areaDto;
    }

    @Override
    public void startSelectAddressActivity(Context context, AreaSelectDto busniessBaseInfoDto, String areaStore, boolean isScreenCut) {
        SelectStoreAddressActivity.startActivityForResult(context, busniessBaseInfoDto, areaStore, isScreenCut);
    }
}
