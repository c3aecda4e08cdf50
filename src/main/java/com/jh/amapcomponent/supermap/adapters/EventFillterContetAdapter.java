/*
 * Builds a filter panel from a list of events, showing content only for events whose selected flag
 * is set. Each selected row shows its icon and name and, when the event has map-body entries, a
 * nested list driven by EventFillterItemAdapter. Unselected events keep their position but have
 * their group and nested list hidden. The adapter has no callbacks and only reads the list, so the
 * panel changes only when the owner notifies it after changing selections.
 */
package com.jh.amapcomponent.supermap.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.publicintelligentsupersion.views.FullyLinearLayoutManager;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 地图过滤适配器
 */

public class EventFillterContetAdapter extends RecyclerView.Adapter<EventFillterContetAdapter.Viewholder> {


    private Context mContext;
    /**
     * Read by reference; every event counts toward getItemCount, selected or not.
     */
    private List<CategoryMapData.ContentBean.EventInfoListBean> mEvents;

    public EventFillterContetAdapter(Context context, List<CategoryMapData.ContentBean.EventInfoListBean> events) {

        this.mContext = context;
        mEvents = events;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_event_fillter_content, parent, false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {


        CategoryMapData.ContentBean.EventInfoListBean event = mEvents.get(position);

        // Visibility is set in both branches because a holder can be reused between selected and
        // unselected events.
        if (event.isSelect()) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.llFillterGroup.setVisibility(View.VISIBLE);

            if (event.getImgUrl() != null) {
                JHImageLoader.with(mContext).url(event.getImgUrl()).into(holder.ivEventFillterIcon);
            }
            if (event.getName() != null) {

                holder.tvEventFillterNick.setText(event.getName());
            }


            // 定制化显示
            if (event.getMapBodyInfoList() != null && event.getMapBodyInfoList().size() > 0) {


                holder.rvEventFillterItem.setVisibility(View.VISIBLE);

                // A new nested adapter and layout manager are created on each bind, so the nested
                // list always reflects this event's current map-body entries.
                EventFillterItemAdapter eventFillterItemAdapter = new EventFillterItemAdapter(mContext, event.getMapBodyInfoList());
                holder.rvEventFillterItem.setLayoutManager(new FullyLinearLayoutManager(mContext));
                holder.rvEventFillterItem.setAdapter(eventFillterItemAdapter);

            } else {

                holder.rvEventFillterItem.setVisibility(View.GONE);
            }

        } else {

            // The row is not removed; only the group and the nested list are hidden, so unselected
            // events still occupy adapter positions.
            holder.llFillterGroup.setVisibility(View.GONE);
            holder.rvEventFillterItem.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    class Viewholder extends RecyclerView.ViewHolder {


        private ImageView ivEventFillterIcon;
        private TextView tvEventFillterNick;
        private RecyclerView rvEventFillterItem;
        private LinearLayout llFillterGroup;

        public Viewholder(View itemView) {
            super(itemView);


            ivEventFillterIcon = itemView.findViewById(R.id.iv_fillter_item_icon);
            tvEventFillterNick = itemView.findViewById(R.id.tv_fillter_item_ncik);
            rvEventFillterItem = itemView.findViewById(R.id.rv_fillter_item);
            llFillterGroup = itemView.findViewById(R.id.ll_fillter_group);
        }
    }
}
