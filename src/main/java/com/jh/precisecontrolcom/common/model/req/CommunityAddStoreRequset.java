package com.jh.precisecontrolcom.common.model.req;

/**
 * Moves a store into another community; the same request as the map's.
 */
public class CommunityAddStoreRequset extends com.jh.amapcomponent.supermap.mode.requset.CommunityAddStoreRequset {
}
