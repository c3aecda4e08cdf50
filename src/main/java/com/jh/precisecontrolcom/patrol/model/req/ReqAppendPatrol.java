package com.jh.precisecontrolcom.patrol.model.req;

import java.util.List;

/**
 * Request to add (or publish) a patrol subtask of a store for an executer over a time span.
 */
public class ReqAppendPatrol {
    private String StoreId;
    private String TaskId;
    private String ExecuterId;
    private String StartTime;
    private String EndTime;
    private List<String> InspectOptionIds;
    private int Source;
    private String SourceId;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getExecuterId() {
        return ExecuterId;
    }

    public void setExecuterId(String executerId) {
        ExecuterId = executerId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public List<String> getInspectOptionIds() {
        return InspectOptionIds;
    }

    public void setInspectOptionIds(List<String> inspectOptionIds) {
        InspectOptionIds = inspectOptionIds;
    }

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
}
