package com.jh.employeefiles.tasks.req;

/**
 * Asks for one employee's health-certificate records.
 */
public class EmployeeHeathListReq {
    private String userId;

    public EmployeeHeathListReq(String userId) {
        this.userId = userId;
    }
}
