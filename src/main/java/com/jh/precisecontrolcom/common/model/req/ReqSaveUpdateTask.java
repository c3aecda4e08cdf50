/*
 * Request body for saving or updating one store task. It holds two task ids, the store id, start
 * and end times kept as strings, and a list of executor ids.
 */
package com.jh.precisecontrolcom.common.model.req;

import java.util.List;

public class ReqSaveUpdateTask {

    /**
     * 单个店铺任务ID
     */
    private String        TaskId;
    /**
     * 任务ID
     */
    private String        PatrolSubTaskId;
    /**
     * 店铺Id
     */
    private String        StoreId;
    /**
     * 开始时间
     */
    private String        StartTime;
    /**
     * 结束时间
     */
    private String        EndTime;
    /**
     * 执行人列表
     */
    private List<String>  ExecutorIdList;


    /**
     * TaskId and PatrolSubTaskId are both strings, so swapping them still compiles; follow the
     * field comments above to keep them apart.
     */
    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setPatrolSubTaskId(String patrolSubTaskId) {
        PatrolSubTaskId = patrolSubTaskId;
    }

    public String getPatrolSubTaskId() {
        return PatrolSubTaskId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    /**
     * Times are plain strings with no format check. An end time earlier than the start time is
     * stored as given.
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    /**
     * Stores the list reference, so if the caller edits the list after setting it, this request
     * changes too; null is stored unchanged.
     */
    public void setExecutorIdList(List<String> executorIdList) {
        ExecutorIdList = executorIdList;
    }

    public List<String> getExecutorIdList() {
        return ExecutorIdList;
    }
}
