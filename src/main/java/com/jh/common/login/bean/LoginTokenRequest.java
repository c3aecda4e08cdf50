/*
 * Holds the fields of a token login request: a wrapper with one nested bean carrying account,
 * password, app id, time and code as strings, each filled through its setter.
 */
package com.jh.common.login.bean;

public class LoginTokenRequest {

    private MobLoginDTOBean mobLoginDTO;

    public MobLoginDTOBean getMobLoginDTO() {
        return mobLoginDTO;
    }

    public void setMobLoginDTO(MobLoginDTOBean mobLoginDTO) {
        this.mobLoginDTO = mobLoginDTO;
    }

    /**
     * Static nested class, so it can be created without an outer instance. The wrapper's field
     * stays null until setMobLoginDTO is called.
     */
    public static class MobLoginDTOBean {

        /**
         * These field names start with a capital letter, so anything that reflects over the fields
         * sees "Account", not "account".
         */
        private String Account;
        private String Password;
        private String JhAppId;
        private String Time;
        private String Code;

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getJhAppId() {
            return JhAppId;
        }

        public void setJhAppId(String JhAppId) {
            this.JhAppId = JhAppId;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
