/*
 * Pairs two lists of InspectChoice, the area list and the operate list; each setter stores the
 * caller's list reference itself, so later edits to that list show through the matching getter.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

import com.jh.precisecontrolcom.patrol.model.InspectChoice;

import java.util.List;

public class InspectChoiceContent {
    private List<InspectChoice> AreaList;
    private List<InspectChoice> OperateList;

    public List<InspectChoice> getAreaList() {
        return AreaList;
    }

    public void setAreaList(List<InspectChoice> areaList) {
        AreaList = areaList;
    }

    public List<InspectChoice> getOperateList() {
        return OperateList;
    }

    public void setOperateList(List<InspectChoice> operateList) {
        OperateList = operateList;
    }
}
