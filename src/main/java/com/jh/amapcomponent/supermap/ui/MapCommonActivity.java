/*
 * Hosts the base map screen: the static mapCommon launcher puts a serializable start-parameter
 * object into the intent, and onCreate reads it back and hands it to a new map fragment placed in
 * the fragment container.
 */
package com.jh.amapcomponent.supermap.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.jh.amapcomponent.supermap.mode.MapCommonStartParm;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 基础地图的Activity Container
 */
public class MapCommonActivity extends JHFragmentActivity {

    /**
     * Extra key shared by mapCommon, which writes it, and onCreate, which reads it; both must use
     * this same key or the fragment is created with null.
     */
    public static final String MAP_COMMON_START_PARM = "mapCommonStartParm";

    MapCommonStartParm mMapCommonStartParm;

    public static void mapCommon(Context activity, MapCommonStartParm mapCommonStartParm){
        Intent intent = new Intent(activity, MapCommonActivity.class);
        intent.putExtra(MAP_COMMON_START_PARM ,mapCommonStartParm);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Base_Theme_AppCompat);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_common_activity);

        // If the activity was started without going through mapCommon, the extra is absent and
        // null is passed on to the fragment.
        mMapCommonStartParm = (MapCommonStartParm) getIntent().getSerializableExtra(MAP_COMMON_START_PARM);
        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores the earlier fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            MapCommonFragment fragment = MapCommonFragment.create(mMapCommonStartParm);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, null)
                    .commit();
        }

    }
}
