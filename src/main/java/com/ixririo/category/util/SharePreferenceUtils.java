/*
 * Keeps JSON strings for news recommendations and their titles, plus one promo app id, in a single
 * preferences file named by NEWSRECOMMEND. A shared instance is built lazily on the application
 * context. Recommendation JSON is keyed by the app id itself, titles by the app id plus "title",
 * and the promo id by a fixed key. Getters return an empty string when nothing has been saved.
 */
package com.ixririo.category.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.PreferencesWrapper;

public class SharePreferenceUtils extends PreferencesWrapper {
    private static final String NEWSRECOMMEND="NewsRecommend";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SharePreferenceUtils mInstance;
    private String requstCode="requstCode";
    private String promoAppId = "promoAppId";
    protected SharePreferenceUtils(String name, Context context) {
        super(name, context);
    }
    public static SharePreferenceUtils getInstance(){
        if(mInstance==null){
            // Uses the application context, so the long-lived instance holds no shorter-lived
            // context.
            mInstance=new SharePreferenceUtils(NEWSRECOMMEND, AppSystem.getInstance().getContext().getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 保存通栏
     * @param appid    没有验证　
     * @param json
     */
    public void saveNewsRecommend(String appid,String json){
        saveString(appid,json);
    }

    public String getNewsRecommend(String appid){
       return getString(appid,"");
    }

    public void saveNewsTitle(String appid,String json){
        // For app id "42" the key is "42title", kept apart from the recommendation key "42".
        saveString(appid+"title",json);
    }

    public String getNewsTitle(String appid){
        return getString(appid+"title","");
    }

    public void savePromoAppId(String appid){
        saveString(promoAppId,appid);
    }

    public String getPromoAppId(){
        return getString(promoAppId,"");
    }
}
