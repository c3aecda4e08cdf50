package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.model.EmployeeEntryModel;

import java.util.List;

/**
 * One employee's work-history entries.
 */
public class EmployeeEntryListRes extends EmployeeBaseRes {
    private List<EmployeeEntryModel> list;

    public List<EmployeeEntryModel> getList() {
        return list;
    }
}
