/*
 * Binds a list of map-body filter entries, each showing a large icon, a name and a check image
 * that reflects the entry's selected flag. The adapter never changes a flag itself. A tap on the
 * check only passes the row position to OnFillterListener, so the listener's owner must flip the
 * flag and notify before the check image changes. A null or empty list gives zero rows.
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
 * 定制化地图过滤适配器
 */

public class AmapFillterItemAdapter extends RecyclerView.Adapter<AmapFillterItemAdapter.ViewHolder> {

    private Context mContext;
    private OnFillterListener mOnFillterListener;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads from it.
     */
    private ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mMapBody;

    public AmapFillterItemAdapter(Context context, OnFillterListener onFillterListener, ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mapBody) {

        this.mContext = context;
        mOnFillterListener = onFillterListener;
        mMapBody = mapBody;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_fillter_content_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean mapBody = mMapBody.get(position);


        // The icon is loaded only for a non-empty URL; otherwise the recycled view's image is
        // cleared.
        if (mapBody.getBigIcon() != null && mapBody.getBigIcon().length() > 0) {
            JHImageLoader.with(mContext).url(mapBody.getBigIcon()).into(holder.ivFillterIcon);
        } else {
            holder.ivFillterIcon.setImageDrawable(null);
        }

        holder.tvFillterContent.setText(mapBody.getName());
        // The check image is reset from the flag on every bind, so recycled holders show the
        // current state.
        if (mapBody.isSelect()) {
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_blue);
        } else {
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_gray);
        }

        // Only the check image reacts to taps, not the whole row, and the position passed is the
        // one bound at this time.
        holder.ivFillterCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFillterListener != null) {
                    mOnFillterListener.onItemCheck(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Gives 0 for both null and empty lists; otherwise the list size.
        return mMapBody != null && mMapBody.size() > 0 ? mMapBody.size() : 0;
    }


    // 过滤回调方法
    public interface OnFillterListener {

        void onItemCheck(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFillterIcon;
        private TextView tvFillterContent;
        private ImageView ivFillterCheck;


        public ViewHolder(View itemView) {
            super(itemView);
            ivFillterIcon = itemView.findViewById(R.id.iv_fillter_icon);
            tvFillterContent = itemView.findViewById(R.id.tv_fillter_content);
            ivFillterCheck = itemView.findViewById(R.id.iv_fillter_check);
        }
    }
}
