/*
 * Lists store-type filter groups, each with a check image and an optional nested list of secondary
 * types, and keeps three levels of selection in step: secondary items, their group, and an
 * all-selected state reported outward. Tapping a group's check flips the group flag, copies it to
 * every secondary item, restyles the check and rebinds the row. A tap inside a nested list arrives
 * through onCheckAll(int, boolean) from AmapOperationItemAdapter, which sets the group flag from
 * whether all of that group's items are selected. Both paths end in isSelectAll, which tells the
 * outer listener true only when every group is selected.
 */
package com.jh.amapcomponent.supermap.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图类型适配器
 */

public class AmapFillterContentAdapter extends RecyclerView.Adapter<AmapFillterContentAdapter.ViewHolder> implements AmapOperationItemAdapter.OnFillterListener {


    private Context mContext;
    /**
     * Shared by reference with the caller; selection flags are written straight onto these
     * objects, so the caller sees every change.
     */
    private ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean> mStoreFillters;
    private OnFillterContetnListenter mOnFillterContentListener;

    public AmapFillterContentAdapter(Context context, OnFillterContetnListenter onFillterContentListener, ArrayList<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean> storeFillters) {
        this.mContext = context;
        mStoreFillters = storeFillters;
        mOnFillterContentListener = onFillterContentListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_fillter_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean mapStore = mStoreFillters.get(position);

        if (mapStore.getStoreTypeName() != null) {
            holder.tvFillterNick.setText(mapStore.getStoreTypeName());
        }

        changeCheckBoxStyle(mapStore.isSelect(), holder.ivFillterCheckAll);


        // A new nested adapter and layout manager are built on each bind. The adapter is given
        // this group's position so it can report back which group it belongs to. Groups with a
        // null or empty secondary list hide the nested view.
        if (mapStore.getMapSecondaryList() != null && mapStore.getMapSecondaryList().size() > 0) {

            holder.rvFillterItem.setVisibility(View.VISIBLE);

            AmapOperationItemAdapter amapOperationItemAdapter = new AmapOperationItemAdapter(mContext, position, this, mapStore.getMapSecondaryList());
            holder.rvFillterItem.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvFillterItem.setAdapter(amapOperationItemAdapter);

        } else {

            holder.rvFillterItem.setVisibility(View.GONE);
        }

        // Example: group 2 is unselected and its items are [selected, unselected]. A tap sets the
        // group to true, sets both items to true, shows the blue check, rebinds row 2 so the
        // nested list redraws, then checks the all-selected state again.
        holder.ivFillterCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapStore.setSelect(!mapStore.isSelect());

                // Children are updated before notifyItemChanged, so the rebind builds the nested
                // adapter from the new flags.
                updateSelectState(mapStore.getMapSecondaryList(), mapStore.isSelect());

                changeCheckBoxStyle(mapStore.isSelect(), holder.ivFillterCheckAll);

                notifyItemChanged(position);

                isSelectAll();
            }
        });
    }


    /**
     * 更新二级列表
     */

    private void updateSelectState(List<CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean.MapSecondaryListBean> mapStore, boolean isSelect) {

        // A group without a secondary list changes only its own flag.
        if (mapStore == null) {
            return;
        }

        for (int i = 0; i < mapStore.size(); i++) {
            mapStore.get(i).setSelect(isSelect);
        }


    }


    /**
     * 改变条目样式
     */

    private void changeCheckBoxStyle(boolean isSelect, ImageView ivCheckAll) {

        if (isSelect) {
            ivCheckAll.setImageResource(R.drawable.amap_check_blue);
        } else {

            ivCheckAll.setImageResource(R.drawable.amap_check_gray);
        }
    }

    @Override
    public int getItemCount() {
        return mStoreFillters.size();
    }

    /**
     * Called by the nested AmapOperationItemAdapter with this group's position, so the group flag
     * follows its children. For example, unchecking one child of a fully selected group clears the
     * group check, and the rebind redraws both levels.
     */
    @Override
    public void onCheckAll(int position, boolean isCheckAll) {

        mStoreFillters.get(position).setSelect(isCheckAll);

        notifyItemChanged(position);

        isSelectAll();
    }

    /**
     * Reports false at the first unselected group and returns. Reports true only after every group
     * passes, which also happens for an empty list.
     */
    private void isSelectAll() {


        // 判断全选


        for (int i = 0; i < mStoreFillters.size(); i++) {


            CategoryMapData.ContentBean.MapInfoListBean.MapStoreTypeListBean mapStore = mStoreFillters.get(i);

            if (!mapStore.isSelect()) {

                if (mOnFillterContentListener != null) {
                    mOnFillterContentListener.onCheckAll(false);
                }

                return;
            }
        }
        if (mOnFillterContentListener != null) {
            mOnFillterContentListener.onCheckAll(true);
        }
    }

    public interface OnFillterContetnListenter {


        void onCheckAll(boolean isCheckAll);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFillterNick;
        private ImageView ivFillterCheckAll;
        private RecyclerView rvFillterItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rvFillterItem = itemView.findViewById(R.id.rv_fillter_item);
            tvFillterNick = itemView.findViewById(R.id.tv_fillter_item_ncik);
            ivFillterCheckAll = itemView.findViewById(R.id.iv_fillter_item_check);
        }
    }
}
