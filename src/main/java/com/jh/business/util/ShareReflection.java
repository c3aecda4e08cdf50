/*
 * Reaches the share component only through interfaces looked up at run time from ImplerControl, by
 * the component name "share" and an interface name. Some helpers fetch an implementation and
 * forward one call to it. Others take an IshareView or IShareToOthersView made earlier by
 * reflectShareView or newInstanceShareToOthersView and call methods on it, so callers create the
 * view here first and then pass it back in.
 */
package com.jh.business.util;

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
 * 反射类
 */
public class ShareReflection {

    /**
     * 获取分享应用标识分享平台ID
     */
    public static void executeGetShareAppId(Context context) {
        // If no IShareAppIdServiceFromServer implementation is found, the request is skipped
        // silently.
        IShareAppIdServiceFromServer iShareAppIdServiceFromServer =
                (IShareAppIdServiceFromServer) ImplerControl.getInstance().getImpl(
                        "share", "IShareAppIdServiceFromServer", null);
        if (iShareAppIdServiceFromServer != null) {
            iShareAppIdServiceFromServer.getShareAppId(context);
        }
    }

    public static IshareView reflectShareView(Context context) {
        // The IGetView lookup is used without a null check, so this needs that implementation to
        // be present. The same holds in newInstanceShareToOthersView and the three
        // IShareAppContentController helpers.
        IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl(
                "share", "IGetView", null);
        IshareView shareView = iGetView.getShareView(context);

        return shareView;
    }

    /**
     * Delegates entirely to the view, so the answer comes from the share component.
     */
    public static boolean executeCheckSupportShare(IshareView shareView) {
        return shareView.checkSupportShare();
    }

    public static HashMap<Integer, String> executeGetShareContentForNews(String detailUrl, String typeName, String shareTitle, String title, String paramValues) {
        IShareAppContentController shareAppContent =
                (IShareAppContentController) ImplerControl.getInstance().getImpl(
                        "share", "IShareAppContentController", null);
        // Returns the share component's map as it stands; its Integer keys are defined there.
        HashMap<Integer, String> map = shareAppContent.getShareContentForNews(detailUrl, typeName, shareTitle, title, paramValues);

        return map;
    }

    public static void executeSetShareContentMap(IshareView shareView, String shareTitle, String iconUrl,
                                                 HashMap<Integer, String> shareContentMap, String shareTarget,
                                                 String iconPath, String dateTitle, int secondShareMax, int type) {
        // All eight arguments after the view are forwarded unchanged and in the same order.
        shareView.setShareContentMap(shareTitle, iconUrl, shareContentMap, shareTarget, iconPath, dateTitle, secondShareMax, type);
    }

    public static void executeSetGridViewAndSetCancleButton(IshareView ishareView, cancleButton cancleButton) {
        // The grid arguments 3 and 10 are fixed here, so callers cannot choose them; the cancel
        // button is set after the grid.
        ishareView.setGridView(3, 10);
        ishareView.setCancleButton(cancleButton);
    }

    /**
     * 调用实例化界面
     */
    public static IShareToOthersView newInstanceShareToOthersView(Context context) {
        IGetView iGetView = (IGetView) ImplerControl.getInstance().getImpl(
                "share", "IGetView", null);
        IShareToOthersView mIshareToOthersView = iGetView.getShareToOthersView(context);
        return mIshareToOthersView;
    }

    public static View.OnClickListener getOnClickListenerComeFromSetting(IShareToOthersView ishareToOthersView) {
        // Returns the click listener the view supplies instead of creating one.
        return ishareToOthersView.getOnClickListener();
    }

    /**
     * 赋值
     */
    public static void executeSetTitlesAndSetTextSizeAndSetTextColor(IShareToOthersView mIshareToOthersView, String myTitles, int textSize, int textColor) {
        // Applies title, then text size, then text colour; both numeric values are passed on as
        // raw ints.
        mIshareToOthersView.setTitles(myTitles);
        mIshareToOthersView.setTextSize(textSize);
        mIshareToOthersView.setTextColor(textColor);
    }

    public static String getShareContentStrByShareIdForNews(String ShareLinkURL, String ShareTitle, String ShareContent, String AppName, String AppID, int shareId) {
        IShareAppContentController shareAppContent =
                (IShareAppContentController) ImplerControl.getInstance().getImpl(
                        "share", "IShareAppContentController", null);
        return shareAppContent.getShareContentStrByShareIdForNews(ShareLinkURL, ShareTitle, ShareContent, AppName, AppID, shareId);
    }

    /**
     * The callback is set before the request starts, so it is in place when the component replies.
     * If no implementation is found, nothing runs and callBack is never invoked.
     */
    public static void getShareShortUrl(String ProdOnlineURL, int chanelCode, String AppId, GetShareShortUrlBack callBack, String ClientId) {
        IGetShareShortUrl iGetShareShortUrl = (IGetShareShortUrl) ImplerControl.getInstance().getImpl(
                "share", "IGetShareShortUrl", null);
        if (iGetShareShortUrl != null) {
            iGetShareShortUrl.setShareShortUrlBack(callBack);
            iGetShareShortUrl.getShareShortUrl(ProdOnlineURL, chanelCode, AppId, ClientId);
        }
    }

    /**
     * Mirrors getShareContentStrByShareIdForNews but passes a channel code where that method
     * passes a share id.
     */
    public static String getShareContentStrForChat(String ShareLinkURL, String title, String shareContent, String AppName,
                                                   String AppId, int ChannelCode) {
        IShareAppContentController shareAppContent =
                (IShareAppContentController) ImplerControl.getInstance().getImpl(
                        "share", "IShareAppContentController", null);
        return shareAppContent.getShareContentStrForChat(ShareLinkURL, title, shareContent,
                AppName, AppId, ChannelCode);
    }
}
