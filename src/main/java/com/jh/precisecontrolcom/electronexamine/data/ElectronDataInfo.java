/*
 * Describes one inspection record as a row of flat fields: ids, the store, submit and inspect
 * times, a handling type and status, the inspect result, the inspecting user and the street. It
 * implements Serializable, and every field is a String or an int, so a whole row can go through
 * Java serialization without extra work. Each numeric code sits beside a matching text field. The
 * accessors store and return values only, and nothing derives one field from another.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.io.Serializable;

public class ElectronDataInfo implements Serializable {

    /**
     * EleId : string
     * Id : string
     * StoreId : string
     * StoreName : string
     * SubTime : 2018-10-22T16:04:11.15
     * InspectDate : 2018-10-22T16:04:11.15
     * HandleType : 0
     * HandleTypeValue : string
     * InspectResultId : string
     * InspectResultValue : string
     * HandleStatus : 0
     * HandleStatusValue : string
     * InspectUserName : string
     * InspectUserId : string
     * InspectAddr : string
     * StreetCode : string
     * StreetValue : string
     */

    private String EleId;
    /**
     * Both EleId and Id are kept, and nothing in this class ties one to the other, so each must be
     * set from its own source.
     */
    private String Id;
    private String StoreId;
    private String StoreName;
    /**
     * SubTime and InspectDate hold timestamp text in the form shown in the listing, a date, a T
     * and a time with fractional seconds; nothing here parses or orders them.
     */
    private String SubTime;
    private String InspectDate;
    /**
     * HandleType is an int code and HandleTypeValue its text; setting one does not update the
     * other, so callers must set both to keep them consistent.
     */
    private int HandleType;
    private String HandleTypeValue;
    /**
     * InspectResultId and InspectResultValue pair an id with its text and are set independently.
     */
    private String InspectResultId;
    private String InspectResultValue;
    /**
     * HandleStatus and HandleStatusValue pair an int code with its text the same way, each set
     * separately, and the code reads 0 when it was never set.
     */
    private int HandleStatus;
    private String HandleStatusValue;
    private String InspectUserName;
    private String InspectUserId;
    private String InspectAddr;
    /**
     * StreetCode and StreetValue pair a street code with its text in the same way.
     */
    private String StreetCode;
    private String StreetValue;

    public String getEleId() {
        return EleId;
    }

    public void setEleId(String EleId) {
        this.EleId = EleId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getSubTime() {
        return SubTime;
    }

    public void setSubTime(String SubTime) {
        this.SubTime = SubTime;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String InspectDate) {
        this.InspectDate = InspectDate;
    }

    public int getHandleType() {
        return HandleType;
    }

    public void setHandleType(int HandleType) {
        this.HandleType = HandleType;
    }

    public String getHandleTypeValue() {
        return HandleTypeValue;
    }

    public void setHandleTypeValue(String HandleTypeValue) {
        this.HandleTypeValue = HandleTypeValue;
    }

    public String getInspectResultId() {
        return InspectResultId;
    }

    public void setInspectResultId(String InspectResultId) {
        this.InspectResultId = InspectResultId;
    }

    public String getInspectResultValue() {
        return InspectResultValue;
    }

    public void setInspectResultValue(String InspectResultValue) {
        this.InspectResultValue = InspectResultValue;
    }

    public int getHandleStatus() {
        return HandleStatus;
    }

    public void setHandleStatus(int HandleStatus) {
        this.HandleStatus = HandleStatus;
    }

    public String getHandleStatusValue() {
        return HandleStatusValue;
    }

    public void setHandleStatusValue(String HandleStatusValue) {
        this.HandleStatusValue = HandleStatusValue;
    }

    public String getInspectUserName() {
        return InspectUserName;
    }

    public void setInspectUserName(String InspectUserName) {
        this.InspectUserName = InspectUserName;
    }

    public String getInspectUserId() {
        return InspectUserId;
    }

    public void setInspectUserId(String InspectUserId) {
        this.InspectUserId = InspectUserId;
    }

    public String getInspectAddr() {
        return InspectAddr;
    }

    public void setInspectAddr(String InspectAddr) {
        this.InspectAddr = InspectAddr;
    }

    public String getStreetCode() {
        return StreetCode;
    }

    public void setStreetCode(String StreetCode) {
        this.StreetCode = StreetCode;
    }

    public String getStreetValue() {
        return StreetValue;
    }

    public void setStreetValue(String StreetValue) {
        this.StreetValue = StreetValue;
    }
}
