/*
 * Starts GoodsSuitActivity with a list of suit items and a position packed as Intent extras, and
 * reads them back on the receiving side. The two static readers use the same key constants as the
 * launcher and return null or 0 when the activity, its Intent or the extra is absent.
 */
package com.jh.qgp.goodsuit.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsuit.activity.GoodsSuitActivity;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品对外调度类
 */

public class GoodsSuitImpl {
    private final static String COMMODITY_SUIT_INFO = "commoditysuitInfo";
    private static final String COMMODITY_SUIT_POSITION = "commoditysuitposition";
    public static void startGoodsSuitActivity(Context context,ArrayList<GoodsSuitResDTO> listinfo,int position){
        Intent it = new Intent(context, GoodsSuitActivity.class);
        // An ArrayList is Serializable, so it goes in through the Serializable putExtra overload
        // and the reader casts it back to a List.
        it.putExtra(COMMODITY_SUIT_INFO, listinfo);
        it.putExtra(COMMODITY_SUIT_POSITION,position);
        context.startActivity(it);
    }
    public static List<GoodsSuitResDTO> getIntentGoodsSuitInfo(Activity activity) {
        List<GoodsSuitResDTO> GoodsSuitInfo = null;
        if (activity != null && activity.getIntent() != null) {
            Serializable ser = activity.getIntent().getSerializableExtra(COMMODITY_SUIT_INFO);
            if (ser != null) {
                GoodsSuitInfo = (List<GoodsSuitResDTO>) ser;
            }
        }
        return GoodsSuitInfo;
    }
    public static int getIntentGoodsSuitPosition(Activity activity){
        return activity != null && activity.getIntent() != null ? activity.getIntent().getIntExtra(COMMODITY_SUIT_POSITION, 0) : 0;
    }
}
