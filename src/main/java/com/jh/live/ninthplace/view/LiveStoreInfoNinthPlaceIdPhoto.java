/*
 * Grid tile that fetches the licence papers count for its store on creation, lets the base class
 * colour and fill the badge, and opens the certificate web page with the store id on tap.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 证照信息
 *
 */
public class LiveStoreInfoNinthPlaceIdPhoto extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetLatticePapers();
    public LiveStoreInfoNinthPlaceIdPhoto(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId));
    }

    @Override
    public void turnToActivity() {
        // Only the store id is added here; the user, org and app ids come from turnToWebView.
        turnToWebView(NinePlaceContants.SOKUDU_CertMessage_Url,"&storeId="+StoreId,placeText);
    }
    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

}
