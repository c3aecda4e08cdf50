/*
 * Shows the map templates as icon-and-name rows and highlights the entry whose isDefault is 1 with
 * the select color and select image. The adapter never changes which template is the default. A
 * row tap reports the current default index and the tapped index to OnAmapTemplateListener, which
 * can swap the flags and notify. mDefalt remembers the last default row seen while binding and
 * serves as the fallback when no entry is marked default.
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
 * 模板地图适配器
 */

public class AmapTemplateMapAdapter extends RecyclerView.Adapter<AmapTemplateMapAdapter.ViewHolder> {


    private Context mContext;
    private List<CategoryMapData.ContentBean.MapInfoListBean> mMaps;
    private OnAmapTemplateListener mOnAmapTemplateListener;
    /**
     * Last bound position whose isDefault was 1. It starts at 0 and changes only during binding,
     * so it can lag behind the data.
     */
    private int mDefalt = 0;

    public AmapTemplateMapAdapter(Context context, List<CategoryMapData.ContentBean.MapInfoListBean> maps, OnAmapTemplateListener onAmapTemplateListener) {
        this.mContext = context;
        this.mMaps = maps;
        mOnAmapTemplateListener = onAmapTemplateListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_amap_template, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean = mMaps.get(position);


        // Only the value 1 counts as default; any other value gets the normal color and image.
        if (mapInfoListBean.getIsDefault() == 1) {

            mDefalt = position;

            holder.tvAmapTemplateNick.setTextColor(mContext.getResources().getColor(R.color.amap_event_font_select_color));

            if (mapInfoListBean.getSelectImgUrl() != null && mapInfoListBean.getSelectImgUrl().length() > 0) {
                JHImageLoader.with(mContext).url(mapInfoListBean.getSelectImgUrl()).into(holder.ivAmapTemplateIcon);
            }
        } else {

            holder.tvAmapTemplateNick.setTextColor(mContext.getResources().getColor(R.color.amap_event_font_color));

            if (mapInfoListBean.getImgUrl() != null && mapInfoListBean.getImgUrl().length() > 0) {
                JHImageLoader.with(mContext).url(mapInfoListBean.getImgUrl()).into(holder.ivAmapTemplateIcon);
            }
        }

        holder.tvAmapTemplateNick.setText(mapInfoListBean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnAmapTemplateListener != null) {

                    // The list is scanned at click time instead of trusting mDefalt, because
                    // binding does not follow data changes, and the first entry equal to 1 wins.
                    // Example: with flags [0, 1, 0], a tap on row 2 calls onMapClick(1, 2). If no
                    // entry is 1, the value remembered in mDefalt is sent.
                    int defaultPosition = mDefalt;
                    for (int i = 0; i < mMaps.size(); i++) {
                        if (mMaps.get(i).getIsDefault() == 1) {
                            defaultPosition = i;
                            break;
                        }
                    }
                    mOnAmapTemplateListener.onMapClick(defaultPosition, position);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // mMaps must be non-null; there is no guard as in AmapFillterItemAdapter.
        return mMaps.size();
    }


    // 接口中定义回调

    public interface OnAmapTemplateListener {

        void onMapClick(int defaultPosition, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView ivAmapTemplateIcon;

        TextView tvAmapTemplateNick;

        public ViewHolder(View itemView) {
            super(itemView);

            ivAmapTemplateIcon = itemView.findViewById(R.id.iv_amap_template_icon);
            tvAmapTemplateNick = itemView.findViewById(R.id.tv_amap_template_nick);
        }
    }
}
