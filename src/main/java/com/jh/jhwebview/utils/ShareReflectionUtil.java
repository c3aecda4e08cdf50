/*
 * Wraps the share component's interfaces so web-view code can fetch and configure share views
 * without depending on their implementations. Most methods look up an implementation from
 * ImplerControl on each call, by the module key "share" and an interface name, then forward their
 * arguments unchanged. Others call straight into a given IshareView or IShareToOthersView.
 * setSquareShareUrl instead finds its target method by reflection through BrateBex. No state is
 * kept between calls.
 */
package com.jh.jhwebview.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.app.application.AddressConfig;
import com.jh.component.getImpl.ImplerControl;
import com.jh.brateBex.BrateBex;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareAppContentController;
import com.jh.publicshareinterface.interfaces.IShareAppIdServiceFromServer;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ShareReflectionUtil {

    /**
     * 方法说明： 获取分享AppId
     * @param context
     */
    public static void executeGetShareAppId(Context context){
        // A null lookup result means no share service is available, and then nothing is requested.
        IShareAppIdServiceFromServer getAppIdFromServer = (IShareAppIdServiceFromServer) ImplerControl.getInstance().getImpl("share", "IShareAppIdServiceFromServer", null);
        if(null != getAppIdFromServer){
            getAppIdFromServer.getShareAppId(context);
        }
    }

    /**
     *  获取分享View
     *  @param context
     */
    public static IshareView reflectShareView(Context context){
        // A fresh IGetView lookup is made on every call; the returned view comes from getShareView
        // for the given context.
        IGetView getView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView",null);
        return getView.getShareView(context);
    }

    /**
     * 判断是否支持分享
     * @param shareView
     * @return
     */
    public static boolean executeCheckSupportShare(IshareView shareView) {
        return shareView.checkSupportShare();
    }

    /**
     * 获取资讯分享内容
     * @return HashMap<Integer, String>
     */
    public static HashMap<Integer, String> executeGetShareContentForNews(String title,String url,
                                                     String imgUrl,String keyWord,String actionName){
        IShareAppContentController controller = (IShareAppContentController) ImplerControl.getInstance().getImpl("share", "IShareAppContentController", null);
        // Passes an empty string as the first argument, so only the title, URL, image, keyword and
        // action name vary with the caller.
        return controller.getShareContentForBTP("",title,url,imgUrl,keyWord,actionName);
    }

    /**
     * 设置分享内容
     */
    public static void executeSetShareContentMap(IshareView shareView,
                                                 String shareName,String contnet,HashMap<Integer, String> shareContentMap,
                                                 String url,String imgUrl,String actionName,int dramaId,int dramaType){
        // All values are forwarded unchanged; dramaId and dramaType are passed through as given,
        // with no checks here.
        shareView.setShareContentMap(shareName,contnet,shareContentMap,url,imgUrl,actionName,dramaId,dramaType);
    }

    /**
     * 设置分享内容（含小程序参数）
     */
    public static void executeSetShareContentMapYJ(IshareView shareView,
                                                 String shareName,String contnet,HashMap<Integer, String> shareContentMap,
                                                 String url,String imgUrl, String actionName, int dramaId, int dramaType, String priceString, String buttonName, String platform,String shareUserId){
        // Differs from executeSetShareContentMap by calling setShareContentMapMinePro with four
        // extra strings: price, button name, platform and sharer user id.
        shareView.setShareContentMapMinePro(shareName, contnet, shareContentMap, url, imgUrl, actionName, dramaId, dramaType, priceString, buttonName, platform,shareUserId);
    }

    /**
     * 设置网格以及取消按钮监听
     * @param shareView
     * @param cancle
     */
    public static void executeSetGridViewAndSetCancleButton(IshareView shareView,cancleButton cancle){
        // The grid is always configured with the fixed values 3 and 10, whatever the caller,
        // before the cancel listener is attached.
        shareView.setGridView(3,10);
        shareView.setCancleButton(cancle);
    }

    /**
     * 功能: 获取一个分享工具View
     */
    public static IShareToOthersView newInstanceShareToOthersView(Context context){
        IGetView getView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView",null);
        // Uses the same IGetView lookup as reflectShareView but asks for the share-to-others view.
        return getView.getShareToOthersView(context);
    }

    /**
     * 方法说明： 获取定制页面监听 来自设置页面
     * @param sharetoOtherView
     * @return
     */
    public static View.OnClickListener getOnClickListenerComeFromSetting(IShareToOthersView sharetoOtherView){
        // Returns the listener that the view itself provides, so clicks follow that view's own
        // handling.
        return sharetoOtherView.getOnClickListener();
    }

    /**
     * 设置标题，文字大小，文字颜色
     * @param shareToOthersView
     * @param titles
     * @param size
     * @param color
     */
    public static void executeSetTitlesAndSetTextSizeAndSetTextColor(IShareToOthersView shareToOthersView,
                                                       String titles,int size,int color){
        // Title, text size and colour are set in that order, with no validation of size or colour.
        shareToOthersView.setTitles(titles);
        shareToOthersView.setTextSize(size);
        shareToOthersView.setTextColor(color);
    }

    /**
     * 方法说明： 广场分享反射
     * @param shareView
     * @param Url
     */
    public static void setSquareShareUrl(IshareView shareView, String Url) {
        // Looks the method up by class name and signature through BrateBex and invokes it on
        // shareView only when the lookup returns a method; otherwise nothing is invoked. Unlike
        // setShareSquareUrl, this method still passes on an empty URL.
        Method methodAsyncRegisterUser = BrateBex.newInstance().getMethod("com.jh.common.share.ShareView", "setSquareShareUrl",String.class);
        if(null !=methodAsyncRegisterUser){
            BrateBex.newInstance().execute(shareView,methodAsyncRegisterUser,Url);
        }
    }

    /**
     * 方法说明：获取分享内容构造类型2
     * @return
     */
    public static String getShareContentStrByShareIdForBtp(String shareName,String shareWebPageUrl,String shareTitle,
                                                     String shareContent,String shareMessage,String shareAppName,int shareId){
        IShareAppContentController controller = (IShareAppContentController) ImplerControl.getInstance().getImpl("share", "IShareAppContentController", null);
       // Forwards all seven values to getShortShareContentForBTP and returns its string as is.
       return controller.getShortShareContentForBTP(shareName,shareWebPageUrl,shareTitle,shareContent,shareMessage,shareAppName,shareId);
    }
    /**
     * 设置分享规则说明链接
     */
    public static void setShareDes(Context context,IshareView shareView) {
        String appAdress = AddressConfig.getInstance().getAddress("BTPAddress");
        // Builds the rule-description link from the configured BTPAddress base and opens it
        // through skipToWebContent with a fixed title.
        String url = appAdress + "/ShareRedEnvelope/ShowRuleDescription";
        shareView.skipToWebContent(context,url,"分享有分成规则说明 ");
    }

    /**
     * 方法说明： 分享广场url设置
     * @param shareView
     * @param squareUrl
     */
    public static void setShareSquareUrl(IshareView shareView,String squareUrl){
        // Null or empty URLs are skipped, so the view is never given an empty square URL by this
        // method.
        if (!TextUtils.isEmpty(squareUrl)) {
            shareView.setSquareShareUrl(squareUrl);
        }
    }


    /**
     * 方法说明： 获取分享至聊天
     * @return
     */
    public static String getShareContentStrForChat(String shareWebPageUrl,String shareTitle,String shareContent,
                                                   String shareMessage,String shareAppName,int shareId){
        // Uses the same lookup as the other content methods and returns the chat share string from
        // getShareContentStrForChat, which takes no share name.
        IShareAppContentController controller = (IShareAppContentController) ImplerControl.getInstance().getImpl("share", "IShareAppContentController", null);
        return controller.getShareContentStrForChat(shareWebPageUrl,shareTitle,shareContent,shareMessage,shareAppName,shareId);
    }

    /**
     * 方法说明：获取分享至聊天内容
     */
    public  static HashMap<Integer, String>executeGetShareContentForChat(String title,String url,
                                                                      String imgUrl,String keyword,String actionName){
        IShareAppContentController controller = (IShareAppContentController) ImplerControl.getInstance().getImpl("share", "IShareAppContentController", null);
        // Chat counterpart of executeGetShareContentForNews: all five values are forwarded, with
        // no leading empty argument.
        return controller.getShareContentForChat(title,url,imgUrl,keyword,actionName);
    }

}
