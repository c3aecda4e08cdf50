/*
 * Contract of the editshare component: report whether this is a first visit, supply the guide
 * view, and launch the edit-share screen from a GoToEditShareDto.
 */
package com.jh.editshareinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.editshareinterface.dto.GoToEditShareDto;

public interface IEditShare {
    String InterfaceName = "IEditShare";

    /**
     * 判断是否是用户首次进入EditShare
     */
    boolean isFirstUseEditShare();

    /**
     * 获取引导页View
     */
    View getGuideView(Context context);

    void startEditShareActivity(Context context, GoToEditShareDto dto);
}
