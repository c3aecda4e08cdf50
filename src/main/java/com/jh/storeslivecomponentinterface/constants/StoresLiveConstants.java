/*
 * Holds one string constant that names the map component.
 */
package com.jh.storeslivecomponentinterface.constants;

public class StoresLiveConstants {

	public static final String COMPONENTNAME_MAP = "StoreInfoMap"; 

}
