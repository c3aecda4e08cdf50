/*
 * Models the response that reports the current user's leader role, with Data and Detail kept as
 * strings and a Content part. Content gives a HasRole flag, a single RoleCode and a Datas list,
 * where each entry pairs a role code with a role id and an int RoleEnum. Every value is stored as
 * received; nothing here decides which role applies.
 */
package com.jh.precisecontrolcom.common.model.res;

import java.util.List;

/**
 * 获取当前用户 领导人角色
 */

public class ResGetRole {


    /**
     * IsSuccess : true
     * Code : 200
     * Message : 获取成功
     * Data : null
     * Content : {"HasRole":false,"RoleCode":"","Datas":[{"RoleCode":"ZTFXDCY","RoleId":"ebd375c3-062e-485b-3f43-08d86151ad3c","RoleEnum":0}]}
     * Detail : null
     */

    private boolean IsSuccess;
    private String Code;
    private String Message;
    private String Data;
    private Content Content;
    private String Detail;

    public void setContent(Content Content) {
        this.Content = Content;
    }

    public Content getContent() {
        return this.Content;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return this.IsSuccess;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return this.Code;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getData() {
        return this.Data;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getDetail() {
        return this.Detail;
    }

    public static class Content {

        /**
         * HasRole : false
         * RoleCode :
         * Datas : [{"RoleCode":"ZTFXDCY","RoleId":"ebd375c3-062e-485b-3f43-08d86151ad3c","RoleEnum":0}]
         */

        private boolean HasRole;
        /**
         * Kept separately from the codes in Datas. The sample shows it empty while Datas lists a
         * code, so the two need not match.
         */
        private String RoleCode;
        /**
         * Uses the static nested Datas type below, so list entries need no enclosing response
         * instance.
         */
        private List<Datas> Datas;

        public void setHasRole(boolean HasRole) {
            this.HasRole = HasRole;
        }

        public boolean getHasRole() {
            return this.HasRole;
        }

        public void setRoleCode(String RoleCode) {
            this.RoleCode = RoleCode;
        }

        public String getRoleCode() {
            return this.RoleCode;
        }

        public void setDatas(List<Datas> Datas) {
            this.Datas = Datas;
        }

        public List<Datas> getDatas() {
            return this.Datas;
        }

    }

    /**
     * Static, so entries can be built on their own. RoleEnum is an int that reads 0 when unset,
     * which is also the value shown in the sample, so an unset value cannot be told apart from a
     * received 0.
     */
    public static class Datas {
        /**
         * RoleCode : ZTFXDCY
         * RoleId : ebd375c3-062e-485b-3f43-08d86151ad3c
         * RoleEnum : 0
         */

        private String RoleCode;
        private String RoleId;
        private int RoleEnum;

        public void setRoleCode(String RoleCode) {
            this.RoleCode = RoleCode;
        }

        public String getRoleCode() {
            return this.RoleCode;
        }

        public void setRoleId(String RoleId) {
            this.RoleId = RoleId;
        }

        public String getRoleId() {
            return this.RoleId;
        }

        public void setRoleEnum(int RoleEnum) {
            this.RoleEnum = RoleEnum;
        }

        public int getRoleEnum() {
            return this.RoleEnum;
        }
    }
}
