package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 入驻平台: the page where a business joins the platform, the list of entrances of the store
 * entering flow. Opened through ISettledPlatformInterface, also from the application context.
 */
public class SettledPlatfromActivity extends StoreEnterEntrancesActivity {

    public static void toSettledPlatfromActivity(Context context) {
        Intent intent = new Intent(context, SettledPlatfromActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
