/*
 * Names the image-text display interface component as a public static string.
 */
package com.pelmedor.imagetextshowinterface.constants;

public class MVPImageTextShowConstants {
	/**
	 * 图文展示接口
	 */
	public static String MVPImageTextShow = "mvpimagetextshow";
}
