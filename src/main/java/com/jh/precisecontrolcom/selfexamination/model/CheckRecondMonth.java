/*
 * Groups CheckRecondDate entries into one list, which is stored and returned exactly as passed,
 * without copying, and stays null until set.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import java.util.List;

public class CheckRecondMonth {

    private List<CheckRecondDate> ComInspectDayList;

    public List<CheckRecondDate> getComInspectDayList() {
        return ComInspectDayList;
    }

    public void setComInspectDayList(List<CheckRecondDate> comInspectDayList) {
        ComInspectDayList = comInspectDayList;
    }
}
