/*
 * Declares the operations of a share panel: supplying content (a single string or an integer-keyed
 * map, with IShareResult and ShareContentEvent callbacks), configuring the grid, cancel button and
 * title, triggering the share, and releasing it through onDestory. The nested
 * IShareShortUrlContent callback lets a caller return the text to share from the same fields.
 */
package com.jh.publicshareinterface.interfaces;

import android.content.Context;

import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;

import java.util.HashMap;

public interface IshareView {
	void setGetShortUrlContent(IShareShortUrlContent iShareGetShortUrlContent);

	void setShareContent(String title, String iconUrl, String content,
			String url, String sourceUrl, String snsUrl, IShareResult iShareResult,int corp,int capability);

	void shareContentToOthers();

	void shareContentToOthers(boolean flag);

	void getShareAppInfosOnlyWX();

	void setHasShareContent(boolean flag);

	/**
	 * The map variant returns a String; the two trailing ints are passed through from the caller.
	 */
	String setShareContentMap(String title, String iconUrl,
			HashMap<Integer, String> stringHashMap, String url,
			String sourceUrl, String snsUrl, int tag,int tag0);

	/**
	 * Extends setShareContentMap with four further String arguments after the two ints.
	 */
	String setShareContentMapMinePro(String title, String iconUrl,
									 HashMap<Integer, String> stringHashMap, String url,
									 String sourceUrl, String snsUrl, int tag,int tag0,String tag1,String tag3,String tag4,String tag5);

	/**
	 * Set through setGetShortUrlContent; it receives the title, icon, content, the three URLs and
	 * an int tag, and returns the String to use.
	 */
	public interface IShareShortUrlContent {
		String getShareShortUrlContent(String title, String iconUrl,
				String content, String url, String sourceUrl, String snsUrl,int tag);

	}
	/**
	 *
	 * 取得微信APPID，判断微信APPID是否为空
	 */
	public boolean checkSupportShare();

	/**
	 * 获取应用app的icon图片
	 */
	public int getShareAppPackName();

	/**
	 * 设置可见方格数量
	 * 
	 * @param rowNum
	 *            水平方向
	 * @param colsNum
	 *            竖直方向
	 */
	public void setGridView(int rowNum, int colsNum);

	/**
	 * 自定义取消按钮监听
	 */
	public void setCancleButton(cancleButton canclebutton);

	/**
	 * 不显示取消按钮
	 */
	public void setHideCancel();

	/**
	 * 设置分享设置的标题
	 * 
	 * @param string
	 */
	public void setShareTopTitle(String string);

	public void onDestory();

	public void setShareWxPYQContentToTitle(boolean b);

	public void skipToWebContent(Context mContext, String url, String type);

	public void setShareContentEvent(ShareContentEvent shareContentEvent);

	public void clearTags();

	public void setSquareShareUrl(String squareShareUrl);

}
