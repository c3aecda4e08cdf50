/*
 * Grid tile that asks the health endpoint for its store's count with "0" as the second parameter
 * and opens the health web page with type=0; the safety manager tile uses the same endpoint and
 * page with "1".
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 健康证
 *
 */
public class LiveStoreInfoNinthHealthyMessage extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetLatticeHealth();
    public LiveStoreInfoNinthHealthyMessage(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId,"0",null));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

    @Override
    public void turnToActivity() {
        // The type=0 here matches the "0" sent in the count request.
        turnToWebView(NinePlaceContants.SOKUDU_HealthyMessage_Url,"&storeId="+StoreId+"&type=0",placeText);
    }
}
