package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.employeefiles.model.FileExamModel;

import java.util.List;

/**
 * One employee's file: health certificate, exam results (with a page for more) and work history.
 */
public class EmployeeDetailRes extends EmployeeBaseRes {
    private String healthTime;
    private String healthResult;
    private String healthUrl;
    private String examMoreUrl;
    private String storeName;
    private List<FileExamModel> examList;
    private List<EmployeeEntryModel> workList;

    public String getHealthTime() {
        return healthTime;
    }

    public String getHealthResult() {
        return healthResult;
    }

    public String getHealthUrl() {
        return healthUrl;
    }

    public String getExamMoreUrl() {
        return examMoreUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<FileExamModel> getExamList() {
        return examList;
    }

    public List<EmployeeEntryModel> getWorkList() {
        return workList;
    }
}
