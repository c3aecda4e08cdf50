/*
 * Grid tile that posts the store id plus the additive form id to the business count endpoint as
 * soon as it is built, leaving the badge to the base class; a tap opens the additive web page for
 * this store.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;

/**
 * 添加剂信息
 *
 */
public class LiveStoreInfoNinthAdditiveMessage extends LiveStoreInfoNinthPlaceBaseItem {
    /**
     * Field initializers run once the super constructor returns, so this is set before the body
     * calls loadData.
     */
    private final String url = HttpUtils.countBusinessData();
    public LiveStoreInfoNinthAdditiveMessage(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId, NinePlaceContants.SOKUDU_AdditiveMessage_FormId));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
    }

    @Override
    public void turnToActivity() {
        turnToWebView(NinePlaceContants.SOKUDU_AdditiveMessage_Url,"&storeId="+StoreId,placeText);
    }
}
