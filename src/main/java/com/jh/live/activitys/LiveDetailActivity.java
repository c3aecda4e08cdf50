/*
 * Opens a live-stream detail screen whose inputs travel only through Intent extras. Each static
 * startActivity overload writes values under the PARAM_ keys. onCreate then runs initData, which
 * reads them back into fields, and after it initFragment, which passes those fields to a
 * LiveDetailFragment shown in frame_live_detail. initData must come first because the fragment's
 * parameters are taken from the fields it fills. While the screen is open, the back key is offered
 * to the fragment before the activity handles it.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.fragments.LiveDetailFragment;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情
 * 各个参数通过启动方法传递
 */
public class LiveDetailActivity extends JHFragmentActivity {

    // 直播类型
    private int mLiveType;
    // 直播Id
    private String mLiveId;
    // 商铺Id
    private String mStoreId;
    // 商铺名称 ，对应 LiveKeysDTO的 liveName
    private String mLiveName;
    // 全局参数
    private List<ResLiveKeysDto> mLiveKeys;
    // appId
    private String mAppId;
    // 导航参数
    private StartNaviDetailParams mNavigation = null;

    // 预览图
    private String mLivePic;
    // 权限信息
    private ResLiveAuthDto mLiveAuth;
    // 分类Id
    private String mCategoryId;

    /**
     * These keys are shared by the startActivity writers and initData, so a key changed on one
     * side alone leaves the matching field null or at its default.
     */
    private static final String PARAM_LIVE_TYPE = "live_type";
    private static final String PARAM_LIVE_ID = "live_id";
    private static final String PARAM_STORE_ID = "store_id";
    private static final String PARAM_CATEGORY_ID = "category_id";
    private static final String PARAM_LIVE_NAME = "live_name";
    private static final String PARAM_LIVE_KEYS = "live_keys";
    private static final String PARAM_NAVIGATION = "navigation";
    private static final String PARAM_AUTH = "auth";
    private static final String PARAM_APP_ID = "appId";
    private static final String PARAM_LIVE_PIC = "live_pic";
    private static final String WHERE_IN = "where_in";

    // fragment
    private LiveDetailFragment mFragment;

    /**
     * The layout must be set before initFragment, because the fragment transaction targets
     * frame_live_detail inside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        initData();
        initFragment();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键先交给fragment处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the fragment reports that it used the back press, super.onKeyDown is skipped,
            // so the activity's default back handling does not run and the screen stays open.
            if (mFragment != null && mFragment.onKeyGoBack()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // If no type extra is present, IEMU is used as the live type.
        mLiveType = (getIntent().getIntExtra(PARAM_LIVE_TYPE, LiveEnum.LiveType.IEMU.getValue()));
        mLiveId = getIntent().getStringExtra(PARAM_LIVE_ID);
        mStoreId = getIntent().getStringExtra(PARAM_STORE_ID);

        mCategoryId = getIntent().getStringExtra(PARAM_CATEGORY_ID);
        mAppId = getIntent().getStringExtra(PARAM_APP_ID);

        mLiveName = getIntent().getStringExtra(PARAM_LIVE_NAME);
        mLivePic = getIntent().getStringExtra(PARAM_LIVE_PIC);

        // The keys extra is present only when the keys overload was used, since that overload
        // writes an empty list in place of null; the other serializable extras are read only when
        // present, so missing ones leave the fields null.
        if (getIntent().getSerializableExtra(PARAM_LIVE_KEYS) != null) {
            mLiveKeys = (List<ResLiveKeysDto>) getIntent().getSerializableExtra(PARAM_LIVE_KEYS);
        }
        if (getIntent().getSerializableExtra(PARAM_NAVIGATION) != null) {
            mNavigation = (StartNaviDetailParams) getIntent().getSerializableExtra(PARAM_NAVIGATION);
        }
        if (getIntent().getSerializableExtra(PARAM_AUTH) != null) {
            mLiveAuth = (ResLiveAuthDto) getIntent().getSerializableExtra(PARAM_AUTH);
        }
    }

    private void initFragment () {
        mFragment = new LiveDetailFragment(mLiveType);
        // A non-null key list, even an empty one, selects the setParams variant that also takes
        // the live name and keys; without keys the shorter variant is used.
        if (mLiveKeys != null){
            mFragment.setParams(mLiveId, mStoreId, mLiveName, mLiveKeys, mCategoryId, mAppId, mNavigation, mLivePic, mLiveAuth);
        } else {
            mFragment.setParams(mLiveId, mStoreId, mCategoryId, mAppId, mNavigation, mLivePic, mLiveAuth);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_live_detail, mFragment);
        // Allowing state loss lets the commit go through even after the state has been saved; the
        // fragment may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 启动详情页面，需要导航参数
     * @param context
     * @param params
     */
    public static void startActivity(final Context context, final StartNaviDetailParams params, String categoryId) {

        // The Intent is built and started with the application context from AppSystem instead of
        // the passed context, so FLAG_ACTIVITY_NEW_TASK is added before the start.
        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_TYPE, params.getLiveType());
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_ID, params.getLiveId());
        intent.putExtra(LiveDetailActivity.PARAM_STORE_ID, params.getStoreId());

        intent.putExtra(LiveDetailActivity.PARAM_CATEGORY_ID, categoryId);
        intent.putExtra(LiveDetailActivity.PARAM_APP_ID, params.getAppId());

        // The whole params object is stored as the navigation extra, so at runtime it must be
        // Serializable or the cast throws ClassCastException.
        intent.putExtra(LiveDetailActivity.PARAM_NAVIGATION, (Serializable) params);
        intent.putExtra(LiveDetailActivity.WHERE_IN, params.getWhereIn());
        if(params != null){
            intent.putExtra(LiveDetailActivity.PARAM_LIVE_PIC, params.getLivePic());
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }


    /**
     * Works like the navigation overload but also stores auth under PARAM_AUTH, which initData
     * passes to the fragment as mLiveAuth; this overload does not write WHERE_IN.
     */
    public static void startActivity(final Context context, final StartNaviDetailParams params, ResLiveAuthDto auth, String categoryId) {

        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_TYPE, params.getLiveType());
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_ID, params.getLiveId());
        intent.putExtra(LiveDetailActivity.PARAM_STORE_ID, params.getStoreId());

        intent.putExtra(LiveDetailActivity.PARAM_CATEGORY_ID, categoryId);
        intent.putExtra(LiveDetailActivity.PARAM_APP_ID, params.getAppId());

        intent.putExtra(LiveDetailActivity.PARAM_NAVIGATION, (Serializable) params);
        if(params != null){
            intent.putExtra(LiveDetailActivity.PARAM_LIVE_PIC, params.getLivePic());
        }
        intent.putExtra(LiveDetailActivity.PARAM_AUTH, (Serializable) auth);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    /**
     * No name, keys, navigation or auth extras are written, so on arrival those fields stay null
     * and the fragment gets the shorter setParams call.
     */
    public static void startActivity(final Context context, final int liveType, final String liveId,
                                     final String storeId, String categoryId, String appId, String livePic) {

        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_TYPE, liveType);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_ID, liveId);
        intent.putExtra(LiveDetailActivity.PARAM_STORE_ID, storeId);

        intent.putExtra(LiveDetailActivity.PARAM_CATEGORY_ID, categoryId);
        intent.putExtra(LiveDetailActivity.PARAM_APP_ID, appId);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_PIC, livePic);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }


    public static void startActivity(final Context context, final int liveType, final String liveId,
                                     final String storeId, String categoryId, String appId, String livename,
                                     List<ResLiveKeysDto> keys, String livePic) {

        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_TYPE, liveType);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_ID, liveId);
        intent.putExtra(LiveDetailActivity.PARAM_STORE_ID, storeId);

        intent.putExtra(LiveDetailActivity.PARAM_CATEGORY_ID, categoryId);
        intent.putExtra(LiveDetailActivity.PARAM_APP_ID, appId);

        intent.putExtra(LiveDetailActivity.PARAM_LIVE_NAME, livename);
        // The keys are stored as an ArrayList so the list can go into the Intent as a
        // Serializable; a non-null list of another List type would make the cast throw.
        ArrayList<ResLiveKeysDto> temp;
        if (keys == null) {
            temp = new ArrayList<>();
        } else {
            temp = (ArrayList<ResLiveKeysDto>) keys;
        }
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_KEYS, temp);
        intent.putExtra(LiveDetailActivity.PARAM_LIVE_PIC, livePic);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }
}
