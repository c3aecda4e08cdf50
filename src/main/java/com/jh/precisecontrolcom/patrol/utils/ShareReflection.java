/*
 * Static bridge to the share component. Most methods look up an implementation through
 * ImplerControl by the "share" module name and an interface name, then forward their arguments.
 * The rest call methods on share views obtained earlier from reflectShareView or
 * newInstanceShareToOthersView. Nothing is cached, so every lookup runs again on each call. Only
 * executeGetShareAppId and getShareShortUrl skip their work when the lookup returns null.
 */
package com.jh.precisecontrolcom.patrol.utils;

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

public class ShareReflection {


    /**
     * 获取分享的appId
     * @param activity
     */
    public static void executeGetShareAppId(Context activity){
        // When no implementation is registered, the call silently does nothing.
        IShareAppIdServiceFromServer shareServer = (IShareAppIdServiceFromServer) ImplerControl.getInstance().getImpl(
                "share", "IShareAppIdServiceFromServer", null);
        if (shareServer != null) {
            shareServer.getShareAppId(activity);
        }
    }

    public static IshareView reflectShareView(Context context) {
        // Precondition: the share component must provide IGetView, because the lookup result is
        // used directly.
        IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl(
                "share", "IGetView", null);
        IshareView shareView = iGetView.getShareView(context);
        return shareView;
    }

    /**
     * 是否支持分享
     */
    public static boolean  executeCheckSupportShare(IshareView shareView) {
        // Forwards to the view; the view must come from reflectShareView.
        return shareView.checkSupportShare();
    }

    /**
     * 分享的内容
     *
     * @param shareDescription
     */
    public static HashMap<Integer, String>  executeGetShareContentForNews(String workOrderUrl, String shareTitle, String shareContent, String shareDescription, String appId) {
        // Requires an IShareAppContentController implementation; the returned map is built
        // entirely by the component and is later passed to executeSetShareContentMap.
        IShareAppContentController shareAppContentController = (IShareAppContentController) ImplerControl.getInstance().getImpl(
                "share", "IShareAppContentController", null);
        return shareAppContentController.getShareContentForNews(workOrderUrl, shareTitle, shareContent,
                shareDescription, appId);

    }

    /**
     * 设置分享的内容
     *
     * @param repairUrl
     * @param shortMessage
     */
    public static void  executeSetShareContentMap(IshareView shareView, String repairUrl, String title, HashMap<Integer, String> map, String JPurl, String shortMessage, String appId, int msgType, int type) {
        shareView.setShareContentMap(repairUrl, title, map, JPurl, shortMessage, appId, msgType, type);
    }

    /**
     * 设置列表和取消按钮
     */
    public static void  executeSetGridViewAndSetCancleButton(IshareView shareView, cancleButton cancleButton) {
        // The grid values 3 and 10 are fixed here, so every caller gets the same grid settings;
        // the cancel callback is set afterwards.
        shareView.setGridView(3, 10);
        shareView.setCancleButton(cancleButton);
    }

    /**
     * 点击分享底部弹出view
     */
    public static IShareToOthersView newInstanceShareToOthersView(Context context) {
        // Same IGetView lookup as reflectShareView, but it returns the pop-up share view instead.
        IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl(
                "share", "IGetView", null);
        IShareToOthersView sharetoOtherView = iGetView.getShareToOthersView(context);
        return sharetoOtherView;
    }

    public static View.OnClickListener getOnClickListenerComeFromSetting(IShareToOthersView sharetoOtherView) {
        return sharetoOtherView.getOnClickListener();
    }

    /**
     * 设置分享view的标题、字号和颜色
     *
     * @param titles, textSize, textColor
     */
    public static void executeSetTitlesAndSetTextSizeAndSetTextColor(IShareToOthersView sharetoOtherView, String titles, int textSize, int textColor) {
        // Applies title, text size and color in that order on the given pop-up view.
        sharetoOtherView.setTitles(titles);
        sharetoOtherView.setTextSize(textSize);
        sharetoOtherView.setTextColor(textColor);
    }

    public static String getShareContentStrByShareIdForNews(String workOrderUrl, String shareTitle, String readStringFromAssets,
                                                            String groupName, String appId, int shareType) {
        IShareAppContentController shareAppContentController = (IShareAppContentController) ImplerControl.getInstance().getImpl(
                "share", "IShareAppContentController", null);
        return shareAppContentController.getShareContentStrByShareIdForNews(workOrderUrl, shareTitle, readStringFromAssets,
                groupName, appId, shareType);
    }

    /**
     * 获取短链接
     */
    public static void getShareShortUrl(String url, int msgType, String appID, GetShareShortUrlBack shorUrlBack, String authorId) {
        // The callback is registered before the request so the result reaches it. If no
        // implementation is found, the callback is never invoked.
        IGetShareShortUrl iGetShareShortUrl = (IGetShareShortUrl) ImplerControl.getInstance().getImpl(
                "share", "IGetShareShortUrl", null);
        if (iGetShareShortUrl != null) {
            iGetShareShortUrl.setShareShortUrlBack(shorUrlBack);
            iGetShareShortUrl.getShareShortUrl(url, msgType, appID, authorId);
        }
    }

    /**
     * Same lookup and forwarding as getShareContentStrByShareIdForNews, but it asks for chat
     * content; the final int is passed through unchanged.
     */
    public static String getShareContentStrForChat(String workOrderUrl, String shareTitle, String content, String groupName, String appId, int i) {
        IShareAppContentController shareAppContentController = (IShareAppContentController) ImplerControl.getInstance().getImpl(
                "share", "IShareAppContentController", null);
        return shareAppContentController.getShareContentStrForChat(workOrderUrl, shareTitle, content,
                groupName, appId, i);
    }
 }
