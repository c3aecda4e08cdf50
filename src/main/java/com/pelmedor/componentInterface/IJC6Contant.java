/*
 * Holds the component name under which the JC6 native controls are found.
 */
package com.pelmedor.componentInterface;

public interface IJC6Contant {

	
	// 控件所在的组件名称
	public final static String COMPONENTNAME = "JC6_native";
	
}
