package com.jh.precisecontrolcom.selfexamination.utils;

/**
 * 获取图片缩略图的帮助类
 */
public class ImageThumbnailUtil {

	/**
	 * These keys are not read anywhere in this class.
	 */
	private static String GetFile = "GetFile";
	private static String GetImageThumbnail = "GetImageThumbnail";
	private static String fileURL = "fileURL";
	private static String imgURL = "imgURL";

	/** 根据缩放比例 */
	public static int SCAL = 5;

	/**
	 * 方法:获取缩略图URL<br>
	 * 描述:获取缩略图URL，当前直接返回原文件URL<br>
	 * 
	 * @param fileURL
	 *            文件URL
	 * @param width
	 *            图片宽度（可选）
	 * @param height
	 *            图片高度（可选）
	 * @return 缩略图URL
	 */
	public static String getImageThumbnail(String fileURL, int width, int height) {
		// The width and height arguments are ignored; the URL passed in is returned as is, so the
		// size hints have no effect.
		return fileURL;
	}
}
