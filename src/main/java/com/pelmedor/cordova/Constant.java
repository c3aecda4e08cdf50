/*
 * Holds the resource folder names for the cordova and www components, the file lists copied into
 * each, the message codes sent after copying, and a flag for the first menu load.
 */
package com.pelmedor.cordova;

public class Constant {
	
	/**
	 * 复制文件文件夹名字--cordova
	 */
	public static final String COMNAME_CORDOVA = "cordova";
	
	/**
	 * 复制文件文件夹名字--www
	 */
	public static final String COMNAME_OA = "www";
	
	/**
	 * 全部复制完成,发送的消息
	 */
	public static final int COPYOK_ALL = 1003;
	
	/**
	 * 单个文件复制完成,发送的消息
	 */
	public static final int COPYOK_SINGLE = 1001;
	
	/**
	 * 单个文件复制失败
	 */
	public static final int COPYFAIL_SINGLE = 1002;
	
	/**
	 * 菜单第一次加载标识
	 */
	public static boolean menuFirst = true;
	
	/**
	 * 复制文件cordova资源文件名(文件夹)
	 */
	public static String[] FilesCordova = {
		"cordova-js-src",
		"cordova.js",
		"cordova_plugins.js"
	};
	
	/**
	 * Entries copied into the www folder, as FilesCordova lists them for the cordova folder.
	 */
	public static String[] FilesOA = {
		"common",
		"handwrite",
		"OAPlus",
		"version.txt"
	};
	
	
}
