/*
 * Declares how to get the JC6 office and person views as ViewGroups for a Context, and how to go
 * to the person view.
 */
package com.pelmedor.componentInterface;

import android.content.Context;
import android.view.ViewGroup;

public interface IJC6GetView {

	// 控件所在的Interface名称
	public final static String IJC6GETVIEW = "IJC6GetView";
	
	public ViewGroup getJc6OfficeView(Context context);
	
	public ViewGroup getJc6PersonView(Context context);
	
	public void gotoJc6PersonView(Context context);
	
}
