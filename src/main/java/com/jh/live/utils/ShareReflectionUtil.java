/*
 * Static helpers that drive a share view supplied by the "share" component through ImplerControl.
 * A caller gets the view with reflectShareView and may check whether sharing is supported. It then
 * builds a per-channel text map, hands the map and the image to the view, and configures the grid
 * and cancel button. When no share image is given, the image comes from the "StraightIcon"
 * preferences.
 */
package com.jh.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.HashMap;

public class ShareReflectionUtil {
    public static IshareView reflectShareView(Context context){
        // The implementation is looked up by string keys, so the returned object must implement
        // IGetView or the cast throws ClassCastException.
        IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(
                "share", "IGetView", null);
        IshareView shareView = getView.getShareView(context);
        return shareView;
    }
    public static boolean executeCheckSupportShare(IshareView shareView){
       return shareView.checkSupportShare();
    }
    public static void setShareSquareUrl(IshareView shareView,String url){
        if (!TextUtils.isEmpty(url)) {
            shareView.setSquareShareUrl(url);
        }
    }
    public static String getShareShortUrlContent(final String webUrl, final String shortUrl,
                                 final String title, String androidContent,
                                 final String StraightIamge,
                                 final String bigImageUrl, int shareChannel){
        String androidContentChange = null;
        // Channels 2003 and 2002 give "#" + bigImageUrl + "#【" + title + "】" + shortUrl. Channel
        // 2000 drops the image part, so title "Live" with shortUrl "abc" gives "【Live】abc". Every
        // other channel returns androidContent unchanged.
        if(shareChannel == 2003 ) {
            androidContentChange = "#" + bigImageUrl + "#" + "【" + title + "】" + shortUrl;
        }else if(shareChannel == 2000 ){
            androidContentChange = "【" + title + "】" + shortUrl;
        }else if(shareChannel == 2002 ){
            androidContentChange = "#" + bigImageUrl + "#" + "【" + title + "】" + shortUrl;
        }else
            androidContentChange = androidContent;
        return androidContentChange;
    }
public static void executeSetShareContentMap(IshareView shareView,
                                             String webUrl,
                                             String title,
                                             HashMap<Integer,String> shareContentMap,
                                             String shareImage,final String shareString,String bigImageUrl,int weiboShareImage,
                                             int shareSource){
    // A null or empty shareImage falls back to the stored icon, which is "" when nothing was
    // stored.
    shareView.setShareContentMap(webUrl, title, shareContentMap,
            TextUtils.isEmpty(shareImage) ? getShareImage() : shareImage,
            shareString, bigImageUrl, weiboShareImage,
            shareSource);
}

    /**
     * The preferences file and the key are both named "StraightIcon".
     */
    private static String getShareImage() {
        SharedPreferences sp = AppSystem.getInstance().getContext()
                .getSharedPreferences("StraightIcon", Context.MODE_PRIVATE);
        return sp.getString("StraightIcon", "");
    }

    public static HashMap<Integer,String> executeGetShareContent(String webUrl,
            String title,final String shareString, final String bigImageUrl){
        HashMap<Integer, String> shareContentMap = new HashMap<Integer,String>();
        // Keys 2000 to 2004 all get the same shareString. Only shareString affects the returned
        // map.
        shareContentMap.put(2000, shareString);
        shareContentMap.put(2001, shareString);
        shareContentMap.put(2002, shareString);
        shareContentMap.put(2003, shareString);
        shareContentMap.put(2004, shareString);
        return shareContentMap;
    }
    public static void executeSetGridViewAndSetCancleButton(IshareView shareView,
            cancleButton cancleButton){
        shareView.setGridView(3, 10); //设置GridView的列和行
        shareView.setCancleButton(cancleButton);

    }
}
