package com.jh.integralpayinterface.contants;

/**
 * Holds the component name for the points payment component.
 */
public class IntegralPayContants {

	/**
	 * Not final, so this component name can be changed at run time.
	 */
	public static String INTEGRALPAYCONTANTS = "integralpaycom";

}
