/*
 * Hosts one MapBaseManagerFragment, chosen by the "comeType" and "layoutId" extras, and gives that
 * fragment first say over the back key. The static starter fills in a missing layoutId before
 * launching: it asks the personal-pager component for a menu item ("ManagerStore_new" when type is
 * 3, otherwise "ManagerGov_new") and takes the text after the "JhItemId:" prefix of the item's
 * event. The intent-only builder skips that lookup and sets no layoutId at all.
 */
package com.jh.precisecontrolcom.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.mypersonalpagerinterface.entry.MyPagerConstants;
import com.jh.mypersonalpagerinterface.interfaces.IGotoMyPersonalPager;
import com.jh.precisecontrolcom.common.fragment.GoverSearchFragment;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.templateinterface.model.SonMenuItem;

public class MapGoverManagerActivity extends FragmentActivity{
    private MapBaseManagerFragment mapGoverManagerActivity;
    private GoverSearchFragment searchFragment;
    private int comeType;
    private View mRootView;
    private String layoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_map_gover_manager, null);
        setContentView(mRootView);
        // A missing extra reads as 0, which initFragment treats as an invalid launch.
        comeType = getIntent().getIntExtra("comeType",0);
        layoutId = getIntent().getStringExtra("layoutId");
        initFragment();
    }



    private void initFragment() {
        // With comeType 0 only a toast appears and no fragment is added, so the field stays null
        // and onKeyDown falls back to the default back handling.
        if(comeType == 0){
            BaseToast.getInstance(this, "打开页面错误").show();
        }else{
            mapGoverManagerActivity = MapBaseManagerFragment.getInstance(false,comeType,0,layoutId);
            // The fragment is kept in a field so onKeyDown can consult it later.
            getSupportFragmentManager().beginTransaction().add(R.id.llayout_root, mapGoverManagerActivity).commit();
        }
    }

    public static  void startMapBaseManagerActivity(Context context,int type,String layoutId){
        // Only a null or empty layoutId triggers the lookup; a supplied one is passed on
        // unchanged, and a failed lookup leaves it empty.
        if (TextUtils.isEmpty(layoutId)){
            IGotoMyPersonalPager iGotoMyPersonalPager = (IGotoMyPersonalPager) ImplerControl.getInstance().getImpl(MyPagerConstants.COMPONENTNAME,
                    "IGotoMyPersonalPager", null);
            if (iGotoMyPersonalPager != null){
                SonMenuItem object = iGotoMyPersonalPager.getPagerItemObject(context,
                        type==3?"ManagerStore_new":"ManagerGov_new");
                if (object != null){
                    String st = object.getEvent();
                    if (!TextUtils.isEmpty(st) && st.startsWith("JhItemId:")) {
                        // Example: event "JhItemId:abc " splits into "" and "abc ", which is
                        // length 2, so layoutId becomes "abc"; any other part count leaves
                        // layoutId as it was.
                        String[] string = st.split("JhItemId:");
                        if (string.length == 2) {
                            layoutId = string[1].trim();
                        }
                    }
                }
            }
        }
        Intent intent = new Intent(context,MapGoverManagerActivity.class);
        intent.putExtra("comeType",type);
        intent.putExtra("layoutId",layoutId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK lets the caller pass a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No layoutId extra is set here, so the launched activity passes null to the fragment.
     */
    public static Intent getStartMapBaseManagerIntent(Context context,int type){
        Intent intent = new Intent(context,MapGoverManagerActivity.class);
        intent.putExtra("comeType",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mapGoverManagerActivity != null && keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result means the fragment consumed the back press; otherwise the default
            // handling finishes the activity.
            if (mapGoverManagerActivity.onKeyBackClick()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
