package com.pelmedor.self.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.collect.BaseCollectFragment;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolCalendarStatisticsAdapter;
import com.pelmedor.self.model.PatrolStatistics;

import java.util.List;

/**
 * The self-inspection calendar's bottom: the year's statistics, one row each.
 */
public class PatrolCheckCalendarBottomFragment extends BaseCollectFragment {
    private RecyclerView calendar_recycleview;
    private PatrolCalendarStatisticsAdapter adapter;
    private List<PatrolStatistics> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_self_calendar_bottom, container, false);
        calendar_recycleview = (RecyclerView) view.findViewById(R.id.calendar_recycleview);
        calendar_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PatrolCalendarStatisticsAdapter(getActivity());
        calendar_recycleview.setAdapter(adapter);
        if (list != null) {
            adapter.setData(list);
        }
        return view;
    }

    /** Shows the statistics; before the view exists they are kept and shown when it is made. */
    public void initDate(List<PatrolStatistics> list) {
        this.list = list;
        if (adapter != null) {
            adapter.setData(list);
        }
    }
}
