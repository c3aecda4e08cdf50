/*
 * Checks file paths by extension, ignoring case. One method accepts a fixed set of image, document
 * and apk suffixes, and the other two test for .mp3 or .mp4; a null or empty path gives false.
 */
package com.jh.news.news.utils;

import android.text.TextUtils;

public class FileTypeUtils {
	
	/**
	 * 判断文件格式是否是指定格式
	 * @param path
	 * @return
	 */
	public static boolean isFile(String path){
		// 判断附件格式是否支持
		if(!TextUtils.isEmpty(path)){
			// Lowercasing makes the test case-insensitive: "Report.PDF" becomes "report.pdf" and
			// passes. Only the final suffix counts, so "a.pdf.txt" fails.
			path =   path.toLowerCase();
			if(path.endsWith(".apk") 
					|| path.endsWith(".jpg")
					|| path.endsWith(".jpeg")
					|| path.endsWith(".png")
					|| path.endsWith(".gif")
					|| path.endsWith(".ppt")
					|| path.endsWith(".pptx")
					|| path.endsWith(".doc")
					|| path.endsWith(".docx")
					|| path.endsWith(".pdf")){
				return true;
			}
		}
		return false;
	}
	
	/**mp3文件路径结构 .mp3
	 * @param path
	 * @return
	 */
	public static boolean isMp3(String path){
		// 判断附件格式是否是mp3
		if(TextUtils.isEmpty(path)){
            return false;
		}
        path =   path.toLowerCase();
		if(path.toLowerCase().endsWith(".mp3")){
            return true;
		}
        return false;
	}
	
	/**mp4文件路径结构 .mp4
	 * @param path
	 * @return
	 */
	public static boolean isMp4(String path){
		// 判断附件格式是否是mp4
		if(TextUtils.isEmpty(path)){
            return false;
		}
        path =   path.toLowerCase();
        if(path.toLowerCase().endsWith(".mp4")){
            return true;
		}
        return false;
	}
}
