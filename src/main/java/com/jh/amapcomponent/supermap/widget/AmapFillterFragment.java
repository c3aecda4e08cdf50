/*
 * Shows a full-screen, untitled filter dialog with one or two tabs backed by a NoScrollViewPager.
 * loadPager always adds the first page and adds the second only when some event entry in
 * MapProjectData is selected; otherwise it hides the second tab header. Tab headers, reset and
 * confirm all come through onClick: reset calls tranSelectParamsTrue(true) on each existing page,
 * and confirm notifies OnFillterSureListenter and then dismisses. onDestroyView drops the pages
 * and adapter so that the next view builds them fresh.
 */
package com.jh.amapcomponent.supermap.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.adapters.AmapFillterTemplateAdapter;
import com.jh.amapcomponent.supermap.fragments.AmapEventFillterLeftFragment;
import com.jh.amapcomponent.supermap.fragments.AmapFillterRightFragment;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.publicintelligentsupersion.views.NoScrollViewPager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AmapFillterFragment extends DialogFragment implements View.OnClickListener {

    private TextView tvResetView,tvFillterSure,tvAmapFillter,tvEventFillter;
    private LinearLayout llAmapFillter,llEventFillter;
    private AmapFillterTemplateAdapter mAdapter;
    private NoScrollViewPager vpFillterContent;
    private View vAmapFillter,vEventFillter;
    private LinearLayout mTabs;
    private AmapFillterRightFragment mAmapFillterFragment;
    private AmapEventFillterLeftFragment mAmapEventFiterFragment;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private OnFillterSureListenter mOnFillterSureListener;
    private View v;

    /**
     * Plain factory with no arguments bundle; the confirm listener is attached separately through
     * setOnFillterSureListener.
     */
    public static AmapFillterFragment getInstance(){
        AmapFillterFragment amapFillterFragment = new AmapFillterFragment();
        return amapFillterFragment;
    }

    public void setOnFillterSureListener(OnFillterSureListenter onFillterSureListener){
        mOnFillterSureListener = onFillterSureListener;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature comes before super, because DialogFragment's onActivityCreated sets the
        // dialog's content view, and window features can't be requested after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These settings are applied after super to the dialog's window: a transparent background,
        // a custom animation and a full-screen size.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in v so that loadPager can attach the dismiss listener to the root view.
        v = inflater.inflate(R.layout.fragment_fillter_template,container,false);
        tvResetView = (TextView)v.findViewById(R.id.tv_fillter_reset);
        tvFillterSure = (TextView)v.findViewById(R.id.tv_fillter_sure);

        mTabs = (LinearLayout)v.findViewById(R.id.tab_event_head);
        llAmapFillter = (LinearLayout)v.findViewById(R.id.ll_amap_fillter);
        llEventFillter = (LinearLayout)v.findViewById(R.id.ll_event_fillter);
        tvAmapFillter = (TextView)v.findViewById(R.id.tv_amap_fillter);
        tvEventFillter = (TextView)v.findViewById(R.id.tv_event_fillter);
        vAmapFillter = v.findViewById(R.id.v_amap_fillter);
        vEventFillter = v.findViewById(R.id.v_event_fillter);
        vpFillterContent = (NoScrollViewPager)v.findViewById(R.id.vp_fillter_content);
        vpFillterContent.setNoScroll(true);
        vpFillterContent.setCurrentItem(0);
        // loadPager runs after the views it hides are found and before the click listeners are
        // set.
        loadPager();

        llAmapFillter.setOnClickListener(this);
        llEventFillter.setOnClickListener(this);
        tvResetView.setOnClickListener(this);
        tvFillterSure.setOnClickListener(this);
        return v;
    }

    private void loadPager() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // The first page is always added, so index 0 exists in every case.
        mAmapEventFiterFragment = AmapEventFillterLeftFragment.getInstance();
        mFragments.add(mAmapEventFiterFragment);
        mTitles.add("地图筛选");

        // With no selected event entry the pager has one page, and both the second tab header and
        // the first tab's underline are hidden, so no click can reach index 1.
        if(isShowEventTab()){
            mTitles.add("事件筛选");
            mAmapFillterFragment = AmapFillterRightFragment.getInstance();
            mFragments.add(mAmapFillterFragment);
        }else{
            vAmapFillter.setVisibility(View.GONE);
            llEventFillter.setVisibility(View.GONE);
        }

        // getChildFragmentManager ties the pages to this dialog fragment's lifecycle.
        mAdapter = new AmapFillterTemplateAdapter(getChildFragmentManager(),mTitles,mFragments);
        vpFillterContent.setAdapter(mAdapter);
        // Taps on the root that no child consumes dismiss the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * Reads mCategoryMapData and its content without null checks. Returns true at the first event
     * entry whose isSelect is true; for example, entries [false, true, false] stop at index 1.
     */
    private boolean isShowEventTab(){
        if(MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList() != null &&
                MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().size() >0){
            for(int i=0;i<MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().size();i++){
                CategoryMapData.ContentBean.EventInfoListBean
                        eventInfoListBean = MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().get(i);
                if(eventInfoListBean.isSelect()){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Either page reference may be null (the second one when the event tab was never added),
        // so each is checked.
        if(v.getId() == R.id.tv_fillter_reset){
            if(mAmapEventFiterFragment != null){
                mAmapEventFiterFragment.tranSelectParamsTrue(true);
            }
            if(mAmapFillterFragment != null){
                mAmapFillterFragment.tranSelectParamsTrue(true);
            }
        }else if(v.getId() == R.id.tv_fillter_sure){
            // The listener is notified before dismiss, while the pages still exist.
            mOnFillterSureListener.onFillterSure();
            getDialog().dismiss();
        }else if(v.getId() == R.id.ll_amap_fillter){
            selectTabIndex(0);
            vpFillterContent.setCurrentItem(0);
        }else if(v.getId() == R.id.ll_event_fillter){
            selectTabIndex(1);
            vpFillterContent.setCurrentItem(1);
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the hidden underline's layout space.
     */
    private void selectTabIndex(int index) {
        if(index == 0){
            tvAmapFillter.setTextColor(getResources().getColor(R.color.amap_event_tab_select_color));
            tvEventFillter.setTextColor(getResources().getColor(R.color.amap_event_font_color));
            vAmapFillter.setVisibility(View.VISIBLE);
            vEventFillter.setVisibility(View.INVISIBLE);
        }else if(index == 1){
            tvAmapFillter.setTextColor(getResources().getColor(R.color.amap_event_font_color));
            tvEventFillter.setTextColor(getResources().getColor(R.color.amap_event_tab_select_color));
            vEventFillter.setVisibility(View.VISIBLE);
            vAmapFillter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets to page 0 and clears the pager's views and references. vpFillterContent is nulled, so
     * nothing may use it until onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("wlj","---fragment--onDestoryView");
        vpFillterContent.setCurrentItem(0);
        vpFillterContent.removeAllViews();
        mAmapEventFiterFragment = null;
        mAmapFillterFragment = null;
        vpFillterContent = null;
        mAdapter = null;
    }

    public interface OnFillterSureListenter{
        void onFillterSure();
    }
}
