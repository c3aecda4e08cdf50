package com.jh.precisecontrolcom.patrol.model.req;

/**
 * Request that sets the result of one inspect option of a task.
 */
public class ReqExamineState {
    private String OptionTaskId;
    private String Status;
    private int StatusValue;
    private String UserId;

    public String getOptionTaskId() {
        return OptionTaskId;
    }

    public void setOptionTaskId(String optionTaskId) {
        OptionTaskId = optionTaskId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getStatusValue() {
        return StatusValue;
    }

    public void setStatusValue(int statusValue) {
        StatusValue = statusValue;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
