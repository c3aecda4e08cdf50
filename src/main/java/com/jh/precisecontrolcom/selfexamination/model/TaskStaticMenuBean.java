/*
 * Extends PatrolCreateReformDto with a list of TaskStaticMenuContentBean entries exposed only
 * through getContent; no setter is declared, so the list reads null until the field is assigned.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.io.Serializable;
import java.util.List;

public class TaskStaticMenuBean extends PatrolCreateReformDto implements Serializable {

    /**
     * Type : 抽检总数
     * Title : 75
     * SubTitle : 本月抽检
     */

    private List<TaskStaticMenuContentBean> Content;

    public List<TaskStaticMenuContentBean> getContent() {
        return Content;
    }
}
