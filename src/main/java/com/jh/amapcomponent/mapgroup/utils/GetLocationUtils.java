package com.jh.amapcomponent.mapgroup.utils;

/**
 * The map page's location helper. PublicMapFragment only keeps a field of this type and takes its
 * positions from the map's own location layer, so nothing is asked of it yet.
 */
public class GetLocationUtils {
}
