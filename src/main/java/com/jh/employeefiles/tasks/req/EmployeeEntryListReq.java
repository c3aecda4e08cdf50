package com.jh.employeefiles.tasks.req;

/**
 * Asks for one employee's work-history entries.
 */
public class EmployeeEntryListReq {
    private String userId;
    private String orgId;
    private String storeId;

    public EmployeeEntryListReq(String userId, String orgId, String storeId) {
        this.userId = userId;
        this.orgId = orgId;
        this.storeId = storeId;
    }
}
