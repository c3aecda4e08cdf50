/*
 * Defines the two sides of the area-selection screen: the presenter loads areas, filters them by
 * level and parent, and adds, updates or deletes selected areas, then answers each request through
 * the matching View callback.
 */
package com.jh.precisecontrolcom.patrol.area.ui.mvp;

import android.content.Context;

import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoMessage;

import java.util.List;

public interface AreaContract {

    /**
     * Callbacks the presenter calls with its results; in the presenter, deletions also arrive
     * through showAddOrUpdate.
     */
    interface View {

        // 获取所有区域回调
        void showGetAllArea(List<AreaInfoData> dataList);

        // 加载区域信息
        void showLoadArea(AreaInfoMessage message);

        // 某级区域列表回调
        void showGetLevelArea(List<AreaInfoData> data, String level);

        // 区域新增或更新回调
        void showAddOrUpdate(AreaInfoData data);
    }

    /**
     * Requests made by the screen; the level and selection queries take the loaded message back as
     * input.
     */
    interface Presenter {

        // 获取所有区域回调
        void getAllArea();

        // 加載
        void getLoadArea(Context context);

        // 获取某级区域中
        void getLevelArea(String level, AreaInfoMessage infoMessage);

        // 获取某级区域中
        void getLevelArea(String level, String parentCode, AreaInfoMessage infoMessage);

        // 区域选中或者不选中
        void addOrUpdateArea(AreaInfoData data, AreaInfoMessage infoMessage);

        // 删除某一个区域
        void delArea(AreaInfoData data);

    }

}
