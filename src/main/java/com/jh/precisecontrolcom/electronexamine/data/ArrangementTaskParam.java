/*
 * Holds the inputs for arranging a task: a list of inspect option id strings, a source id string
 * and an int source code, each with a plain getter and setter.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrangementTaskParam implements Serializable {

    /**
     * InspectOptionIds
     * 巡检选项id集合
     * ArrayOfString
     */
    private List<String> InspectOptionIds=new ArrayList<>();

    /**
     * SourceId
     * 巡检签到Id
     * string
     */
    private String SourceId;

    /**
     * Source
     * 巡检签到来源
     * int
     */
    private int Source;

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    /**
     * Returns the live list, which starts empty rather than null, so callers can add ids to it
     * directly; it stays non-null unless the setter is given null.
     */
    public List<String> getInspectOptionIds() {
        return InspectOptionIds;
    }

    public void setInspectOptionIds(List<String> inspectOptionIds) {
        InspectOptionIds = inspectOptionIds;
    }
}
