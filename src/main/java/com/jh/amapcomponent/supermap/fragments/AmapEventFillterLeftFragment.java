/*
 * Fragment that shows the map-body and store-type filter lists of the default map configuration,
 * with a select-all button. onCreateView inflates the layout, fills the two lists from the shared
 * MapProjectData category data through setMapFillterDatas, binds the views, and then initAdapter
 * shows or hides each section depending on whether its list has entries. Tapping a body item flips
 * that bean's select flag and refreshes the list. The select-all button flips mIsSelectAll and
 * pushes the new value into every body, store-type and secondary entry through
 * tranSelectParamsTrue. onCheckAll, called back by the store-type adapter, only restyles the
 * button.
 */
package com.jh.amapcomponent.supermap.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.adapters.AmapFillterContentAdapter;
import com.jh.amapcomponent.supermap.adapters.AmapFillterItemAdapter;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.publicintelligentsupersion.views.FullyLinearLayoutManager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class AmapEventFillterLeftFragment extends Fragment implements AmapFillterItemAdapter.OnFillterListener, AmapFillterContentAdapter.OnFillterContetnListenter,
    View.OnClickListener {
    private PopupWindow mPopupWindow;
    private TextView tvFillterAll;
    private RecyclerView rvFillters;
    private TextView tvAmapNick;
    private FrameLayout flAmapFillter;
    /**
     * Mirrors the select-all button and starts as selected; onClick toggles it, onCheckAll
     * overwrites it, and tranSelectParamsTrue forces it to true when selecting.
     */
    private boolean mIsSelectAll = true;
    private RecyclerView rvAmapState;
    private AmapFillterContentAdapter mAmapFillterContentAdapter;
    private AmapFillterItemAdapter aFillterStore;
    /**
     * The same list instance is handed to AmapFillterItemAdapter, so select flags changed on these
     * beans appear in that list after a notifyDataSetChanged.
     */
    private ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mMapBody;
    private ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean> mStoreFillters;
    private TabLayout tabs;
    private RecyclerView rvMapState;


    public static AmapEventFillterLeftFragment getInstance() {
        AmapEventFillterLeftFragment amapEventFillterFragment = new AmapEventFillterLeftFragment();
        return amapEventFillterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fillter_amap, container, false);
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The lists start empty so that, when no default map info exists, initAdapter finds
        // nothing to show and hides both sections.
        mMapBody = new ArrayList<>();
        mStoreFillters = new ArrayList<>();
        // Must run before initAdapter, which reads the lists this call fills.
        setMapFillterDatas(MapProjectData.getInstance().mCategoryMapData);
        tabs = (TabLayout) v.findViewById(R.id.tab_event_head);
        rvMapState = (RecyclerView) v.findViewById(R.id.rv_amap_state);
        tvFillterAll = (TextView) v.findViewById(R.id.bn_select_all);
        rvFillters = (RecyclerView) v.findViewById(R.id.rv_fillters);
        tvAmapNick = (TextView) v.findViewById(R.id.tv_amap_nick);
        flAmapFillter = (FrameLayout) v.findViewById(R.id.fl_amap_fillter);
        tvFillterAll.setOnClickListener(this);
        initAdapter();
        return v;
    }

    /**
     * Walks every map info and copies the lists of each one marked isDefault == 1, so with several
     * defaults the last one wins; for example, with flags [0, 1, 1] the third entry's lists are
     * used. A null or empty input leaves the current lists unchanged. The casts require the bean
     * getters to return ArrayList instances.
     */
    public void setMapFillterDatas(CategoryMapData categoryMapData) {
        if (categoryMapData != null && categoryMapData.getContent() != null && categoryMapData.getContent().getMapInfoList() != null && categoryMapData.getContent().getMapInfoList().size() > 0) {
            for (int i = 0; i < categoryMapData.getContent().getMapInfoList().size(); i++) {
                CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean = categoryMapData.getContent().getMapInfoList().get(i);
                if (mapInfoListBean.getIsDefault() == 1) {
                    mMapBody = (ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean>) mapInfoListBean.getMapBodyInfoList();
                    mStoreFillters = (ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean>) mapInfoListBean.getMapStoreTypeList();
                }
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The body section, with its heading tvAmapNick, is shown only when the default map
        // supplied at least one body entry.
        if (mMapBody != null && mMapBody.size() > 0) {
            tvAmapNick.setVisibility(View.VISIBLE);
            aFillterStore = new AmapFillterItemAdapter(getContext(), this, mMapBody);
            rvMapState.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            rvMapState.setAdapter(aFillterStore);
            rvMapState.setNestedScrollingEnabled(false);
            rvMapState.setHasFixedSize(true);
        } else {
            tvAmapNick.setVisibility(View.GONE);
        }

        // mAmapFillterContentAdapter is created only in this branch; onClick and
        // tranSelectParamsTrue refresh it without a null check, so they depend on the store-type
        // list having had entries here.
        if (mStoreFillters != null && mStoreFillters.size() > 0) {
            flAmapFillter.setVisibility(View.VISIBLE);
            rvFillters.setLayoutManager(new FullyLinearLayoutManager(getContext()));
            mAmapFillterContentAdapter = new AmapFillterContentAdapter(getContext(), this, mStoreFillters);
            rvFillters.setAdapter(mAmapFillterContentAdapter);
            rvFillters.setNestedScrollingEnabled(false);
            rvFillters.setHasFixedSize(true);
        } else {
            flAmapFillter.setVisibility(View.GONE);
        }

    }

    /**
     * position indexes mMapBody directly; the flag is inverted and the whole list is redrawn.
     */
    @Override
    public void onItemCheck(int position) {
        mMapBody.get(position).setSelect(!mMapBody.get(position).isSelect());
        aFillterStore.notifyDataSetChanged();
    }

    /**
     * Called with the overall checked state of the store-type entries; it updates the flag and the
     * button style but leaves the data untouched.
     */
    @Override
    public void onCheckAll(boolean isCheckkAll) {
        mIsSelectAll = isCheckkAll;
        if (isCheckkAll) {
            tvFillterAll.setBackground(getContext().getResources().getDrawable(R.drawable.shape_fillter_select_all_style));
            tvFillterAll.setTextColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            tvFillterAll.setBackground(getContext().getResources().getDrawable(R.drawable.shape_fillter_nonselect_all_style));
            tvFillterAll.setTextColor(getResources().getColor(R.color.amap_event_font_color));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bn_select_all) {
            // Order matters: the flag is toggled first, so both the restyle and the propagation
            // use the new value. For example, true becomes false, and every entry is then
            // deselected.
            mIsSelectAll = !mIsSelectAll;
            changeSelectAllBg();
            tranSelectParamsTrue(mIsSelectAll);
            mAmapFillterContentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies the filled style with white text when everything is selected, otherwise the outlined
     * style with the event font color.
     */
    private void changeSelectAllBg() {
        if (mIsSelectAll) {
            tvFillterAll.setBackground(getContext().getResources().getDrawable(R.drawable.shape_fillter_select_all_style));
            tvFillterAll.setTextColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            tvFillterAll.setBackground(getContext().getResources().getDrawable(R.drawable.shape_fillter_nonselect_all_style));
            tvFillterAll.setTextColor(getResources().getColor(R.color.amap_event_font_color));
        }
    }

    /**
     * 点击设备全选，透传全选数据
     *
     * @param isSelect
     */
    public void tranSelectParamsTrue(boolean isSelect) {
        if (mMapBody != null && mMapBody.size() > 0) {
            for (int i = 0; i < mMapBody.size(); i++) {
                CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean mapBodyInfoListBean = mMapBody.get(i);
                mapBodyInfoListBean.setSelect(isSelect);
            }
        }

        if (mStoreFillters != null && mStoreFillters.size() > 0) {
            for (int i = 0; i < mStoreFillters.size(); i++) {
                CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean storeFillter = mStoreFillters.get(i);
                storeFillter.setSelect(isSelect);
                if (storeFillter.getMapSecondaryList() != null && storeFillter.getMapSecondaryList().size() > 0) {
                    for (int j = 0; j < storeFillter.getMapSecondaryList().size(); j++) {
                        storeFillter.getMapSecondaryList().get(j).setSelect(isSelect);
                    }
                }
            }
            if (isSelect) {
                mIsSelectAll = true;
                changeSelectAllBg();
            }
            if (aFillterStore != null) {
                aFillterStore.notifyDataSetChanged();
            }
            mAmapFillterContentAdapter.notifyDataSetChanged();
        }

    }
}
