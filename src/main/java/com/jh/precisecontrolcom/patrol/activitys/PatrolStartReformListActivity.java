package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolStoreReformListActivity;

/**
 * Opens the reform list of one store.
 */
public class PatrolStartReformListActivity {

    public static void turnToPatrolStoreReformListActivity(Context context, String storeId) {
        Intent intent = new Intent(context, PatrolStoreReformListActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }
}
