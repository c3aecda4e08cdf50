/*
 * Shows a store editing menu of six rows. After inflation, onViewCreated looks the rows up, forces
 * each one visible and registers the fragment as their shared click listener. setParam stores the
 * store id, level flag, level id and operator name on the instance. It touches no views, so it can
 * be called before or after the view is built.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.common.collect.BaseCollectFragment;
import com.pelmedor.commonlib.R;

public class StoreEditFragment extends BaseCollectFragment implements View.OnClickListener {
    private String mStoreId;
    public static final String STORE_NAME = "store_name";
    public static final String STORE_ID = "store_id";
    public static final int REQUEST_CODE_QUA = 1176;
    private String operaName;
    private View rootView;
    private RelativeLayout store_blinfo_rl;
    private RelativeLayout store_info_rl;
    private RelativeLayout store_exinfo_rl;
    private RelativeLayout store_securityinfo_rl;
    private RelativeLayout store_liveinfo_rl;
    private RelativeLayout store_business_hours_rl;//营业时间
    /**
     * Holds whatever int setParam received; it is 0 until setParam is called.
     */
    private int isOneLevel;
    private String levelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come only from the container the
        // fragment is added to.
        rootView = inflater.inflate(R.layout.fragment_storeedit_detail, null);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initListener sets listeners on fields that initViews fills, so
        // reversing the calls would throw a NullPointerException.
        initViews();
        initListener();
    }

    private void initListener() {
        store_blinfo_rl.setOnClickListener(this);
        store_info_rl.setOnClickListener(this);
        store_exinfo_rl.setOnClickListener(this);
        store_securityinfo_rl.setOnClickListener(this);
        store_liveinfo_rl.setOnClickListener(this);
        store_business_hours_rl.setOnClickListener(this);
    }


    private void initViews() {
        store_blinfo_rl = (RelativeLayout) rootView.findViewById(R.id.store_blinfo_rl);
        store_info_rl = (RelativeLayout) rootView.findViewById(R.id.store_info_rl);
        store_exinfo_rl = (RelativeLayout) rootView.findViewById(R.id.store_exinfo_rl);
        store_securityinfo_rl = (RelativeLayout) rootView.findViewById(R.id.store_securityinfo_rl);
        store_liveinfo_rl = (RelativeLayout) rootView.findViewById(R.id.store_liveinfo_rl);
        store_business_hours_rl = (RelativeLayout) rootView.findViewById(R.id.store_business_hours_rl);
        // Visibility is set right after lookup, so all six rows show whatever the layout's
        // defaults are.
        setViewVisible();
    }

    /**
     * This is plain field assignment, so it works before onCreateView and does not refresh an
     * already-built view.
     */
    public void setParam(String storeId, int isOneLevel, String levelId, String operaName) {
        mStoreId = storeId;
        this.operaName = operaName;
        this.isOneLevel = isOneLevel;
        this.levelId = levelId;
    }

    private void setViewVisible() {
        store_blinfo_rl.setVisibility(View.VISIBLE);
        store_info_rl.setVisibility(View.VISIBLE);
        store_exinfo_rl.setVisibility(View.VISIBLE);
        store_securityinfo_rl.setVisibility(View.VISIBLE);
        store_liveinfo_rl.setVisibility(View.VISIBLE);
        store_business_hours_rl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
    }


}
