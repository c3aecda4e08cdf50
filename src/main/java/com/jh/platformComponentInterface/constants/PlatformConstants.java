package com.jh.platformComponentInterface.constants;

/**
 * Name of the platform component (company chat platform entry of the menus).
 */
public class PlatformConstants {
	public static final String Platform_COMPONENT_NAME = "platform";
}
