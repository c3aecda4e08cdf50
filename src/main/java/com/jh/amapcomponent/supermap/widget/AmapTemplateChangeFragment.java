/*
 * Shows the template maps and events held in the shared MapProjectData category data in a
 * full-screen dialog. The maps appear in a horizontal row and the events in a three-column grid.
 * onCreateView builds both adapters over empty lists first, then fills those same lists from the
 * data and notifies the adapters. The adapters report taps back through onEventClick and
 * onMapClick, which update the flags on the tapped items and notify the optional
 * OnMapConfigListener. Tapping the root view closes the dialog.
 */
package com.jh.amapcomponent.supermap.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.adapters.AmapEventAdapter;
import com.jh.amapcomponent.supermap.adapters.AmapTemplateMapAdapter;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 模板切换pop
 */
public class AmapTemplateChangeFragment extends DialogFragment implements AmapEventAdapter.OnMapEventListener, AmapTemplateMapAdapter.OnAmapTemplateListener {
    private View v;
    private RecyclerView rvAmapTemplate;
    private RecyclerView rvAmapEvent;
    private FrameLayout flRootLayout;
    private AmapTemplateMapAdapter mAmapTemplateAdapter;
    private AmapEventAdapter mAmapEventAdapter;
    private ArrayList<CategoryMapData.ContentBean.EventInfoListBean> mEvents;
    private ArrayList<CategoryMapData.ContentBean.MapInfoListBean> mMaps;
    private TextView tvEventNick;

    /**
     * Returns a new, argument-less instance on every call; the lists are filled later from the
     * shared data in onCreateView.
     */
    public static AmapTemplateChangeFragment getInsance() {
        AmapTemplateChangeFragment amapTemplateChangeFragment = new AmapTemplateChangeFragment();
        return amapTemplateChangeFragment;
    }

    public void setmOnMapConfigListener(
            OnMapConfigListener mOnMapConfigListener) {
        this.mOnMapConfigListener = mOnMapConfigListener;
    }

    /**
     * Optional; both callbacks check it for null, so taps still update the lists when no listener
     * is set.
     */
    private OnMapConfigListener mOnMapConfigListener;

    public interface OnMapConfigListener {
        void onEventCallBack();

        void onMapCallBack();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, which DialogFragment
        // does inside super.onActivityCreated, so this line must stay above the super call.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout is
        // visible over the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;     //添加动画
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_change, container, false);
        rvAmapTemplate = (RecyclerView) v.findViewById(R.id.rv_map_template);
        rvAmapEvent = (RecyclerView) v.findViewById(R.id.rv_amap_event);
        flRootLayout = (FrameLayout) v.findViewById(R.id.rl_popup_root);
        tvEventNick = (TextView) v.findViewById(R.id.tv_event_nick);
        mEvents = new ArrayList<>();
        mMaps = new ArrayList<>();
        // Must run before setmCategoryMapData, which calls notifyDataSetChanged on both adapters
        // and would otherwise hit null adapter fields.
        loadData();
        setmCategoryMapData(MapProjectData.getInstance().mCategoryMapData);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();//弹窗消失
            }
        });
        return v;
    }

    /**
     * Replaces the list contents in place, because the adapters keep references to mMaps and
     * mEvents. A null content leaves everything as it is, including the heading's layout
     * visibility. An empty map list leaves mMaps unchanged. An empty event list hides the event
     * heading and keeps the old events.
     */
    private void setmCategoryMapData(CategoryMapData categoryMapData) {
        if (categoryMapData.getContent() != null) {
            if (categoryMapData.getContent().getMapInfoList() != null && categoryMapData.getContent().getMapInfoList().size() > 0) {
                if (mMaps.size() > 0) {
                    mMaps.clear();
                }
                mMaps.addAll(categoryMapData.getContent().getMapInfoList());
                mAmapTemplateAdapter.notifyDataSetChanged();
            }
            if (categoryMapData.getContent().getEventInfoList() != null && categoryMapData.getContent().getEventInfoList().size() > 0) {
                tvEventNick.setVisibility(View.VISIBLE);
                if (mEvents.size() > 0) {
                    mEvents.clear();
                }
                mEvents.addAll(categoryMapData.getContent().getEventInfoList());
                mAmapEventAdapter.notifyDataSetChanged();
            } else {
                tvEventNick.setVisibility(View.GONE);
            }
        }
    }

    private void loadData() {
        rvAmapTemplate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAmapTemplateAdapter = new AmapTemplateMapAdapter(getContext(), mMaps, this);
        rvAmapTemplate.setAdapter(mAmapTemplateAdapter);
        rvAmapEvent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAmapEventAdapter = new AmapEventAdapter(getContext(), mEvents, this);
        rvAmapEvent.setAdapter(mAmapEventAdapter);

    }


    @Override
    public void onEventClick(int index) {
        // Toggles only the tapped event, so any number of events can be selected at once. A second
        // tap on the same event clears it again.
        mEvents.get(index).setSelect(!mEvents.get(index).isSelect());
        mAmapEventAdapter.notifyDataSetChanged();
        if (mOnMapConfigListener != null) {
            mOnMapConfigListener.onEventCallBack();
        }
    }

    @Override
    public void onMapClick(int defalt, int index) {//每次只能切换一种模板地图
        // defalt is the index of the current default map, so tapping it again does nothing and
        // sends no callback. For example, with defalt 0 and index 2, map 0 drops to 0 and map 2
        // becomes 1, which keeps exactly one default.
        if (defalt != index) {
            mMaps.get(defalt).setIsDefault(0);
            mMaps.get(index).setIsDefault(1);
            mAmapTemplateAdapter.notifyDataSetChanged();
            if (mOnMapConfigListener != null) {
                mOnMapConfigListener.onMapCallBack();
            }
        }
    }
}
