package com.jh.precisecontrolcom.common.model.req;

import com.jh.amapcomponent.supermap.mode.requset.MapSingleDetailRequest;

/**
 * Asks for one store's basic information, as seen by the given role; the same request as the map's.
 */
public class ReqSingleDetail extends MapSingleDetailRequest {
}
