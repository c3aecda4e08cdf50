/*
 * Grid tile that fetches the store's grade and, unlike the other tiles, rewrites the badge after
 * the base class has drawn it, so the returned data rather than a count decides whether the badge
 * shows. A tap opens the grade web page with the store id.
 */
package com.jh.live.ninthplace.view;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.ninthplace.model.NinePlaceContants;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.live.ninthplace.model.NinePlaceItemParam;
import com.jh.live.utils.HttpUtils;
import com.pelmedor.commonlib.R;

/**
 * 量化等级
 *
 */
public class LiveStoreInfoNinthQuantitativeGrade extends LiveStoreInfoNinthPlaceBaseItem {
    private final String url = HttpUtils.GetLatticeLevel();
    public LiveStoreInfoNinthQuantitativeGrade(Context context, String placeIcon, String placeText, String storeId,String storeName) {
        super(context, placeIcon, placeText,storeId,storeName);
        loadData(url,new NinePlaceItemParam(storeId));
    }

    @Override
    public void loadNinePlaceSuccess(NinePlaceItemDto obj) {
        if(obj.isSuccess()){
            String status = obj.getData();
            // Empty data or the status constant gives a visible red badge; any other value hides
            // it. The text is set to the value either way.
            if(TextUtils.isEmpty(status) || NinePlaceContants.SOKUDU_StoreLevel_Status.equals(status)){
                place_top_status.setBackgroundResource(R.drawable.bg_livestore_nineplace_item_top_red);
                place_top_status.setVisibility(VISIBLE);
            }  else{
                place_top_status.setVisibility(GONE);
            }
            place_top_status.setText(status);
        }
    }
    @Override
    public void turnToActivity() {
        turnToWebView(NinePlaceContants.SOKUDU_StoreLevel_Url,"&storeId="+StoreId,placeText);
    }

}
