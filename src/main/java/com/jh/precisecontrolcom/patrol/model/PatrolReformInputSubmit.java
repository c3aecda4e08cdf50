/*
 * Request parameters for submitting an input reform. It extends CommonParam, so it also carries
 * whatever fields that base class defines. Its own fields are public and also have getters and
 * setters, and the option list reuses PatrolReformData.OptionCheck. getCommonStoreParam is a
 * factory that creates an instance and applies ParamBeanUtils to it.
 */
package com.jh.precisecontrolcom.patrol.model;

import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

import java.util.List;

public class PatrolReformInputSubmit extends CommonParam {
    /**
     * Sets only InspectTaskId; the other fields declared here stay null.
     */
    public PatrolReformInputSubmit(String _InspectTaskId) {
        super();
        this.InspectTaskId = _InspectTaskId;
    }

    public String InspectTaskId;
    public String Status;
    public String ReformOperation;
    public String ExecuteLocation;
    /**
     * Both coordinates are strings, so no numeric range is enforced on them.
     */
    public String Longitude; //经度
    public String Latitude; //纬度

    public List<PatrolReformData.OptionCheck> OptionsList;

    public String getInspectTaskId() {
        return InspectTaskId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getReformOperation() {
        return ReformOperation;
    }

    public void setReformOperation(String reformOperation) {
        ReformOperation = reformOperation;
    }

    public String getExecuteLocation() {
        return ExecuteLocation;
    }

    public void setExecuteLocation(String executeLocation) {
        ExecuteLocation = executeLocation;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public List<PatrolReformData.OptionCheck> getOptionsList() {
        return OptionsList;
    }

    public void setOptionsList(List<PatrolReformData.OptionCheck> optionsList) {
        OptionsList = optionsList;
    }

    public void setInspectTaskId(String inspectTaskId) {
        InspectTaskId = inspectTaskId;
    }

    public PatrolReformInputSubmit() {
    }

    /**
     * Creates an empty instance, passes it to ParamBeanUtils.setParamValue, and returns that same
     * object, so anything that call sets on it is kept.
     */
    public static PatrolReformInputSubmit getCommonStoreParam() {
        PatrolReformInputSubmit enforce = new PatrolReformInputSubmit();
        ParamBeanUtils<PatrolReformInputSubmit> utils = new ParamBeanUtils<PatrolReformInputSubmit>();
        utils.setParamValue(enforce);
        return enforce;
    }


}
