package com.jh.employeefiles.tasks.req;

/**
 * Asks for the employee files of one store, for the logged-in user.
 */
public class ListFileReq {
    private String userId;
    private String orgId;
    private String account;
    private String storeId;

    public ListFileReq(String userId, String orgId, String account, String storeId) {
        this.userId = userId;
        this.orgId = orgId;
        this.account = account;
        this.storeId = storeId;
    }
}
