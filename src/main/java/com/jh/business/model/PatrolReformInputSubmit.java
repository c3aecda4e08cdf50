/*
 * Request parameters for submitting a rectification result for one inspection task: status,
 * operation text, location with longitude and latitude, and the option items reused from
 * PatrolReformData.OptionCheck. It extends CommonParam. getCommonStoreParam builds an instance and
 * passes it through ParamBeanUtils.setParamValue before returning it.
 */
package com.jh.business.model;

import com.jh.business.net.params.CommonParam;
import com.jh.business.util.ParamBeanUtils;

import java.util.List;

/**
 * 巡店整改执行
 * 
 * 
 */
public class PatrolReformInputSubmit extends CommonParam {
    /**
     * Does not call super explicitly, so CommonParam's no-argument constructor runs first, just as
     * in the no-argument constructor below.
     */
    public PatrolReformInputSubmit(String inspectTaskId) {
        InspectTaskId = inspectTaskId;
    }

    public String getInspectTaskId() {
        return InspectTaskId;
    }

    /**
     * Every field is public, so callers can write these values directly without going through the
     * setters, and no setter checks its value.
     */
    public String Status;
    public String InspectTaskId;
    public String ReformOperation;
    public String ExecuteLocation;
    public String Longitude;
    public String Latitude;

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

    public List<PatrolReformData.OptionCheck> OptionsList;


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
        super();
    }

    /**
     * Returns the same object it created, after setParamValue has run on it; InspectTaskId and
     * this class's other own fields stay null unless that call sets them.
     */
    public static PatrolReformInputSubmit getCommonStoreParam() {
        PatrolReformInputSubmit elecClockInReq = new PatrolReformInputSubmit();
        ParamBeanUtils paramBeanUtils = new ParamBeanUtils();
        paramBeanUtils.setParamValue((elecClockInReq));
        return elecClockInReq;
    }
}
