package com.jh.employeefiles.tasks.res;

/**
 * The answer to a save: only whether it succeeded.
 */
public class EmployeeEntrySubmitRes extends EmployeeBaseRes {
}
