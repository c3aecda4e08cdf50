package com.jh.employeefiles.tasks.res;

import com.jh.publicintelligentsupersion.views.dto.FilterTabModel;

import java.util.List;

/**
 * The filter tabs of the managers' employee list.
 */
public class EmployeeGoverFilterRes extends EmployeeBaseRes {
    private List<FilterTabModel> list;

    public List<FilterTabModel> getList() {
        return list;
    }
}
