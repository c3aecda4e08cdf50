/*
 * Grid tile that shares the business count endpoint with the additive tile and is told apart only
 * by its own form id; it shows the base badge and opens its web page with the store id when
 * tapped.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 索证索票
 *
 */
public class LiveStoreInfoNinthClaimCertTicket extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.countBusinessData();
    public LiveStoreInfoNinthClaimCertTicket(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        // Same request shape as the additive tile, with a different form id.
        loadData(url,new NinePlaceItemParam(storeId,NinePlaceContants.SOKUDU_ClaimCertTicket_FormId));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

    @Override
    public void turnToActivity() {
        turnToWebView(NinePlaceContants.SOKUDU_ClaimCertTicket_Url,"&storeId="+StoreId,placeText);
    }
}
