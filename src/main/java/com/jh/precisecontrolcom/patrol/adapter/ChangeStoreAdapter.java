/*
 * Binds a list of stores to rows of item_select_store. Each row loads the store image with Glide,
 * shows the store name and the operate name, and hands the row's store bean to the listener when
 * tapped. The two-argument constructor leaves the listener null, so rows built through it ignore
 * taps.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

public class ChangeStoreAdapter extends RecyclerView.Adapter<ChangeStoreAdapter.ViewHolder> {

    private List<ResChangeStore.DataBean> mResult;
    private Context mContext; //上下文对象
    private OnItemClickListner mOnItemClickListner;

    /**
     * The list reference is kept and read on every bind and count, so the caller changes the rows
     * by changing this list and then notifying the adapter.
     */
    public ChangeStoreAdapter(Context mContext, List<ResChangeStore.DataBean> result, OnItemClickListner onItemClickListner) {
        this.mContext = mContext;
        this.mResult = result;
        this.mOnItemClickListner = onItemClickListner;
    }

    public ChangeStoreAdapter(Context mContext, List<ResChangeStore.DataBean> result) {
        this.mContext = mContext;
        this.mResult = result;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_select_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChangeStoreAdapter.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture it. The listener therefore
        // reports the bean bound at this time rather than a position.
        final ResChangeStore.DataBean result = mResult.get(position);
        // When the image cannot be loaded, ic_patrol_place_img is shown in its place.
        Glide
                .with(mContext)
                .load(result.getStoreImg())
                .asBitmap()
                .error(R.drawable.ic_patrol_place_img).into(holder.ivStoreImg);
        // Empty or null names clear the text, so a recycled row does not keep the text of the store
        // it last showed; the same applies to the operate name.
        if (result.getStoreName() != null && result.getStoreName().length() > 0) {
            holder.tvStoreNick.setText(result.getStoreName());
        } else {
            holder.tvStoreNick.setText("");
        }

        if (result.getOperateName() != null && result.getOperateName().length() > 0) {
            holder.tvStoreHint.setText(result.getOperateName());
        } else {
            holder.tvStoreHint.setText("");
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adapters made with the two-argument constructor have no listener, and this check
                // makes their row taps do nothing.
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(result);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResult.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivStoreImg;
        private TextView tvStoreNick;
        private TextView tvStoreHint;

        public ViewHolder(View itemView) {
            super(itemView);
            ivStoreImg = (ImageView) itemView.findViewById(R.id.iv_store_img);
            tvStoreNick = (TextView) itemView.findViewById(R.id.tv_sotre_nick);
            tvStoreHint = (TextView) itemView.findViewById(R.id.tv_store_type);
        }
    }

    public interface OnItemClickListner {
        void onItemClick(ResChangeStore.DataBean storeBean);
    }

}
