/*
 * Holds the component name constant for the voice component.
 */
package com.jh.xfunaiuinterface.constants;

public class ComXfunConstants {
	
	public static final String componentName = "aiui_vocie";

}
