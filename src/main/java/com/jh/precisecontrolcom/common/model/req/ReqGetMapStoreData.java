/*
 * Request body for loading stores shown on a map. It has a filter part (level, name, code, store
 * type ids, process type, power types, General), a view part (a location point and the bounds of a
 * box as longitude and latitude doubles), and the caller's ids and role. Every field goes through
 * a plain setter and getter with no checks. A caller fills only the fields it needs, and the rest
 * keep Java defaults: 0 for ints and doubles, null for strings and lists.
 */
package com.jh.precisecontrolcom.common.model.req;

import java.util.List;

/*
 * 获取地图上的店铺数据
 */
public class ReqGetMapStoreData {

    /**
     * Any int is stored, and it reads 0 until setLevel is called.
     */
    private int Level;
    private String        Name;
    private String        Code;
    /**
     * The setter stores the list reference as passed, so later edits the caller makes to that list
     * also show up here.
     */
    private List<String>  StoreTypeIdList;
    private int           ProcessType;
    /**
     * Integer elements allow null entries. Like StoreTypeIdList, the list is held by reference.
     */
    private List<Integer> PowerType;

    /**
     * A single point, separate from the box bounds below. Since 0.0 is a valid coordinate, an
     * unset value cannot be told apart from a real zero.
     */
    private double LocationLon;
    private double LocationLat;
    /**
     * Box bounds: each setter stores its value as given, with no check that the south-west values
     * are smaller than the others.
     */
    private double SouthwestLon;
    private double NortheastLon;
    private double SouthwestLat;
    private double NorthwestLat;
    /**
     * Strings stay null until set. A null StoreId and an empty one are different values here.
     */
    private String StoreId;
    private String OrgId;
    private String AppId;
    private String UserId;
    private int    ClientType;
    private int    RoleType;
    private String RoleId;


    /**
     * Has its own accessor pair; like the other ints, it reads 0 until set.
     */
    private int General;


    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCode() {
        return Code;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getLevel() {
        return Level;
    }

    public void setStoreTypeIdList(List<String> storeTypeIdList) {
        this.StoreTypeIdList = storeTypeIdList;
    }

    public List<String> getStoreTypeIdList() {
        return StoreTypeIdList;
    }

    public void setProcessType(int processType) {
        this.ProcessType = processType;
    }

    public int getProcessType() {
        return ProcessType;
    }

    public int getGeneral() {
        return General;
    }

    public void setGeneral(int general) {
        General = general;
    }

    public void setPowerType(List<Integer> powerType) {
        this.PowerType = powerType;
    }

    public List<Integer> getPowerType() {
        return PowerType;
    }

    public void setLocationLon(double locationLon) {
        this.LocationLon = locationLon;
    }

    public double getLocationLon() {
        return LocationLon;
    }

    public void setLocationLat(double locationLat) {
        this.LocationLat = locationLat;
    }

    public double getLocationLat() {
        return LocationLat;
    }

    public void setSouthwestLon(double southwestLon) {
        this.SouthwestLon = southwestLon;
    }

    public double getSouthwestLon() {
        return SouthwestLon;
    }

    public void setNortheastLon(double northeastLon) {
        this.NortheastLon = northeastLon;
    }

    public double getNortheastLon() {
        return NortheastLon;
    }


    public void setSouthwestLat(double southwestLat) {
        SouthwestLat = southwestLat;
    }

    public double getSouthwestLat() {
        return SouthwestLat;
    }

    public void setNorthwestLat(double northwestLat) {
        NorthwestLat = northwestLat;
    }

    public double getNorthwestLat() {
        return NorthwestLat;
    }


    public void setStoreId(String storeId) {
        this.StoreId = storeId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setOrgId(String orgId) {
        this.OrgId = orgId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setClientType(int clientType) {
        this.ClientType = clientType;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setRoleType(int roleType) {
        this.RoleType = roleType;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleId(String roleId) {
        this.RoleId = roleId;
    }

    public String getRoleId() {
        return RoleId;
    }

}
