/*
 * View callbacks for the area name, a lat/lng point, and the full and ranged region bounds passed
 * as AreaDto.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.liveinterface.dto.AreaDto;

public interface IViewCallBack{


    void setAreaName(String name);
    void setLocationPoint(double lat, double lng);
    /**
     * （左下角和右下角）
     * @param areaDto
     */
    void setAllRegion(AreaDto areaDto);
    /**
     * （左下角和右上角）
     * @param areaDto
     */
    void setRangeArea(AreaDto areaDto);
}
