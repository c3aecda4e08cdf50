/*
 * Carries one UpdateReponse describing an upgrade, stored and read through its single accessor
 * pair.
 */
package com.jh.event;

import com.jh.common.bean.UpdateReponse;

/**
 * 升级提醒实体
 */
public class UpdateRemindEvent {
    private UpdateReponse updateinfo;
    public UpdateReponse getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(UpdateReponse updateinfo) {
        this.updateinfo = updateinfo;
    }

}
