/*
 * Names the image-text recording interface component as a public static string.
 */
package com.pelmedor.imagetextrecordinterface.constants;

public class MVPImageTextRecordConstants {
	/**
	 * 图文录制接口
	 */
	public static String MVPImageTextRecord = "mvpimagetextrecord";
}
