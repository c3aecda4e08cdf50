/*
 * Bottom part of the inspection calendar: a vertical RecyclerView of InspectStoreStatistics rows.
 * onViewCreated sets up the list, and the owner then pushes data and settings through setDate.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.view.MyRecyclerViewDivider;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectCalendarStatisticsAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetYearChangeListener;
import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;

import java.util.List;

/**
 * 功能描述：巡检日历 --  Fragment
 */
public class SelfInspectCalendarBottomFragment extends BaseCollectFragment implements View.OnClickListener {
    /**
     * Set in onViewCreated; setDate reads it, so setDate only works after the view is created.
     */
    private RecyclerView calendar_recycleview;
    private SelfInspectCalendarStatisticsAdapter adapter;
    private boolean isTaskCalendar = false;
    private boolean isSelfCalendar = false;
    private String storeId = "";
    private SelfInspectCalendarBottomFragment fragment;
    private IGetYearChangeListener getYearChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_self_calendar_bottom, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        calendar_recycleview = view.findViewById(R.id.calendar_recycleview);
        // Vertical linear list with a 300 ms change animation and a 1-pixel light divider.
        LinearLayoutManager lineManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //重写为可以竖直滑动
                return true;
            }
        };
        calendar_recycleview.getItemAnimator().setChangeDuration(300);
        calendar_recycleview.addItemDecoration(new MyRecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(),R.color.self_inspect_EEEEEE)));
        calendar_recycleview.setLayoutManager(lineManager);
    }

    /**
     * The first call builds the adapter from the flags, ids, names and listener given and attaches
     * it. Later calls store the new flags in fields but only pass the new rows to the adapter that
     * exists.
     */
    public void setDate(SelfInspectCalendarBottomFragment fragment, List<InspectStoreStatistics> appStatistics, boolean isTaskCalendar_one, String storeId_one, boolean isSelfCalendar_one, String storeName, String taskId, String taskName, IGetYearChangeListener getYearChangeListener) {
        isTaskCalendar = isTaskCalendar_one;
        storeId = storeId_one;
        this.fragment = fragment;
        this.getYearChangeListener = getYearChangeListener;
        isSelfCalendar = isSelfCalendar_one;
        if (adapter != null) {
            adapter.setData(appStatistics);
        } else {
            adapter = new SelfInspectCalendarStatisticsAdapter(getActivity(), isTaskCalendar, storeId, isSelfCalendar, storeName, taskId, taskName,getYearChangeListener);
            calendar_recycleview.setAdapter(adapter);
            adapter.setData(appStatistics);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the patrol_title_cancel id is handled; it closes the hosting activity.
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }
    }
}
