/*
 * Holds the single final component-name string for the SVPN component.
 */
package com.jh.svpncomponentinterface.constants;

public class SVPNConstants {

    // 服务发现
    public static final String COMPONENTNAME = "SVPNComponent";
}
