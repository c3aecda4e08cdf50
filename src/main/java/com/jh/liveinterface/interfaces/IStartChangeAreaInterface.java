/*
 * Area and location service, identified by InterfaceName. It opens area-change and
 * address-selection screens and resolves an area by its code or by its parent. updateCacheLocation
 * and updateCacheArea take the same LocationDto and AreaDto types that getCacheAreaLocation
 * returns bundled in one CacheAreaLocation.
 */
package com.jh.liveinterface.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;

public interface IStartChangeAreaInterface {
    String InterfaceName = "IStartChangeAreaInterface";

    void startChangeAreaActivity(Activity context, int requestCode, String areaCode, boolean isShowAllCountry);

    void startSelectAddressActivity(Context context, AreaSelectDto areaSelectDto, String moduleType, boolean isAddress);

    AreaDto getAreaByCode(String code);

    void updateCacheLocation(LocationDto mCacheLocation);

    void updateCacheArea(AreaDto areaDto);

    AreaDto  getParentArea(String areaCode);
    CacheAreaLocation getCacheAreaLocation();
}
