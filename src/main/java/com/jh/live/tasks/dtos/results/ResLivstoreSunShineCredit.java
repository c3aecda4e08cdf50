/*
 * Holds a credit-record response: a message string, a code string, and a list of record entries of
 * the nested type named list. Each entry is a flat bag of upper-case string fields with one getter
 * and one setter per field. Every value, including those whose names end in DATE or TIME, stays a
 * raw string. Nothing is parsed, ordered or validated in this class.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResLivstoreSunShineCredit {

    /**
     * The message is held as text, with no check on its content.
     */
    private String rmsg;
    /**
     * The code is text, so checks against it must compare strings rather than numbers.
     */
    private String rcode;
    /**
     * The field and the element type are both named list, so inside this class "list" can mean the
     * field or the nested type depending on where it appears.
     */
    private List<list> list;

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    public String getRmsg() {
        return rmsg;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getRcode() {
        return rcode;
    }

    /**
     * The caller's list is stored by reference, and a null list is kept as null.
     */
    public void setList(List<list> list) {
        this.list = list;
    }

    public List<list> getList() {
        return list;
    }

    /**
     * 定义处罚列表相关信息
     */
    public static class list{

        /**
         * The field names are kept in upper case as they stand. Renaming a field or accessor can
         * change how a name-based mapper binds it.
         */
        private String AREA_CODE;

        private String BR_NO;

        private String CASE_NAME;

        private String COM_NAME;

        private String CREDIT_LEVEL;

        /**
         * This is a plain string; nothing here parses it as a time or checks its format.
         */
        private String DATA_UPDATE_TIME;

        private String ID_NO;

        private String LEAGL_NAME;

        private String ORG_CODE;

        private String PD_NO;

        /**
         * Like the other DATE fields, this stays unparsed text, so sorting by it compares strings,
         * not dates.
         */
        private String PUBLIC_DATE;

        private String PUB_PUN_CODE;

        private String PUN_BASIS;

        /**
         * PUN_BDATE and PUN_EDATE are separate strings; nothing checks that one comes before the
         * other.
         */
        private String PUN_BDATE;

        private String PUN_CATEGORY;

        private String PUN_EDATE;

        private String PUN_OFFICE;

        private String PUN_REASON;

        private String PUN_RESULT;

        private String REG_NO;

        private String REMARK;

        private String SC_CODE;

        private String STATUS;

        /**
         * INSPECT_DATE and INSPECT_RESULT_NAME are declared last, and their accessors come first
         * in the class. Accessor order does not affect behaviour.
         */
        private String INSPECT_DATE;

        private String INSPECT_RESULT_NAME;

        /**
         * This returns the stored text unchanged, or null if the setter was never called.
         */
        public String getINSPECT_DATE() {
            return INSPECT_DATE;
        }

        public void setINSPECT_DATE(String INSPECT_DATE) {
            this.INSPECT_DATE = INSPECT_DATE;
        }

        public String getINSPECT_RESULT_NAME() {
            return INSPECT_RESULT_NAME;
        }

        public void setINSPECT_RESULT_NAME(String INSPECT_RESULT_NAME) {
            this.INSPECT_RESULT_NAME = INSPECT_RESULT_NAME;
        }

        /**
         * From here on, each setter is followed directly by its getter for the same field, with no
         * blank line between them.
         */
        public void setPD_NO(String PD_NO) {
            this.PD_NO = PD_NO;
        }
        public String getPD_NO() {
            return PD_NO;
        }

        public void setPUN_CATEGORY(String PUN_CATEGORY) {
            this.PUN_CATEGORY = PUN_CATEGORY;
        }
        public String getPUN_CATEGORY() {
            return PUN_CATEGORY;
        }

        public void setCASE_NAME(String CASE_NAME) {
            this.CASE_NAME = CASE_NAME;
        }
        public String getCASE_NAME() {
            return CASE_NAME;
        }

        public void setPUN_REASON(String PUN_REASON) {
            this.PUN_REASON = PUN_REASON;
        }
        public String getPUN_REASON() {
            return PUN_REASON;
        }

        public void setPUN_BASIS(String PUN_BASIS) {
            this.PUN_BASIS = PUN_BASIS;
        }
        public String getPUN_BASIS() {
            return PUN_BASIS;
        }

        public void setCOM_NAME(String COM_NAME) {
            this.COM_NAME = COM_NAME;
        }
        public String getCOM_NAME() {
            return COM_NAME;
        }

        public void setSC_CODE(String SC_CODE) {
            this.SC_CODE = SC_CODE;
        }
        public String getSC_CODE() {
            return SC_CODE;
        }

        public void setORG_CODE(String ORG_CODE) {
            this.ORG_CODE = ORG_CODE;
        }
        public String getORG_CODE() {
            return ORG_CODE;
        }

        public void setBR_NO(String BR_NO) {
            this.BR_NO = BR_NO;
        }
        public String getBR_NO() {
            return BR_NO;
        }

        public void setREG_NO(String REG_NO) {
            this.REG_NO = REG_NO;
        }
        public String getREG_NO() {
            return REG_NO;
        }

        /**
         * The accessor spelling matches the field LEAGL_NAME exactly, so a search for a
         * differently spelled name will not find it.
         */
        public void setLEAGL_NAME(String LEAGL_NAME) {
            this.LEAGL_NAME = LEAGL_NAME;
        }
        public String getLEAGL_NAME() {
            return LEAGL_NAME;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }
        public String getID_NO() {
            return ID_NO;
        }

        public void setPUN_OFFICE(String PUN_OFFICE) {
            this.PUN_OFFICE = PUN_OFFICE;
        }
        public String getPUN_OFFICE() {
            return PUN_OFFICE;
        }

        public void setPUN_RESULT(String PUN_RESULT) {
            this.PUN_RESULT = PUN_RESULT;
        }
        public String getPUN_RESULT() {
            return PUN_RESULT;
        }

        public void setPUN_BDATE(String PUN_BDATE) {
            this.PUN_BDATE = PUN_BDATE;
        }
        public String getPUN_BDATE() {
            return PUN_BDATE;
        }

        public void setPUN_EDATE(String PUN_EDATE) {
            this.PUN_EDATE = PUN_EDATE;
        }
        public String getPUN_EDATE() {
            return PUN_EDATE;
        }

        public void setAREA_CODE(String AREA_CODE) {
            this.AREA_CODE = AREA_CODE;
        }
        public String getAREA_CODE() {
            return AREA_CODE;
        }

        public void setPUB_PUN_CODE(String PUB_PUN_CODE) {
            this.PUB_PUN_CODE = PUB_PUN_CODE;
        }
        public String getPUB_PUN_CODE() {
            return PUB_PUN_CODE;
        }

        public void setDATA_UPDATE_TIME(String DATA_UPDATE_TIME) {
            this.DATA_UPDATE_TIME = DATA_UPDATE_TIME;
        }
        public String getDATA_UPDATE_TIME() {
            return DATA_UPDATE_TIME;
        }

        /**
         * The level is a raw string, with no mapping to numbers or categories.
         */
        public void setCREDIT_LEVEL(String CREDIT_LEVEL) {
            this.CREDIT_LEVEL = CREDIT_LEVEL;
        }
        public String getCREDIT_LEVEL() {
            return CREDIT_LEVEL;
        }

        public void setPUBLIC_DATE(String PUBLIC_DATE) {
            this.PUBLIC_DATE = PUBLIC_DATE;
        }
        public String getPUBLIC_DATE() {
            return PUBLIC_DATE;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }
        public String getREMARK() {
            return REMARK;
        }

        /**
         * STATUS is text, so any test on it must compare strings.
         */
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
        public String getSTATUS() {
            return STATUS;
        }

    }

}
