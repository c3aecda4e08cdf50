/*
 * Carries the values of an enforce request for a store: a result id, a deadline, an inspect record
 * id, a remark and an enfAuthUserProfile value. The store id itself is held by the parent
 * CommonStoreParam. The fields are public and also exposed through getters and setters. The static
 * factory is the path that fills every field and also runs the object through ParamBeanUtils
 * before handing it back.
 */
package com.jh.precisecontrolcom.patrol.model;

import com.jh.precisecontrolcom.patrol.net.params.CommonStoreParam;
import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

public class EnforceParam extends CommonStoreParam {
    public String enforceResultId;
    public String deadline;
    public String inspectRecordId;
    public String remark;
    public String enfAuthUserProfile;

    public String getEnfAuthUserProfile() {
        return enfAuthUserProfile;
    }

    public void setEnfAuthUserProfile(String enfAuthUserProfile) {
        this.enfAuthUserProfile = enfAuthUserProfile;
    }
    /**
     * Leaves every field null and passes no store id to the parent; ParamBeanUtils is not applied
     * on this path.
     */
    public EnforceParam(){

    }

    public String getEnforceResultId() {
        return enforceResultId;
    }

    public void setEnforceResultId(String enforceResultId) {
        this.enforceResultId = enforceResultId;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getInspectRecordId() {
        return inspectRecordId;
    }

    public void setInspectRecordId(String inspectRecordId) {
        this.inspectRecordId = inspectRecordId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Hands storeId to the parent constructor, which must run first, then copies the five
     * remaining values as given, nulls included.
     */
    public EnforceParam(String storeId, String enforceResultId, String deadline, String inspectRecordId, String remark,String enfAuthUserProfile) {
        super(storeId);
        this.enforceResultId = enforceResultId;
        this.deadline = deadline;
        this.inspectRecordId = inspectRecordId;
        this.remark = remark;
        this.enfAuthUserProfile =enfAuthUserProfile;
    }

    public static EnforceParam getEnforceParam(String storeId, String enforceResultId, String deadline, String inspectRecordId, String remark,String enfAuthUserProfile){
        EnforceParam enforceParam=new EnforceParam(storeId, enforceResultId, deadline, inspectRecordId, remark,enfAuthUserProfile);
        // The built object goes through ParamBeanUtils.setParamValue before it is returned, so
        // callers of this factory get it after that step, unlike objects made with either
        // constructor directly.
        new ParamBeanUtils<>().setParamValue(enforceParam);
        return enforceParam;
    }
}
