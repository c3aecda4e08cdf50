/*
 * Grid tile that calls the same health endpoint and opens the same health web page as the health
 * certificate tile, but sends "1" where that tile sends "0".
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 安全员信息
 *
 */
public class LiveStoreInfoNinthSaftyManager extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetLatticeHealth();
    public LiveStoreInfoNinthSaftyManager(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        // Badge colour and text come from the base class, since loadNinePlaceSuccess does nothing
        // here.
        loadData(url,new NinePlaceItemParam(storeId,"1",null));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

    @Override
    public void turnToActivity() {
        turnToWebView(NinePlaceContants.SOKUDU_HealthyMessage_Url,"&storeId="+StoreId+"&type=1",placeText);
    }
}
