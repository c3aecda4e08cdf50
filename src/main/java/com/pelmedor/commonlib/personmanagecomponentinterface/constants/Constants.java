/*
 * Names the person-management component in one public static, non-final string.
 */
package com.pelmedor.commonlib.personmanagecomponentinterface.constants;

public class Constants {
	public static String PERSONMANAGE_COMPONENT_NAME = "Personmanagecomponent";
}
