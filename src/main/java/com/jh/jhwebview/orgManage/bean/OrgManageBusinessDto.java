/*
 * Holds the three nested JSON layers that OrgManageControl decodes one string field at a time.
 */
package com.jh.jhwebview.orgManage.bean;

public class OrgManageBusinessDto {
    public int businessType;
    public String businessJson;

    public class BusinessJson {
        public String backParameters;
    }

    public class BackParameters {
        public String depName;
        public String deptId;
    }
}
