package com.jh.employeefiles.tasks.req;

import java.util.Map;

/**
 * The managers' requests: the organisation, the searched text and the chosen filter conditions
 * (tab code to condition key). The filter request sends the organisation alone.
 */
public class EmployeeGoverReq {
    private String orgId;
    private String searchText;
    private Map<String, String> conditions;

    public EmployeeGoverReq(String orgId, String searchText, Map<String, String> conditions) {
        this.orgId = orgId;
        this.searchText = searchText;
        this.conditions = conditions;
    }
}
