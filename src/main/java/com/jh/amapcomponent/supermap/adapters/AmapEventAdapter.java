/*
 * Shows a list of event entries, each as an icon and a name, where each entry's selected flag
 * picks which image URL and which text color are used. The adapter keeps the caller's list by
 * reference, so flag changes made elsewhere show only after a notify call. A click passes the row
 * position to OnMapEventListener, and the adapter changes no selection itself.
 */
package com.jh.amapcomponent.supermap.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 地图类型适配器
 */

public class AmapEventAdapter extends RecyclerView.Adapter<AmapEventAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Read by reference. Its size must match what the RecyclerView was last told, or
     * mEvents.get(position) in onBindViewHolder can go out of range.
     */
    private ArrayList<CategoryMapData.ContentBean.EventInfoListBean> mEvents;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnMapEventListener mOnMapEventListener;

    public AmapEventAdapter(Context context, ArrayList<CategoryMapData.ContentBean.EventInfoListBean> events, OnMapEventListener onMapEventListener) {
        this.mContext = context;
        this.mEvents = events;
        mOnMapEventListener = onMapEventListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_amap_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        CategoryMapData.ContentBean.EventInfoListBean eventInfoListBean = mEvents.get(position);
        holder.tvAmapEventNick.setText(eventInfoListBean.getName());

        // Both branches set the icon and the color, so a recycled holder never keeps the previous
        // entry's look.
        if (eventInfoListBean.isSelect()) {
            JHImageLoader.with(mContext).url(eventInfoListBean.getSelectImgUrl()).into(holder.ivAmapEventIcon);
            holder.tvAmapEventNick.setTextColor(mContext.getResources().getColor(R.color.amap_event_font_select_color));
        } else {
            JHImageLoader.with(mContext).url(eventInfoListBean.getImgUrl()).into(holder.ivAmapEventIcon);
            holder.tvAmapEventNick.setTextColor(mContext.getResources().getColor(R.color.amap_event_font_color));
        }


        // The listener captures the position given at bind time, so the callback reports the index
        // this holder had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnMapEventListener != null) {
                    mOnMapEventListener.onEventClick(position);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    public interface OnMapEventListener {

        void onEventClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAmapEventIcon;
        TextView tvAmapEventNick;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAmapEventIcon = itemView.findViewById(R.id.iv_amap_event_icon);
            tvAmapEventNick = itemView.findViewById(R.id.tv_amap_event_nick);
        }
    }
}
