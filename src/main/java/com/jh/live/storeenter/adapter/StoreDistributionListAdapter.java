/*
 * Binds a RecyclerView of stores, each row showing company name, address and licence code, with a
 * check image that reflects the item's isChecked flag. The adapter only displays that flag. A row
 * click reports the position to the OnClickListener, and the image changes only after the caller
 * updates isChecked and notifies the adapter.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.live.storeenter.dto.resp.GetStoreOperListRes;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreDistributionListAdapter extends RecyclerView.Adapter<StoreDistributionListAdapter.ViewHolder> {

    private Context context = null;
    /**
     * This empty list is replaced by the constructor's argument, which is kept by reference.
     */
    private List<GetStoreOperListRes.GetStoreOperListDetail> otherList = new ArrayList<>();

    public interface OnClickListener {
        public void onclick(int position);
    }

    private OnClickListener mOnClickListener;


    public StoreDistributionListAdapter(Context mcontext, List<GetStoreOperListRes.GetStoreOperListDetail> mOtherList, OnClickListener onMenuClickListener) {
        this.context = mcontext;
        this.mOnClickListener = onMenuClickListener;
        this.otherList = mOtherList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.store_distribution_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetStoreOperListRes.GetStoreOperListDetail storeOperListDetail = otherList.get(position);
        holder.tv_name.setText(storeOperListDetail.getCompanyName());
        holder.tv_address.setText(storeOperListDetail.getAddress());
        // The licence code is shown in the view named tv_admin.
        holder.tv_admin.setText(storeOperListDetail.getLicenceCode());

        // The image is chosen from isChecked at each bind, so recycled rows never keep another
        // item's check image.
        if (storeOperListDetail.isChecked()) {
            holder.iv_check.setImageResource(R.drawable.store_item_distribution_selecter);
        } else {
            holder.iv_check.setImageResource(R.drawable.store_item_distribution_normal);
        }
        // The callback gets the position captured at bind time, so it matches the row only while
        // the list is rebound after every insertion or removal.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onclick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so its changes show after a notify.
        return otherList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_address, tv_admin;
        public ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_admin = (TextView) itemView.findViewById(R.id.tv_admin);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
