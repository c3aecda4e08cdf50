/*
 * Interface for passing one chosen area to a listener.
 */
package com.jh.precisecontrolcom.patrol.area.ui;

import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;

public interface OnAreaSelectCallBack {
    void onAreaSelectCallBack(AreaInfoData areaInfoData);
}
