package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.model.EmployeeHealthModel;

import java.util.List;

/**
 * One employee's health-certificate records.
 */
public class EmployeeHeathListRes extends EmployeeBaseRes {
    private List<EmployeeHealthModel> list;

    public List<EmployeeHealthModel> getList() {
        return list;
    }
}
