/*
 * Handles a page's org-selection result, whose payload is JSON nested three deep. Each level is
 * held as a string and parsed again, and the chosen department is posted as an OrgManageEvent
 * before the hosting activity closes.
 */
package com.jh.jhwebview.orgManage;

import android.app.Activity;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.orgManage.bean.OrgManageBusinessDto;
import com.jh.orgManageInterface.event.OrgManageEvent;
import com.jh.util.GsonUtil;

public class OrgManageControl implements IBusinessDeal{

    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        OrgManageBusinessDto res = GsonUtil.parseMessage(strJson, OrgManageBusinessDto.class);
        // A null at any level returns quietly and leaves the activity open.
        if (res == null) {
            return;
        }
        OrgManageBusinessDto.BusinessJson businessJson = GsonUtil.parseMessage(res.businessJson, OrgManageBusinessDto.BusinessJson.class);
        if (businessJson == null) {
            return;
        }
        OrgManageBusinessDto.BackParameters backParameters = GsonUtil.parseMessage(businessJson.backParameters, OrgManageBusinessDto.BackParameters.class);
        if (backParameters == null) {
            return;
        }
        OrgManageEvent event = new OrgManageEvent();
        event.depName = backParameters.depName;
        event.deptId = backParameters.deptId;
        // The event is posted before finish, and nothing is posted when any parse fails.
        EventControler.getDefault().post(event);
        context.finish();
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
