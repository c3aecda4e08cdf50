/*
 * Fills the top-right pop-up menu from TopRightBean entries. Each entry's id picks a fixed icon
 * and label, and a tap reports that id to the OnMenuClickListener given at construction. The ids
 * handled are "1" scan, "2" store sign-up and "3" store switch. Rows with any other id are not
 * given an icon or text here.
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
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 首页右上角+按钮包含的菜单列表
 */
public class TitleMenuAdapter extends RecyclerView.Adapter<TitleMenuAdapter.ViewHolder> {

    private Context mContext;
    private OnMenuClickListener mOnMenuClickListener;
    /**
     * May be null; getItemCount then reports zero rows, so binding is never reached.
     */
    private List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean> mTopRights;

    public TitleMenuAdapter(Context mContext, OnMenuClickListener onMenuClickListener,List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean> topRights) {
        this.mContext = mContext;
        this.mOnMenuClickListener = onMenuClickListener;
        this.mTopRights=topRights;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_title_menu_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Ids are compared as strings, so "1" matches while a value such as "01" falls through all
        // three branches.
        final CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean topRight=mTopRights.get(position);
        //菜单类型  1：扫一扫  2：门店入驻 3：切换门店
        if (topRight.getId().equals("1")) {
            holder.ivMenuIcon.setImageResource(R.drawable.amap_title_menu_scan);
            holder.tvMenuNick.setText("扫一扫");
        }else if (topRight.getId().equals("2")) {
            holder.ivMenuIcon.setImageResource(R.drawable.amap_title_menu_apply);
            holder.tvMenuNick.setText("门店入驻");
        }else if (topRight.getId().equals("3")) {
            holder.ivMenuIcon.setImageResource(R.drawable.amap_title_menu_change);
            holder.tvMenuNick.setText("切换门店");
        }
        // Only the last row loses its divider; with three entries, position 2 has none and
        // positions 0 and 1 show one.
        if (getItemCount() - 1 == position) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // The listener captures this row's bean, so the id reported is the one bound now; with no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onItemClick(topRight.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTopRights != null ? mTopRights.size() : 0;
    }

    /**
     * 监听菜单项的点击事件
     */
    public interface OnMenuClickListener {
        /**
         * @param id （菜单id, 1扫一扫, 2门店入驻, 3切换门店）
         */
        void onItemClick(String id);
    }

    /**
     * Holds the row's icon, label and divider, looked up once when the row is inflated and reused
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMenuIcon;
        private TextView tvMenuNick;
        private View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMenuIcon = (ImageView) itemView.findViewById(R.id.iv_menu_icon);
            tvMenuNick = (TextView) itemView.findViewById(R.id.tv_menu_nick);
            vLine = itemView.findViewById(R.id.view_line);
        }
    }
}
