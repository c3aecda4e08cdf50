/*
 * Holds one public static string that is not final, so any code can reassign it.
 */
package com.pelmedor.newsRecommendInterface.constants;

/**
 * 常量类
 */
public class Constants {
	public static String Recommendcomponent = "newsRecommend";
}
