package com.jh.employeefiles.tasks.req;

/**
 * Asks for one employee's file: health certificate, exams and work history.
 */
public class EmployeeDetailReq {
    private String userId;
    private String orgId;
    private String storeId;

    public EmployeeDetailReq(String userId, String orgId, String storeId) {
        this.userId = userId;
        this.orgId = orgId;
        this.storeId = storeId;
    }
}
