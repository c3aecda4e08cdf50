/*
 * Int codes for the article layout types sent by the server. The fields are not final, so they
 * cannot serve as switch case labels and any code can change them.
 */
package com.pelmedor.newsRecommendInterface.constants;

/**
 * 从服务端获取NewsArtileType属性的枚举变量
 */
public class NewsArticleType {
	public static int NEWSARTICLETYPE_LEFT = 0;// 整块是文字
	public static int NEWSARTICLETYPE_RIGHT = 1;// 右边是图片
	public static int NEWSARTICLETYPE_COMMERCIA = 7;// 商业栏目
	public static int NEWSARTICLETYPE_CARD = 3;// 账首通栏
	public static int NEWSARTICLETYPE_MULTIMEDIA = 6;// 音频
	/**
	 * Shares the value 7 with NEWSARTICLETYPE_COMMERCIA, so an equality check against either one
	 * matches both.
	 */
	public static int NEWSARTICLETYPE_NEW_MULTIMEDIA = 7;// 音频
	public static int NEWSARTICLETYPE_LISTTHREEPIC = -2;// 三张大图
	public static int NEWSARTICLETYPE_DEFAULT = -1;// 无图
	public static int NEWSARTICLETYPE_PHOTO = 2;// 一张图片
	public static int NEWSARTICLETYPE_PHOTODOUBLE = -3;// 两张大图
	public static int NEWSARTICLETYPE_PHOTOTHREE = -4;// 三张图片摇一摇
	public static int NEWSARTICLETYPE_FORUM =5 ;
	public static int NEWSARTICLETYPE_ONLYTEXT = -5 ;
	
	

}
