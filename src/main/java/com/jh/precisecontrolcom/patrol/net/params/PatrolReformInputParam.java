package com.jh.precisecontrolcom.patrol.net.params;

import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

/**
 * Request body for an inspection reform query; the field names are kept exactly as they appear,
 * since they are sent as they stand.
 */
public class PatrolReformInputParam extends CommonParam {
    public String InspectTaskId;

    public String getInspectTaskId() {
        return InspectTaskId;
    }
    public void setInspectTaskId(String inspectTaskId) {
        InspectTaskId = inspectTaskId;
    }

    public String storeId;

    public PatrolReformInputParam(String inspectTaskId, String storeId) {
        InspectTaskId = inspectTaskId;
        this.storeId = storeId;
    }

    public PatrolReformInputParam() {
    }

    /**
     * Builds the param from both ids, then lets ParamBeanUtils fill in the shared values, so those
     * are set after the ids.
     */
    public static PatrolReformInputParam getCommonStoreParam(String InspectTaskId, String storeId) {
        PatrolReformInputParam  enforce = new PatrolReformInputParam (InspectTaskId, storeId);
        new ParamBeanUtils<>().setParamValue(enforce);
        return enforce;
    }


}
