/*
 * Query parameters for inspection task statistics: store, user and task ids plus a day range, all
 * as strings.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class InspectTaskStatisticsParam {

    /**
     * StoreId : 门店Id
     * UserId : UserId
     * TaskId :任务Id
     * FirstDay : 查询开始时间（yyyy-MM-dd）
     * EndDay : 查询结束时间（yyyy-MM-dd）
     */

    private String StoreId;
    private String UserId;
    private String TaskId;
    private String FirstDay;
    private String EndDay;

    public InspectTaskStatisticsParam() {
    }

    /**
     * Arguments come in the order store, user, task, first day, end day, which differs from the
     * getter order below; since all are strings, a swapped pair compiles. Days are stored as given
     * with no format or range check, so FirstDay after EndDay is accepted.
     */
    public InspectTaskStatisticsParam(String storeId, String userId, String taskId, String firstDay, String endDay) {
        StoreId = storeId;
        UserId = userId;
        TaskId = taskId;
        FirstDay = firstDay;
        EndDay = endDay;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getFirstDay() {
        return FirstDay;
    }

    public void setFirstDay(String firstDay) {
        FirstDay = firstDay;
    }

    public String getEndDay() {
        return EndDay;
    }

    public void setEndDay(String endDay) {
        EndDay = endDay;
    }
}
