package com.jh.immediatelocationinterface.interfaces;

/**
 * Holds the component name under which the immediate-location component is registered.
 */
public class LocationImmedIate {
	public static String ComponentName = "LocationImmedIateComponent";
}
