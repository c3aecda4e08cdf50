package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.model.FileListModel;

import java.util.List;

/**
 * Employee files of a store. role is true for a store administrator; the list for the managers
 * also carries the notice bar's title and the number of people a notice would reach.
 */
public class FileListRes extends EmployeeBaseRes {
    private List<FileListModel> list;
    private boolean role;
    private String title;
    private String effePeople;

    public List<FileListModel> getList() {
        return list;
    }

    public boolean isRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getEffePeople() {
        return effePeople;
    }
}
