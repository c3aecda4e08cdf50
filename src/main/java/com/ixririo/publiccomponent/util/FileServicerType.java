/*
 * Lists six server kinds as plain constants with no attached values.
 */
package com.ixririo.publiccomponent.util;

/*
 * 服务器类型
 * */
public enum FileServicerType{
	pub,
	mvpPic,
	audio,
	videoUpload,
	videoStream,
	videoDownload
}
