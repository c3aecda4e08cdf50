/*
 * Binds a list of map category entries to filter rows in a RecyclerView, each showing an icon
 * loaded by URL, a name and a check image. The adapter keeps no selection state of its own; it
 * lives in each entry's select flag. Tapping the check image flips that flag and asks RecyclerView
 * to rebind the row, so the caller's list shows the choices.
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

import java.util.List;

/**
 * 首页搜索模块事件界面的筛选类别适配器
 */
public class EventFillterItemAdapter extends RecyclerView.Adapter<EventFillterItemAdapter.ViewHolder>{
    /**
     * The caller's list object itself is stored, so flag changes made here are visible through the
     * caller's reference.
     */
    private List<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mResult;
    private Context mContext;

    public EventFillterItemAdapter(Context mContext,List<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> result) {
        this.mContext = mContext;
        this.mResult = result;
    }

    @Override
    public EventFillterItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the item layout's params resolve.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_fillter_content_item, parent, false);
        return new EventFillterItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EventFillterItemAdapter.ViewHolder holder, final int position) {
        final CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean result = mResult.get(position);
        // Guards null and empty icons; a recycled holder's image is then cleared.
        if (result.getBigIcon()!=null && result.getBigIcon().length()>0) {
            JHImageLoader.with(mContext).url(result.getBigIcon()).into(holder.ivFillterIcon);
        } else {
            holder.ivFillterIcon.setImageDrawable(null);
        }
        holder.tvFillterContent.setText(result.getName());
        // Both branches set a drawable, so a recycled holder never keeps the previous row's check
        // state.
        if (result.isSelect()) {
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_blue);
        }else{
            holder.ivFillterCheck.setImageResource(R.drawable.amap_check_gray);
        }
        //点击勾选框切换选中状态
        holder.ivFillterCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.setSelect(!result.isSelect());
                // Rebinding this position reruns onBindViewHolder, which picks the blue or gray
                // check to match the flipped flag; the position is the one captured when the row
                // was bound.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResult.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivFillterIcon;
        private TextView tvFillterContent;
        private ImageView ivFillterCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFillterIcon = (ImageView) itemView.findViewById(R.id.iv_fillter_icon);
            tvFillterContent = (TextView) itemView.findViewById(R.id.tv_fillter_content);
            ivFillterCheck = (ImageView) itemView.findViewById(R.id.iv_fillter_check);
        }
    }
}
