package com.jh.amapcomponent.supermap.mode.response;

/**
 * Stores on the map with their marker colour, count and date difference.
 */
public class ResGetMapStoreData extends com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData {
}
