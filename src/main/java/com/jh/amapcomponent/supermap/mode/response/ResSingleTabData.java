package com.jh.amapcomponent.supermap.mode.response;

/**
 * Reply of the single store tab request: the buttons shown under a store on the map.
 */
public class ResSingleTabData extends com.jh.precisecontrolcom.common.model.res.ResSingleTabData {
}
