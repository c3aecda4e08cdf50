/*
 * Fragment that lists event-type filters taken from the shared MapProjectData category data.
 * onCreateView inflates the layout and attaches an EventFillterContetAdapter only when the event
 * list has entries; otherwise the RecyclerView stays without an adapter. tranSelectParamsTrue
 * pushes a select flag into the map-body entries of the events that are currently selected and
 * then refreshes the list.
 */
package com.jh.amapcomponent.supermap.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.amapcomponent.supermap.adapters.EventFillterContetAdapter;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.pelmedor.commonlib.R;

public class AmapFillterRightFragment extends Fragment {
    private RecyclerView rvFillterEvent;
    private EventFillterContetAdapter eventFillterContetAdapter;
    public static AmapFillterRightFragment getInstance() {
        AmapFillterRightFragment amapFillterFragment = new AmapFillterRightFragment();
        return amapFillterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fillter_event, container, false);
        rvFillterEvent = (RecyclerView) v.findViewById(R.id.rv_fillter_event);
        initAdapter();
        return v;
    }

    private void initAdapter() {
        // Each level of the shared category data is null-checked, so missing data or an empty
        // event list simply leaves the list without an adapter.
        if (MapProjectData.getInstance().mCategoryMapData!=null&&MapProjectData.getInstance().mCategoryMapData.getContent()!=null&&MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList()!=null&&MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().size()>0){
            eventFillterContetAdapter = new EventFillterContetAdapter(getContext(),MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList());
            rvFillterEvent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFillterEvent.setAdapter(eventFillterContetAdapter);
        }
    }

    /**
     * Requires mCategoryMapData and its content to be non-null; only the event list itself is
     * checked. Only events whose own isSelect is true are changed. For example, with event A
     * selected (3 bodies) and event B not selected, A's 3 bodies take isSelect and B's bodies keep
     * their flags. Each selected event's body list must be non-null.
     */
    public void tranSelectParamsTrue(boolean isSelect) {
        if (MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList()!=null){
            for (int i = 0; i < MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().size(); i++) {
                CategoryMapData.ContentBean.EventInfoListBean eventInfoListBean = MapProjectData.getInstance().mCategoryMapData.getContent().getEventInfoList().get(i);
                if (eventInfoListBean.isSelect()){
                    for (int j = 0; j < eventInfoListBean.getMapBodyInfoList().size(); j++) {
                        eventInfoListBean.getMapBodyInfoList().get(j).setSelect(isSelect);
                    }
                }

            }
            if (eventFillterContetAdapter != null) {
                eventFillterContetAdapter.notifyDataSetChanged();
            }
        }

    }

}
