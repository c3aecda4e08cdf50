package com.jh.employeefiles.tasks.res;

/**
 * What every answer of the employee file service carries: whether it succeeded and its message.
 */
public class EmployeeBaseRes {
    private boolean isSuccess;
    private String message;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
