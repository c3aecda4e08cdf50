/*
 * Holds a rule type id together with an application id and a store id as three plain String fields
 * with no logic.
 */
package com.jh.business.model;

public class RulesSelect {
    private String Id;  //法则类型ID字段
    private String AppId;
    private String StoreId;

    public RulesSelect() {
    }

    /**
     * Constructor order is type id, appId, storeId; since all three are Strings, a swapped call
     * compiles and stores the wrong values.
     */
    public RulesSelect(String Id, String appId, String storeId) {
        this.Id = Id;
        AppId = appId;
        StoreId = storeId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
