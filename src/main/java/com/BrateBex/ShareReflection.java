/*
 * Static helpers that look up share-component implementations through ImplerControl by the
 * component name "share" and an interface name, then forward calls to them or to the views they
 * produce. Callers obtain an IshareView or IShareToOthersView here and pass it back into the
 * configure methods. Only executeGetShareAppId and getShareShortUrl check for a missing
 * implementation, and then do nothing. The other lookups use the result directly.
 */
package com.BrateBex;

import android.content.Context;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.GetShareShortUrlBack;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetShareShortUrl;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareAppContentController;
import com.jh.publicshareinterface.interfaces.IShareAppIdServiceFromServer;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.HashMap;

/**
 * @describe：分享反射
 */
public class ShareReflection {

	/** 通过ImplerControl获取IShareAppIdServiceFromServer接口实现 */
	public static void executeGetShareAppId(Context context) {
		IShareAppIdServiceFromServer shareAppIdService = (IShareAppIdServiceFromServer) ImplerControl
				.getInstance().getImpl("share", "IShareAppIdServiceFromServer", null);
		if (shareAppIdService != null) {
			shareAppIdService.getShareAppId(context);
		}
	}
	/**通过ImplerControl获取IshareView接口实现 */
	public static IshareView reflectShareView(Context context) {
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(
				"share", "IGetView", null);

		// The result is cast to IshareView, so the implementation's getShareView must return that
		// type.
		IshareView shareView = (IshareView) getView.getShareView(context);
		return shareView;
	}
	/** 检查是否支持分享 */
	public static  boolean executeCheckSupportShare(IshareView shareView) {
		// Delegates entirely to the view, so the answer depends on the share implementation.
		return  shareView.checkSupportShare();
	}
	
	/** 通过ImplerControl获取IShareAppContentController接口实现 */
	public static HashMap<Integer, String> executeGetShareContentForNews( String webUrl, String title, String content, String message, String actionName) {

		IShareAppContentController shareAppContentController = (IShareAppContentController) ImplerControl
				.getInstance().getImpl("share", "IShareAppContentController", null);
		// Returns the whole map built by the implementation, keyed by Integer, which callers can
		// pass to executeSetShareContentMap.
		return shareAppContentController.getShareContentForNews(webUrl, title, content, message,
				actionName);
	}
	
	public static void executeSetShareContentMap(IshareView shareView , String webUrl, String title,
			HashMap<Integer, String> shareContentMap, String imgUrl,String message,
			String actionName,int sourceType,int shareType) {
		shareView.setShareContentMap(webUrl, title, shareContentMap, imgUrl,message,actionName,sourceType,shareType);
	}

	
	
	/**
	 * Sets the grid first and then the cancel handler, both on the same view the caller passes in.
	 */
	public static void executeSetGridViewAndSetCancleButton(IshareView shareView, cancleButton cancleButton) {
		shareView.setGridView(3, 10); // 设置分享的列数与间距
		shareView.setCancleButton(cancleButton);
	}

	public static IShareToOthersView newInstanceShareToOthersView(Context context) {
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
        IShareToOthersView shareToOthersView = getView.getShareToOthersView(context);
		return shareToOthersView;
	}

	public static View.OnClickListener getOnClickListenerComeFromSetting(IShareToOthersView sharetoOtherView) {

		return  sharetoOtherView.getOnClickListener();
	}

	/**
	 * Applies title, text size and color to the given view in that order; size and color are
	 * passed through as raw ints.
	 */
	public static void executeSetTitlesAndSetTextSizeAndSetTextColor(IShareToOthersView shareToOthersView, String titles, int size, int color) {
		shareToOthersView.setTitles(titles);
		shareToOthersView.setTextSize(size);
		shareToOthersView.setTextColor(color);
	}
	
	public static String getShareContentStrByShareIdForNews( String shareWebPageUrl, String shareTitle, String shareContent, String shareMessage, String shareAppName, int shareId) {

		IShareAppContentController shareAppContentController = (IShareAppContentController) ImplerControl
				.getInstance().getImpl("share", "IShareAppContentController", null);
		// Unlike executeGetShareContentForNews, which returns the whole map, this asks for the
		// single string for one shareId.
		return shareAppContentController.getShareContentStrByShareIdForNews(shareWebPageUrl, shareTitle, shareContent, shareMessage,
				shareAppName, shareId);
	}

	
	public static void getShareShortUrl(String shareWebPageUrl, int shareType,String shareShortUrl,GetShareShortUrlBack getShareShortUrlBack,String shareContent) {
		IGetShareShortUrl shareShortUrlMethod = (IGetShareShortUrl) ImplerControl.getInstance().getImpl("share", "IGetShareShortUrl", null);
		if(shareShortUrlMethod != null) {
			// The callback is registered before the request so the implementation has somewhere to
			// deliver the short URL.
			shareShortUrlMethod.setShareShortUrlBack(getShareShortUrlBack);
			shareShortUrlMethod.getShareShortUrl(shareWebPageUrl, shareType, shareShortUrl,shareContent);
		}
	}
}
