package com.jh.amapcomponent.supermap.mode.response;

import com.jh.precisecontrolcom.common.model.res.ResSingleDetail;

/**
 * Reply of the store detail request: the same store basic info that the inspection pages read.
 */
public class MapSingleDetailData extends ResSingleDetail {
}
