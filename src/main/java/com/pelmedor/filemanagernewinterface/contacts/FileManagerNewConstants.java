/*
 * Holds one public string naming the file manager component.
 */
package com.pelmedor.filemanagernewinterface.contacts;

public class FileManagerNewConstants {
	public static String FILEMANAGERNEW_COMPONENT_NAME = "FileManagerNew";

}
