/*
 * Holds string constants for the two export keys.
 */
package com.jh.business.constants;

public class Constant {

    public static final String EXPORT_CONFIG = "export_config";
    public static final String EXPORT_AGAIN = "export_again";
}
