/*
 * Settings menu fragment that routes taps on its rows to a SettingNewPresenter and shows or hides
 * rows by what the presenter reports. The presenter is built in onCreate, before the view exists.
 * On each resume setView sets the address row from checkQGPMine, asks the presenter to checkOA,
 * which answers through isOrgUser or isNotOrgUser to toggle group four, and refreshes the cache
 * size text. refreshCache is also part of ISettingNewCallback, so the presenter can update that
 * text too.
 */
package com.jh.jhsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.jhsetting.iview.ISettingNewCallback;
import com.jh.jhsetting.presenter.SettingNewPresenter;
import com.jh.settingcomponent.activity.PhotoLoadManagerActivity;
import com.pelmedor.commonlib.R;

/**
 * "我的设置"
 */
public class SettingNewFragment extends BaseCollectFragment implements View.OnClickListener, ISettingNewCallback{
    /**
     * Built with the host activity and this fragment as callback; most click targets and every row
     * visibility decision go through it.
     */
    private SettingNewPresenter presenter;

    private TextView setting_cache_size;
    private View v_split_addressmanage;
    private RelativeLayout sn_addressmanage;
    private LinearLayout settingnew_groupfour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and so before onCreateView and onResume, which both depend
        // on it existing.
        presenter = new SettingNewPresenter(getActivity(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.settingnewfragmentlayout, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not once, so row visibility and cache size catch up with changes
        // made on screens opened from here.
        setView();
        super.onResume();
    }

    private void initView(View view) {

        view.findViewById(R.id.sn_back).setOnClickListener(this);

        view.findViewById(R.id.sn_myaccount).setOnClickListener(this);

        // The address row and its divider are kept so controlAddressManage can show or hide them
        // together.
        v_split_addressmanage = view.findViewById(R.id.v_split_addressmanage);
        sn_addressmanage = (RelativeLayout) view.findViewById(R.id.sn_addressmanage);
        sn_addressmanage.setOnClickListener(this);

        view.findViewById(R.id.sn_imagetype).setOnClickListener(this);
        view.findViewById(R.id.sn_messageset).setOnClickListener(this);
        view.findViewById(R.id.sn_clearcache).setOnClickListener(this);
        view.findViewById(R.id.sn_about).setOnClickListener(this);

        // Kept for controlOA, which shows this group only when the presenter reports an org user.
        settingnew_groupfour = (LinearLayout) view.findViewById(R.id.settingnew_groupfour);
        view.findViewById(R.id.sn_oa).setOnClickListener(this);

        // Filled by refreshCache.
        setting_cache_size = (TextView) view.findViewById(R.id.setting_cache_size);
    }

    private void setView() {
        controlAddressManage(presenter.checkQGPMine());
        presenter.checkOA();
        refreshCache();
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; the image type row opens PhotoLoadManagerActivity directly instead of
        // through the presenter, and any other id does nothing.
        if(v.getId() == R.id.sn_back){
            getActivity().finish();
        }else if(v.getId() == R.id.sn_myaccount){
            presenter.gotoAccountManageActivity();
        }else if(v.getId() == R.id.sn_addressmanage){
            presenter.gotoAddressManageActivity();
        }else if(v.getId() == R.id.sn_imagetype){
            PhotoLoadManagerActivity.startActivity(getActivity());
        }else if(v.getId() == R.id.sn_messageset){
            presenter.gotoMessageNotifyActivity();
        }else if(v.getId() == R.id.sn_clearcache){
            presenter.clearCache();
        }else if(v.getId() == R.id.sn_about){
            presenter.gotoAboutActivity();
        }else if(v.getId() == R.id.sn_oa){
            presenter.oaResourseUpdate();
        }
    }

    @Override
    public void isOrgUser() {
        controlOA(true);
    }

    @Override
    public void isNotOrgUser() {
        controlOA(false);
    }

    @Override
    public void refreshCache() {
        // Reads a fresh size text from the presenter each time; needs the fragment attached, since
        // it passes getActivity().
        setting_cache_size.setText(presenter.getCacheSize(getActivity()));
    }

    private  void controlAddressManage(boolean isShow){
        // GONE rather than INVISIBLE, so a hidden address row and divider take no space.
        v_split_addressmanage.setVisibility(isShow ? View.VISIBLE:View.GONE);
        sn_addressmanage.setVisibility(isShow ? View.VISIBLE:View.GONE);
    }

    private  void controlOA(boolean isShow){
        settingnew_groupfour.setVisibility(isShow ? View.VISIBLE:View.GONE);
    }
}
