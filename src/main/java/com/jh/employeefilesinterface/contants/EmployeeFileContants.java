/*
 * Holds a single string constant naming the employee-file component.
 */
package com.jh.employeefilesinterface.contants;

public class EmployeeFileContants {
    /**
     * 员工档案配置文件的组件名
     */
    public final static String EMPLOYEEFILECOMPENT = "employeefiles";
}
