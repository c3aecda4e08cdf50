package com.jh.business.net.params;

/**
 * The map search request of the patrol part: the stores of an area whose name holds the key.
 */
public class PatrolSearchStoreParam extends com.jh.patrol.model.PatrolSearchStoreParam {

    public PatrolSearchStoreParam(String appId, String userId, String areaCode, String searchKey) {
        super(appId, userId, areaCode, searchKey);
    }
}
