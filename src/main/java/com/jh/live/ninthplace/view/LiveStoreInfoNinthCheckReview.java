/*
 * Grid tile that requests the inspection count for its store as soon as it is built, relying on
 * the base class badge, and on tap opens the check and rectification web page with the store id.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 检查整改
 *
 */
public class LiveStoreInfoNinthCheckReview extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetInspectNum();
    public LiveStoreInfoNinthCheckReview(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId));
    }

    @Override
    public void turnToActivity() {
        // The store id goes last, after the user, org and app parameters that turnToWebView adds.
        turnToWebView(NinePlaceContants.SOKUDU_CheckReview_Url,"&storeId="+StoreId,placeText);
    }
    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {

    }
}
