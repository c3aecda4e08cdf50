/*
 * Permission record of one user as returned by the user-permission request: identity fields plus
 * department and role ids, each of which may hold several ids joined by commas.
 * GetUserLiveAuthTask parses the reply into a list of these. Department and role ids are exposed
 * both as a single lower-cased string and as a lower-cased array.
 */
package com.jh.live.auth.dtos.result;

import android.text.TextUtils;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * Description：用户可用权限返回DTO
 *
 */
public class ResUserLiveAuthDto extends BaseDto {

    private String UserId;
    private String EmployeeId;
    private String LoginAccount;
    private String DepartmentId;
    private String EBCOrganizationId;
    private boolean IsJhAdmin;
    private String RoleId;

    public String getDepartmentId() {
        return TextUtils.isEmpty(DepartmentId) ? "" : DepartmentId.toLowerCase();
    }

    /**
     * Returns null, not an empty array, for null or empty input; otherwise it lower-cases and
     * splits on commas, e.g. "A,B" gives ["a","b"] and "A" gives ["a"]; String.split drops
     * trailing empty parts, so "A," gives ["a"].
     */
    public String[] getDepartmentIds() {
        if (TextUtils.isEmpty(DepartmentId)) {
            return null;
        }
        if (DepartmentId.contains(",")) {
            return DepartmentId.toLowerCase().split(",");
        } else {
            return new String[]{DepartmentId.toLowerCase()};
        }
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getEBCOrganizationId() {
        return EBCOrganizationId;
    }

    public void setEBCOrganizationId(String EBCOrganizationId) {
        this.EBCOrganizationId = EBCOrganizationId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public boolean isIsJhAdmin() {
        return IsJhAdmin;
    }

    public void setIsJhAdmin(boolean IsJhAdmin) {
        this.IsJhAdmin = IsJhAdmin;
    }

    public String getLoginAccount() {
        return LoginAccount;
    }

    public void setLoginAccount(String LoginAccount) {
        this.LoginAccount = LoginAccount;
    }

    public String getRoleId() {
        return TextUtils.isEmpty(RoleId) ? "" : RoleId.toLowerCase();
    }


    /**
     * Same rules as getDepartmentIds: null on empty input, otherwise a lower-cased array split on
     * commas.
     */
    public String[] getRoleIds() {
        if (TextUtils.isEmpty(RoleId)) {
            return null;
        }
        if (RoleId.contains(",")) {
            return RoleId.toLowerCase().split(",");
        } else {
            return new String[]{RoleId.toLowerCase()};
        }
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}
